/*
 * Lists a clue customer's activity records grouped by add_time, and reloads them when the customer
 * or the activity-type filter changes. The id and the filter come from the arguments and are sent
 * as an optional JSON body to the view model, and DynamicsObserver then fills the adapter through
 * buildDynamicItems. Change callbacks load at once when the fragment is resumed; otherwise they
 * set pendingRefresh, which onResume consumes once. Pull-to-refresh loads with true, which makes
 * the observer also post a status event, and every other load passes false.
 */
package com.tortevik.wcy.employee.clue.ui

import com.tortevik.module_common.base.BaseFragment
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.CollectionUtil
import app.util.ResourceUtil
import com.google.gson.Gson
import com.tortevik.module_common.ktx.logError
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentAllDynamicBinding
import com.tortevik.wcy.employee.clue.adapter.AllDynamicAdapter
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailDynamicsItem
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailDynamicsList
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailEntity
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import common.ktx.bindLifecycle
import clue.ClueContactsView

/**
 * desc   : 全部动态
 */
class AllDynamicFragment : Hilt_AllDynamicFragment<FragmentAllDynamicBinding>(), ClueContactsView {

    companion object {

        fun newInstance(id: Int, selectId: Int): AllDynamicFragment {
            return AllDynamicFragment().apply {
                arguments = Bundle().apply {
                    putInt("id", id)
                    putInt("select_id", selectId)
                }
            }
        }
    }

    // 线索客户ID
    private var clientClueCustomerId = -1

    // 动态状态筛选 id
    private var selectAllDynamicId = -1

    // 动态数据源
    val adapter: AllDynamicAdapter by lazy {
        AllDynamicAdapter(arrayListOf())
    }

    override fun createViewBinding(): FragmentAllDynamicBinding {
        return FragmentAllDynamicBinding.inflate(layoutInflater)
    }

    private val viewModel: ClueViewModel by viewModels()

    /**
     * Set when a reload is requested while the fragment isn't resumed, and cleared right after
     * onResume runs that load.
     */
    private var pendingRefresh = false // 缓存待处理的刷新请求

    override fun onResume() {
        super.onResume()
        // Stops any refresh indicator still showing before a deferred load may start.
        viewBinding.refreshLayout.finishRefresh()

        if (pendingRefresh) {
            loadDynamics(false) // 执行缓存的刷新
            pendingRefresh = false
        }
    }

    /**
     * Sets up the list from the arguments. Bundle.getInt returns 0 for an absent key, so -1
     * applies only when arguments itself is null. It also disables load-more and installs the
     * empty-state layout.
     */
    override fun showEmptyView() {
        clientClueCustomerId = arguments?.getInt("id") ?: -1
        selectAllDynamicId = arguments?.getInt("select_id") ?: -1

        logError("AllDynamicFragment - initView() clientClueCustomerId = $clientClueCustomerId, selectAllDynamicId = $selectAllDynamicId")

        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        viewBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(
            layoutInflater.inflate(R.layout.common_data_empty_view, viewBinding.root, false).apply {
                setBackgroundColor(ResourceUtil.getColor(R.color.common_bgcolor_f8f8f8))
            }
        )
    }

    override fun showErrorView() {
        // Pull-to-refresh is the only path here that passes true, so only it leads
        // DynamicsObserver to post Cursor2.
        viewBinding.refreshLayout.setOnRefreshListener {
            loadDynamics(true)
        }
    }

    override fun hideLoading() {
        // Starts a plain load, which does not post the status event.
        loadDynamics(false)
    }

    override fun onAllDynamicIdChanged(allDynamicId: Int) {
        logError("AllDynamicFragment - onAllDynamicIdUpdate() 被调用 allDynamicId = $allDynamicId， selectAllDynamicId = $selectAllDynamicId, isResumed = $isResumed")

        // If the filter is unchanged, nothing reloads. For example, with current 2 and incoming 2
        // it returns, while incoming 3 stores 3 and then loads or defers.
        if (selectAllDynamicId == allDynamicId) {
            return
        }

        selectAllDynamicId = allDynamicId

        if (isResumed) {
            loadDynamics(false)
        } else {
            pendingRefresh = true
        }
    }

    override fun onClientClueIdChanged(id: Int, clientClueCustomerId: Int) {
        logError("AllDynamicFragment - onClientClueIdUpdate() 被调用 clientClueCustomerId = $clientClueCustomerId, this.clientClueCustomerId = ${this.clientClueCustomerId}， isResumed = $isResumed")

        // Unlike the filter callback, this reloads even when the customer id is the same as
        // before.
        this.clientClueCustomerId = clientClueCustomerId

        if (isResumed) {
            loadDynamics(false)
        } else {
            pendingRefresh = true
        }
    }

    override fun onDetailLoaded(detailData: ClientClueDetailEntity) {
        // 全部数据动态不需要动态数据
    }

    override fun refreshData() {
        logError("AllDynamicFragment - refreshData() 被调用 clientClueCustomerId = $clientClueCustomerId, selectAllDynamicId = $selectAllDynamicId, isResumed = $isResumed")

        // Loads now if resumed, otherwise defers to onResume, like the two change callbacks.
        if (isResumed) {
            loadDynamics(false)
        } else {
            pendingRefresh = true
        }
    }

    /**
     * Adds only the values that are set. With id 12 and filter -1 the body is {"id":12}, and with
     * both at -1 it is {}. isRequestingNextPage is passed to the observer only as its refresh
     * flag.
     */
    private fun loadDynamics(isRequestingNextPage: Boolean) {
        val params = mutableMapOf<String, Any>().apply {
            if (clientClueCustomerId != -1) {
                put("id", clientClueCustomerId) // 根据线索ID查动态
            }
            if (selectAllDynamicId != -1) {
                put("type", selectAllDynamicId)  // 根据动态状态查询
            }
        }

        viewModel.getDynamicsList(
            Gson().toJson(params)
                .toRequestBody(
                    contentType = "application/json".toMediaType()
                )
        )
            .bindLifecycle(this@AllDynamicFragment)
            .subscribe(
                DynamicsObserver(isRequestingNextPage, this@AllDynamicFragment)
            )
    }


    /**
     * Groups records by add_time across the whole list. Each record joins the first existing group
     * with an equal add_time, or else starts a new group at the end. For example, times A, B, A
     * give groups A[1st, 3rd] and B[2nd]. Groups keep first-appearance order, and records keep
     * source order within a group.
     */
    fun buildDynamicItems(data: ClientClueDetailDynamicsList): List<ClientClueDetailDynamicsItem> {
        // An empty source list returns a new empty list.
        if (CollectionUtil.isEmpty(data.list)) {
            return arrayListOf()
        }

        val result = arrayListOf<ClientClueDetailDynamicsItem>()

        data.list.forEach { dynamics ->
            if (CollectionUtil.isEmpty(result)) {
                result.add(
                    ClientClueDetailDynamicsItem(
                        add_time = dynamics.add_time,
                        list = arrayListOf(dynamics)
                    )
                )
            } else {
                // Checks the earlier groups first; the last group is handled separately, because
                // the record must either join it or open a new group.
                result.forEachIndexed { i, resultDynamics ->
                    if (i == result.size - 1) {
                        if (resultDynamics.add_time == dynamics.add_time) {
                            resultDynamics.list.add(dynamics)
                        } else {
                            result.add(
                                ClientClueDetailDynamicsItem(
                                    add_time = dynamics.add_time,
                                    list = arrayListOf(dynamics)
                                )
                            )
                        }
                        // Because of this label, the return leaves the outer data.list.forEach
                        // lambda and moves on to the next record, so each record is placed exactly
                        // once.
                        return@forEach
                    }

                    // add_time 相同则插入 resultDynamics 和否则不处理
                    if (resultDynamics.add_time == dynamics.add_time) {
                        resultDynamics.list.add(dynamics)
                        return@forEach
                    }

                }
            }

        }

        return result
    }

}
