/*
 * Shows a paged call-history list for one clue, fetched through ClueViewModel into a diffing
 * adapter inside a pull-to-refresh layout. showEmptyView reads the clue id from the intent and
 * attaches the adapter, showErrorView wires the back arrow and the refresh and load-more
 * listeners, and hideLoading starts the first load. loadData is the single request path: it moves
 * pageNumber, sends id, page and a limit of 15, then replaces or appends the list and closes the
 * indicators. Because loadData reads clueId, showEmptyView must run before the first hideLoading
 * call, or id 0 is sent.
 */
package com.tortevik.wcy.employee.clue.ui

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logError
import com.tortevik.wcy.databinding.ActivityCallHistoryBinding
import com.tortevik.wcy.employee.clue.adapter.CallHistoryAdapter
import com.tortevik.wcy.employee.clue.data.entity.CallHistoryEntity
import com.tortevik.wcy.employee.clue.data.entity.CallHistoryItem
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel
import dagger.hilt.android.AndroidEntryPoint
import common.ktx.bindLifecycle
import app.util.CollectionUtil
import app.util.ToastHelper
import com.tortevik.module_common.R as RC

/**
 * 通话记录
 */
@AndroidEntryPoint(BaseActivity::class)
class CallHistoryActivity : Hilt_CallHistoryActivity<ActivityCallHistoryBinding>() {
    private val viewModel: ClueViewModel by viewModels()

    /**
     * Set from the intent extra "id"; stays 0 when the extra is absent.
     */
    private var clueId = 0

    /**
     * Holds the last requested page, starting at 1; a failed load-more steps it back so the same
     * page is requested again.
     */
    private var pageNumber = 1 // 第几页數據

    private val adapter by lazy {
        CallHistoryAdapter(arrayListOf()).apply {
            setDiffCallback(object : DiffUtil.ItemCallback<CallHistoryItem>() {
                override fun areItemsTheSame(
                    oldItem: CallHistoryItem,
                    newItem: CallHistoryItem
                ): Boolean {
                    // Rows count as the same item when nickname and the ordered colour-tag names
                    // match; the size check runs first so the indexed lookup into newItem below
                    // stays in range.
                    var same = oldItem.custom_colour_name.size == newItem.custom_colour_name.size
                            && oldItem.user_nickname == newItem.user_nickname
                    if (!same) return false
                    if (CollectionUtil.isCollectionNotEmpty(oldItem.custom_colour_name)) {
                        oldItem.custom_colour_name.forEachIndexed { index, item ->
                            if (same) same = item.name == newItem.custom_colour_name[index].name
                        }
                    }
                    return same
                }

                override fun areContentsTheSame(
                    oldItem: CallHistoryItem,
                    newItem: CallHistoryItem
                ): Boolean {
                    // Contents match only when all the listed fields are equal and each colour tag
                    // keeps its colour and checked flag at the same position.
                    var same = oldItem.custom_colour_name.size == newItem.custom_colour_name.size
                            && oldItem.remarks == newItem.remarks
                            && oldItem.create_time == newItem.create_time
                            && oldItem.show_status == newItem.show_status
                            && oldItem.mobile == newItem.mobile
                            && oldItem.call_duration == newItem.call_duration
                            && oldItem.custom_status == newItem.custom_status
                            && oldItem.custom_grade == newItem.custom_grade
                    if (!same) return false
                    if (CollectionUtil.isCollectionNotEmpty(oldItem.custom_colour_name)) {
                        oldItem.custom_colour_name.forEachIndexed { index, item ->
                            if (same) same = item.colour == newItem.custom_colour_name[index].colour
                                    && item.isCheck == newItem.custom_colour_name[index].isCheck
                        }
                    }
                    return same
                }
            })
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Refresh restarts at page 1; load-more advances, e.g. from 2 to 3.
        if (isRefresh) pageNumber = 1 else pageNumber++
        val map =
            mapOf("id" to clueId, "page" to pageNumber, "limit" to 15)
        // Clears the no-more-data state, so load-more works again after a refresh that follows
        // reaching the last page.
        if (isRefresh) viewBinding.refreshLayout.resetNoMoreData()

        viewModel.getCallHistory(map).bindLifecycle(this).subscribe(object : BaseObserver<CallHistoryEntity>() {
            override fun onSuccess(data: CallHistoryEntity) {
                logError("${logTag}loadData() page = $pageNumber, isRefresh = $isRefresh")

                logError("${logTag}loadData() data.list.size = ${data.list.size}")
                logError("${logTag}loadData() adapter.data.size = ${adapter.data.size}")
                if (isRefresh) {
                    viewBinding.refreshLayout.finishRefresh(true)
                    // Refresh replaces the whole list, and the diff callback above decides which
                    // rows changed.
                    adapter.setDiffNewData(data.list.toMutableList())
                } else {
                    // An empty page skips appending; its size of 0 is below 15, so the last-page
                    // check after this block still ends load-more, as does a short page such as 9
                    // items.
                    if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                        viewBinding.refreshLayout.finishLoadMore(true)
                        adapter.addData(data.list)
                    }
                    //判斷是否是最後一頁，若是則顯示沒有更多數據
                    if (data.list.size < 15) viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onServerFailure(data: BaseResponse<CallHistoryEntity>) {
                super.onServerFailure(data)
                // Undoes the increment from the top, e.g. page 3 failing drops back to 2, so the
                // next load-more asks for 3 again.
                if (!isRefresh) pageNumber--
                ToastHelper.showToast(data.msg)
                viewBinding.refreshLayout.finishRefresh(false)
                // Both indicators are closed because this handler serves refresh and load-more
                // alike.
                viewBinding.refreshLayout.finishLoadMore(false)
            }

            override fun onRxFailure(e: Throwable) {
                super.onRxFailure(e)
                if (!isRefresh) pageNumber--
                ToastHelper.showToastResId(RC.string.net_error)
                viewBinding.refreshLayout.finishRefresh(false)
                viewBinding.refreshLayout.finishLoadMore(false)
            }
        })
    }

    override fun showErrorView() {
        // The back arrow finishes this activity, ignoring taps within 800 ms of the previous
        // accepted one.
        viewBinding.headerBinding.leftArrowLayout.setOnClickListener(
            ThrottledClickListener(
                viewBinding.headerBinding.leftArrowLayout,
                800,
                activity = this
            )
        )

        viewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }

        viewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }

    override fun showEmptyView() {
        clueId = intent.getIntExtra("id", 0)
        with(viewBinding) {
            headerBinding.run {
                leftArrowLayout.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
                titleText.text = "通话记录"
            }

            recyclerView.layoutManager = LinearLayoutManager(this@CallHistoryActivity)
            recyclerView.adapter = adapter
            // Layout the adapter shows while its list is empty.
            adapter.setEmptyView(RC.layout.common_data_empty_view)
        }
    }

    override fun hideLoading() {
        // The first request is a refresh, so pageNumber becomes 1.
        loadData(true)
    }

    override fun createViewBinding() = ActivityCallHistoryBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // Closes any refresh or load-more animation still running when the activity returns to the
        // foreground.
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }
}
