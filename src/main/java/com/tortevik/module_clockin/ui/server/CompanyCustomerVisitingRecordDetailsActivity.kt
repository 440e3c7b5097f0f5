/*
 * Shows one customer's name, phone and address above a paged list of that customer's visit
 * records, fetched through the view model. When hideLoading runs, it reads the customer id from
 * the intent and starts a refresh. showEmptyView sets up the title bar and the list, and
 * showErrorView wires pull-to-refresh and load-more to loadData. loadData sets the page counter
 * and subscribes an observer that fills visitItems, the same list the adapter displays, then
 * notifies the adapter.
 */
package com.tortevik.module_clockin.ui.server

import android.view.View
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.company.CustomerVisitingRecordAdapter
import com.tortevik.module_clockin.data.entity.CompanyManageCustomVisitIndex
import com.tortevik.module_clockin.data.entity.CustomVisitItem
import com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityClientVisitingRecordBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import kotlin.text.orEmpty as textOrEmpty
import dagger.hilt.android.AndroidEntryPoint
import common.ktx.composeWithLifecycle
import java.util.concurrent.atomic.AtomicInteger

@AndroidEntryPoint(BaseActivity::class)
class CompanyCustomerVisitingRecordDetailsActivity :
    Hilt_CompanyCustomerVisitingRecordDetailsActivity<ActivityClientVisitingRecordBinding>() {

    private val viewModel: CompanyClockinViewModel by viewModels()

    /**
     * 分页
     */
    private var pageNumber = AtomicInteger(1)
    /**
     * Also the full-page threshold: a response with fewer than 15 items ends paging.
     */
    private val pageSize = 15
    /**
     * 数据来源
     */
    private val visitItems = mutableListOf<CustomVisitItem>()// 拜访记录数据源

    /** 拜访记录的adapter */
    private var adapter = CustomerVisitingRecordAdapter(R.layout.item_client_visiting_record_adapter, visitItems)
    /** 查询条件 */
    private var planId: String? = ""
    /**
     * 请求数据使用
     *
     * @param isRefresh Boolean
     */
    private fun loadData(isRefresh: Boolean) {
        // A refresh restarts at page 1 and clears the no-more-data flag, so load-more works again
        // on a list that was exhausted before.
        if (isRefresh) {
            pageNumber.set(1)
            mViewBinding.smFresh.resetNoMoreData()
        } else {
            // Load-more advances the page before the request, so after a refresh the next call
            // sends page 2, then 3; a failed load-more moves it back.
            pageNumber.incrementAndGet()
        }

        val map = mapOf(
            "custom_id" to planId.toString(),
            "limit" to pageSize.toString(),
            "page" to pageNumber.toString()
        )
        // Each request gets its own observer that carries that request's refresh flag, so the
        // response is handled the same way it was requested.
        viewModel.getCompanyCustomVisitIndex(map).composeWithLifecycle(this).subscribe(VisitingRecordObserver(
            isRefresh,
            this
        ))
    }

    /**
     * Holds the activity so it can reach its binding, list, page counter and adapter.
     */
    private class VisitingRecordObserver(
        private val refresh: Boolean,
        private val activity: CompanyCustomerVisitingRecordDetailsActivity,
    ) : ObserverImpl<CompanyManageCustomVisitIndex>() {

        override fun onSuccess(data: CompanyManageCustomVisitIndex) {
            if (refresh) {
                activity.mViewBinding.smFresh.finishRefresh()
                // The list is cleared only after a refresh succeeds, so a failed refresh keeps the
                // old rows on screen.
                activity.visitItems.clear()
                activity.bindCustomerInfo(data)
            } else {
                activity.mViewBinding.smFresh.finishLoadMore()
            }
            if (data.list.isNotEmpty()) {
                activity.visitItems.addAll(data.list)
                // With 15 per page, a page of 10 items sets no-more-data. A page of exactly 15
                // leaves load-more enabled, and an empty next page adds nothing and does not set
                // the flag.
                if (data.list.size<activity.pageSize) {
                    activity.mViewBinding.smFresh.setNoMoreData(true)
                }
            }
            // The adapter was built on visitItems itself, so a notify is enough to show the
            // changed rows.
            activity.adapter.notifyDataSetChanged()
        }

        override fun onFailure(e: ResponseThrowable) {
            super.onFailure(e)
            if (refresh) {
                activity.mViewBinding.smFresh.finishRefresh()
            } else {
                // Undoes the increment made in loadData, so a retried load-more asks for the same
                // page again.
                activity.pageNumber.decrementAndGet()
                activity.mViewBinding.smFresh.finishLoadMore()
            }
        }
    }

    /**
     * 绑定用户信息
     */
    private fun bindCustomerInfo(data: CompanyManageCustomVisitIndex) {
        with(mViewBinding){
            tvNameValue.text = data.custom_detail.custom_name.textOrEmpty()
            tvPhoneValue.text = data.custom_detail.mobile.textOrEmpty()
            tvAddressValue.text = data.custom_detail.custom_addr.textOrEmpty()
        }
    }

    override fun createViewBinding(): ActivityClientVisitingRecordBinding {
        return ActivityClientVisitingRecordBinding.inflate(layoutInflater)
    }

    override fun hideLoading() {
        // planId must be set before loadData, because the query map reads it.
        planId = intent.getStringExtra("staff_visiting_record_plan_id")
        loadData(true)
    }

    override fun showEmptyView() {
        mViewBinding.titleBar.let {
            with(it){
                leftArrowLayout.visibility = View.VISIBLE
                val backView = leftArrowLayout
                // 防止重复点击，间隔300毫秒
                backView.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Clicks less than 300 ms after the last accepted one are ignored. For
                    // example, after a click at 1000 a click at 1200 is dropped and one at 1400
                    // closes the screen. A Checkable view always passes.
                    if (currentTimeMillis - backView.getClickTime() > 300L || backView is Checkable) {
                        backView.setClickTime(currentTimeMillis)
                        finish()
                    }
                }
                titleText.visibility = View.VISIBLE
                titleText.text = "客户拜访记录"
            }
        }

        mViewBinding?.rvList?.apply {
            layoutManager = LinearLayoutManager(this@CompanyCustomerVisitingRecordDetailsActivity)
            // The qualified this is needed because, inside apply, adapter means the RecyclerView's
            // own property.
            adapter = this@CompanyCustomerVisitingRecordDetailsActivity.adapter
        }

        // The adapter shows this layout whenever visitItems has no rows.
        adapter.setEmptyView(R.layout.common_data_empty_view)
    }

    override fun showErrorView() {
        with(mViewBinding) {
            // Pull-to-refresh reloads page 1, and load-more requests the next page.
            smFresh.setOnRefreshListener {
                loadData(true)
            }
            smFresh.setOnLoadMoreListener {
                loadData(false)
            }
        }
    }


}
