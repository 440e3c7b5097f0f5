/*
 * Shows one customer's bills as a paged list with pull-to-refresh and load-more, fetched fifteen
 * at a time through CustomerViewModel.getOrderColsing. Setup happens in base-class hooks:
 * showEmptyView reads the customer id and type from the arguments and attaches the adapter,
 * showErrorView wires the add button and the refresh listeners, and hideLoading requests the first
 * page. The host activity pushes customer data through onCustomDataLoaded, which together with
 * onResume shows the add button only when the logged-in user's id matches the customer's user_id.
 * Returning from AddBillActivity with result 3001 reloads the first page, deferred to onResume if
 * the fragment is not resumed.
 */
package com.tortevik.wcy.employee.customer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.databinding.FragmentCustomBillBinding
import com.tortevik.wcy.employee.company.ui.AddBillActivity
import com.tortevik.wcy.employee.customer.adapter.CustomBillAdapter
import com.tortevik.wcy.employee.customer.data.entity.Bill
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.data.entity.OrderColsing
import com.tortevik.wcy.employee.customer.ui.CustomerActivity
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import data.api.customer.CustomerRepository
import common.ktx.bindLoading
import app.util.CollectionUtil
import app.util.LogUtils

class CustomBillFragment : BaseFragment<FragmentCustomBillBinding>(),
    CustomerActivity.CustomDataCallback {

    /**
     * The diff callback is used by setDiffNewData on refresh to work out which rows changed.
     */
    private val adapter: CustomBillAdapter by lazy {
        CustomBillAdapter(mutableListOf()).apply {
            setDiffCallback(object : DiffUtil.ItemCallback<Bill>() {
                override fun areItemsTheSame(
                    oldItem: Bill,
                    newItem: Bill
                ): Boolean {
                    // Rows are matched by contract_number, so two bills sharing a number count as
                    // the same row.
                    return oldItem.contract_number == newItem.contract_number
                }

                override fun areContentsTheSame(
                    oldItem: Bill,
                    newItem: Bill
                ): Boolean {
                    // Only these five fields decide whether a matched row is redrawn; a change to
                    // any other Bill field will not show after a refresh.
                    return oldItem.deal_money == newItem.deal_money
                            && oldItem.deal_time == newItem.deal_time
                            && oldItem.user_nickname == newItem.user_nickname
                            && oldItem.create_time == newItem.create_time
                            && oldItem.collection_status == newItem.collection_status
                }

            })
        }
    }

    /**
     * Scoped to this fragment, so each fragment instance gets its own CustomerViewModel built on
     * the repository singleton.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            CustomerModelFactory(
                CustomerRepository.getInstance()
            )
        ).get(CustomerViewModel::class.java)
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment reaches the created state.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result)
    }

    private fun handleActivityResult(result:ActivityResult) {
        // Only result code 3001 triggers a reload; any other code, including a cancel, leaves the
        // list untouched.
        if (result.resultCode == 3001) {
            if (isResumed) {
                loadData(true)
            } else {
                // While not resumed the reload is only flagged, and onResume performs it.
                needResumeRefresh = true
            }
        }
    }

    private var customerId = ""
    private var customerType = ""
    private var page = 1
    /**
     * Set when a reload is owed while paused; onResume consumes and clears it.
     */
    private var needResumeRefresh = false
    /**
     * Last customer data from the host, kept so onResume can recompute the add button's visibility
     * even if it arrived while hidden.
     */
    private var customData: CustomData? = null

    /**
     * Pull-to-refresh also asks the host CustomerActivity to reload its customer data, then
     * reloads the first bill page.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        (activity as? CustomerActivity)?.loadDataIfNeeded()
        loadData(true)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    override fun createViewBinding(): FragmentCustomBillBinding {
        return FragmentCustomBillBinding.inflate(layoutInflater)
    }

    private fun loadData(isRefresh: Boolean) {
        // page is advanced first and reset to 1 for a refresh; with page 2, a load-more requests
        // page 3 and a refresh requests page 1.
        page++
        if (isRefresh) page = 1
        // Page size is fixed at 15 and must match the under-15 end-of-list check below.
        viewModel.getOrderColsing(15.toString(), page.toString(), this.customerId)
            .bindLoading(this)
            .subscribe(object : BaseObserver<OrderColsing>() {
                override fun onSuccess(data: OrderColsing) {
                    LogUtils.log(
                        "CustomBillFragment - loadData() page = $page, isRefresh = $isRefresh"
                    )
                    LogUtils.log(
                        "CustomBillFragment - loadData() data.list.size = ${data.list.size}"
                    )
                    LogUtils.log(
                        "CustomBillFragment - loadData() adapter.data.size = ${adapter.data.size}"
                    )
                    // A refresh replaces the list and returns early, so it never marks the end of
                    // data even when fewer than 15 rows come back.
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        adapter.setDiffNewData(data.list.toMutableList())
                        return
                    } else if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                        mViewBinding.refreshLayout.finishLoadMore(true)
                        adapter.addData(data.list)
                    }
                    // Reached only on load-more: a short page, such as 7 rows or none, marks the
                    // footer as having no more data; an empty page skips addData and
                    // finishLoadMore.
                    if (data.list.size < 15) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Undo the increment of a failed load-more so the next attempt asks for the
                    // same page; page 3 fails, page drops back to 2, and the next load-more
                    // requests 3 again.
                    if (!isRefresh) page--
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<OrderColsing>) {
                    super.onServerFailure(data)
                    // Same rollback for server-side failures; both indicators are ended as failed
                    // because either one may be active.
                    if (!isRefresh) page--
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }



    /**
     * Each time the base class calls this hook, the list reloads from page 1.
     */
    override fun hideLoading() {
        loadData(true)
    }

    /**
     * The data is stored unconditionally, but the view is touched only while attached, visible and
     * resumed; otherwise onResume applies it.
     */
    override fun onCustomDataLoaded(data: CustomData) {
        // 保存数据（无论当前是否可见）
        customData = data
        // 只有可见状态才更新UI
        if (!isDetached && !isHidden && isAdded && isResumed) {
            // With no stored user info, the button's visibility is left unchanged.
            val userInfo = UserHelper.getUserInfo()
            userInfo?.let {
                mViewBinding.textView.visibility =
                    if (it.data.id == data.info.user_id)  View.VISIBLE else View.GONE
            }
        }
    }

    override fun showEmptyView() {
        arguments?.let {
            // Keys match those written by newInstance; missing keys fall back to empty strings.
            customerId = it.getString("id", "")
            customerType = it.getString("custom_type", "")
        }
        mViewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CustomBillFragment.adapter
        }
        // Layout resource the adapter shows when the list is empty.
        adapter.setEmptyView(2131493023)
    }

    override fun showErrorView() {
        val textView = mViewBinding.textView
        textView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800ms 内的重复点击忽略（Checkable 控件除外）
            if (currentTimeMillis - textView.getClickTime() > 800L || textView is Checkable) {
                textView.setClickTime(currentTimeMillis)
                // Launched through resultLauncher so that a 3001 result on return reaches
                // handleActivityResult.
                resultLauncher.launch(
                    Intent(activity, AddBillActivity::class.java)
                        .putExtra("customer_id", customerId)
                        .putExtra("custom_type", customerType)
                )
            }
        }
        mViewBinding.refreshLayout.run {
            // Both gestures end up in loadData, whose observer finishes the matching indicator.
            setOnRefreshListener(::onRefresh)
            setOnLoadMoreListener(::onLoadMore)
        }
    }

    companion object {
        /**
         * Arguments are set only here; a fragment created any other way keeps customerId and
         * customerType empty.
         */
        fun newInstance(customerId: String, customerType: String): CustomBillFragment {
            return CustomBillFragment().apply {
                arguments = Bundle().apply {
                    putString("id", customerId)
                    putString("custom_type", customerType)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val userInfo = UserHelper.getUserInfo()
        userInfo?.let {
            // While customData is still null the id is compared with null, so the button is hidden
            // unless the user id is also null.
            mViewBinding.textView.visibility =
                if (it.data.id == customData?.info?.user_id)  View.VISIBLE else View.GONE
        }
        // Clears any earlier no-more-data state so load-more works again after returning.
        mViewBinding.refreshLayout.setNoMoreData(false)
        // 检查是否需要刷新
        if (needResumeRefresh ) {
            // Cleared before loading so a later resume does not repeat the reload.
            needResumeRefresh = false
            loadData(true)
        }
    }
}
