/*
 * Applies the result of one call-list page request to CallLogFragment's shared list, adapter and
 * refresh layout. A refresh clears the list before adding rows, while a load-more appends to it.
 * On a server failure or an error, a load-more rolls back the page counter that loadPage already
 * advanced, so the next load-more asks for the same page again. Every path stops both the refresh
 * and the load-more animations.
 */
package com.tortevik.wcy.employee.quickcall.fragment

import android.annotation.SuppressLint
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.quickcall.data.entity.CallBean
import app.util.CollectionUtil

class CallListObserver(private val refresh: Boolean, private val fragment: CallLogFragment) :
    BaseObserver<CallBean>() {
    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(data: CallBean) {
        if (refresh) {
            fragment.callList.clear()
        }
        if (CollectionUtil.isCollectionNotEmpty(data.list)) {
            fragment.callList.addAll(data.list)
            // 15 equals the fragment's pageSize, so a shorter page means no further pages exist.
            if (data.list.size < 15) {
                fragment.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        fragment.adapter.notifyDataSetChanged()
        fragment.viewBinding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    override fun onServerFailure(data: BaseResponse<CallBean>) {
        super.onServerFailure(data)
        if (!refresh) fragment.page--
        fragment.viewBinding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        if (!refresh) fragment.page--
        fragment.viewBinding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
    }

}
