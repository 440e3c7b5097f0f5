/*
 * Applies the result of a dynamics load to AllDynamicFragment. Success replaces the adapter's
 * items with grouped records and ends the refresh indicator. Network and server failures show a
 * toast and end both refresh and load-more as failed.
 */
package com.tortevik.wcy.employee.clue.ui

import app.call.CallState
import app.util.EventBusHelper
import app.util.ToastHelper
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailDynamicsList

class DynamicsObserver(
    private val refresh: Boolean,
    private val fragment: AllDynamicFragment
) : BaseObserver<ClientClueDetailDynamicsList>() {

    override fun onSuccess(data: ClientClueDetailDynamicsList) {
        // Cursor2 (detail status refresh, as the other tabs post it) is posted only for loads started with true.
        if (refresh) {
            EventBusHelper.post(CallState.Cursor2())
        }
        // Runs on every success, including loads not started by pull-to-refresh.
        fragment.viewBinding.refreshLayout.finishRefresh(true)

        // setList replaces the whole list, so each load shows only the latest response, grouped by
        // add_time.
        fragment.adapter.setList(
            fragment.buildDynamicItems(data)
        )
    }

    override fun onRxFailure(e: Throwable) {
        super.onRxFailure(e)

        ToastHelper.showToastResId(R.string.xiaowu_network_error)
        fragment.viewBinding.refreshLayout.finishRefresh(false)
        fragment.viewBinding.refreshLayout.finishLoadMore(false)
    }

    /**
     * Server-reported failures show the response's own msg instead of the fixed network error
     * string, then mark refresh and load-more as failed.
     */
    override fun onServerFailure(data: BaseResponse<ClientClueDetailDynamicsList>) {
        super.onServerFailure(data)

        ToastHelper.showToast(data.msg)
        fragment.viewBinding.refreshLayout.finishRefresh(false)
        fragment.viewBinding.refreshLayout.finishLoadMore(false)
    }
}
