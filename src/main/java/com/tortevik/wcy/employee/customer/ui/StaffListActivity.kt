/*
 * Lets the user pick one staff member to receive a set of customers whose ids arrive in the
 * launching intent, then submits that assignment. showEmptyView reads the ids and builds the view
 * model, adapter and refresh listeners. showErrorView wires the back, search and submit clicks.
 * hideLoading ends any refresh as failed and reloads page 1. loadStaffList posts a paged JSON
 * query through the view model, and StaffListObserver fills the shared staffList and finishes the
 * refresh layout, while a submit goes through DebouncedSubmitListener to SubmitObserver.
 */
package com.tortevik.wcy.employee.customer.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.CallState
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityStaffListBinding
import com.tortevik.wcy.employee.customer.adapter.StaffListAdapter
import com.tortevik.wcy.employee.customer.data.entity.Staff
import com.tortevik.wcy.employee.customer.data.entity.StaffData
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import common.ktx.RxHelper
import data.api.customer.CustomerRepository
import app.util.EventBusHelper
import app.util.ToastHelper

class StaffListActivity : BaseActivity<ActivityStaffListBinding>() {

    private lateinit var adapter: StaffListAdapter
    /**
     * Backing rows for the adapter: the same list is passed to StaffListAdapter, and every change
     * here is followed by notifyDataSetChanged. isCheck on each Staff marks the selection.
     */
    private var staffList = ArrayList<Staff>()
    private lateinit var customerViewModel: CustomerViewModel
    /**
     * Customer ids from the intent extra "id", sent as arr_id when submitting.
     */
    private var selectedIds : IntArray? = null

    /**
     * Last page requested; loadStaffList advances it and StaffListObserver rolls it back when a
     * load-more fails.
     */
    private var page = 1
    /**
     * Search text, updated on every edit of the input before a reload.
     */
    private var keywords = ""

    override fun hideLoading() {
        binding.refreshLayout.finishRefresh(false)
        // Returns at once if showEmptyView has not built the view model.
        loadStaffList(true)
    }

    override fun createViewBinding(): ActivityStaffListBinding {
        return ActivityStaffListBinding.inflate(layoutInflater)
    }

    override fun showErrorView() {

        val backLayout = binding.headerBinding.leftArrowLayout
        backLayout.setOnClickListener(DebouncedFinishListener(backLayout, 300L, this))

        binding.searchButton.setOnClickListener {
            //清空文本框
            binding.searchInput.setText(null)

            //影藏清空按钮
            binding.searchButton.visibility = View.GONE

            //清空列表数据
            staffList.clear()
            adapter.notifyDataSetChanged()
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs on every edit, so each keystroke sends its own page-1 request with the current
            // text.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && binding.searchButton.visibility == View.GONE) {
                    binding.searchButton.visibility = View.VISIBLE
                } else if (s.length < 1 && binding.searchButton.visibility == View.VISIBLE)
                    binding.searchButton.visibility = View.GONE
                keywords = s.toString()
                loadStaffList(true)
            }
        })

        val addButton = binding.addButton
        addButton.setOnClickListener(DebouncedSubmitListener(addButton, 300L, this))
    }

    class SubmitObserver(private val activity: StaffListActivity) : BaseObserver<Any>() {

        /**
         * Shows the response message after BaseObserver's own handling.
         */
        override fun onSuccessData(response: BaseResponse<Any>) {
            super.onSuccessData(response)
            ToastHelper.showToast(response.msg)
        }

        override fun onSuccess(data: Any) {
            // Posts a CallState.Queue event, returns result code 100 to the caller and closes the
            // screen.
            EventBusHelper.post2(CallState.Queue())
            activity.setResult(100, Intent())
            activity.finish()
        }

    }


    override fun showEmptyView() {

        //员工列表
        val ids = intent.getIntArrayExtra("id")
        selectedIds = ids
        // Without customer ids the list, adapter and refresh listeners are never set up and the
        // screen closes.
        if (ids == null || ids.isEmpty()) {
            ToastHelper.showToastResId(R.string.error_data)
            finish()
        } else {
            binding.headerBinding.leftArrowLayout.visibility = View.VISIBLE
            binding.headerBinding.titleText.visibility = View.VISIBLE
            binding.headerBinding.titleText.text = "请选择接收客户的员工"

            //初始化viewModel
            customerViewModel =
                ViewModelProvider(
                    this, CustomerModelFactory(
                        CustomerRepository.getInstance()
                    )
                )[CustomerViewModel::class.java]

            adapter = StaffListAdapter(R.layout.checkbox_item_layout, staffList)

            binding.staffList.layoutManager = LinearLayoutManager(this)
            binding.staffList.adapter = adapter

            // Single selection: the tapped row becomes the only checked one, so the submit
            // listener finds at most one staff id.
            adapter.setOnItemClickListener { quickAdapter, _, position ->
                for (i in 0..staffList.size - 1) {
                    if (i == position) {
                        staffList[i].isCheck = true
                    } else {
                        staffList[i].isCheck = false
                    }
                }
                quickAdapter.notifyDataSetChanged()
            }

            //加载列表的数据
            binding.refreshLayout.setOnRefreshListener {
                loadStaffList(true)
            }

            binding.refreshLayout.setOnLoadMoreListener {
                loadStaffList(false)
            }
        }
    }

    /**
     * 加载列表数据
     */
    private fun loadStaffList(isRefresh: Boolean) {
        // Guards calls from hideLoading or the text watcher made before showEmptyView set the view
        // model, or after it closed the screen for missing ids.
        if (!::customerViewModel.isInitialized) return

        // Throws if no user info is stored.
        val user = UserHelper.getUserInfo()!!
        val userData = user.data
        // Increments first and resets on refresh: from page 2 a load-more asks for 3, while a
        // refresh always asks for 1.
        page++
        if (isRefresh) page = 1
        // A limit of 15 matches the page-size check in StaffListObserver.onSuccess.
        val map: MutableMap<String, Any> = mutableMapOf(
            "limit" to "15",
            "page" to page,
            "user_id" to userData.id,
            "keywords" to keywords
        )
        val json = Gson().toJson(map)
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

        RxHelper.bindLifecycle(customerViewModel.getStaffData(requestBody), this)
            .subscribe(StaffListObserver(isRefresh, this))
    }


    class StaffListObserver(private val refresh: Boolean, private val activity: StaffListActivity) :
        BaseObserver<StaffData>() {


        override fun onSuccess(t: StaffData) {
            // A refresh replaces the rows, and a load-more appends to them.
            if (refresh) activity.staffList.clear()
            if (t.list == null || t.list.size == 0) {
                activity.adapter.setEmptyView(R.layout.empty_view_layout)
            }
            if (t.list != null && t.list.size > 0) {
                activity.staffList.addAll(t.list)
                // A short page marks the end: 15 rows leave load-more enabled, while 7 rows mark
                // no more data.
                if (t.list.size < 15) activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            activity.adapter.notifyDataSetChanged()
            activity.binding.refreshLayout.finishRefresh()
            activity.binding.refreshLayout.finishLoadMore()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Undoes the increment from loadStaffList so the same page is asked for again; a
            // refresh already set page to 1.
            if (!refresh) activity.page--
            activity.binding.refreshLayout.finishRefresh(false)
            activity.binding.refreshLayout.finishLoadMore(false)
        }

        override fun onServerFailure(data: BaseResponse<StaffData>) {
            super.onServerFailure(data)
            // Same rollback and failed finish as onError, for the server-failure path.
            if (!refresh) activity.page--
            activity.binding.refreshLayout.finishRefresh(false)
            activity.binding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Closes the activity on click, ignoring clicks that come within interval ms of the last
     * accepted one. The time is stored on the target view, and Checkable targets skip the check.
     */
    class DebouncedFinishListener(
        private val target: View,
        private val interval: Long,
        private val activity: StaffListActivity
    ) :
        View.OnClickListener {


        override fun onClick(view: View?) {


            val beforeDebounce = target.getClickTime()
            val nowDebounce = System.currentTimeMillis()

            // Example with interval 300: if the last accepted click was at 1000 ms, a click at
            // 1200 is dropped (200 is not above 300) and one at 1400 finishes.
            if (nowDebounce - beforeDebounce > interval || target is Checkable) {


                target.setClickTime(nowDebounce)

                activity.finish()
            }
        }
    }

    //防抖 提交选中的员工
    class DebouncedSubmitListener(
        private val target: View,
        private val interval: Long,
        private val activity: StaffListActivity
    ) :
        View.OnClickListener {

        override fun onClick(view: View?) {

            val beforeDebounce = target.getClickTime()
            val nowDebounce = System.currentTimeMillis()

            // Same debounce as DebouncedFinishListener. The time is stored before validation, so a
            // rejected submit also starts the interval.
            if (nowDebounce - beforeDebounce > interval || target is Checkable) {

                target.setClickTime(nowDebounce)


                // Only checked rows are collected. Item clicks keep at most one checked, and
                // utid[0] is sent as user_id.
                val utid = activity.staffList.filter { it.isCheck }.map { it.id }

                if (utid.isEmpty()){
                    ToastHelper.showToast("至少选择1个接收客户的员工!")
                    return
                }
                val ids = activity.selectedIds
                if (ids == null) {
                    ToastHelper.showToastResId(R.string.error_data)
                    return
                }

                // Gson writes the IntArray as a JSON array of numbers.
                val map = mapOf("user_id" to utid[0], "arr_id" to ids)
                val json = Gson().toJson(map)
                val requestBody =
                    json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

                // Bound to the activity lifecycle. On success, SubmitObserver closes the screen
                // with result 100.
                RxHelper.bindLifecycle(activity.customerViewModel.assignCustomer(requestBody), activity).subscribe(SubmitObserver(activity))

            }
        }
    }
}
