/*
 * Shows a paged, searchable list of company clock-in plans split across four tabs, and lets the
 * user approve or reject a plan. loadPlans is the single fetch path: it sets or advances
 * pageIndex, sends the tab's list type, page size and keyword through the view model, and on
 * success flattens each plan's routes into planRouteItems. The adapter holds that same list by
 * reference, so it is mutated in place. Switching tab, searching, pull-to-refresh and a confirmed
 * review all reload from page one, while load-more advances one page and steps back if the request
 * fails.
 */
package com.tortevik.module_clockin.ui.server

import android.content.Intent
import android.text.TextUtils
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.company.ManageClockinSplanListAdapter
import com.tortevik.module_clockin.data.entity.CompanyPlanIndexEntity
import com.tortevik.module_clockin.data.entity.CompanyPlanItem
import com.tortevik.module_clockin.data.entity.ConpanyPlanRouteItem
import com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityCompanyClockinSplanBinding
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ConfirmDialog
import common.ktx.hideKeyboard
import common.ktx.composeWithLifecycle
import java.util.concurrent.atomic.AtomicInteger

/**
 * 企业考勤计划列表
 */
@AndroidEntryPoint(BaseActivity::class)
class CompanyClockinSplanActivity : Hilt_CompanyClockinSplanActivity<ActivityCompanyClockinSplanBinding>() {

    /**
     * Index into tabTitles, not the value the server expects; toListType maps one to the other.
     */
    private var selectedTab = 0
    private val tabTitles = listOf("今日计划","未审核", "未来计划", "历史计划")
    private var keyword = ""

    /**
     * Current page, starting at 1; reset on refresh, incremented before a load-more request and
     * decremented again if that request fails.
     */
    private var pageIndex= AtomicInteger(1)
    private var pageSize = 15

    /**
     * This exact list instance is given to the adapter below, so it must be cleared and appended
     * to, followed by notifyDataSetChanged, rather than reassigned.
     */
    private var planRouteItems = mutableListOf<ConpanyPlanRouteItem>()
    private var adapter = ManageClockinSplanListAdapter(
        R.layout.item_manage_clockin_splan_adapter, planRouteItems
    )

    private val viewModel: CompanyClockinViewModel by viewModels()

    /**
     * Clears both the visible text and the stored keyword so the new tab starts unfiltered, then
     * reloads from page one.
     */
    private fun switchTab(index: Int) {
        selectedTab = index
        mViewBinding.etSearchKeyword.setText("")
        keyword=""
        loadPlans(true)
    }

    override fun createViewBinding() = ActivityCompanyClockinSplanBinding.inflate(layoutInflater)

    override fun hideLoading() {
        // Adds the tabs in tabTitles order, marking only the one at selectedTab as selected, then
        // loads the first tab.
        tabTitles.forEachIndexed { index, title ->
            val tab = mViewBinding.tabLayout.newTab().apply {
                text = title
            }
            mViewBinding.tabLayout.addTab(tab, index, selectedTab == index)
        }
        switchTab(0)
    }

    override fun showErrorView() {
        // 300 毫秒内的重复点击不处理
        val tvFinish = mViewBinding.tvFinish
        tvFinish.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A view that implements Checkable skips the 300 ms window, so every tap on it is
            // handled.
            if (currentTimeMillis - tvFinish.getClickTime() > 300L || tvFinish is Checkable) {
                tvFinish.setClickTime(currentTimeMillis)
                finish()
            }
        }
        val ivStatistics = mViewBinding.ivToStatistics
        ivStatistics.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ivStatistics.getClickTime() > 300L || ivStatistics is Checkable) {
                ivStatistics.setClickTime(currentTimeMillis)
            }
        }
        mViewBinding.etSearchKeyword.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // The clear icon is shown only when the trimmed text is non-empty; whitespace-only
                // input keeps it invisible.
                mViewBinding.imgDelete.visibility =
                    if (TextUtils.isEmpty(mViewBinding.etSearchKeyword.text?.toString()?.trim())) android.view.View.INVISIBLE else android.view.View.VISIBLE
            }
        })
        mViewBinding.etSearchKeyword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                // keyword changes only here and in switchTab, so typing alone does not alter the
                // query until the search action is pressed.
                keyword = v.text.toString().trim()
                loadPlans(true)
                v.hideKeyboard()
            }
            // Returning true consumes every editor action, not only the search action.
            true
        }

        mViewBinding.smFresh.setOnRefreshListener {
            loadPlans(true)
        }
        mViewBinding.smFresh.setOnLoadMoreListener {
            loadPlans(false)
        }

        mViewBinding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                switchTab(tab.position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Only these four child views report clicks to the listener below.
        adapter.addChildClickViewIds(
            R.id.tv_visit_history,
            R.id.tv_more_option,
            R.id.tv_check_pass,
            R.id.tv_check_deny
        )
        // pos indexes planRouteItems, where each row is one route rather than one plan, so several
        // rows can share the same plan_id.
        adapter.setOnItemChildClickListener { a, v, pos ->
            val item = a.data[pos] as ConpanyPlanRouteItem
            when(v.id){
                R.id.tv_visit_history -> {
                    val intent = Intent(this, CompanyClockinVisitRecordActivity::class.java)
                    intent.putExtra("visit_record_splan_id", item.plan_id)
                    intent.putExtra("visit_record_route_id", item.id)
                    startActivity(intent)
                }
                R.id.tv_more_option ->{
                    val intent = Intent(this, CompanyClockinPathPreviewActivity::class.java)
                    intent.putExtra("manage_plan_detail_splan_id", item.plan_id)
                    startActivity(intent)
                }
                // Status 1 approves and 2 rejects; the same number drives the dialog text and the
                // check_status sent by postCheckStatus.
                R.id.tv_check_pass-> showConfirmDialog(1, item.plan_id)
                R.id.tv_check_deny-> showConfirmDialog(2, item.plan_id)
            }
        }

        val ivToStatistics = mViewBinding.ivToStatistics
        ivToStatistics.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ivToStatistics.getClickTime() > 300L || ivToStatistics is Checkable) {
                ivToStatistics.setClickTime(currentTimeMillis)
                val intent = Intent(this, CompanyVisitStatisticsActivity::class.java)
                startActivity(intent)
            }
        }
        val imgDelete = mViewBinding.imgDelete
        imgDelete.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgDelete.getClickTime() > 300L || imgDelete is Checkable) {
                imgDelete.setClickTime(currentTimeMillis)
                // Setting empty text triggers afterTextChanged, which hides this icon; keyword is
                // left as it was, so the list stays filtered until the next search or tab switch.
                mViewBinding.etSearchKeyword.setText("")
            }
        }
    }

    override fun showEmptyView() {
        mViewBinding.rvSplanList.apply {
            layoutManager = LinearLayoutManager(this@CompanyClockinSplanActivity)
            adapter = this@CompanyClockinSplanActivity.adapter
        }
        // The empty layout appears whenever planRouteItems has no rows after notifyDataSetChanged.
        adapter.setEmptyView(R.layout.common_data_empty_view)
    }

    /**
     * Maps the tab position to list_type, e.g. tab 1 sends 3 and tab 2 sends 1; any other index
     * falls back to 0.
     */
    private fun toListType(i: Int): Int{
        return when(i){
            0 -> 0 // 今日计划
            1 -> 3 // 未审核
            2 -> 1 // 未来计划
            3 -> 2 // 历史计划
            else -> 0
        }
    }

    private fun loadPlans(isRefresh: Boolean) {
        if(isRefresh){
            pageIndex.set(1)
            // Re-enables load-more after an earlier page marked the end of the data.
            mViewBinding.smFresh.resetNoMoreData()
        }else{
            pageIndex.incrementAndGet()
        }

        // Captures the tab at request time so onSuccess can tell whether the user has switched
        // tabs since.
        val tab = selectedTab
        val params = hashMapOf<String, Any>(
            "list_type" to toListType(tab),
            "limit" to pageSize,
            "page" to pageIndex,
            "keyword" to keyword
        )
        viewModel.getCompanyPlanIndex(params).composeWithLifecycle(this)
            .subscribe(object: ObserverImpl<CompanyPlanIndexEntity>(this){
                override fun onSuccess(data: CompanyPlanIndexEntity) {
                    // A reply for a tab that is no longer selected only closes the indicator,
                    // leaving the current list untouched.
                    if (tab != selectedTab) {
                        if (isRefresh) mViewBinding.smFresh.finishRefresh() else mViewBinding.smFresh.finishLoadMore()
                        return
                    }
                    if(isRefresh){
                        mViewBinding.smFresh.finishRefresh()
                        // Items are cleared only once a refresh succeeds, so a failed refresh
                        // keeps the previous rows visible.
                        planRouteItems.clear()
                    }else{
                        mViewBinding.smFresh.finishLoadMore()
                    }

                    val list = data.list
                    if(list.isNotEmpty()){
                        planRouteItems.addAll(flattenPlanRoutes(list))
                        // End detection counts plans, not flattened rows: with pageSize 15, a page
                        // of 12 plans sets no-more-data even if they expand to 30 rows. An empty
                        // page adds nothing and leaves the flag unchanged.
                        if(list.size < pageSize){
                            mViewBinding.smFresh.setNoMoreData(true)
                        }
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(e: ResponseThrowable) {
                    super.onFailure(e)
                    if(isRefresh){
                        mViewBinding.smFresh.finishRefresh()
                    }else{
                        // Stepping back lets the next load-more ask for the same page again.
                        pageIndex.decrementAndGet()
                        mViewBinding.smFresh.finishLoadMore()
                    }
                }
            })
    }

    /**
     * Turns plans into one row per route, copying plan-level fields onto each route object from
     * the response. A plan with 3 routes yields 3 rows, where the first has is_header true and the
     * last has is_bottom true. A single-route plan gets both flags, and a plan with no routes adds
     * no rows.
     */
    private fun flattenPlanRoutes(list: List<CompanyPlanItem>): MutableList<ConpanyPlanRouteItem>{
        val flatRoutes = mutableListOf<ConpanyPlanRouteItem>()
        list.forEach { item ->
            item.plan_route.forEachIndexed { index, routeItem ->
                routeItem.check_status = item.check_status
                routeItem.plan_status = item.plan_status
                // This uses the currently selected tab; a response for another tab is dropped
                // before it gets here.
                routeItem.type = toListType(selectedTab)  // 添加type
                routeItem.role_name = item.role_name
                routeItem.user_nickname = item.user_nickname
                routeItem.is_header = index == 0
                routeItem.is_bottom = index == item.plan_route.size - 1
                flatRoutes.add(routeItem)
            }
        }
        return flatRoutes
    }

    // 显示确认对话框
    fun showConfirmDialog(status: Int, plan_id: String) {
        // Status 1 shows "通过"; any other value shows "拒绝".
        val text = if (status == 1) "通过" else "拒绝"
        val dialog = ConfirmDialog(this, "请确认是否$text"+"该考勤计划")
        dialog.setCancelable(false)//点击外部不可取消
        dialog.setCanceledOnTouchOutside(false)
        dialog.listener = object : ConfirmDialog.ConfirmListener {
            override fun onConfirm2() {
                // The list reloads from page one only after the submission succeeds.
                postCheckStatus(status, plan_id){
                    loadPlans(true)
                }
            }

            override fun onCancel() {
            }
        }
        dialog.show()

    }

    // 审核提交
    private fun postCheckStatus(checkStatus: Int, planId: String, onSuccess: () -> Unit) {
        // The review is sent per plan id, so it applies to every route row of that plan.
        val params = hashMapOf<String, Any>(
            "id" to planId,
            "check_status" to checkStatus
        )
        viewModel.submitCompanyClockin(params).composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<Any>(this) {
                override fun onSuccess(data: Any) {
                    // Only success is overridden, so a failed submission is left to ObserverImpl
                    // and the list is not reloaded.
                    onSuccess.invoke()
                }
            })
    }
}
