/*
 * Shows a paged list of seats for one call group, fetched from GroupCallApi at 15 items per page.
 * Refresh and load-more gestures on refreshLayout both go through loadData, which sends page,
 * limit, group_id and an optional son_status filter as a JSON body. On success it either replaces
 * or appends the adapter's list. The filter dialog opened through OrderHelper's screen callback
 * sets sonStatus and starts a refresh, so the filter also applies to later pages.
 */
package com.tortevik.wcy.employee.task.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.api.GroupCallApi
import com.tortevik.module_call.data.entity.GroupCallSeatBean
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.helper.OrderHelper
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Labels
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentGroupCallSeatBinding
import com.tortevik.wcy.employee.task.adapter.GroupCallSeatAdapter
import common.ktx.bindLifecycle
import app.util.CollectionUtil
import app.util.JsonBodyFactory
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper

class GroupCallSeatFragment : BaseFragment<FragmentGroupCallSeatBinding>() {

    companion object {
        /**
         * Stores groupId in arguments under "group_id", where the lazy groupId property reads it.
         */
        fun newInstance(groupId: Int): GroupCallSeatFragment {
            return GroupCallSeatFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("group_id", groupId)
                }
            }
        }
    }

    private val orderHelper: OrderHelper by lazy {
        OrderHelper(mViewBinding.orderBinding.root, screenCallback = {
            showScreenDialog()
        })
    }

    /**
     * -1 means no status filter, and loadData then leaves son_status out of the request.
     */
    private var sonStatus: Int = -1

    /**
     * Falls back to -1 when there are no arguments or the key is missing.
     */
    private val groupId: Int by lazy {
        arguments?.getInt("group_id", -1) ?: -1
    }

    /**
     * Last page that loaded successfully. It changes only in onSuccess, so a failed load-more asks
     * for the same next page again.
     */
    private var currentPage = 1
    private val adapter: GroupCallSeatAdapter by lazy {
        GroupCallSeatAdapter(arrayListOf())
    }

    private val api: GroupCallApi by lazy {
        ServiceCreator().create(GroupCallApi::class.java)
    }

    override fun createViewBinding(): FragmentGroupCallSeatBinding {
        return FragmentGroupCallSeatBinding.inflate(layoutInflater)
    }

    private fun loadData(isRefresh: Boolean) {
        // After pages 1 and 2 have loaded, currentPage is 2 and load-more asks for page 3. A
        // refresh always asks for page 1.
        val page = if (isRefresh) 1 else currentPage + 1

        val map = mutableMapOf<String, String>()
        map["page"] = page.toString()
        map["limit"] = "15"
        map["group_id"] = groupId.toString()
        if (sonStatus != -1) {
            map["son_status"] = sonStatus.toString()
        }

        api.fetchExtensionList(JsonBodyFactory.toJsonBody(map))
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<GroupCallSeatBean>() {
                override fun onSuccess(data: GroupCallSeatBean) {
                    currentPage = page

                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        // Re-enables load-more after an earlier short page ended paging.
                        mViewBinding.refreshLayout.resetNoMoreData()
                        // A null list becomes empty, so the adapter's empty view shows.
                        adapter.setList(data.data ?: arrayListOf())
                    } else {
                        // An empty page appends nothing. Because 0 < 15, it still reaches the
                        // no-more-data call below.
                        if (CollectionUtil.isCollectionNotEmpty(data.data)) {
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.data ?: arrayListOf())
                        }
                        // Compares against the limit sent. A page of 7 items is appended and then
                        // paging stops.
                        if ((data.data?.size ?: 0) < 15) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.str_net_error)
                    // Both indicators are finished because the code does not track which gesture
                    // started the request.
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)

                }

                override fun onServerFailure(data: BaseResponse<GroupCallSeatBean>) {
                    // Keeps the base observer's handling of the server error before resetting the
                    // indicators.
                    super.onServerFailure(data)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    override fun initData() {
        loadData(true)
    }

    override fun initView() {
        // Hides the customer sub and over layouts of the shared order header but keeps its status
        // row.
        mViewBinding.orderBinding.run {
            container.setBackgroundResource(R.color.transparent)
            clCustomerSubLayout.visibility = View.GONE
            clCustomerOverLayout.visibility = View.GONE
        }
        // This first use creates orderHelper through its lazy initializer.
        orderHelper.dismissAll()

        mViewBinding.seatList.run {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 8f),
                    ScreenUtil.dpToPx(context, 1f),
                    0f
                )
            )
            // The qualified name is needed because inside run, a bare adapter would resolve to the
            // RecyclerView's own property.
            adapter = this@GroupCallSeatFragment.adapter
        }

        adapter.setEmptyView(
            layoutInflater.inflate(
                R.layout.common_data_empty_view,
                mViewBinding.root,
                false
            ).apply {
                findViewById<TextView>(R.id.tv_fragment_employee_main_workbench_txt).text = "暂无坐席"
                setBackgroundColor(
                    ResUtils.getColor(
                        R.color.common_bgcolor_f8f8f8
                    )
                )
            }
        )
    }

    override fun initListener() {
        mViewBinding.refreshLayout.run {
            setOnRefreshListener {
                loadData(true)
            }
            setOnLoadMoreListener {
                loadData(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Clears any no-more-data state and ends pending refresh or load-more indicators whenever
        // the fragment comes back.
        mViewBinding.refreshLayout.setNoMoreData(false)
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    private fun loadDataByScreen(labelsMap: Map<String, List<Labels>>, keyword: String) {
        logError("GroupCallSeatFragment -loadDataByScreen() labelsMap = $labelsMap, keyword = $keyword")

        // Reset before reading the labels, so clearing the filter drops son_status from the next
        // request.
        sonStatus = -1
        labelsMap["坐席状态"]?.let {
            if (!CollectionUtil.isCollectionEmpty(it)) {
                // Only the first selected label's id is used as the status filter.
                sonStatus = it[0].id
            }
        }
        loadData(true)
    }

    /**
     * 展示筛选弹窗
     */
    private fun showScreenDialog() {
        logError("GroupCallSeatFragment - showScreenDialog() 被调用")
        activity?.let {
            // Passes the activity and the clCustomerStatus anchor. It also passes a check that the
            // fragment is still attached and a hook that adds orderHelper.seatStatus to the dialog
            // adapter's data. Its result callback forwards labels and keyword to loadDataByScreen,
            // where the keyword is only logged.
            orderHelper.showScreenDialog(
                it,
                mViewBinding.orderBinding.clCustomerStatus,
                { !isDetached },
                { screenAdapter -> screenAdapter.data.add(orderHelper.seatStatus) },
                { },
                { labelsMap, _, _, keyword ->
                    loadDataByScreen(labelsMap, keyword)
                }
            )
        }
    }
}
