/*
 * Shows a paged list of communication logs for one client clue customer, fetched through
 * ClueViewModel.getConnectLog and shown by CommunicationHistoryAdapter inside a refresh layout.
 * showEmptyView reads the customer id from the arguments and sets up the RecyclerView, and
 * showErrorView installs the add button and the pull listeners. hideLoading, refreshData,
 * onClientClueIdUpdate and onResume can each start loadData. loadData shares page and
 * clientClueCustomerId as state: it moves page forward on load-more and moves it back when that
 * request fails. A load requested while the fragment is not resumed sets needsRefresh, and
 * onResume runs it later.
 */
package com.tortevik.wcy.employee.clue.ui

import com.tortevik.module_common.base.BaseFragment
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import clue.ClueContactsView
import com.google.gson.Gson
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentCommunicationHistoryBinding
import com.tortevik.wcy.employee.clue.adapter.CommunicationHistoryAdapter
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailConnectLog
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailEntity
import com.tortevik.wcy.employee.clue.dialog.AddCommunicationLogDialog
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.call.CallState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import common.ktx.RxHelper
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper

/**
 * description : 沟通历史列表页面
 */
@AndroidEntryPoint(BaseFragment::class)
class CommunicationHistoryFragment :
    Hilt_CommunicationHistoryFragment<FragmentCommunicationHistoryBinding>(),
    ClueContactsView {

    /**
     * The viewModels delegate scopes this ClueViewModel to the fragment.
     */
    private val viewModel by viewModels<ClueViewModel>()
    /**
     * Created on first access with an empty list, then reused for every refresh and load-more.
     */
    private val adapter by lazy {
        CommunicationHistoryAdapter(mutableListOf())
    }

    /**
     * The 1-based page of the latest request; loadData sets it before sending.
     */
    private var page = 1
    /**
     * Items requested per page; a load-more reply shorter than this ends paging.
     */
    private val pageSize = 15
    /**
     * -1 means no customer filter, and the request then leaves out customer_id.
     */
    private var clientClueCustomerId = -1
    /**
     * Set when a load is requested while the fragment is not resumed; onResume consumes it.
     */
    private var needsRefresh = false

    /**
     * 创建 ViewBinding
     */
    override fun createViewBinding(): FragmentCommunicationHistoryBinding {
        // Inflate ViewBinding
        return FragmentCommunicationHistoryBinding.inflate(layoutInflater)
    }

    /**
     * 通话记录加载
     */
    private fun loadData(isRefresh: Boolean, isRefreshWhenStatusUpdate: Boolean) {
        // A refresh restarts at page 1, while load-more advances, e.g. from page 2 to page 3.
        if (isRefresh) page = 1
        else page++
        if (isRefresh) {
            // Clears an earlier no-more-data state so load-more works again after a refresh.
            mViewBinding.refreshLayout.resetNoMoreData()
        }
        //获取沟通记录
        val params = mutableMapOf<String, Any>()
        params["page"] = page
        params["limit"] = pageSize
        params["type"] = 0
        if (clientClueCustomerId != -1)
            params["customer_id"] = clientClueCustomerId
        // The params map is serialized with Gson and sent as an application/json body.
        RxHelper.bindLifecycle(
            viewModel.getConnectLog(Gson().toJson(params).toRequestBody("application/json".toMediaType())),
            this@CommunicationHistoryFragment
        )
            .subscribe(object : BaseObserver<ClientClueDetailConnectLog>() {
                override fun onSuccess(data: ClientClueDetailConnectLog) {
                    logError("CommunicationHistoryFragment - loadData() page = $page, isRefresh = $isRefresh")
                    logError("CommunicationHistoryFragment - loadData() data.list.size = ${data.list.size}")
                    logError("CommunicationHistoryFragment - loadData() adapter.data.size = ${adapter.data.size}")
                    // A refresh replaces the whole list and does not compare the reply size with
                    // pageSize.
                    if (isRefresh) {
                        // Only the pull-to-refresh listener passes true, so only a user pull posts
                        // CallState.Cursor2.
                        if (isRefreshWhenStatusUpdate) {
                            EventBusHelper.post(CallState.Cursor2())
                        }
                        mViewBinding.refreshLayout.finishRefresh(true)
                        adapter.setList(data.list)
                    } else {
                        // An empty reply is not appended, but because 0 < 15 the check below still
                        // marks no more data.
                        if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.list)
                        }
                        // E.g. a reply of 15 items leaves load-more enabled, while a reply of 7
                        // items ends it.
                        if (data.list.size < pageSize) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onRxFailure(e: Throwable) {
                    super.onRxFailure(e)
                    // Undoes the load-more step so the same page is asked for again, e.g. page
                    // goes from 3 to 4 and back to 3; a failed refresh stays at page 1.
                    if (!isRefresh) page--
                    ToastHelper.showToastResId(R.string.loading_exception)
                    // Both finish calls run because one handler serves both refresh and load-more.
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<ClientClueDetailConnectLog>) {
                    super.onServerFailure(data)
                    // Same rollback when the server reports failure; its msg is shown as a toast.
                    if (!isRefresh) page--
                    ToastHelper.showToast(data.msg)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

            })
    }

    /**
     * 弹出新建沟通记录弹窗
     */
    private fun showAddHistoryDialog() {
        // Does nothing when the fragment has no activity.
        activity?.let { activity ->
            AddCommunicationLogDialog.create(
                clientClueCustomerId
            ) {
                // Once the dialog's callback runs, this posts CallState.IntPayload(2); the
                // fragment does not reload its list here.
                EventBusHelper.post(CallState.IntPayload(2))
            }.show2(activity)
        }
    }

    override fun onClientClueDetail(entity: ClientClueDetailEntity) {
    }

    override fun onClientClueStatus(status: Int) {
    }

    override fun hideLoading() {
        // Starts a refresh without posting the status event.
        loadData(true, false)
    }

    override fun showEmptyView() {
        // getInt gives 0 when arguments exist but lack "id"; -1 comes only from null arguments.
        clientClueCustomerId = arguments?.getInt("id") ?: -1
        logError("CommunicationHistoryFragment - initView() clientClueCustomerId = $clientClueCustomerId")
        mViewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@CommunicationHistoryFragment.activity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 8f),
                    ScreenUtil.dpToPx(context, 8f),
                    0f
                )
            )
            // The qualified name picks the fragment's adapter, not the RecyclerView's own adapter
            // property.
            adapter = this@CommunicationHistoryFragment.adapter
        }
        // 设置界面为 RecyclerView 的 data 数据为空时，显示出该界面
        adapter.setEmptyView(layoutInflater.inflate(R.layout.common_data_empty_view, mViewBinding.root, false).apply {
            // Inflated with attachToRoot false, so root only supplies layout params.
            setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
        })
    }

    override fun showErrorView() {
        // 防止重复点击
        mViewBinding.imageView.setOnClickListener {
            // Passes 300 ms as the throttle window.
            if (ActionThrottle.canClick(300L)) {
                showAddHistoryDialog()
            }
        }

        // 下拉刷新
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(isRefresh = true, isRefreshWhenStatusUpdate = true)  //  刷新数据并更新状态
        }
        // 上拉加载更多
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(isRefresh = false, isRefreshWhenStatusUpdate = false)
        }
    }

    /**
     * 加载数据，页面不可见时推迟到 onResume
     */
    override fun refreshData() {
        logError("CommunicationHistoryFragment - refreshData() 被调用 clientClueCustomerId = $clientClueCustomerId, isResumed = $isResumed")
        // Loads at once only while resumed; otherwise the load is deferred.
        if (isResumed) {
            loadData(isRefresh = true, isRefreshWhenStatusUpdate = false)
        } else {
            needsRefresh = true
        }
    }

    /**
     * 更新id并加载数据，页面不可见时推迟到 onResume
     */
    override fun onClientClueIdUpdate(id: Int, customerId: Int) {
        logError(
            "CommunicationHistoryFragment - onClientClueIdUpdate() 被调用 clientClueCustomerId = $customerId" +
                    ", this.clientClueCustomerId = $clientClueCustomerId" +
                    "， isResumed = $isResumed"
        )
        // Stored before the resumed check, so a deferred load also uses the new customer.
        clientClueCustomerId = customerId
        if (isResumed) {
            loadData(isRefresh = true, isRefreshWhenStatusUpdate = false)
        } else {
            needsRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Stops any refresh or load-more indicator that is still running before a deferred load
        // starts.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
        if (needsRefresh) {
            loadData(isRefresh = true, isRefreshWhenStatusUpdate = false)
            // Cleared after the load, so several deferred requests lead to just one reload.
            needsRefresh = false
        }
    }

    companion object {
        /**
         * Stores id under "id", the key that showEmptyView reads back as the customer filter.
         */
        fun newInstance(id: Int): CommunicationHistoryFragment {
            return CommunicationHistoryFragment().apply {
                arguments = Bundle().apply {
                    putInt("id", id)
                }
            }
        }
    }
}
