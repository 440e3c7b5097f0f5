/*
 * Shows one task's operation-log entries as a paged list inside a refresh layout, loading 15
 * entries per request through GroupCallApi. The base-class hooks split the setup: showEmptyView
 * attaches the layout manager, spacing, adapter and empty view; showErrorView attaches refresh and
 * load-more listeners that both go through fetchLogs; hideLoading starts the first refresh.
 * fetchLogs is the only code that changes page, and only after a successful response, so a failed
 * load-more asks for the same page again next time.
 */
package com.tortevik.wcy.employee.task.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.api.GroupCallApi
import common.ktx.withLifecycle
import app.util.CollectionUtil
import app.util.JsonBodyFactory
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper
import com.tortevik.module_call.data.entity.GroupCallOperateLogBean
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentGroupCallOperateLogBinding
import com.tortevik.wcy.employee.task.adapter.GroupCallOperateLogAdapter

/**
 * Fragment for displaying group call operation logs
 */
class GroupCallOperateLogFragment: BaseFragment<FragmentGroupCallOperateLogBinding>() {
    /**
     * newInstance stores the id with putSerializable, and it is read back here with getInt; the
     * boxed Int is found this way, and -1 is used when no arguments were given.
     */
    private val taskId by lazy {
        arguments?.getInt("id", -1) ?: -1
    }

    /**
     * Last page that loaded successfully, counted from 1.
     */
    private var page = 1
    private val adapter by lazy { GroupCallOperateLogAdapter(arrayListOf()) }
    private val api by lazy { ServiceCreator().create(GroupCallApi::class.java) }


    override fun createViewBinding(): FragmentGroupCallOperateLogBinding {
        return FragmentGroupCallOperateLogBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(taskId: Int): GroupCallOperateLogFragment {
            val fragment = GroupCallOperateLogFragment()
            val bundle = Bundle()
            bundle.putSerializable("id", taskId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun fetchLogs(refresh: Boolean) {
        // A refresh always asks for page 1; a load-more asks for the page after the last loaded
        // one, so after page 3 it requests page 4.
        val targetPage = if (refresh) 1 else page + 1
        val params = mapOf(
            "page" to "$targetPage",
            "limit" to "15",
            "task_id" to "$taskId",
        )
        
        api.fetchOperateLogIndex(JsonBodyFactory.toJsonBody(params))
            .withLifecycle(this)
            .subscribe(object :
                BaseObserver<GroupCallOperateLogBean>() {
                override fun onSuccess(data: GroupCallOperateLogBean) {
                    // The page is committed only on success, so a failed request leaves it
                    // unchanged.
                    page = targetPage
                    // A refresh replaces the whole list, with null data treated as empty, and
                    // clears the no-more-data state before returning early.
                    if (refresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        mViewBinding.refreshLayout.resetNoMoreData()
                        adapter.setList(data.data ?: arrayListOf())
                        return
                    } else if (CollectionUtil.isCollectionNotEmpty(data.data)) {
                        mViewBinding.refreshLayout.finishLoadMore(true)
                        adapter.addData(data.data ?: arrayListOf())
                    }

                    // A page shorter than the requested limit of 15 is treated as the last one, so
                    // a load-more returning 9 entries stops further loading.
                    if ((data.data?.size?:0) < 15) mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }

                // The same observer serves both refresh and load-more, so both failure paths close
                // both indicators as failed.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.str_dialog_request_fail)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<GroupCallOperateLogBean>) {
                    super.onServerFailure(data)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    override fun hideLoading() {
        // Fetch data from API
        fetchLogs(true)
    }

    override fun showEmptyView() {
        mViewBinding.operateLogList.layoutManager = LinearLayoutManager(activity)
        mViewBinding.operateLogList.addItemDecoration(
            LinearSpaceItemDecoration(
                ScreenUtil.dpToPx(mViewBinding.operateLogList.context, 8f), ScreenUtil.dpToPx(mViewBinding.operateLogList.context, 8f),
                ScreenUtil.dpToPx(mViewBinding.operateLogList.context, 12f))
        )
        mViewBinding.operateLogList.adapter = adapter

        // Set empty view
        val emptyView = layoutInflater.inflate(R.layout.common_data_empty_view, mViewBinding.root, false)
        emptyView.setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
        adapter.setEmptyView(emptyView)
    }

    override fun showErrorView() {
        mViewBinding.refreshLayout.setOnRefreshListener { fetchLogs(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { fetchLogs(false) }
    }

    override fun onResume() {
        super.onResume()
        // Clears the no-more-data flag and stops any indicator still running whenever the fragment
        // comes back to the foreground.
        mViewBinding.refreshLayout.setNoMoreData(false)
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

}
