/*
 * Builds the employee section of a workbench fragment, fills it from four network requests, and
 * keeps its permission-dependent parts in step with EditMenuPermissionUtil.permissionData. getData
 * starts the requests, and each success callback caches its response in a field before redrawing
 * its part of the view. setData inflates or reattaches the view and redraws everything from those
 * cached fields and the current permission data, so it can run before or after getData returns.
 * Between removeFromContent and the next setData, rootView is null, and every refresh method does
 * nothing. The fragment is held weakly, so callbacks skip their work once it is gone.
 */
package com.tortevik.wcy.home.helper

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.ResourceUtil
import app.util.ScreenUtil
import com.tortevik.module_call.help.GroupCallHelp
import com.tortevik.module_call.manager.GroupCallDialogManager
import com.tortevik.module_clockin.data.entity.GetRunningPlanEntity
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_user.data.entity.CommonChildrenK
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.voice.ui.VoiceDetailActivity
import com.tortevik.wcy.home.adapter.EmployeeWorkbenchFollowUpAdapter
import com.tortevik.wcy.home.adapter.EmployeeWorkbenchTargetInfoAdapter
import com.tortevik.wcy.home.data.entity.DataArr
import com.tortevik.wcy.home.data.entity.EmployeeTargetData
import com.tortevik.wcy.home.data.entity.Follow
import com.tortevik.wcy.home.data.entity.NewFollowList
import com.tortevik.wcy.home.data.entity.IxmeLinEntity
import com.tortevik.wcy.home.ui.WorkbenchFragment
import workbench.api.WorkbenchApi
import location.service.LocationForegroundHelper
import java.lang.ref.WeakReference
import clockin.api.ClockinPlanApi
import kotlin.math.max
import kotlin.math.min

/**
 * Builds and refreshes the employee section of the workbench. Data fetched by getData is cached
 * in fields, so setData can redraw a newly inflated view without refetching.
 */
class EmployeeWorkbenchHelper(fragment: WorkbenchFragment) {
    /**
     * Each use calls get() and skips the work on null, so a pending request callback never touches
     * a released fragment.
     */
    private val fragmentReference = WeakReference(fragment)
    /**
     * Inflated at most once per attach cycle; null before the first setData and after
     * removeFromContent, which turns every refresh method into a no-op.
     */
    private var rootView: View? = null

    /**
     * Created in initRecyclerViews on the first attach of a view; until then the setList calls in
     * the refresh methods are skipped.
     */
    private var targetInfoAdapter: EmployeeWorkbenchTargetInfoAdapter? = null
    private var followUpAdapter: EmployeeWorkbenchFollowUpAdapter? = null

    /**
     * Last successful responses, null until the matching request succeeds; the refresh methods
     * then fall back to 0 or an empty list when drawing.
     */
    private var targetInfoData: DataArr? = null
    private var newFollowList: NewFollowList? = null
    private var ixmeLinEntity: IxmeLinEntity? = null
    /**
     * Read only when the banner is redrawn, by setData or updateGroupCallTaskText.
     */
    private var groupCallTaskRunning = false

    /**
     * Setting this only stores the flag; the group call banner changes on the next setData, not
     * immediately.
     */
    var isGroupCallTaskRunningFlag: Boolean
        get() = groupCallTaskRunning
        set(value) {
            groupCallTaskRunning = value
        }
    /**
     * Same as assigning isGroupCallTaskRunningFlag. Callers that need the banner to change at once
     * should follow it with updateGroupCallTaskText.
     */
    fun setGroupCallTaskRunning(running: Boolean) { isGroupCallTaskRunningFlag = running }
    /**
     * Applies the current flag and task name to the banner right away, or does nothing while no
     * view is attached.
     */
    fun updateGroupCallTaskText() = refreshGroupCallTaskText()

    /**
     * Computed once, on the first scroll, from the constructor's fragment; if that fragment has no
     * activity at that moment, the application context is used instead. The result is the largest
     * horizontal shift the target indicator can take.
     */
    private val indicatorMaxTransXLazy = lazy {
        val context = fragment.activity ?: BaseApplication.getAppContext()
        ScreenUtil.dpToPx(context, 18f).toInt()
    }
    private fun getIndicatorMaxTransX(): Int {
        return indicatorMaxTransXLazy.value
    }

    /**
     * The ServiceCreator and the WorkbenchApi proxy are created on first use and reused by every
     * later request from this helper.
     */
    private val apiLazy = lazy { ServiceCreator().create(WorkbenchApi::class.java) }
    private fun getApi(): WorkbenchApi {
        return apiLazy.value
    }

    private val clockApiLazy = lazy { ServiceCreator().create(ClockinPlanApi::class.java) }
    private fun getClockApi(): ClockinPlanApi {
        return clockApiLazy.value
    }

    /**
     * Each check reads permissionData at call time and is true only when the named child node is
     * present, so a permission change shows up on the next onPermissionUpdated.
     */
    private fun hasTargetInfoPermission(): Boolean {
        val targetPermission = EditMenuPermissionUtil.permissionData?.k1294?.children?.k1309
        return targetPermission != null
    }

    private fun hasCallPermission(): Boolean {
        val targetPermission = EditMenuPermissionUtil.permissionData?.k1294?.children?.k1629
        return targetPermission != null
    }

    private fun hasCrmPermission(): Boolean {
        val targetPermission = EditMenuPermissionUtil.permissionData?.k1294?.children?.k1310
        return targetPermission != null
    }

    /**
     * False until requestIxmeLin has succeeded, and false for any is_real value other than 1.
     */
    private fun isRealCallAuth(): Boolean {
        val voiceData = ixmeLinEntity?.data
        return voiceData?.is_real == 1
    }


    fun removeFromContent(contentLayout: LinearLayout) {
        // Adapters are dropped together with the view, so the next setData inflates a new view
        // and builds new adapters for it.
        targetInfoAdapter = null
        followUpAdapter = null
        val containerView = rootView
        if (containerView != null) {
            // The view is removed only if it really is a child of this layout; the fields below
            // are cleared either way.
            if (contentLayout.indexOfChild(containerView) != -1) {
                contentLayout.removeView(containerView)
            }
        }
        // With rootView null, the next setData inflates a new view instead of reattaching this
        // one.
        rootView = null
    }


    @SuppressLint("SetTextI18n")
    fun setData(layoutInflater: LayoutInflater, contentLayout: LinearLayout) {

        if (rootView == null) {
            // attachToRoot is false, so the view takes its layout params from contentLayout but is
            // added only in the attach step below.
            val containerView = layoutInflater.inflate(
                R.layout.layout_home_emp_content,
                contentLayout,
                false,
            )
            rootView = containerView
        }

        logError("EmployeeWorkbenchHelper - setData() layoutInflater = $layoutInflater, rootView = $rootView")
        val containerView = rootView
        if (containerView != null) {
            logError("EmployeeWorkbenchHelper - setData() $contentLayout 是否已经包含了 $containerView = ${contentLayout.indexOfChild(containerView) != -1}")
            // Recycler views and listeners are set up only when the view is newly attached. That
            // avoids stacking duplicate listeners each time setData runs on an already attached
            // view.
            if (contentLayout.indexOfChild(containerView) == -1) {
                contentLayout.addView(containerView)
                initRecyclerViews(containerView)
                initListener(containerView)
            }


            logError("EmployeeWorkbenchHelper - setData() 更新 账号权限 数据 EditMenuPermissionUtil.data = ${EditMenuPermissionUtil.permissionData}")
            // Permission-driven visibility is applied before the data refreshes. The refreshes
            // then draw only cached fields, so a view attached before getData finishes shows zeros
            // or empty lists until the callbacks arrive.
            onPermissionUpdated()

            //语音包续购情况
            logError("EmployeeWorkbenchHelper - setData() 更新 头顶的语音包续购情况 数据 voice_valid_time = ${UserHelper.getUserInfo()?.data?.voice_valid_time}, voice_free_min = ${UserHelper.getUserInfo()?.data?.voice_free_min}")
            refreshVoiceValidity()

            logError("EmployeeWorkbenchHelper - setData() 更新 通话目标 数据 targetInfoData = $targetInfoData")
            refreshTargetInfoView()
            logError("EmployeeWorkbenchHelper - setData() 更新 客户跟进 数据 newFollowList = $newFollowList")
            refreshFollowUpView()
            logError("EmployeeWorkbenchHelper - setData() 更新 语音包使用情况 数据 ixmeLinEntity = $ixmeLinEntity")
            refreshIxmeLinView()

            logError("EmployeeWorkbenchHelper - setData() 更新 群呼任务 展示 isGroupCallTaskRunning = $groupCallTaskRunning")
            //群呼任务执行中
            refreshGroupCallTaskText()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshGroupCallTaskText() {
        // Nothing to update while detached; the flag stays stored for the next setData.
        val containerView = rootView ?: return

        val groupCallTaskLayout = containerView.findViewById<View>(R.id.layout_group_call_task)
        groupCallTaskLayout?.isVisible = groupCallTaskRunning

        val groupCallTextView = containerView.findViewById<AppCompatTextView>(R.id.tv_group_call_task)
        // The task name is read from the GroupCallHelp singleton at refresh time, so the text
        // matches whichever task it holds now, even while the layout is hidden.
        groupCallTextView?.text = "群呼任务“${GroupCallHelp.getInstance().taskName}”进行中"
    }


    /**
     * 权限更新
     */
    fun onPermissionUpdated() {
        // The permission checks depend on cached data, but the view updates need a view, so this
        // is a no-op until setData has inflated one.
        if (rootView == null) {
            return
        }
        logError("EmployeeWorkbenchHelper - onPermissionUpdated() 当前本地的头部数据 targetInfoData?.data_arr = ${targetInfoData?.data_arr}, newFollowList = $newFollowList, ixmeLinEntity = $ixmeLinEntity")

        //通话目标
        updateTargetInfoVisibility()

        //CRM 数据表
        refreshCrmMenuVisibility()

        //语音包
        updateCallVisibility()

        //更新应用菜单栏
        refreshWorkbenchMenu()
    }

    private fun refreshCrmMenuVisibility() {
        rootView?.findViewById<View>(R.id.tv_item_data_table)?.isVisible = hasCrmPermission()
    }

    private fun updateTargetInfoVisibility() {
        rootView?.findViewById<View>(R.id.tv_target_info)?.isVisible = hasTargetInfoPermission()
        rootView?.findViewById<View>(R.id.line)?.isVisible = hasTargetInfoPermission()

        rootView?.findViewById<View>(R.id.tv_refresh_data)?.isVisible = hasTargetInfoPermission()
        rootView?.findViewById<View>(R.id.rv_target_data)?.isVisible = hasTargetInfoPermission()
        // The indicator needs both the permission and at least one target item.
        // updateHorizontalIndicator adds a further check on scroll range after each layout.
        rootView?.findViewById<View>(R.id.fl_target_info_indicator_line)?.isVisible = hasTargetInfoPermission() && CollectionUtil.isCollectionNotEmpty(targetInfoData?.data_arr)
        rootView?.findViewById<View>(R.id.rv_indicator_part)?.isVisible = hasTargetInfoPermission()
    }

    private fun updateCallVisibility() {
        rootView?.findViewById<View>(R.id.tv_voice_pack)?.isVisible = hasCallPermission()
        rootView?.findViewById<View>(R.id.ll_call)?.isVisible = hasCallPermission()
        rootView?.findViewById<View>(R.id.tv_voice_pack_count)?.isVisible = hasCallPermission()
        // The money hint is shown only with call permission and is_real equal to 1. It stays
        // hidden until requestIxmeLin succeeds, and refreshIxmeLinView applies the same rule again
        // after that.
        rootView?.findViewById<View>(R.id.tv_voice_pack_money)?.isVisible = hasCallPermission() && isRealCallAuth()
        rootView?.findViewById<View>(R.id.view_group_call_applet)?.isVisible = hasCallPermission()
    }

    private fun refreshWorkbenchMenu() {

        // Each entry pairs a group label with its menu items, in the fixed order CRM, 服务, OA, 报表.
        // A group is added only when at least one of its listed children exists. For example,
        // k1311 present with all seven children null adds no CRM entry.
        val data = ArrayList<Pair<String, MutableList<CommonChildrenK>>>()

        val permissionData = EditMenuPermissionUtil.permissionData

        val k1294 = permissionData?.k1294

        // When k1294 or its children are missing, data stays empty, and the fragment's menu
        // adapter receives an empty list.
        k1294?.run {
            children?.run {

                //CRM
                k1311?.run {
                    val crmChildren = listOf(
                        children?.k1316,
                        children?.k1317,
                        children?.k1319,
                        children?.k1320,
                        children?.k1321,
                        children?.k1322,
                        children?.k1582,
                    ).filterNotNull()
                    if (CollectionUtil.isCollectionNotEmpty(crmChildren)) {
                        data.add("CRM" to crmChildren.toMutableList())
                    }
                }

                //服务
                k1313?.run {
                    val crmChildren = listOf(
                        children?.k1764,
                    ).filterNotNull()
                    if (CollectionUtil.isCollectionNotEmpty(crmChildren)) {
                        data.add("服务" to crmChildren.toMutableList())
                    }
                }


                //OA
                k1312?.run {
                    val crmChildren = listOf(
                        children?.k1340,
                    ).filterNotNull()
                    if (CollectionUtil.isCollectionNotEmpty(crmChildren)) {
                        data.add("OA" to crmChildren.toMutableList())
                    }
                }

                //报表
                k1318?.run {
                    val crmChildren = listOf(
                        children?.k1329,
                        children?.k1330,
                        children?.k1331,
                    ).filterNotNull()
                    if (CollectionUtil.isCollectionNotEmpty(crmChildren)) {
                        data.add("报表" to crmChildren.toMutableList())
                    }
                }

            }
        }

        val fragment = fragmentReference.get()
        // Skipped when the fragment has been released; otherwise it replaces the whole menu list
        // each time permissions are reapplied.
        fragment?.workbenchAdapter?.setList(data)

    }


    private fun initRecyclerViews(rootView: View) {
        // An adapter already held is reused, so cached data given to it stays. A new one starts
        // empty until refreshTargetInfoView fills it.
        val targetInfoAdapter = if (targetInfoAdapter == null) {
            val adapter = EmployeeWorkbenchTargetInfoAdapter(mutableListOf<EmployeeTargetData>())
            this.targetInfoAdapter = adapter
            adapter
        } else {
            this.targetInfoAdapter!!
        }
        val targetInfoRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_target_data)
        targetInfoRecyclerView.layoutManager =
            LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
        // This runs only when a newly inflated view is first attached, so each RecyclerView gets
        // exactly one decoration. Its third argument is 24 dp converted by ScreenUtil.dpToPx.
        targetInfoRecyclerView.addItemDecoration(
            LinearSpaceItemDecoration(
                0f,
                0f,
                ScreenUtil.dpToPx(targetInfoRecyclerView.context, 24f).toFloat(),
            ),
        )
        targetInfoRecyclerView.adapter = targetInfoAdapter
        // The hint view replaces the list whenever the adapter is given no target items.
        targetInfoAdapter.setEmptyView(ResourceUtil.createHintView(rootView.context, "企业管理员未设置通话目标"))

        val followUpAdapter = if (followUpAdapter == null) {
            val adapter = EmployeeWorkbenchFollowUpAdapter(mutableListOf<Follow>())
            this.followUpAdapter = adapter
            adapter
        } else {
            this.followUpAdapter!!
        }
        val followUpRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_follow_up)
        followUpRecyclerView.layoutManager =
            LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
        followUpRecyclerView.adapter = followUpAdapter
        followUpAdapter.setEmptyView(ResourceUtil.createHintView(rootView.context, "暂无数据~"))
    }

    private fun initListener(rootView: View) {
        rootView.findViewById<View>(R.id.tv_refresh_data).setOnClickListener {
            // Taps less than 300 ms after the last throttled action are ignored. Otherwise the
            // button spins 720 degrees over 800 ms, and getData refetches all four requests.
            if (ActionThrottle.isIntervalElapsed(300L)) {
                ObjectAnimator.ofFloat(it, View.ROTATION, 0f, 720f).apply {
                    repeatMode = ValueAnimator.REVERSE
                    duration = 800
                    start()
                }

                getData()
            }
        }

        val targetInfoRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_target_data)
        // Scroll range and extent are only known after layout, so the indicator's visibility is
        // decided again each time the list is laid out, for example after setList changes the
        // items.
        targetInfoRecyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateHorizontalIndicator(targetInfoRecyclerView, rootView, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }

        targetInfoRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Skipping the work while hidden keeps the spacer's translation unchanged when
                // there is too little content to scroll.
                if (rootView.findViewById<View>(R.id.fl_target_info_indicator_line).visibility != View.VISIBLE) {
                    return
                }

                val scrollX = recyclerView.computeHorizontalScrollOffset()
                val maxScrollX = recyclerView.computeHorizontalScrollRange()
                val contentViewWidth = recyclerView.computeHorizontalScrollExtent()
                // Scroll progress is clamped to 0..1. Example: offset 150, range 1000 and extent
                // 700 give 150 / 300 = 0.5, so the spacer moves half of getIndicatorMaxTransX.
                val pro = min(1f, max(0f, scrollX * 1f / (maxScrollX - contentViewWidth)))

                val indicatorSpacerLayout = rootView.findViewById<View>(R.id.indicator_spacer_layout)
                indicatorSpacerLayout.translationX = pro * getIndicatorMaxTransX()
            }
        })


        // Opens VoiceDetailActivity from the fragment's context, and only while the fragment is
        // still held.
        rootView.findViewById<View>(R.id.ll_call).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                fragmentReference.get()?.run {
                    val intent = Intent(context, VoiceDetailActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        rootView.findViewById<View>(R.id.layout_group_call_task_applet).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {

                val instance = GroupCallHelp.getInstance()

                // A registered helper, or a seat status other than OFFLINE, opens the
                // working-table dialog. Only the fully offline, unregistered case calls start().
                if (instance.isRegister.get() || instance.curSeatStatus != GroupCallDataHelper.SeatStatus.OFFLINE.code){
                    logError("EmployeeWorkbenchHelper - initListener() 当前已经注册上了群呼任务，显示 群呼工作台 弹窗")
                    GroupCallDialogManager.showWorkingTableDialog()
                }else{
                    logError("EmployeeWorkbenchHelper - initListener() 当前还没有注册群呼任务，显示 群呼任务加入 弹窗")
                    instance.start()
                }

            }
        }
    }

    private fun updateHorizontalIndicator(
        targetInfoRecyclerView: RecyclerView,
        rootView: View,
        it: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Only the RecyclerView and the root view are used; the layout bounds passed in by the
        // listener are not read.
        val maxScrollX = targetInfoRecyclerView.computeHorizontalScrollRange()

        val contentViewWidth = targetInfoRecyclerView.computeHorizontalScrollExtent()
        val indicatorLineLayout = rootView.findViewById<View>(R.id.fl_target_info_indicator_line)
        // Example: range 1000 and extent 995 differ by 5, which is not above 10, so the indicator
        // stays hidden even with data and permission.
        if (
            hasTargetInfoPermission()
            && CollectionUtil.isCollectionNotEmpty(targetInfoData?.data_arr)
            && (maxScrollX - contentViewWidth) > 10
        ) {
            indicatorLineLayout.isVisible = true
        } else {
            indicatorLineLayout.isVisible = false
        }
    }

    private fun refreshTargetInfoView() {
        // Replaces the adapter's items with the cached list; before any view is attached the
        // adapter is null and this is skipped.
        targetInfoAdapter?.setList(targetInfoData?.data_arr)
        // This sets visibility without the scroll-range check; the layout listener applies that
        // check once the new items are laid out.
        rootView?.findViewById<View>(R.id.fl_target_info_indicator_line)?.isVisible = hasTargetInfoPermission() && CollectionUtil.isCollectionNotEmpty(targetInfoData?.data_arr)
    }

    private fun refreshFollowUpView() {
        // Shows 0 when no follow-up response has arrived yet or it has no visit_num.
        rootView?.findViewById<AppCompatTextView>(R.id.tv_follow_up_count)?.text =
            "${newFollowList?.visit_num ?: 0}"
        followUpAdapter?.setList(newFollowList?.list)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshIxmeLinView() {
        // The minute count falls back to 0 until requestIxmeLin succeeds.
        rootView?.findViewById<AppCompatTextView>(R.id.tv_voice_pack_count)?.text = "当前可拨打分钟数：${ixmeLinEntity?.data?.free_min ?: 0}分钟"
        logError("EmployeeWorkbenchHelper - getIxmeLinData() 是否显示实打实消提示文案 isHasRealCallAuthPermission = ${hasCallPermission()}, isRealCallAuth = ${isRealCallAuth()}")
        rootView?.findViewById<View>(R.id.tv_voice_pack_money)?.isVisible = hasCallPermission() && isRealCallAuth()
    }

    @SuppressLint("SetTextI18n")
    fun refreshVoiceValidity() {

        if (rootView == null) {
            return
        }

        // Both values are read from UserHelper at call time and default to 0. When both are 0, the
        // whole validity title is hidden and no text is set.
        val voiceValidTime = UserHelper.getUserInfo()?.data?.voice_valid_time ?: 0
        val voiceFreeMin = UserHelper.getUserInfo()?.data?.voice_free_min ?: 0
        if (voiceValidTime == 0 && voiceFreeMin == 0) {
            rootView?.findViewById<View>(R.id.voice_validity_title)?.isVisible = false
            return
        } else {
            rootView?.findViewById<View>(R.id.voice_validity_title)?.isVisible = true
        }

        // Because && binds tighter than ||, this reads (validTime != 0 && freeMin > 2) ||
        // validTime == 0. Example: validTime 5 and freeMin 1 take the else branch and show
        // validTime; validTime 0 always takes the first branch.
        if (voiceValidTime != 0 && voiceFreeMin > 2 || voiceValidTime == 0) {
            rootView?.findViewById<AppCompatTextView>(R.id.voice_validity_title_tv)?.text = "语音包余量：${voiceFreeMin}分钟"
        } else {
            rootView?.findViewById<AppCompatTextView>(R.id.voice_validity_title_tv)?.text = "语音包有效期剩余：${voiceValidTime}天"
        }
    }

    /**
     *  收集遍历获取 客户跟进 员工工作台 接口调度，
     */
    fun getData(){
        logError("EmployeeWorkbenchHelper - getData() 开始获取数据 fragmentReference.get() = ${fragmentReference.get()}")
        val fragment = fragmentReference.get()
        // The four requests run independently, with no ordering between them. Each success
        // refreshes only its own part, and nothing is requested if the fragment has been released.
        fragment?.run {
            // 获取通话目标
            requestTargetInfoData(fragment)

            // 客户跟进情况
            requestNewFollowList(fragment)

            // 语音包使用情况
            requestIxmeLin(fragment)

            // 开启获取定位服务
            requestRunningPlan(fragment)
        }
    }

    /**
     * 开启位置定位获取
     */
    private fun requestRunningPlan(fragment: Fragment){
        // Unlike the other requests, this one caches nothing in the helper; it only hands a plan
        // to LocationForegroundHelper.
        getClockApi().getRunningPlan()
            .bindLifecycle(fragment)
            .subscribe(object : BaseObserver<GetRunningPlanEntity>() {
                override fun onSuccess(data: GetRunningPlanEntity) {
                    // Only the first item is used as mSplanId. An empty list leaves the location
                    // helper's plan and state unchanged.
                    data.items.run {
                        if (this.isEmpty()) {
                            return
                        }else{
                            LocationForegroundHelper.mSplanId = this[0]
                            logError("EmployeeWorkbenchHelper - getRunningPlan() 开启定位服务 planId = ${LocationForegroundHelper.mSplanId}")
                            // Location is started through ActivityUtil.runMainInActivity, with the
                            // activity it supplies.
                            ActivityUtil.runMainInActivity { LocationForegroundHelper.startLocation(it) }
                        }
                    }

                }

                override fun disLoadingDialog() {
                    // All four observers clear the fragment's swipe-refresh indicator here, so it
                    // stops on the first of these calls made by BaseObserver, not after all
                    // requests finish.
                    fragmentReference.get()?.binding?.swipeRefreshLayout?.isRefreshing = false
                }

            })
    }

    /**
     * 获取最新的通话目标
     */
    private fun requestTargetInfoData(fragment: Fragment) {
        // The request is bound to the fragment through bindLifecycle before subscribing; the
        // success callback caches the data and then redraws.
        getApi().getTargetInfo()
            .bindLifecycle(fragment)
            .subscribe(object : BaseObserver<DataArr>() {
                override fun onSuccess(data: DataArr) {
                    // Cached so a later setData can redraw it. The refresh does nothing while
                    // rootView is null.
                    this@EmployeeWorkbenchHelper.targetInfoData = data
                    refreshTargetInfoView()
                }

                override fun disLoadingDialog() {
                    fragmentReference.get()?.binding?.swipeRefreshLayout?.isRefreshing = false
                }
            })
    }

    /**
     * 获取最新的客户跟进
     */
    private fun requestNewFollowList(fragment: Fragment) {
        getApi().getNewFollowList()
            .bindLifecycle(fragment)
            .subscribe(object : BaseObserver<NewFollowList>() {
                override fun onSuccess(data: NewFollowList) {
                    // Cached so a later setData can redraw the count and list; the refresh is
                    // skipped while no view is attached.
                    this@EmployeeWorkbenchHelper.newFollowList = data
                    refreshFollowUpView()
                }

                override fun disLoadingDialog() {
                    fragmentReference.get()?.binding?.swipeRefreshLayout?.isRefreshing = false
                }
            })
    }

    /**
     * 获取当前语音包使用情况
     */
    private fun requestIxmeLin(fragment: Fragment) {
        getApi().getIxmeLin()
            .bindLifecycle(fragment)
            .subscribe(object : BaseObserver<IxmeLinEntity>() {
                override fun onSuccess(data: IxmeLinEntity) {
                    // Cached so refreshIxmeLinView and the permission visibility can use is_real
                    // later.
                    this@EmployeeWorkbenchHelper.ixmeLinEntity = data
                    refreshIxmeLinView()
                }
                override fun disLoadingDialog() {
                    fragmentReference.get()?.binding?.swipeRefreshLayout?.isRefreshing = false
                }
            })
    }


}
