/*
 * Shows signed-order statistics for a chosen period and a list of sale-target entries filtered by
 * year and staff. initView fills the option lists, builds the view model, attaches the adapter and
 * sends both requests; the click listeners then let the user change the period, the year or the
 * staff filter. The period picker calls loadStatisticsFor, while the year and staff pickers first
 * update the shared fields year and userIds and then call loadSaleTargets. loadSaleTargets reads
 * those fields on every call. Custom staff selection goes through StaffActivity and comes back
 * through onActivityResult, which sets userIds and reloads.
 */
package com.tortevik.wcy.employee.company.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityBillStatisticsBinding
import com.tortevik.wcy.employee.company.adapter.BillStatisticsAdapter
import com.tortevik.wcy.employee.company.data.entity.BillStatisticsBean
import com.tortevik.wcy.employee.company.data.entity.SaleTarge
import com.tortevik.wcy.employee.company.data.entity.SaleTargeBean
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import com.tortevik.wcy.employee.company.widget.BillWindow
import com.tortevik.wcy.employee.customer.widget.CustomerWindow
import company.CompanyApi
import app.company.api.CompanyRepository
import app.call.CallState
import app.util.AppUtils
import app.util.DateFormatter
import app.util.PickerUtil
import common.ktx.RxHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import picker.DatePicker
import picker.DateSelectListener
import picker.PickedCalendar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BillStatisticsActivity : BaseActivity<ActivityBillStatisticsBinding>() {
    private lateinit var viewMode: CompanySeaViewModel
    private lateinit var adapter: BillStatisticsAdapter
    /**
     * Both popup windows are created on the first click and then reused, so their option data and
     * selection listeners are attached only once.
     */
    private var customerWindow: CustomerWindow? = null
    private var billWindow: BillWindow? = null
    override fun createViewBinding(): ActivityBillStatisticsBinding {
        return ActivityBillStatisticsBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: position i is sent to loadStatisticsFor as i + 1. Picking the third entry
     * (position 2) therefore requests period "3", and the initial request for 1 matches the first
     * entry.
     */
    private val monthOptions = mutableListOf<String>()
    /**
     * Position 0 clears the staff filter and position 1 opens StaffActivity; the staff click
     * listener relies on this order.
     */
    private val staffOptions = mutableListOf<String>()
    /**
     * The adapter holds this same list, so loadSaleTargets refills it in place instead of
     * replacing it.
     */
    private val saleTargets = mutableListOf<SaleTarge>()
    /**
     * Four-digit year string used both for the label and the request. When it is empty the key is
     * left out of the request and the picker opens on the current date.
     */
    private var year = ""
    /**
     * Null means no user_id key is sent, which requests figures for all staff.
     */
    private var userIds: IntArray? = null
    /**
     * Left empty, so a loading call routed here shows nothing.
     */
    override fun showLoading(msg: CharSequence) {
    }

    override fun initView() {
        monthOptions.apply {
            add("近七日")
            add("本月")
            add("本季度")
            add("本年")
        }
        staffOptions.apply {
            add("全部员工")
            add("自定义员工")
        }
        viewMode = ViewModelProvider(
            this,
            CompanySeaFactory(
                CompanyApi.getInstance(
                    CompanyRepository.getInstance()
                )
            )
        ).get(CompanySeaViewModel::class.java)

        viewBinding.toolbar.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.toolbar.titleText.apply {
            visibility = View.VISIBLE
            this.text = "签单统计"
        }
        adapter = BillStatisticsAdapter(R.layout.item_bill_statistics, saleTargets)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.view_empty_layout)
        // Starts at the current calendar year so that the first sale-target request is already
        // filtered by year.
        year = Calendar.getInstance().get(Calendar.YEAR).toString()
        viewBinding.statText7.text = "$year" +
            "年"
        // The staff selector and its divider appear only for a company account. Otherwise the filter is
        // fixed to the current user and cannot be changed here.
        if (CallState.isCompanyAccount()) {
            viewBinding.statText8.visibility = View.VISIBLE
            viewBinding.view.visibility = View.VISIBLE
        } else {
            // only the current user's own figures are requested
            userIds = IntArray(1)
            // Requires user info to be loaded: the !! throws if getUserInfo returns null.
            userIds!![0] = UserHelper.getUserInfo()!!.data.id
        }

        // The statistics request and the sale-target request are independent, so neither waits for
        // the other.
        loadStatisticsFor(1)
        loadSaleTargets()
    }

    private fun loadSaleTargets() {
        // Gson serialises the map as a JSON body; an IntArray of 12 and 15 becomes
        // "user_id":[12,15].
        val requestMap = mutableMapOf<String, Any>()
        if (!TextUtils.isEmpty(year)) {
            requestMap["year"] = year
        }
        userIds?.let {
            requestMap["user_id"] = it
        }
        val params =
            Gson().toJson(requestMap).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RxHelper.bindLifecycle(viewMode.getSaleTarget(params), this)
            .subscribe(object : BaseObserver<SaleTargeBean>() {
                override fun onSuccess(bean: SaleTargeBean) {
                    // Clearing before adding replaces the list rather than appending to it, so an
                    // empty list from the server empties the screen.
                    saleTargets.clear()
                    saleTargets.addAll(bean.list)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    override fun initListener() {
        // each listener ignores repeated clicks within 300 ms
        val rangeText = viewBinding.statText3
        rangeText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click is accepted when more than 300 ms have passed since the time stored on the
            // view, or always when the view is Checkable. The accepted click stores the new time.
            if (currentTimeMillis - rangeText.getClickTime() > 300L || rangeText is Checkable) {
                rangeText.setClickTime(currentTimeMillis)
                // The elvis with let runs the block only while customerWindow is null, i.e. on the
                // first accepted click.
                customerWindow ?: let {
                    customerWindow = CustomerWindow(this)
                    customerWindow?.run {
                        setData(monthOptions)
                        setOnSelectListener {
                            viewBinding.statText3.text = monthOptions[it]
                            loadStatisticsFor(it + 1)
                        }
                    }
                }
                // If the popup is already visible the click does nothing further.
                customerWindow?.run {
                    if (isShowing) {
                        return@setOnClickListener
                    }
                }
                customerWindow?.run {
                    if (this@BillStatisticsActivity.customerWindow!!.isShowing) this.dismiss()
                }
                // Anchored below rangeLayout with offsets of -1 in x and y.
                customerWindow?.showAsDropDown(viewBinding.rangeLayout, -1, -1)
            }
        }
        val yearText = viewBinding.statText7
        yearText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - yearText.getClickTime() > 300L || yearText is Checkable) {
                yearText.setClickTime(currentTimeMillis)
                // Parsing with the pattern "yyyy" gives January 1 of the stored year, which
                // becomes the picker's starting date.
                val date = if (TextUtils.isEmpty(year)) {
                    Date()
                } else {
                    SimpleDateFormat("yyyy").parse(year)
                }
                DatePicker.show(
                    this, date,
                    PickerUtil.createPickerBuilder(this)?.setMiddleTitleText("请选择日期")
                        ?.setDateWitchVisible(1)?.build(),
                    object : DateSelectListener {
                        override fun onDateSelected(calendar: PickedCalendar) {
                            // Only the year part of the picked date is kept. Statistics are not
                            // reloaded because loadStatisticsFor does not use the year.
                            year = DateFormatter.formatMillis(calendar.time, "yyyy")
                            viewBinding.statText7.text = "$year" +
                                "年"
                            loadSaleTargets()
                        }

                    })
            }
        }
        val staffText = viewBinding.statText8
        staffText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - staffText.getClickTime() > 300L || staffText is Checkable) {
                staffText.setClickTime(currentTimeMillis)
                billWindow ?: let {
                    billWindow = BillWindow(this)
                    billWindow?.run {
                        updateData(staffOptions)
                        setOnItemClickListener {
                            viewBinding.statText8.text = staffOptions[it]
                            // Position 0 drops the filter and reloads at once. Otherwise the
                            // reload waits for StaffActivity, started with request code 100.
                            if (it == 0) {
                                userIds = null
                                loadSaleTargets()
                            } else {
                                startActivityForResult(
                                    Intent(
                                        this@BillStatisticsActivity,
                                        StaffActivity::class.java
                                    ), 100
                                )
                            }
                        }
                    }
                }

                // return@run leaves only this block, so an already visible window is left as it
                // is.
                billWindow?.run {
                    if (isShowing) {
                        return@run
                    } else {
                        if (this@BillStatisticsActivity.billWindow!!.isShowing) this.dismiss()
                    }
                    // Dims the activity window while the popup is open; the dismiss listener below
                    // restores full opacity.
                    AppUtils.setWindowAlpha(this@BillStatisticsActivity, 0.8f)
                    showAsDropDown(viewBinding.summaryLayout, -1, -1)
                    setOnDismissListener {
                        AppUtils.setWindowAlpha(this@BillStatisticsActivity, 1f)
                    }
                }
            }
        }
        val backLayout = viewBinding.toolbar.leftArrowLayout
        backLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backLayout.getClickTime() > 300L || backLayout is Checkable) {
                backLayout.setClickTime(currentTimeMillis)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The branch runs when the returned result code is 100, so StaffActivity must finish with
        // that code. The int array under "ed_entity_type" then replaces the staff filter. The !!
        // on data means the result must carry an intent.
        if (resultCode == 100) {
            userIds = data!!.getIntArrayExtra("ed_entity_type")
            loadSaleTargets()
        }
    }


    /**
     * The period index is sent as a string, for example "2" for the second month option. The
     * request uses neither year nor userIds, so the year and staff filters do not change these
     * figures.
     */
    private fun loadStatisticsFor(index: Int) {
        RxHelper.bindLifecycle(viewMode.getBillStatistics(index.toString()), this)
            .subscribe(object : BaseObserver<BillStatisticsBean>() {
                override fun onSuccess(bean: BillStatisticsBean) {
                    // Each field of the response fills one summary text view; the period
                    // selector's own label, statText3, is set by its click listener instead.
                    viewBinding.statText1.setText(bean.collection_money)
                    viewBinding.statText2.setText(bean.collection_num)
                    viewBinding.statText4.setText(bean.no_collection_num)
                    viewBinding.statText5.setText(bean.order_total)
                    viewBinding.statText6.setText(bean.order_total_money)

                }
            })
    }

}
