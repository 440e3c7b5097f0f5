/*
 * Shows a paged, searchable list of staff that the user ticks by tapping, then hands the ticked
 * ids and nicknames back to the caller. initView reads the ids passed in, builds the adapter over
 * staffList and wires the refresh layout, and initData runs the first load. loadStaff posts a JSON
 * page request through the view model. StaffLoadObserver merges the reply into staffList, moves
 * page and marks passed-in ids as checked. The confirm button gathers checked rows into
 * selectedIds and selectedNames for submitSelection, while back finishes with no result.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityRemindSelectStaffBinding
import com.tortevik.wcy.employee.customer.adapter.StaffListAdapter
import com.tortevik.wcy.employee.customer.data.entity.Staff
import com.tortevik.wcy.employee.customer.data.entity.StaffData
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import data.api.customer.CustomerRepository
import common.ktx.bindToLifecycle
import app.util.ToastHelper

class RemindSelectStaffActivity : BaseActivity<ActivityRemindSelectStaffBinding>() {
    /**
     * Search text sent as the keywords field. When it is empty the field is left out of the
     * request.
     */
    private var keywords: String = ""
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
     * Each Staff's isCheck holds its tick state.
     */
    private val staffList: MutableList<Staff> = ArrayList()
    /**
     * Last page loaded successfully, starting at 1. Only StaffLoadObserver.onSuccess changes it.
     */
    private var page = 1
    private lateinit var adapter: StaffListAdapter
    private lateinit var customerViewModel: CustomerViewModel
    /**
     * Ids to show as checked when a page arrives. initView fills it from the "ed_entity_type"
     * extra, and it stays null when that extra is absent.
     */
    private var checkedIds: IntArray? = null
    /**
     * Rebuilt from staffList on each confirm, in list order, and paired index by index with
     * selectedNames.
     */
    private val selectedIds = ArrayList<Int>()
    private val selectedNames = ArrayList<String>()
    private var checkedNames: Array<String>? = null

    /**
     * With at least one selection, puts the ids under "ed_entity_type" as an IntArray and the
     * nicknames under "ed_entity_user" as a String array, then finishes with result code 200. With
     * none, it only shows a toast and the screen stays open.
     */
    fun submitSelection() {
        val intent = Intent()
        if (selectedIds.size > 0) {//有选中员工数据，回传
            checkedIds = IntArray(selectedIds.size)
            for (i in selectedIds.indices) {
                checkedIds!![i] = selectedIds[i]
            }
            for (i in selectedIds.indices) {
                checkedIds!![i] = selectedIds[i]
            }
            checkedNames = Array(selectedNames.size) { i -> selectedNames[i] }
            intent.putExtra("ed_entity_type", checkedIds)
            intent.putExtra("ed_entity_user", checkedNames)
            this.setResult(200, intent)
            finish()
        } else {//没有选中员工数据，提示
            ToastHelper.showToast( "请选择员工" )
        }
    }

    /**
     * Finishes the activity, ignoring clicks that come within intervalMillis of the last accepted
     * one.
     */
    private class BackClickListener(private val clickView: View, private val intervalMillis: Long, private val activity: RemindSelectStaffActivity):View.OnClickListener{
        override fun onClick(view: View) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = clickView.getClickTime()
            val timeInterval = currentClickTime - lastClickTime
            // The last accepted click time is stored on the view itself. With intervalMillis at
            // 300, a click 200 ms after the last one is dropped. Checkable views skip the check,
            // so every toggle counts.
            if (timeInterval > intervalMillis || clickView is Checkable) {
                clickView.setClickTime(currentClickTime)
                activity.finish()
            }
        }
    }

    /**
     * Turns the checked rows into the selection and submits it, with the same click throttling as
     * BackClickListener.
     */
    private class ConfirmClickListener(private val clickView: View, private val intervalMillis: Long, private val activity: RemindSelectStaffActivity):View.OnClickListener{
        override fun onClick(view: View) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = clickView.getClickTime()
            val timeInterval = currentClickTime - lastClickTime
            if (timeInterval > intervalMillis || clickView is Checkable) {
                clickView.setClickTime(currentClickTime)
                activity.selectedIds.clear()//清空上一次选中的数据
                activity.selectedNames.clear()
                // Only rows loaded so far are scanned, so ids from pages not yet fetched are not
                // returned.
                activity.staffList.forEach {
                    if (it.isCheck) {
                        activity.selectedIds.add(it.id)
                        activity.selectedNames.add(it.user_nickname)
                    }
                }
                activity.submitSelection()
            }
        }
    }

    /**
     * Handles one page response. refresh decides whether staffList is replaced or appended to.
     */
    private class StaffLoadObserver(private val refresh:Boolean, private val activity: RemindSelectStaffActivity) : BaseObserver<StaffData>() {
        override fun onSuccess(t: StaffData) {
            if (refresh) {//下拉刷新
                activity.staffList.clear()
            }
            // Example: with page at 2, a load-more reply sets it to 3 and a refresh reply sets it
            // back to 1. It moves even when the reply has no rows.
            activity.page = if (refresh) 1 else activity.page + 1
            if (t.list != null && t.list.size > 0) {
                for (staff in t.list) {//true为选中
                    // Ticks only rows whose id is in checkedIds. Taps made before a refresh are
                    // lost, because the list is cleared and rebuilt from the reply.
                    if (activity.checkedIds != null) {
                        for (id in activity.checkedIds!!) {
                            if (staff.id == id) {
                                staff.isCheck = true
                            }
                        }
                    }
                    activity.staffList.add(staff)
                }
                // A page shorter than the requested limit of 15 is taken as the last one. It turns
                // off load-more until loadStaff(true) resets it.
                if (t.list.size < 15) {
                    activity.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Both finish calls run on every success, so whichever gesture started this request
            // stops its indicator.
            activity.adapter.notifyDataSetChanged()
            activity.viewBinding.refreshLayout.finishRefresh()
            activity.viewBinding.refreshLayout.finishLoadMore()
        }

        override fun onServerFailure(data: BaseResponse<StaffData>) {
            super.onServerFailure(data)
            // Passing false ends the refresh or load-more as failed. staffList and page keep their
            // previous values.
            activity.viewBinding.refreshLayout.finishRefresh(false)
            activity.viewBinding.refreshLayout.finishLoadMore(false)
        }

        override fun onRxFailure(e: Throwable) {
            activity.viewBinding.refreshLayout.finishRefresh(false)
            activity.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }

    fun loadStaff(refresh:Boolean) {
        // A load-more asks for the page after the last one loaded. A refresh asks for page 1 and
        // clears the no-more-data state so paging can resume. page moves only once a response
        // arrives.
        var requestPage = page + 1
        if (refresh) {
            //下拉刷新
            requestPage = 1
            viewBinding.refreshLayout.resetNoMoreData()
        }
        // LinkedHashMap keeps limit, page and keywords in insertion order in the serialized JSON.
        val map:MutableMap<String,String> = LinkedHashMap<String,String>()
        map["limit"] = "15"
        map["page"] = requestPage.toString()
        if (!TextUtils.isEmpty(keywords)) {
            map["keywords"] = keywords
        }
        // Example body for the second page with no search: {"limit":"15","page":"2"}. Numbers are
        // sent as strings.
        val body = Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        customerViewModel.getStaffData( body ).bindToLifecycle(this).subscribe(
            StaffLoadObserver(refresh,this@RemindSelectStaffActivity)
        )
    }

    override fun createViewBinding(): ActivityRemindSelectStaffBinding {
        return ActivityRemindSelectStaffBinding.inflate(layoutInflater)
    }

    override fun initData() {
        loadStaff(true)
    }

    override fun initView() {
        viewBinding.headerBinding.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.headerBinding.titleText.visibility = View.VISIBLE
        viewBinding.headerBinding.titleText.text = "选择员工"
        // Read before any load runs, so the first page can already show these ids as ticked.
        checkedIds = intent.getIntArrayExtra("ed_entity_type")
        customerViewModel = ViewModelProvider(
            this,
            CustomerModelFactory( CustomerRepository.getInstance() )
        ).get(CustomerViewModel::class.java)
        adapter = StaffListAdapter(R.layout.adapter_select_staff_item_layout, staffList)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = this.adapter
        // Tapping a row flips its isCheck and redraws the list. Nothing is returned until confirm.
        adapter.setOnItemClickListener{
            quickAdapter:BaseQuickAdapter<*, *>, view:View, position:Int ->
            staffList[position].isCheck = !staffList[position].isCheck
            quickAdapter.notifyDataSetChanged()
        }
        viewBinding.refreshLayout.setOnRefreshListener { loadStaff(true) }
        viewBinding.refreshLayout.setOnLoadMoreListener { loadStaff(false) }
    }

    override fun initListener() {
        val backView = viewBinding.headerBinding.leftArrowLayout
        backView.setOnClickListener(BackClickListener(backView,300,this))

        val confirmView = viewBinding.button
        confirmView.setOnClickListener( ConfirmClickListener(confirmView,300,this) )

        // setText(null) fires afterTextChanged, which empties keywords and reloads page 1. The
        // list cleared here is then refilled with unfiltered results.
        viewBinding.imageButton.setOnClickListener {
            viewBinding.editText.setText(null)
            viewBinding.imageButton.visibility = View.GONE
            staffList.clear()
            adapter.notifyDataSetChanged()
        }
        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {
                // 添加有字时，侧显示清除按钮
                if (s.isNotEmpty() && viewBinding.imageButton.visibility == View.GONE) {
                    viewBinding.imageButton.visibility = View.VISIBLE
                } else if (s.isEmpty() && viewBinding.imageButton.visibility == View.VISIBLE) {
                    viewBinding.imageButton.visibility = View.GONE
                }
                // 添加搜索功能
                keywords = if (!TextUtils.isEmpty(s.toString())) {
                    s.toString()
                } else {
                    ""
                }
                loadStaff(true)
            }
        })
    }
}
