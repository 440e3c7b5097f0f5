/*
 * Handles the staff-list response for ManagementStaffActivity, writing directly into its
 * mPersonnelList, adapter, refresh layout and page counter.
 */
package com.tortevik.wcy.employee.administration.ui

import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.administration.data.entity.PersonnelBean

/**
 * 员工列表请求结果回调
 */
class PersonnelObserver(
    private val isRefresh: Boolean,
    private val activity: ManagementStaffActivity
) :
    BaseObserver<PersonnelBean>() {
    override fun onSuccess(t: PersonnelBean) {
        // A refresh replaces the list, so old rows are dropped even when the new page is empty.
        if (isRefresh) {
            activity.mPersonnelList.clear()
        }
        if (t.list!=null && t.list!!.size > 0) {
            activity.mPersonnelList.addAll(t.list!!)
            // A page shorter than the requested limit of 15, such as 9 rows, closes load-more.
            if (t.list!!.size < 15) {
                activity.mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        //刷新数据
        activity.mAdapter!!.notifyDataSetChanged()
        activity.mViewBinding.refreshLayout.finishRefresh()
        activity.mViewBinding.refreshLayout.finishLoadMore()
    }

    override fun onRxFailure(e: Throwable) {
        // Undoes the increment made by loadPersonnel(false), for example page 3 back to 2, so the
        // next load-more asks for that page again.
        if (!isRefresh) activity.page--
        activity.mViewBinding.refreshLayout.finishRefresh()
        activity.mViewBinding.refreshLayout.finishLoadMore()
    }

    override fun onServerFailure(data: BaseResponse<PersonnelBean>) {
        super.onServerFailure(data)
        if (!isRefresh) activity.page--
        activity.mViewBinding.refreshLayout.finishRefresh()
        activity.mViewBinding.refreshLayout.finishLoadMore()
    }
}
