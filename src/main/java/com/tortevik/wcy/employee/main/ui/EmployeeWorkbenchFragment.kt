/*
 * Shows an employee's workbench: a header with the user's name, verification state and avatar,
 * four grids of module shortcuts, two horizontal lists filled from network requests, and a
 * voice-package summary. `initView` registers with EventBus and attaches the list adapters.
 * `initData` then builds the grids and starts the requests. Sticky `User` and `RemindToRenewData`
 * events fill the header and voice area. Pull-to-refresh runs `refreshAll`, and each request's
 * completion callback stops the spinner. `userInfo` is written only by the `User` event and read
 * by the grid setup to decide whether the OA section shows.
 */
package com.tortevik.wcy.employee.main.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import config.AppConfig
import store.UserStore

import com.tortevik.module_clockin.data.entity.GetRunningPlanEntity
import com.tortevik.module_clockin.data.vmodel.ClockinViewModel
import com.tortevik.module_clockin.ui.client.EmployeeClockinSplanActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.lastClickTime
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_data.eventbus.SwitchBottomBarEventBus
import com.tortevik.module_data.message.ModuleData
import com.tortevik.module_data.user.User
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_jpush.data.push.RemindToRenewData
import com.tortevik.module_user.vmodel.UserViewModel
import com.tortevik.module_verify.company.ui.CompanyVerifyActivity
import com.tortevik.module_verify.employee.ui.SelectDocumentsActivity
import com.tortevik.wcy.R
import com.tortevik.wcy.common.main.adapter.WorkbenchModuleAdapter
import com.tortevik.wcy.common.main.data.entity.MainWorkbenchModuleData
import com.tortevik.wcy.databinding.FragmentEmployeeMainWorkbenchBinding
import com.tortevik.wcy.employee.clue.ui.ClueActivity
import com.tortevik.wcy.employee.clue.ui.NewClueActivity
import com.tortevik.wcy.employee.company.ui.BillActivity
import com.tortevik.wcy.employee.company.ui.CompanySeaActivity
import com.tortevik.wcy.employee.company.ui.OpportunityActivity
import com.tortevik.wcy.employee.main.data.adapter.WorkbenchNewFollowListAdapter
import com.tortevik.wcy.employee.main.data.adapter.WorkbenchUndoneModuleAdapter
import com.tortevik.wcy.employee.main.data.entity.DataArr
import com.tortevik.wcy.employee.main.data.entity.NewFollowList
import com.tortevik.wcy.employee.main.data.vmodel.EmployeeMainViewModel
import com.tortevik.wcy.employee.main.data.vmodel.factory.EmployeeMainModelFactory
import com.tortevik.wcy.employee.my.ui.MyActivity

import ext.bindLifecycle
import ext.isAtMost
import ext.isGreaterThan
import ext.isInvalid
import ext.observeWithLifecycle
import location.LocationServiceHelper
import navigation.bottomBarTabs
import network.EmployeeMainNetwork
import repository.EmployeeMainRepository
import utils.EventBusHelper
import utils.Logger
import utils.ResourceHelper
import utils.ToastUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.sensetime.sample.common.motion.R as MotionR

class EmployeeWorkbenchFragment : Hilt_EmployeeWorkbenchFragment() {

    /**
     * Lazy, so the factory and repository are only built on first use, which is the first
     * `loadWorkbenchData` call. The provider is scoped to this fragment, so the same view model is
     * returned after that.
     */
    private val employeeMainViewModel: EmployeeMainViewModel by lazy {
        ViewModelProvider(
            this,
            EmployeeMainModelFactory(EmployeeMainRepository.get(EmployeeMainNetwork.get()))
        ).get(EmployeeMainViewModel::class.java)
    }


    /**
     * Stays null until the sticky `User` event arrives. While it is null, `initModuleData` hides
     * the OA section.
     */
    var userInfo: UserInfo? = null
    /**
     * Both adapters start with null data and are attached to their lists in `initView`. The load
     * methods later pass them the fetched lists.
     */
    private var undoneAdapter = WorkbenchUndoneModuleAdapter(R.layout.item_workbench_undone_data, null)
    private var newFollowAdapter = WorkbenchNewFollowListAdapter(R.layout.item_workbench_follow_list, null)



    override fun inflateBinding(): FragmentEmployeeMainWorkbenchBinding =
        FragmentEmployeeMainWorkbenchBinding.inflate(layoutInflater)

    /**
     * 加载用户信息
     */
    private val userViewModel by viewModels<UserViewModel>()

    private val clockinViewModel by viewModels<ClockinViewModel>()

    /**
     * The `when` on position in `initModuleData` maps positions 0–5 of this list to fixed actions,
     * so reordering the list changes what each cell opens.
     */
    private var moduleData: List<ModuleData> = MainWorkbenchModuleData.crmModuleData



    /**
     * Backed by `PreferenceUtils` under the given key with an empty default. `loadRunningPlan`
     * writes the first running plan id here.
     */
    var mSplanId: String by PreferenceUtils("clockin_start_location_splan_id", "")


    /**
     * 加载待办数据
     */
    private fun loadWorkbenchData() {
        // The request is wrapped with a loading dialog and tied to this fragment's lifecycle. When
        // it ends, `disLoadingDialog` below hides the dialog and stops the pull-to-refresh
        // spinner.
        withLoadingDialog(employeeMainViewModel.dataArr, "正在获取数据").bindLifecycle(this)
            .subscribe(object : BaseObserver<DataArr>() {
                override fun onSuccess(data: DataArr) {
                    Logger.info("data========$data")
                    undoneAdapter.V(data.data_arr)
                }
                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    hideLoadingDialog()
                    // `refreshAll` starts several requests and each one clears the spinner this
                    // way. The spinner therefore stops when the first of them finishes.
                    binding.refreshLayout?.isRefreshing = false
                }
            })
    }

    /**
     * 加载新跟进列表
     */
    private fun loadNewFollowList() {
        employeeMainViewModel.newFollowList.bindLifecycle(this)
            .subscribe(object : BaseObserver<NewFollowList>() {
                override fun onSuccess(data: NewFollowList) {
                    // Shows `visit_num` in the third stat label. The list itself goes to the
                    // follow-list adapter.
                    binding?.statTextThree?.text = data.visit_num.toString()
                    newFollowAdapter.V(data.list)
                }
                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    binding.refreshLayout?.isRefreshing = false
                }
            })
    }

    /**
     * Fetches running clock-in plans, stores the first id in `mSplanId` and starts the location
     * service. It is called only from `initData`, not from `refreshAll`.
     */
    private fun loadRunningPlan() {
        clockinViewModel.getRunningPlan().observeWithLifecycle(this)
            .subscribe(object : ObserverImpl<GetRunningPlanEntity>() {
                override fun onSuccess(data: GetRunningPlanEntity) {
                    val items = data.items
                    // On a null or empty list, the stored `mSplanId` keeps its earlier value and
                    // the location service is not started.
                    if (items.isNullOrEmpty()) return
                    val firstId = items[0]
                    mSplanId = firstId

                    Logger.info("开启定位服务...")
                    LocationServiceHelper.start(requireActivity())
                }
            })
    }


    private fun initModuleData() {
        // `userInfo` may still be null on the first call from `initData`. In that case the
        // comparison is false and the OA section is hidden until the `User` event updates it.
        binding.listItemThreeBinding.root.isVisible = userInfo?.is_open_visit_plan == 1
        binding.listItemOneBinding.titleText.text = "CRM"
        binding.listItemThreeBinding.titleText.text = "OA"
        binding.listItemFourBinding.titleText.text = "服务"
        binding.listItemTwoBinding.titleText.text = "管理"

        // The CRM grid uses 4 columns. In the lambda passed to `c0`, positions 0 and 2 post a
        // bottom-bar switch to tabs 3 and 1 of `bottomBarTabs()`. Positions 1, 4 and 5 open fixed
        // activities, position 3 picks a clue screen, and any other position does nothing.
        binding.listItemOneBinding.moduleList?.run {
            layoutManager = GridLayoutManager(activity, 4)
            adapter = WorkbenchModuleAdapter(R.layout.item_workbench_module1, moduleData).apply {
                c0 { _, _, position ->

                    Logger.info("position==========$position")
                    when (position) {
                        0 -> {
                            EventBusHelper.post(SwitchBottomBarEventBus(bottomBarTabs()[3]))
                        }
                        1 -> startActivity(Intent(this@EmployeeWorkbenchFragment.context, CompanySeaActivity::class.java))
                        2 -> {
                            EventBusHelper.post(SwitchBottomBarEventBus(bottomBarTabs()[1]))
                        }
                        3 -> {
                            // 0 旧版 1 新版
                            val newVersion = UserStore().getUser()?.data?.is_new_koios
                            if (newVersion == null) {
                                ToastUtil.show("请刷新当前页面数据,再执行该操作!")
                                return@c0
                            }
                            // Only 0 selects `ClueActivity`; every other value, for example 1 or
                            // 2, opens `NewClueActivity`.
                            val clazz = if (newVersion == 0) ClueActivity::class.java else NewClueActivity::class.java
                            startActivity(Intent(activity, clazz))
                        }
                        4 -> startActivity(Intent(this@EmployeeWorkbenchFragment.context, OpportunityActivity::class.java))
                        5 -> startActivity(Intent(this@EmployeeWorkbenchFragment.context, BillActivity::class.java))
                    }
                }
            }
        }

        // The lambda ignores its arguments, so every cell of the OA grid opens the clock-in plan
        // screen.
        binding.listItemThreeBinding.moduleList?.setupModuleList(
            MainWorkbenchModuleData.crmEmployeeOaData) {
            it.c0 { _, _, _ ->
                startActivity(Intent(context, EmployeeClockinSplanActivity::class.java))
            }
        }
        // The service and manage grids get an empty lambda, so nothing beyond the layout manager
        // and adapter is set up for them.
        binding.listItemFourBinding.moduleList?.setupModuleList(
            MainWorkbenchModuleData.serviceModuleData) {}

        binding.listItemTwoBinding.moduleList?.setupModuleList(
            MainWorkbenchModuleData.manageModuleData, {})
    }

    /**
     * Sets a 4-column grid and a new adapter, then passes that adapter to `activation` for any
     * extra setup. Each `refreshAll` calls this again, replacing the grid's adapter.
     */
    private fun RecyclerView.setupModuleList(
        list: List<ModuleData>,
        activation: (WorkbenchModuleAdapter) -> Unit) {
        layoutManager = GridLayoutManager(activity, 4)
        val moduleAdapter = WorkbenchModuleAdapter(R.layout.item_workbench_module1, list)
        adapter = moduleAdapter
        activation(moduleAdapter)
    }


    /**
     * The grids are built before any request starts, so they show even if the requests fail.
     */
    override fun initData() {
        initModuleData()
        loadWorkbenchData()
        loadNewFollowList()
        loadRunningPlan()
    }

    /**
     * The same debounce is used for the avatar and the verification label. A click counts only if
     * more than 300 ms have passed since the last accepted click, or if the view is `Checkable`.
     * Example: accepted at 1000 ms, ignored at 1200 (200 ms), accepted at 1400 (400 ms).
     * `lastClickTime` only moves on accepted clicks.
     */
    override fun initListener() {
        val imageView = binding.imageView
        imageView.setOnClickListener {
            // 300ms 内的重复点击不处理（Checkable 控件除外）
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imageView.lastClickTime > 300L || imageView is Checkable) {
                imageView.lastClickTime = currentTimeMillis
                // Two full turns in 800 ms. The click then reloads only the workbench data, not
                // the follow list or user info.
                ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 720f).apply {
                    repeatMode = ValueAnimator.REVERSE
                    duration = 800
                }.start()
                loadWorkbenchData()
            }
        }

        // Moves `divider` across `contentLayout` in step with the undone list's horizontal scroll,
        // acting as a scroll indicator.
        binding.secondRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val computeHorizontalScrollRange = binding.secondRecyclerView.computeHorizontalScrollRange()
                val offset = binding.secondRecyclerView.computeHorizontalScrollOffset()
                // Scroll fraction is offset divided by the scrollable length (range minus extent).
                // Example: range 2000, extent 1000, offset 500 gives 0.5. With a 200 px track and
                // a 50 px divider, that is 150 × 0.5 = 75 px.
                val percent = offset * 1.0f / (computeHorizontalScrollRange - binding.secondRecyclerView.computeHorizontalScrollExtent())
                val distance = binding.contentLayout.width - binding.divider.width
                binding.divider.translationX = distance * percent
            }
        })
        // After each layout, the indicator track is hidden when the list can scroll less than 10
        // px. Example: range 1005, extent 1000 gives 5, so it becomes INVISIBLE and still keeps
        // its space.
        binding.secondRecyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val computeHorizontalScrollRange = binding.secondRecyclerView.computeHorizontalScrollRange()
            val computeHorizontalScrollExtent = binding.secondRecyclerView.computeHorizontalScrollExtent()
            Logger.info("======range==$computeHorizontalScrollRange"
                    +"===========extend==$computeHorizontalScrollExtent")

            binding.contentLayout.visibility =
                if (computeHorizontalScrollRange - computeHorizontalScrollExtent < 10) View.INVISIBLE else View.VISIBLE
        }

        // A swipe runs `refreshAll`. The spinner colours come from the motion module's resources.
        binding.refreshLayout?.apply {
            setOnRefreshListener {  refreshAll() }
            setColorSchemeResources(
                MotionR.color.app_main_theme_color,
                MotionR.color.common_bgcolor_15aeed,
                MotionR.color.common_bgcolor_FF4081)
        }
    }

    /**
     * Registering here means the sticky `User` and `RemindToRenewData` subscribers receive the
     * last posted events right away. The matching unregister is in `onDestroy`.
     */
    override fun initView() {
        EventBusHelper.register(this)

        binding.secondRecyclerView.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = undoneAdapter
            undoneAdapter.T(ResourceHelper.getString(activity, "企业管理员未设置通话目标"))
        }
        binding.firstRecyclerView.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = newFollowAdapter
            newFollowAdapter.T(ResourceHelper.getString(activity, "暂无数据~"))
        }


    }

    /**
     * Acts only on `RESULT_OK` and when the result intent sets `refresh_user_info` to true; the
     * request code is not checked. It reads `auth_status` from the stored user. Only when that is
     * 1 does it switch the header label to the verified look with the toast click.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        Logger.info("onActivityResult.resultCode == $resultCode, auth_status==${UserStore().getUser()?.data?.auth_status}" )
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode != Activity.RESULT_OK) return

        if (intent != null && intent.getBooleanExtra("refresh_user_info", false)) {
            val authStatus = UserStore().getUser()?.data?.auth_status
            val z = authStatus == 1
            if (z) {
                binding?.headerBinding?.positionText?.apply {
                    text = "已验证"
                    setBackgroundResource(R.drawable.shape_emp_workbench_verified)
                    setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime > 300L || this is Checkable) {
                            lastClickTime = currentTimeMillis
                            if (z) ToastUtil.show("您已认证通过!")
                            else startActivityForResult(Intent(this@EmployeeWorkbenchFragment.context,
                                if (AppConfig.isCompanyAccount()) CompanyVerifyActivity::class.java
                                else SelectDocumentsActivity::class.java), 1101)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs with the `register` call in `initView`, so events keep arriving for as long as the
     * fragment object lives.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Rebuilds the grids using the current `userInfo`, reloads both lists, and posts a plain
     * string event to other subscribers. It also requests user info, but does not reload the
     * running plan.
     */
    private fun refreshAll() {
        initModuleData()
        loadWorkbenchData()
        loadNewFollowList()

        EventBusHelper.post("COMMON_CALL_INTENT_ENTITY")

        // The returned `User` is not used here. Only the completion callback matters, because it
        // stops the refresh spinner.
        userViewModel.getUserInfo().bindLifecycle(this)
            .subscribe(object : BaseObserver<User>() {
                override fun onSuccess(data: User) {}
                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    binding.refreshLayout?.isRefreshing = false
                }
            })
    }

    /**
     * Receives the sticky `User` on the main thread. It stores its data in `userInfo`, then
     * updates the header, avatar, voice area and OA visibility, and stops any refresh in progress.
     * A user is treated as verified only when `auth_status` equals 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(userInfo: User) {
        this.userInfo = userInfo.data

        binding?.apply {
            val verified = userInfo?.data?.auth_status == 1
            headerBinding?.let { header ->
                header.nameText.text = "Hi,${userInfo?.data?.user_nickname}"

                header.positionText.apply {
                    text = if (verified) "已验证" else "未认证"
                    setBackgroundResource(
                        if (verified) R.drawable.shape_emp_workbench_verified
                        else R.drawable.shape_emp_workbench_unverified)

                    // A verified user gets a toast. Otherwise this opens company verification for
                    // company accounts, or document selection for others, with request code 1101;
                    // the result comes back through `onActivityResult`.
                    setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime > 300L || this is Checkable) {
                            lastClickTime = currentTimeMillis
                            if (verified) ToastUtil.show("您已认证通过!")
                            else startActivityForResult(Intent(this@EmployeeWorkbenchFragment.context,
                                if (AppConfig.isCompanyAccount()) CompanyVerifyActivity::class.java
                                else SelectDocumentsActivity::class.java), 1101)
                        }
                    }
                }

                e0.b_2.v(this@EmployeeWorkbenchFragment)
                    .u(userInfo?.data?.avatar)
                    .T(R.drawable.icon_mine_avatar)
                    .i(R.drawable.icon_mine_avatar)
                    .g(k0.c.a)
                    .u0(header.avatarImage)


                // Opens `MyActivity`, using the same 300 ms debounce as the refresh icon.
                val avatarImage = header.avatarImage
                avatarImage.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - avatarImage.lastClickTime > 300L || avatarImage is Checkable) {
                        avatarImage.lastClickTime = currentTimeMillis
                        startActivity(Intent(context, MyActivity::class.java))
                    }
                }
            }

            // Null voice fields are passed on as 0. `updateVoice` then decides through `isInvalid`
            // whether the area shows.
            updateVoice(RemindToRenewData(voice_valid_time = userInfo?.data?.voice_valid_time ?: 0,
                voice_free_min = userInfo?.data?.voice_free_min ?: 0))

            refreshLayout.isRefreshing = false
            // A null `is_open_visit_plan` counts as 0, which hides the OA section, the same rule
            // `initModuleData` applies.
            listItemThreeBinding.root.isVisible = (userInfo?.data?.is_open_visit_plan?:0) == 1
        }
    }

    /**
     * Runs both as a sticky subscriber for `RemindToRenewData` and as a direct call from the
     * `User` handler. The labels therefore show whichever of the two arrived last.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateVoice(data: RemindToRenewData) {
        binding?.apply {
            with(linearLayout) {
                // 两个值都无效时隐藏该区域
                if (data.voice_valid_time.isInvalid() && data.voice_free_min.isInvalid()) {
                    // GONE removes the area from the layout entirely, unlike the INVISIBLE used
                    // for the scroll indicator.
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // Example: valid time 30 and free 5 shows "5分钟". An invalid valid time with a
                    // valid free value also takes this branch.
                    if (!data.voice_valid_time.isInvalid() && data.voice_free_min.isGreaterThan(2) ||
                        data.voice_valid_time.isInvalid() && !data.voice_free_min.isInvalid()
                    ) {
                        binding.statTextTwo.text = "语音包余量："
                        binding.statTextOne.text = data.voice_free_min.toString() + "分钟"
                    }

                    // Checked after the first block, so it wins when both match. Example: valid
                    // time 30 and free 2 shows "30天". If neither block matches, the labels keep
                    // their previous text.
                    if (!data.voice_valid_time.isInvalid() && data.voice_free_min.isAtMost(2)) {
                        binding.statTextTwo.text = "语音包有效期剩余："
                        binding.statTextOne.text = data.voice_valid_time.toString() + "天"
                    }
                }
            }
        }
    }
}
