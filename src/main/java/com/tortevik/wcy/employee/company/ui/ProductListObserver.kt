/*
 * Applies one page of the product list response to ProductDialogFragment. A refresh clears
 * products and ends the refresh spinner, while a load-more appends and ends the load-more spinner.
 * On failure, it undoes the page step and stops both spinners.
 */
package com.tortevik.wcy.employee.company.ui

import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.ProductList

class ProductListObserver(private val isRefresh: Boolean, private val fragment: ProductDialogFragment): BaseObserver<ProductList>() {
    override fun onSuccess(data: ProductList) {
        if (isRefresh) {
            fragment.products.clear()
            fragment.binding?.smartRefreshLayout?.finishRefresh()
            // On refresh, the adapter is pointed back at the kept selection when it has items.
            if (fragment.getExistData().isNullOrEmpty().not()) {
                fragment.adapter.selectedItems = fragment.getExistData()!!
            }
        } else {
            fragment.binding?.smartRefreshLayout?.finishLoadMore()
        }
        val list = data.list
        // An empty page shows the empty view and returns before the last-page check, so
        // no-more-data is not set for it.
        if (list.isNullOrEmpty()) {
            fragment.adapter.setEmptyView(R.layout.empty_view)
            fragment.adapter.notifyDataSetChanged()
            return
        }
        // New items are ticked against the current selection before they join products.
        fragment.products.addAll(fragment.applyCheckedState(list.toMutableList()))
        if (data.current_page == data.last_page) {
            // Last page reached
            fragment.binding?.smartRefreshLayout?.setNoMoreData(true)
        }
        fragment.adapter.notifyDataSetChanged()
    }

    override fun onRxFailure(e: Throwable) {
        // Undoes loadData's page++ so the next load-more asks for the same page; both finish calls
        // run whichever spinner was active.
        if (!isRefresh) fragment.page--
        fragment.binding?.smartRefreshLayout?.finishRefresh()
        fragment.binding?.smartRefreshLayout?.finishLoadMore()
    }

    override fun onServerFailure(data: BaseResponse<ProductList>) {
        super.onServerFailure(data)
        // Same rollback as onRxFailure, done after the base class has handled the server's failure
        // response.
        if (!isRefresh) fragment.page--
        fragment.binding?.smartRefreshLayout?.finishRefresh()
        fragment.binding?.smartRefreshLayout?.finishLoadMore()
    }
}
