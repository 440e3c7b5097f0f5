/*
 * Shows a task's call statistics as two four-column grids of label and value pairs: one for
 * overview figures and one for per-status counts. Both grids are built from a single
 * OverviewInfoBean in showOverview. hideLoading first fills them with defaults by passing null,
 * then fetchOverview requests the statistics and calls showOverview again with the response.
 * showEmptyView sets up both grids and turns off load-more; showErrorView makes pull-to-refresh
 * repeat the fetch.
 */
package com.tortevik.wcy.employee.task.ui

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.call.api.GroupCallApi
import common.ktx.withLifecycle
import app.util.ScreenUtil
import app.util.ToastHelper
import com.tortevik.module_call.data.entity.OverviewInfoBean
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.widget.GridSpaceItemDecoration
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentGroupCallOverviewBinding
import com.tortevik.wcy.employee.task.adapter.GroupCallOverviewAdapter
import java.math.BigDecimal

class GroupCallOverviewFragment: BaseFragment<FragmentGroupCallOverviewBinding>() {
    private val taskId by lazy {
        arguments?.getInt("id", -1) ?: -1
    }

    /**
     * This grid and the one below use separate instances of the same adapter class, so each keeps
     * its own list.
     */
    private val callOverviewAdapter by lazy {
        GroupCallOverviewAdapter(arrayListOf())
    }

    private val callStatusAdapter by lazy {
        GroupCallOverviewAdapter(arrayListOf())
    }

    private val api by lazy { ServiceCreator().create(GroupCallApi::class.java) }


    companion object {
        fun newInstance(taskId: Int): GroupCallOverviewFragment {
            val fragment = GroupCallOverviewFragment()
            val bundle = Bundle()
            bundle.putSerializable("id", taskId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createViewBinding(): FragmentGroupCallOverviewBinding {
        return FragmentGroupCallOverviewBinding.inflate(layoutInflater)
    }

    /**
     * The only request in this screen; on success it redraws both grids, and on failure it just
     * stops the refresh indicator.
     */
    private fun fetchOverview() {
        api.fetchStatistics(taskId)
            .withLifecycle(this)
            .subscribe(object : BaseObserver<OverviewInfoBean>() {
                override fun onSuccess(data: OverviewInfoBean) {
                    mViewBinding.refreshLayout.finishRefresh(true)
                    showOverview(data)
                }

                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.str_dialog_request_fail)
                    mViewBinding.refreshLayout.finishRefresh(false)
                }

                override fun onServerFailure(data: BaseResponse<OverviewInfoBean>) {
                    super.onServerFailure(data)
                    mViewBinding.refreshLayout.finishRefresh(false)
                }
            })
    }

    /**
     * A null bean makes every field fall back to its default, which gives the placeholder state
     * shown before data arrives.
     */
    private fun showOverview(bean: OverviewInfoBean?) {
        // Call overview information
        val callOverviewList = mutableListOf<Pair<String, String>>()
        // The number of called numbers is count minus call_status_0; for example, 200 and 50 give
        // 150.
        callOverviewList.add("已呼号码数" to ("${(bean?.count?:0) - (bean?.call_status_0 ?: 0) }"))
        // Progress uses integer division and rounds down: 150 * 100 / 200 gives 75. A count of 0
        // gives 0 instead of dividing by zero.
        callOverviewList.add("任务进度" to ("${if ((bean?.count?:0) > 0) ((bean?.count?:0) - (bean?.call_status_0 ?: 0) ) * 100 / (bean?.count?:0) else 0}%"))
        callOverviewList.add("客户接通数" to "${bean?.callee_connected_count ?: 0}")
        // The rate string is parsed as a BigDecimal and trailing zeros are stripped, so "12.50"
        // shows as 12.5 and "100.00" as 100; toPlainString avoids output like 1E+2. The field must
        // therefore hold a numeric string.
        callOverviewList.add("客户接通率" to "${bean?.callee_connected_rate?.let{BigDecimal(it).stripTrailingZeros().toPlainString()} ?: 0}%")
        callOverviewList.add("坐席接通数" to "${bean?.caller_connected_count ?: 0}")
        callOverviewList.add("坐席接通率" to "${bean?.caller_connected_rate?.let{BigDecimal(it).stripTrailingZeros().toPlainString()} ?: 0}%")
        callOverviewList.add("扣费时长" to "${bean?.call_minutes ?: 0}分")
        callOverviewList.add("平均通话时长" to "${bean?.call_duration_avg ?: 0}秒")
        // Already formatted as a duration by the response; only the default is supplied here.
        callOverviewList.add("累计通话时长" to (bean?.call_duration_transfer?: "00:00:00"))
        // The amount shown is the sum of both consume fields: "10.50" plus "2.5" is 13.00,
        // displayed as 13.
        val totalConsume = BigDecimal(bean?.account_consume?: "0").add(BigDecimal(bean?.rebate_account_consume?: "0"))
        callOverviewList.add("消费金额" to "${totalConsume.stripTrailingZeros().toPlainString()}元")

        callOverviewAdapter.setList(callOverviewList)

        // Call status information
        val callStatusList = mutableListOf<Pair<String, String>>()
        // Per-status counts; any missing field shows as 0.
        callStatusList.add("呼叫成功" to "${bean?.call_status_2 ?: 0}")
        callStatusList.add("忙碌" to "${bean?.missed_status_1 ?: 0}")
        callStatusList.add("无法接通" to "${bean?.missed_status_2 ?: 0}")
        callStatusList.add("拒接" to "${bean?.missed_status_3 ?: 0}")
        callStatusList.add("关机" to "${bean?.missed_status_4 ?: 0}")
        callStatusList.add("停机" to "${bean?.missed_status_5 ?: 0}")
        callStatusList.add("空号" to "${bean?.missed_status_6 ?: 0}")
        callStatusList.add("其他" to "${bean?.missed_status_9 ?: 0}")
        callStatusAdapter.setList(callStatusList)
    }

    override fun hideLoading() {
        // Show default values until the data arrives
        showOverview(null)

        // Fetch data from API
        fetchOverview()
    }

    override fun showEmptyView() {
        // The statistics have no paging, so only refresh is used.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        // Four columns with 8dp spacing, which matches the grid used for the status list below.
        mViewBinding.overviewList.layoutManager = GridLayoutManager(activity, 4)
        mViewBinding.overviewList.addItemDecoration(GridSpaceItemDecoration(4, 0f,
            ScreenUtil.dpToPx(mViewBinding.overviewList.context, 8f).toFloat()))
        mViewBinding.overviewList.adapter = callOverviewAdapter

        mViewBinding.rankList.layoutManager = GridLayoutManager(activity, 4)
        mViewBinding.rankList.addItemDecoration(GridSpaceItemDecoration(4, 0f,
            ScreenUtil.dpToPx(mViewBinding.rankList.context, 8f).toFloat()))
        mViewBinding.rankList.adapter = callStatusAdapter
    }

    override fun showErrorView() {
        mViewBinding.refreshLayout.setOnRefreshListener { fetchOverview() }
    }

    override fun onResume() {
        super.onResume()
        // Stops any refresh indicator still running when the fragment returns to the foreground.
        mViewBinding.refreshLayout.finishRefresh()
    }
}
