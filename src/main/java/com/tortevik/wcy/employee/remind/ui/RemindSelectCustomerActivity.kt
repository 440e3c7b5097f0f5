/*
 * Shows a paged, searchable customer list, lets the user check one customer and returns it to the
 * caller as the activity result. initView builds the view model and adapter and starts the first
 * load, while initListener wires the back, confirm, clear and search controls. fetchCustomers
 * posts the page number, the page size and any keywords, turns each returned item into a
 * CustomerBean with its mobile either plain or masked, and fills the shared customers list the
 * adapter draws from. The selection lives only in the beans' isCheck flags, which the confirm
 * button scans before finishWithCustomer packs the result extras.
 */
package com.tortevik.wcy.employee.remind.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityRemindSelectCustomerBinding
import com.tortevik.wcy.employee.company.data.entity.CustomerBean
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import com.tortevik.wcy.employee.customer.data.entity.Customer
import com.tortevik.wcy.employee.remind.adapter.SelectCustomerAdapter
import app.company.api.CompanyRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import company.CompanyApi
import common.ktx.bindLifecycle
import app.util.ToastHelper

class RemindSelectCustomerActivity : BaseActivity<ActivityRemindSelectCustomerBinding>() {
    private lateinit var viewModel: CompanySeaViewModel
    private lateinit var adapter: SelectCustomerAdapter
    /**
     * Id passed in under the "id" extra (0 if absent). Each fetched bean with this id starts
     * checked, so the preselection is applied again after every refresh.
     */
    private var selectedId: Int = 0
    /**
     * Passed to the adapter at construction. Every change here is followed by notifyDataSetChanged
     * so the rows are redrawn.
     */
    private val customers: MutableList<CustomerBean> = mutableListOf()
    private var page = 1

    private var customerName = ""

    /**
     * Current search text. When it is empty, no keywords field is sent and the full list is
     * requested.
     */
    private var keywords: String = ""

    /**
     * A null customer means nothing is checked, so a toast is shown and the screen stays open.
     * Otherwise the label is the name, or "name（mobile）" with full-width brackets when a mobile
     * exists. That mobile is already masked if fetchCustomers masked it.
     */
    private fun finishWithCustomer(customer: CustomerBean?) {
        val intent = Intent()
        if (customer != null) {
            customerName = customer.customer_name!!
            if (!TextUtils.isEmpty(customer.mobile)) {
                customerName = customer.customer_name + "（" + customer.mobile + "）"
            }
            intent.putExtra("customer_id", customer.id)
            intent.putExtra("custom_name", customerName)
            intent.putExtra("custom_user_id", customer.user_id)
            intent.putExtra("custom_user_name", customer.user_nickname)
            // The caller receives result code 100 together with the id, label, owner user id and
            // owner nickname extras.
            setResult(100, intent)
            finish()
        } else {
            ToastHelper.showToast("请选择客户")
        }
    }

    private fun fetchCustomers(refresh: Boolean) {
        // The page is incremented first and then reset on refresh. For example, from page 3 a
        // load-more requests page 4, while a refresh requests page 1.
        page++
        if (refresh) {
            page = 1
            // Re-enables load-more after an earlier page hit the end of the data.
            viewBinding.refreshLayout.resetNoMoreData()
        }

        val map: MutableMap<String, String> = LinkedHashMap()
        // This page size of 15 must match the size < 15 end-of-data check in onSuccess. The values
        // are sent as strings.
        map["limit"] = 15.toString() + ""
        map["page"] = page.toString() + ""

        if (!TextUtils.isEmpty(keywords)) {
            map["keywords"] = keywords
        }
        val body = Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

        viewModel.getCustomerList(body)
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<Customer.CustomerList>() {
                override fun onSuccess(t: Customer.CustomerList) {
                    if (refresh) {
                        // The list is cleared only once the response arrives, so the old rows stay
                        // visible while a refresh is in flight.
                        customers.clear()
                    }
                    // This is checked before the new rows are added. On a refresh the list was
                    // just cleared, so the empty view is set on every refresh, even when results
                    // follow.
                    if (t.list == null || customers.size == 0) {
                        adapter.setEmptyView(R.layout.layout_empty)
                    }
                    if (t.list != null && t.list.size > 0) {
                        t.list.forEach { it ->
                            val customerBean = CustomerBean()
                            customerBean.id = it.id
                            customerBean.user_id = it.user_id
                            customerBean.custom_type = it.custom_type
                            customerBean.custom_status_name = it.custom_status_name
                            customerBean.custom_grade_name = it.custom_grade_name
                            customerBean.customer_name = it.custom_name
                            customerBean.user_nickname = it.user_nickname
                            // For custom_type 2 the mobile comes from the contact whose
                            // contact_mobile equals the customer's. That contact's show_status
                            // decides masking, and if several contacts match, the last one wins.
                            // If none match, mobile stays unset and the label later shows the name
                            // alone.
                            if ((it.custom_type != null && it.custom_type == 2)) {
                                //循环客户联系人列表找到与客户手机相符的联系人
                                if (it.customer_contacts != null && it.customer_contacts.size > 0) {
                                    for (datum in it.customer_contacts) {
                                        //处理客户手机号展示脱敏
                                        //查看客户联系人，若联系人手机号和客户一致，以客户联系人的显示权限为准。可以查看：0；
                                        if (it.mobile.equals(datum.contact_mobile)) {
                                            // show_status is compared as a string, so only a value
                                            // that prints as "0" shows the number unmasked. Every
                                            // other value, null included, is masked.
                                            customerBean.mobile = if (TextUtils.equals(datum.show_status.toString() + "",
                                                    "0")
                                            ) it.mobile else maskSensitive(
                                                it.mobile)
                                        }
                                    }
                                }
                            } else {
                                //处理客户手机号展示脱敏
                                customerBean.mobile =
                                    if (TextUtils.equals(it.show_status.toString() + "", "0")) it.mobile else maskSensitive(
                                        it.mobile)
                            }
                            if (it.id == selectedId) {
                                customerBean.isCheck = true
                            }
                            customers.add(customerBean)
                        }
                        // A short page is treated as the last one. For example, 7 rows returned
                        // means no further load-more requests.
                        if (t.list.size < 15) {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    // Both refresh and load-more are finished whichever one started this request.
                    adapter.notifyDataSetChanged()
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }

            })
    }

    override fun createViewBinding(): ActivityRemindSelectCustomerBinding {
        return ActivityRemindSelectCustomerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.headerBinding.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.headerBinding.titleText.visibility = View.VISIBLE
        viewBinding.headerBinding.titleText.setText("选择客户")

        selectedId = intent.getIntExtra("id", 0)
        viewModel = ViewModelProvider(this,
            CompanySeaFactory(
                CompanyApi.getInstance(CompanyRepository.getInstance())
            )
        ).get(CompanySeaViewModel::class.java)
        adapter = SelectCustomerAdapter(R.layout.item_select_customer, customers)


        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter

        viewBinding.refreshLayout.setOnRefreshListener {
            fetchCustomers(true)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            fetchCustomers(false)
        }
        // Tapping a row flips its flag and clears all the others, so at most one row is checked
        // after a tap. Tapping the checked row again leaves nothing checked.
        adapter.setOnItemClickListener { adapter, view, position ->
            for ((index, _) in customers.withIndex()) {
                if (index == position) {
                    if (customers[index].isCheck) {
                        customers[index].isCheck = false
                    } else {
                        customers[index].isCheck = true
                    }
                } else {
                    customers[index].isCheck = false
                }
            }
            adapter.notifyDataSetChanged()
        }
        // Loads page 1 with no keywords as soon as the view is set up.
        fetchCustomers(true)
    }

    override fun initListener() {
        val backLayout = viewBinding.headerBinding.leftArrowLayout
        backLayout.setOnClickListener {
            //300ms 内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            // Taps within 300 ms of the last accepted tap are ignored. Views that implement
            // Checkable skip this check.
            if (currentTimeMillis - backLayout.getClickTime() > 300L || backLayout is Checkable) {
                backLayout.setClickTime(currentTimeMillis)
                finish()
            }
        }

        val button = viewBinding.button
        button.setOnClickListener {
            //300ms 内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - button.getClickTime() > 300L || button is Checkable) {
                button.setClickTime(currentTimeMillis)
                var customer: CustomerBean? = null
                // Keeps the last checked bean, or null when none is checked, which
                // finishWithCustomer turns into a toast.
                for (item in customers) {
                    if (item.isCheck) {
                        customer = item
                    }
                }
                finishWithCustomer(customer)
            }
        }
        viewBinding.imageButton.setOnClickListener {
            // Clearing the text triggers afterTextChanged, which resets keywords and starts a
            // refresh. The list is then emptied at once, so no rows show until the unfiltered page
            // arrives.
            viewBinding.editText.setText(null)
            viewBinding.imageButton.visibility = View.GONE
            customers.clear()
            adapter.notifyDataSetChanged()
        }

        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit, so each keystroke sends its own refresh request using the whole
            // current text.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && viewBinding.imageButton.visibility == View.GONE) {
                    viewBinding.imageButton.visibility = View.VISIBLE
                } else if (s.length < 1 && viewBinding.imageButton.visibility == View.VISIBLE) {
                    viewBinding.imageButton.visibility = View.GONE
                }
                keywords = if (TextUtils.isEmpty(s.toString())) {
                    ""
                } else {
                    s.toString()
                }
                fetchCustomers(true)
            }
        })
    }

    override fun initData() {
    }
}
