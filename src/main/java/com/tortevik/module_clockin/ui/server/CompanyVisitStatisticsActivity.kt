/*
 * Shows paged visit statistics in a two-tab list, where tab 0 lists customer entries and any other
 * tab lists staff entries. Tab selection, pull-to-refresh and load-more all go through
 * requestData, which fetches a page from the view model and then clears or extends itemList before
 * notifying the adapter. The pageNo and tabType fields are the shared state: pageNo records the
 * last page loaded, and tabType picks the request type and lets late responses for a previous tab
 * be dropped. Tapping an item opens a customer or staff detail screen depending on the current
 * tab, and the title-bar buttons close the screen or open the completion view.
 */
package com.tortevik.module_clockin.ui.server

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.company.ManageClockinVisitStatisticsListAdapter
import com.tortevik.module_clockin.data.entity.CompanyCustomVisitStatisticsEntity
import com.tortevik.module_clockin.data.entity.CustomVisitStatisticsItem
import com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityManageVisitStatisticsBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import dagger.hilt.android.AndroidEntryPoint
import common.ktx.composeWithLifecycle
import java.util.concurrent.atomic.AtomicInteger

/**
 * 拜访统计
 */
@AndroidEntryPoint(BaseActivity::class)
class CompanyVisitStatisticsActivity : Hilt_CompanyVisitStatisticsActivity<ActivityManageVisitStatisticsBinding>() {

    private val viewModel: CompanyClockinViewModel by viewModels()
    /**
     * Holds the last page that loaded successfully and advances only in onSuccess, so a failed
     * load-more leaves it unchanged and the next attempt asks for the same page again.
     */
    private var pageNo = AtomicInteger(1)
    private var pageSize: Int = 15
    /**
     * Null when a selected tab reports no position, in which case the request type and adapter
     * mode fall back to 0.
     */
    private var tabType: Int? = 0
    private var itemList: MutableList<CustomVisitStatisticsItem> = mutableListOf()
    /**
     * itemList is handed to the adapter here, and requestData clears or appends to that same field
     * before calling notifyDataSetChanged.
     */
    private var adapter: ManageClockinVisitStatisticsListAdapter = ManageClockinVisitStatisticsListAdapter(R.layout.item_manage_customer_visit_statistics,itemList)

    //view
    override fun createViewBinding() = ActivityManageVisitStatisticsBinding.inflate(layoutInflater)

    //data
    override fun hideLoading() {
        // Starts with a refresh, so the first request asks for page 1 of the current tab type.
        requestData(true)
    }

    override fun showErrorView() {
        // Both listeners go through requestData, and every response path, success, stale or
        // failure, finishes the matching refresh or load-more indicator.
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(true)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(false)
        }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabType(tab?.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        val iconSearch = viewBinding.iconSearch
        iconSearch.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the 300 ms check and always acts on the click.
            if (currentTimeMillis - iconSearch.getClickTime() > 300L || iconSearch is Checkable) {
                iconSearch.setClickTime(currentTimeMillis)
                startActivity(Intent(this, CompanyClockinVisitStatisticsSearchActivity::class.java))
            }
        }
        adapter.setOnItemClickListener { a, v, p ->
            val bean = a.data[p] as CustomVisitStatisticsItem
            // Tab 0 opens customer details keyed by custom_id, and any other tab opens staff
            // details keyed by user_id, both under the same extra name.
            val ac = if (tabType == 0)
                CompanyCustomerVisitingRecordDetailsActivity::class.java
            else
                CompanyStaffVisitingRecordDetailsActivity::class.java
            val intent = Intent(this, ac)
            intent.putExtra("staff_visiting_record_plan_id", if (tabType == 0) bean.custom_id else bean.user_id)
            startActivity(intent)
        }
    }

    override fun showEmptyView() {
        viewBinding.titleBar.apply {
            leftArrowLayout.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // ignore repeated clicks within 300 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                        setClickTime(currentTimeMillis)
                        finish()
                    }
                }
            }
            titleText.apply {
                visibility = View.VISIBLE
                text = "拜访统计"
            }
            rightText.apply {
                visibility = View.VISIBLE
                text = "计划完成情况"
                setOnClickListener {
                    // ignore repeated clicks within 300 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                        setClickTime(currentTimeMillis)
                        startActivity(Intent(this@CompanyVisitStatisticsActivity, CompanyVisitCompletionCaseActivity::class.java))
                    }
                }
            }
        }
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CompanyVisitStatisticsActivity)
            adapter = this@CompanyVisitStatisticsActivity.adapter
        }
        adapter.setEmptyView(R.layout.common_data_empty_view)
    }

    private fun updateTabType(tabType: Int?) {
        // Stored before the request so that the stale-response check in onSuccess compares against
        // the newly selected tab.
        this.tabType = tabType
        adapter.mode = tabType ?: 0
        viewBinding.customerStatisticsLayout.visibility = if (this.tabType == 0) View.VISIBLE else View.GONE
        viewBinding.staffStatisticsLayout.visibility = if (tabType == 0) View.GONE else View.VISIBLE
        requestData(true)
    }

    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh restarts at page 1. Load-more requests the page after the last loaded one,
            // so page 2 is the first extra page fetched.
            pageNo.set(1)
            viewBinding.refreshLayout.resetNoMoreData()
        }
        // For example, after pages 1 to 3 have loaded, pageNo is 3, so load-more requests page 4
        // and pageNo becomes 4 only once that page arrives.
        val page = if (isRefresh) 1 else pageNo.get() + 1
        val type = tabType
        val params = mapOf(
            "page" to page.toString(),
            "limit" to pageSize.toString()
        )
        viewModel.getCustomVisitStatistics(type ?: 0, params).composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<CompanyCustomVisitStatisticsEntity>(this){
                override fun onSuccess(data: CompanyCustomVisitStatisticsEntity) {
                    // If tab 0 was requested but the user switched to tab 1 before the reply, type
                    // 0 differs from tabType 1, so the list is left untouched and only the
                    // indicator is stopped.
                    if (type != tabType) {
                        if (isRefresh) viewBinding.refreshLayout.finishRefresh() else viewBinding.refreshLayout.finishLoadMore()
                        return
                    }
                    pageNo.set(page)
                    if (isRefresh){
                        viewBinding.refreshLayout.finishRefresh()
                        itemList.clear()
                    }else{
                        viewBinding.refreshLayout.finishLoadMore()
                    }
                    data.list?.let {
                        if (it.isNotEmpty()){
                            itemList.addAll(it)
                            // A page shorter than 15 items, such as 9, marks the end so load-more
                            // stops offering pages; the next refresh clears this flag through
                            // resetNoMoreData.
                            if (it.size < 15){
                                viewBinding.refreshLayout.setNoMoreData(true)
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(e: ResponseThrowable) {
                    super.onFailure(e)
                    // The list and pageNo stay as they were, so pulling again retries the same
                    // page.
                    if (isRefresh) viewBinding.refreshLayout.finishRefresh() else viewBinding.refreshLayout.finishLoadMore()
                }
            })
    }
}
