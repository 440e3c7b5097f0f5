/*
 * Shows the employee's field-work plans in three tabs and loads them page by page through
 * ClockinViewModel.getPlanIndex. Each plan's routes are flattened into planRouteList for
 * ClockinSplanListAdapter. A tab change, a pull-to-refresh, or a return from
 * CreateClockinSplanActivity with result 18 reloads page one, and a pull-up loads the next page.
 * Row buttons start or end attendance, and the more-option menu edits or cancels a plan. Each
 * status change goes through showConfirmDialog and then submitPlanStatus, which needs the
 * coordinates and address that getLocationInfo fills in. On success the list reloads and the
 * foreground location service is started or stopped.
 */
package com.tortevik.module_clockin.ui.client

import android.app.Dialog
import android.content.Intent
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.client.ClockinSplanListAdapter
import com.tortevik.module_clockin.data.entity.PlanIndexEntity
import com.tortevik.module_clockin.data.entity.PlanItem
import com.tortevik.module_clockin.data.entity.PlanRoute
import com.tortevik.module_clockin.data.vmodel.ClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityEmployeeClockinSplanBinding
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.PreferenceUtils
import app.dialog2.BottomSelectDialog
import app.dialog2.ConfirmDialog
import common.ktx.composeWithLifecycle
import app.util.ActionThrottle
import app.util.ToastHelper
import location.service.LbsLocationRequester
import location.service.LocationForegroundHelper
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class EmployeeClockinSplanActivity : Hilt_EmployeeClockinSplanActivity<ActivityEmployeeClockinSplanBinding>() {
    /**
     * Kept in preferences under the shown key with an empty default, so it survives restarts; only
     * submitPlanStatus writes it.
     */
    private var planId by PreferenceUtils("clockin_start_location_splan_id", "")
    override fun createViewBinding(): ActivityEmployeeClockinSplanBinding {
        return ActivityEmployeeClockinSplanBinding.inflate(layoutInflater)
    }

    /**
     * The adapter holds this same list instance, so loadPlans must clear and append in place and
     * then notify the adapter; replacing the list would leave the adapter showing stale rows.
     */
    val planRouteList: MutableList<PlanRoute> = ArrayList()
    val adapter = ClockinSplanListAdapter(R.layout.item_employee_clockin_splan_adapter, planRouteList)
    private val gpsHelper = GpsHelper(this)
    /**
     * Index into tabs of the tab on screen; loadPlans sends it as list_type and convertPlanItems
     * stamps it on each route as type.
     */
    private var selectedTab = 0

    // 选中的计划ID
    private var selectedPlanId = ""
    /**
     * Order matters: the position of each title is the list_type value sent to the server.
     */
    private val tabs = listOf("今日计划", "未来计划", "历史计划")
    /**
     * Tab 0 is added as selected because selectedTab starts at 0; setPosition(0) then loads its
     * first page, and the location request starts afterwards.
     */
    override fun initData() {
        tabs.forEachIndexed { index, title ->
            val tab = viewBinding.tabLayout.newTab()
            tab.text = title
            viewBinding.tabLayout.addTab(tab, index, selectedTab == index)
        }
        setPosition(0)
        initLocation()
    }

    /**
     * Asks GpsHelper to open GPS, and requests a fix only once it calls back; this runs at start
     * and again before every attendance confirm.
     */
    fun initLocation() {
        gpsHelper.openGps(this, true) {
            getLocationInfo()
        }
    }

    override fun initView() {
        viewBinding.rvSplanList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvSplanList.adapter = adapter
        // The shared empty layout is shown whenever planRouteList is empty, for example after a
        // refresh that returns no plans.
        adapter.setEmptyView(R.layout.common_data_empty_view)
    }

    /**
     * Starts at 1: refresh resets it to 1, load-more increments it before the request, and a
     * failed load-more decrements it so the next pull asks for the same page.
     */
    private var pageNumber = AtomicInteger(1)
    /**
     * Also the last-page test: a response with fewer plans than this turns off load-more.
     */
    private var pageSize = 15

    /**
     * These stay null until the first fix arrives; submitPlanStatus refuses to submit while any of
     * the three is null.
     */
    private var latitude: Double? = null // 纬度
    private var longitude: Double? = null // 经度
    private var address: String? = null // 地址

    /**
     * 获取定位
     */
    private fun getLocationInfo() {
        // Every callback overwrites all three fields, so a submit always uses the latest fix.
        LbsLocationRequester().requestLocation {
            latitude = it.latitude
            longitude = it.longitude
            address = it.addrStr
        }
    }

    override fun initListener() {
        viewBinding.ivFinish.setOnClickListener {
            // Ignores taps that come within 300 ms of the previous throttled action.
            if (ActionThrottle.isIntervalElapsed(300L)) {
                finish()
            }
        }

        // 分页刷新加载逻辑
        viewBinding.smFresh.setOnRefreshListener {
            loadPlans(true)
        }
        viewBinding.smFresh.setOnLoadMoreListener { loadPlans(false) }

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setPosition(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
        viewBinding.fabAdd.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                startActivityForResult(
                    Intent(
                        this@EmployeeClockinSplanActivity,
                        CreateClockinSplanActivity::class.java
                    ), REQUEST_CODE_CREATE_CLOCKIN_SCHEDULE
                )
            }
        }
        // Only the registered view ids reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.tv_start_clockin, R.id.tv_more_option)
        // Button and status decide the action: start button with plan_status 0 and check_status 1
        // opens a start confirm; plan_status 1 and check_status 1 opens an end confirm; the more
        // button with plan_status 0 or 3 opens the menu. Any other combination does nothing.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val item = baseQuickAdapter.data[position] as PlanRoute
            // 当状态为: 未开始(plan_status=0), 并且需要考勤(check_status=1)
            if (R.id.tv_start_clockin == view.id && (0 == item.plan_status && 1 == item.check_status)) {
                logError("${logTag}initListener()要开启考勤")
                /**申请定位权限**/
                initLocation()
                showConfirmDialog(PLAN_STATUS_ING, item.plan_id)
            }

            // 当状态为: 进行中(plan_status=1), 并且需要考勤(check_status=1)
            if (R.id.tv_start_clockin == view.id && (1 == item.plan_status && 1 == item.check_status)) {
                logError("${logTag}initListener()要结束考勤")
                /**申请定位权限**/
                initLocation()
                showConfirmDialog(PLAN_STATUS_END, item.plan_id)
            }

            // 当状态为(未开始0 | 已取消3) 显示更多下拉选项
            if (R.id.tv_more_option == view.id && arrayListOf(
                    0,
                    3
                ).contains(item.plan_status)
            ) {
                // Stored in a field because the menu callbacks read it later, after this listener
                // has returned.
                selectedPlanId = (baseQuickAdapter.data[position] as PlanRoute).plan_id
                showMorePopWindow()
            }
        }
    }

    /**
     * description: 构造PlanRoute
     * @param  list 接口服务的data数据
     * @return list PlanRoute数据
     */
    private fun convertPlanItems(list: List<PlanItem>): List<PlanRoute> {
        // Example: two plans with two routes and one route give three rows, and the first route of
        // each plan has is_header true. apply changes the route objects themselves, copying the
        // plan-level name, statuses and tab onto each row.
        val tmpList: MutableList<PlanRoute> = mutableListOf()
        list.map { planItem ->
            planItem.plan_route.mapIndexed { idx, planRoute ->
                tmpList.add(planRoute.apply {
                    planRoute.splan_name = planItem.name
                    planRoute.plan_status = planItem.plan_status
                    planRoute.check_status = planItem.check_status
                    planRoute.is_header = idx == 0
                    planRoute.type = selectedTab // 列表类型 0今日计划,1未来计划2历史计划
                })
            }
        }
        return tmpList
    }

    /**
     * Scoped to this activity's viewModelStore; it is created on the first getViewModel call.
     */
    private val viewModelLazy = ViewModelLazy(ClockinViewModel::class, { viewModelStore }, {
        defaultViewModelProviderFactory
    })

    fun getViewModel() = viewModelLazy.value
    private fun setPosition(position: Int) {
        logError("${logTag}setPosition() position = $position")
        // Every tab switch discards paging and reloads from page one.
        selectedTab = position
        loadPlans(true)
    }

    /**
     * description: 获取计划列表
     * @param isRefresh 是否刷新第一页
     */
    private fun loadPlans(isRefresh: Boolean) {
        if (isRefresh) {
            pageNumber.set(1)
            // Undoes a previous setNoMoreData so pull-up works again after a reload.
            viewBinding.smFresh.resetNoMoreData() // 置为上拉加载可用
        } else {
            pageNumber.incrementAndGet()
        }

        /**ViewModel请求*/
        val listType = selectedTab
        getViewModel().getPlanIndex(
                mapOf(
                    "list_type" to listType, // 列表类型 0今日计划,1未来计划2历史计划
                    "limit" to pageSize,
                    "page" to pageNumber
                )
            ).composeWithLifecycle(this).subscribe(object : ObserverImpl<PlanIndexEntity>(this) {
            override fun onSuccess(data: PlanIndexEntity) {
                // Stale response from an earlier tab: its rows are dropped, but the spinner is
                // still stopped.
                if (listType != selectedTab) {
                    if (isRefresh) viewBinding.smFresh.finishRefresh() else viewBinding.smFresh.finishLoadMore()
                    return
                }
                /**刷新状态处理*/
                if (isRefresh) {
                    viewBinding.smFresh.finishRefresh()
                    // Clearing only on success means a failed refresh keeps the rows already
                    // shown.
                    planRouteList.clear()
                } else {
                    viewBinding.smFresh.finishLoadMore()
                }
                /**列表数据处理*/
                data.list.let { list ->
                    if (list.isNotEmpty()) {
                        planRouteList.addAll(convertPlanItems(list))
                        // Counts plans, not routes: with a page size of 15, a page of 15 plans
                        // leaves load-more on, while 9 plans mark the end even if they expand to
                        // many more rows.
                        if (list.size < pageSize) {
                            // 已加载全部,取消上拉加载
                            viewBinding.smFresh.setNoMoreData(true)
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(e: ResponseThrowable) {
                super.onFailure(e)
                if (isRefresh) {
                    viewBinding.smFresh.finishRefresh(false)
                } else {
                    // Rolls back the increment made before the request, so the next pull-up
                    // retries the same page.
                    pageNumber.decrementAndGet()
                    viewBinding.smFresh.finishLoadMore(false)
                }
            }
        })
    }

    /**
     * description: 提交计划状态接口请求
     * @param  planStatus 计划状态：0未开始,1进行中,2已结束,3已取消
     * @param  planId 计划ID
     * @param  onFinish 提交成功后的回调
     */
    private fun submitPlanStatus(planStatus: Int, planId: String, onFinish: () -> Unit) {
        /* 已获取到定位信息 */
        if (latitude != null && longitude != null && address != null) {
            // Coordinates are sent as strings, together with the plan id and the target status.
            val params = mapOf<String, Any>(
                "id" to planId,
                "plan_status" to planStatus,
                "lat" to latitude.toString(),
                "lng" to longitude.toString(),
                "addr" to address.toString()
            )
            getViewModel().submitClockinRecord(params).composeWithLifecycle(this@EmployeeClockinSplanActivity)
                .subscribe(object : ObserverImpl<Any>(this@EmployeeClockinSplanActivity) {
                    override fun onSuccess(data: Any) {
                        // The persisted planId holds the plan that is in progress: it is set only
                        // when a start (status 1) succeeds, and cleared to "" when an end, a
                        // cancel or any other status succeeds for that same plan.
                        if (planStatus == PLAN_STATUS_ING) {
                            this@EmployeeClockinSplanActivity.planId = planId
                        } else if (this@EmployeeClockinSplanActivity.planId == planId) {
                            this@EmployeeClockinSplanActivity.planId = ""
                        }
                        onFinish()
                    }
                })
        } else {
            // Nothing is sent without a fix; the toast names the blocked action by status, and
            // codes other than 1, 2 and 3 fall to the generic wording.
            ToastHelper.showToast("未定位到当前位置，无法" + when(planStatus) {
                PLAN_STATUS_ING -> "开启"
                PLAN_STATUS_END -> "结束"
                PLAN_STATUS_CANCEL -> "取消"
                else -> "更改"
            } + "考勤")
        }

    }

    /**
     * 显示确认弹窗
     * @param planStatus --> plan_status 计划任务状态
     */
    fun showConfirmDialog(planStatus: Int, plan_id: String) {
        // The message verb follows the same status mapping as the toast in submitPlanStatus.
        val confirmDialog = ConfirmDialog(
            this@EmployeeClockinSplanActivity,
            "请确认是否" + when(planStatus) {
                PLAN_STATUS_ING -> "开启"
                PLAN_STATUS_END -> "结束"
                PLAN_STATUS_CANCEL -> "取消"
                else -> "更改"
            } + "外勤"
        )
        // Back press and outside taps are disabled, so only the dialog's own buttons close it.
        confirmDialog.setCancelable(false)
        confirmDialog.setCanceledOnTouchOutside(false)
        confirmDialog.listener = object : ConfirmDialog.ConfirmListener {
            override fun onConfirm2() {
                // This callback runs only after a successful submit: the list always reloads,
                // status 1 starts the location service, status 2 stops it, and cancel touches
                // neither.
                submitPlanStatus(planStatus, plan_id) {
                    loadPlans(true)
                    if (planStatus == PLAN_STATUS_ING) startClockinService()
                    if (planStatus == PLAN_STATUS_END) stopClockinService()
                }
            }

            override fun onCancel() {}
        }
        confirmDialog.show()
    }

    /**
     * 开启实时定位服务
     */
    private fun startClockinService() {
        logError("${logTag}startClockinService() 开启定位服务...")
        LocationForegroundHelper.startLocation(this)
    }

    /**
     * 关闭实时定位服务
     */
    private fun stopClockinService() {
        logError("${logTag}stopClockinService() 关闭定位服务...")
        LocationForegroundHelper.stopLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match; a plain back from the create screen does not reload.
        if (requestCode == REQUEST_CODE_CREATE_CLOCKIN_SCHEDULE && resultCode == RESPONSE_CODE_CREATE_CLOCKIN_SCHEDULE) {
            loadPlans(true)
        }
    }

    /**
     * description: 更多操作窗口PopWindow
     */
    fun showMorePopWindow() {
        // Edit reopens the create screen with selectedPlanId under KEY_CLOCKIN_SPLAN_ID, sharing
        // request code 17 so a successful save reloads the list. Cancel goes through the same
        // confirm flow with status 3.
        val bottomSelectDialog = BottomSelectDialog(this, object : BottomSelectDialog.BottomSelectListener {
            override fun onEdit(dialog: Dialog) {
                dialog.dismiss()
                startActivityForResult(
                    Intent(
                        this@EmployeeClockinSplanActivity,
                        CreateClockinSplanActivity::class.java
                    ).apply {
                        putExtra(KEY_CLOCKIN_SPLAN_ID, selectedPlanId)
                    }, REQUEST_CODE_CREATE_CLOCKIN_SCHEDULE
                )
            }

            override fun onFinish(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
                showConfirmDialog(PLAN_STATUS_CANCEL, selectedPlanId)
            }
        }, {
        })
        bottomSelectDialog.show()
    }

    /**
     * Plan status values follow the submitPlanStatus doc: 1 in progress, 2 ended, 3 cancelled. Not
     * started (0) appears only in the row checks.
     */
    companion object {
        private const val REQUEST_CODE_CREATE_CLOCKIN_SCHEDULE = 17
        private const val RESPONSE_CODE_CREATE_CLOCKIN_SCHEDULE = 18
        private const val KEY_CLOCKIN_SPLAN_ID = "edit_splan_id"
        private const val PLAN_STATUS_ING = 1
        private const val PLAN_STATUS_END = 2
        private const val PLAN_STATUS_CANCEL = 3
    }
}
