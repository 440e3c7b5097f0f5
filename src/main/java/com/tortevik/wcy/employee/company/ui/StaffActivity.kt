/*
 * Lets the user pick staff from a paged, searchable list and hands the chosen ids back to the
 * calling screen. showEmptyView assigns the lateinit customerViewModel and adapter, so it must run
 * before hideLoading loads page one or any listener fires. showErrorView wires up the back, clear,
 * search and confirm actions. requestStaffList posts the paging, user and keyword fields as JSON,
 * and each StaffDataObserver writes its result back into staffList, pageNumber and the refresh
 * layout of the activity it holds.
 */
package com.tortevik.wcy.employee.company.ui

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
import data.api.customer.CustomerRepository
import common.ktx.bindLifecycle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.util.ToastHelper

/**
 * @Description: 选择员工页面
 */

class StaffActivity : BaseActivity<ActivityStaffListBinding>() {

    private lateinit var customerViewModel: CustomerViewModel

    private var selectedStaffIds: IntArray? = null

    /**
     * Passed to the adapter at construction and never reassigned; it is only changed in place,
     * with a notify call after each change.
     */
    private var staffList = mutableListOf<Staff>()

    private var selectedIdList = mutableListOf<Int>()

    private lateinit var adapter: StaffListAdapter

    /**
     * One-based page to request: a refresh resets it to 1, a load-more raises it, and
     * StaffDataObserver lowers it again when that load-more fails.
     */
    private var pageNumber = 1

    /**
     * Empty means the request carries no keywords field.
     */
    private var keywords = ""

    override fun createViewBinding(): ActivityStaffListBinding {
        return ActivityStaffListBinding.inflate(layoutInflater)
    }

    override fun hideLoading() {
        // Re-enables load-more, which an earlier short page may have switched off, then reloads
        // from page one.
        viewBinding.refreshLayout.setNoMoreData(false)
        requestStaffList(true)
    }

    override fun showEmptyView() {
        viewBinding.headerBinding.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.headerBinding.titleText.visibility = View.VISIBLE
        viewBinding.headerBinding.titleText.text = "自定义员工"

        val viewModelFactory =
            CustomerModelFactory(CustomerRepository.getInstance())
        customerViewModel =
            ViewModelProvider(this, viewModelFactory)[CustomerViewModel::class.java]

        adapter = StaffListAdapter(R.layout.item_staff, staffList)
        viewBinding.staffList.layoutManager = LinearLayoutManager(this)
        viewBinding.staffList.adapter = adapter

        // Single choice: every checked row is unchecked before the tapped one is checked, so after
        // a tap only that row is checked and a confirm yields one id.
        adapter.setOnItemClickListener { adapter, view, position ->
            staffList.forEach {
                if (it.isCheck) {
                    it.isCheck = false
                }
            }
            staffList[position].isCheck = true
            adapter.notifyDataSetChanged()
        }

        viewBinding.refreshLayout.setOnRefreshListener {
            requestStaffList(true)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestStaffList(false)
        }

    }

    override fun showErrorView() {
        val backView = viewBinding.headerBinding.leftArrowLayout
        // 300ms 内的重复点击不处理
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap counts only if more than 300 ms have passed since the last accepted one, which
            // is stored on the view. For example, taps at 1000 and 1200 ms finish once. A
            // Checkable view always passes.
            if (currentTimeMillis - backView.getClickTime() > 300L || backView is Checkable) {
                backView.setClickTime(currentTimeMillis)
                finish()
            }
        }

        viewBinding.searchButton.setOnClickListener {
            // Setting null text fires afterTextChanged with empty text, which clears keywords and
            // requests page one; the list is emptied now and refilled by that response.
            viewBinding.searchInput.setText(null)
            viewBinding.searchButton.visibility = View.GONE
            staffList.clear()
            adapter.notifyDataSetChanged()
        }

        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && viewBinding.searchButton.visibility == View.GONE) {
                    viewBinding.searchButton.visibility = View.VISIBLE
                } else if (s.length < 1 && viewBinding.searchButton.visibility == View.VISIBLE) {
                    viewBinding.searchButton.visibility = View.GONE
                }
                // Every edit, down to each typed or deleted character, resets keywords and starts
                // a fresh page-one request.
                keywords = if (TextUtils.isEmpty(s.toString())) "" else s.toString()
                requestStaffList(true)
            }
        })

        val addView = viewBinding.addButton
        // 300ms 内的重复点击不处理
        addView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - addView.getClickTime() > 300L || addView is Checkable) {
                addView.setClickTime(currentTimeMillis)
                selectedIdList.clear()
                staffList.forEach {
                    if (it.isCheck) {
                        selectedIdList.add(it.id)
                    }
                }
                // With nothing checked, only a toast is shown and the activity stays open.
                if (selectedIdList.size == 0) {
                    ToastHelper.showToast("至少选择一位员工")
                } else {
                    finishWithSelection()
                }
            }
        }
    }

    private fun finishWithSelection() {
        // Copies the ids in order into a new IntArray, so a list holding 7 gives intArrayOf(7),
        // returned under "ed_entity_type" with result code 100.
        selectedStaffIds = IntArray(selectedIdList.size)
        for (i in selectedIdList.indices) {
            selectedStaffIds!![i] = selectedIdList[i]
        }
        val intent = Intent()
        intent.putExtra("ed_entity_type", selectedStaffIds)
        setResult(100, intent)
        finish()
    }

    /**
     * 请求员工列表
     * @param isRefresh 是否刷新列表
     */
    private fun requestStaffList(isRefresh: Boolean) {
        // Increments first, then overwrites on refresh: a load-more after page 2 asks for page 3,
        // while a refresh always asks for page 1.
        pageNumber++
        if (isRefresh) {
            pageNumber = 1
        }
        val userInfo = UserHelper.getUserInfo()!!
        val userData = userInfo.data
        val param = mutableMapOf<String, Any>()
        // limit is sent as the string "15" and page as a number; the observer's end-of-list check
        // assumes this page size of 15.
        param["limit"] = "15"
        param["page"] = pageNumber
        param["user_id"] = userData.id
        if (!TextUtils.isEmpty(keywords)) {
            param["keywords"] = keywords
        }
        val json = Gson().toJson(param)
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        // Each request gets its own observer carrying isRefresh, so the response knows whether to
        // replace or append.
        customerViewModel.getStaffData(requestBody).bindLifecycle(this)
            .subscribe(StaffDataObserver(isRefresh, this))

    }

    /**
     * Nested rather than inner, so it takes the activity through its constructor and reaches the
     * activity's private fields directly.
     */
    class StaffDataObserver(private val isRefresh: Boolean, private val activity: StaffActivity) :
        BaseObserver<StaffData>() {
        override fun onSuccess(t: StaffData) {
            if (isRefresh) {
                // A refresh replaces the list and re-enables load-more before the new page is
                // added.
                activity.staffList.clear()
                activity.viewBinding.refreshLayout.setNoMoreData(false)
            }
            val records = t.list
            records?.let {
                if (records.size > 0) {
                    activity.staffList.addAll(records)
                    // Fewer than 15 records marks the last page, so 9 stops load-more while 15
                    // leaves it on; an empty or null list adds nothing and leaves the flag as is.
                    if (records.size < 15) {
                        activity.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            activity.adapter.notifyDataSetChanged()
            activity.viewBinding.refreshLayout.finishRefresh()
            activity.viewBinding.refreshLayout.finishLoadMore()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            onFailed()
        }

        override fun onServerFailure(data: BaseResponse<StaffData>) {
            super.onServerFailure(data)
            onFailed()
        }

        private fun onFailed() {
            // Only a failed load-more steps pageNumber back, so the next load-more asks for the
            // same page again; a failed refresh keeps it at 1.
            if (!isRefresh) {
                activity.pageNumber--
            }
            activity.viewBinding.refreshLayout.finishRefresh()
            activity.viewBinding.refreshLayout.finishLoadMore()
        }
    }
}
