/*
 * Handles the answer to one customer-list request by writing into ExportCustomerActivity's
 * customers list, adapter, refresh layout and page counter. A new instance is made for each
 * request, and refresh tells a first-page load apart from a load-more.
 */
package com.tortevik.wcy.employee.customer.ui

import android.annotation.SuppressLint
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.customer.data.entity.Customer

class CustomerListObserver(private val refresh:Boolean,private val activity: ExportCustomerActivity) :
    BaseObserver<Customer.CustomerList>() {

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(data: Customer.CustomerList) {
        // A refresh replaces the whole list, so the old items and their check flags are dropped
        // first.
        if(refresh){
            activity.customers.clear()
        }

        val list = data.list
        if(list != null && list.size>0){
            activity.customers.addAll(list)
            // Getting fewer than the 15 items requested marks the last page, for example 9 items.
            // An empty page does not set this.
            if(list.size < 15){
                activity.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        activity.adapter.notifyDataSetChanged()
        // Both indicators are stopped whichever kind of load this was.
        this.activity.viewBinding.refreshLayout.finishRefresh()
        this.activity.viewBinding.refreshLayout.finishLoadMore()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // This rolls back the increment that loadCustomers made, so the next load-more asks for
        // the same page again.
        if (!refresh) activity.page--
        this.activity.viewBinding.refreshLayout.finishRefresh()
        this.activity.viewBinding.refreshLayout.finishLoadMore()
    }

    override fun onServerFailure(data: BaseResponse<Customer.CustomerList>) {
        super.onServerFailure(data)
        if (!refresh) activity.page--
        this.activity.viewBinding.refreshLayout.finishRefresh()
        this.activity.viewBinding.refreshLayout.finishLoadMore()
    }
}
