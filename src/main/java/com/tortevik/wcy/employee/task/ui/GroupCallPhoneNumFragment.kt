/*
 * Shows one group-call task's phone numbers as a paged list and lets the user filter them by phone
 * state and call status. loadData builds a request map from the page number, the task id and the
 * two filter fields, then sends it through GroupCallApi. On success it either replaces the adapter
 * list (refresh) or appends to it (load more), and it sets the refresh layout's finish and
 * no-more-data states. The filter dialog passes its choices to loadDataByScreen, which resets both
 * filters and reloads from page 1. BaseFragment's hooks do the setup: showEmptyView builds the
 * list and adapter, showErrorView attaches the refresh and load-more listeners, and hideLoading
 * starts the first load.
 */
package com.tortevik.wcy.employee.task.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.api.GroupCallApi
import app.util.CollectionUtil
import app.util.JsonBodyFactory
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper
import common.ktx.RxHelper
import com.tortevik.module_call.data.entity.GroupCallPhoneNumBean
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.helper.OrderHelper
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Labels
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentGroupCallPhoneNumBinding
import com.tortevik.wcy.employee.task.adapter.GroupCallPhoneNumAdapter

class GroupCallPhoneNumFragment :
    BaseFragment<FragmentGroupCallPhoneNumBinding>() {

    companion object {
        /**
         * The id is stored with putSerializable but read back with getInt; the boxed Int is an
         * Integer, so getInt still returns it.
         */
        fun newInstance(id: Int) =
            GroupCallPhoneNumFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("id", id)
                }
            }
    }

    /**
     * Built on first use from mViewBinding, so it must not be touched before the binding exists.
     * Its screen callback opens the filter dialog.
     */
    private val orderHelper by lazy {
        OrderHelper(mViewBinding.orderBinding.root, screenCallback = {
            showScreenDialog()
        })
    }


    // 筛选条件
    private var phoneStateFilter = -1
    /**
     * A value of -1 means no filter, and that key is then left out of the request map.
     */
    private var callStatusFilter = -1

    /**
     * Falls back to -1 when the arguments are missing or have no "id" entry.
     */
    private val groupCallTaskId: Int by lazy {
        arguments?.getInt("id", -1) ?: -1
    }


    //当前页数
    private var currentPage: Int = 1

    //号码适配器
    private val adapter: GroupCallPhoneNumAdapter by lazy { GroupCallPhoneNumAdapter(arrayListOf()) }

    private val api by lazy {
        ServiceCreator().create(GroupCallApi::class.java)
    }

    override fun createViewBinding(): FragmentGroupCallPhoneNumBinding =
        FragmentGroupCallPhoneNumBinding.inflate(layoutInflater)

    private fun loadData(isRefresh: Boolean) {
        // currentPage only advances in onSuccess, so a failed load-more retries the same page. For
        // example, with currentPage 2 a load-more asks for page 3, and if it fails the next
        // attempt asks for page 3 again.
        val page = if (isRefresh) 1 else currentPage.plus(1)

        val map = mutableMapOf<String, String>()
        map["page"] = page.toString()
        // This page size must match the 15 in the no-more-data check below.
        map["limit"] = "15"
        map["task_id"] = groupCallTaskId.toString()


//        根据筛选请求
        if (phoneStateFilter != -1) {
            map["phone_state"] = phoneStateFilter.toString()
        }

        if (callStatusFilter != -1) {
            map["call_status"] = callStatusFilter.toString()
        }


        RxHelper.bindLifecycle(api.fetchNumberIndex(JsonBodyFactory.create(map)), this)
            .subscribe(object : BaseObserver<GroupCallPhoneNumBean>() {
                override fun onSuccess(data: GroupCallPhoneNumBean) {
                    currentPage = page
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        mViewBinding.refreshLayout.resetNoMoreData()
                        adapter.setList(data.data ?: arrayListOf())
                    } else {
                        // An empty page appends nothing and skips finishLoadMore(true); the size
                        // check below then closes loading with no more data.
                        if (CollectionUtil.isCollectionNotEmpty(data.data)) {
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.data ?: arrayListOf())
                        }
                        // A short page ends paging; for example, 10 items is below 15. A last page
                        // of exactly 15 leaves load-more enabled, so one more request returns
                        // empty.
                        if ((data.data?.size ?: 0) < 15) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // On a network error, both the refresh and the load-more indicators are closed as
                // failed, since the request may have been either kind.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.http_error_tips)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                // The base handling runs first, then both indicators are closed as failed.
                override fun onServerFailure(data: BaseResponse<GroupCallPhoneNumBean>) {
                    super.onServerFailure(data)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })

    }

    private fun loadDataByScreen(labelsMap: Map<String, List<Labels>>, keyword: String) {
        logError("GroupCallPhoneNumFragment -loadDataByScreen() labelsMap = $labelsMap, keyword = $keyword")

        // Each filter is reset before it is read, so a category left empty in the dialog drops
        // that filter. Only the first selected label's id is used.
        phoneStateFilter = -1
        labelsMap["号码状态"]?.let {
            if (!CollectionUtil.isCollectionEmpty(it)) {
                phoneStateFilter = it[0].id
            }
        }

        callStatusFilter = -1
        labelsMap["拨打状态"]?.let {
            if (!CollectionUtil.isCollectionEmpty(it)) {
                callStatusFilter = it[0].id
            }
        }

        // New filters change the whole result set, so the list is reloaded from page 1 and
        // replaced.
        loadData(true)
    }


    private fun showScreenDialog() {
        logError("GroupCallPhoneNumFragment - showScreenDialog() 被调用")
        // Nothing happens if the fragment has no activity.
        activity?.let { it1 ->
            orderHelper.showScreenDialog(
                it1,
                mViewBinding.orderBinding.clCustomerStatus,
                { !isDetached },
                {
                    it.data.add(orderHelper.phoneState)
                    it.data.add(orderHelper.callResult)
                },
                {
                },
                { labelsMap, _, _, keyword ->
                    loadDataByScreen(labelsMap, keyword)
                })
        }
    }

    /**
     * Starts the first page load.
     */
    override fun hideLoading() {
        loadData(true)
    }

    override fun showEmptyView() {
        mViewBinding.orderBinding.apply {
            container.setBackgroundResource(R.color.white)
            clCustomerSubLayout.visibility = View.GONE
            clCustomerOverLayout.visibility = View.GONE
        }
        orderHelper.dismissAll()
        mViewBinding.phoneNumList.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 8f),
                    ScreenUtil.dpToPx(context, 1f),
                    0f
                )
            )
            adapter = this@GroupCallPhoneNumFragment.adapter
        }

        adapter.setEmptyView(layoutInflater.inflate(R.layout.common_data_empty_view, mViewBinding.root, false)
            .apply { setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8)) }
        )
    }

    /**
     * Pull-to-refresh reloads page 1, and pulling up requests currentPage + 1.
     */
    override fun showErrorView() {
        mViewBinding.refreshLayout.apply {
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
        }
    }

    /**
     * Clears the no-more-data state and closes any refresh or load-more indicator left open when
     * the screen returns.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.refreshLayout.apply {
            setNoMoreData(false)
            finishRefresh()
            finishLoadMore()
        }
    }

}
