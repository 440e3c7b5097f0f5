/*
 * Runs the app's main screen: a five-tab bottom bar, background services started on each resume
 * once a user is cached, and a startup chain that runs after the user-info request. The chain goes
 * from the update check through handleNoUpdate to checkPwd, checkNotify and checkFaceVerify, plus
 * a daily recording-tutorial hint. Any step that sends the user to another screen parks its next
 * step in resumeOperateAction, which onResume runs once and then clears. Dial requests arrive as
 * EventBus events and are dialed at once in the foreground. In the background a notification
 * carries the CallAction in an Intent whose "jpush_call_on_resume" extra goes from 1 (pending) to
 * 2 (handled), so only one path dials. EventBus registration happens in initData and is undone in
 * onDestroy.
 */
package com.tortevik.wcy

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.userinfo.AppStatusHelper
import app.userinfo.UrlBuilder
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tortevik.module_call.help.GroupCallHelp
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_call.widget.floatwindow.GroupCallFloatWindow
import com.tortevik.module_common.appupdate.manager.AppUpdateManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.base.BaseHtmlActivity
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_common.common.CommonHintDialog
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.longlink.LongLinkService
import com.tortevik.module_common.utils.CallAction
import com.tortevik.module_common.utils.DialType
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_data.eventbus.ShowMessageNumEventBus
import com.tortevik.module_data.eventbus.SwitchBottomBarEventBus
import com.tortevik.module_message.ui.MessageFragment
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.ui.UpdatePwdActivity
import com.tortevik.wcy.common.main.ui.Iterator9MainWindowQuickEntryActivity
import com.tortevik.wcy.databinding.ActivityMainBinding
import com.tortevik.wcy.home.ui.CustomerFragment
import com.tortevik.wcy.home.ui.TaskFragment
import com.tortevik.wcy.home.ui.WorkbenchFragment
import dagger.hilt.android.AndroidEntryPoint
import event.PhoneEvent
import app.session.LinePhoneHelper
import app.longlink.LongLinkHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.call.CallState
import tabs.TabNames
import app.util.ActionThrottle
import app.update.AppUpdateHelper
import update.AppVersionChecker
import app.util.ActivityUtil as ActivityHelper
import app.util.ActionThrottle as ClickUtil
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.NotificationUtil
import app.util.ResourceUtil
import app.util.ToastHelper

/**
 * Registered with ARouter under "/activity/main"; the Hilt entry point generates Hilt_MainActivity
 * on top of BaseActivity, which this class extends with its binding type.
 */
@Route(path = "/activity/main")
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    /**
     * Supplies the binding that every viewBinding reference in this class reads.
     */
    override fun createViewBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()

        // Services and the pending notification call are handled only when UserHelper has a cached
        // user; without one, only the parked resume action runs.
        UserHelper.getUser()?.let {
            it.data
            logError(tag + "onResume() 初始化 LinePhoneHelper = " + LinePhoneHelper.get()
                    + " 和 GroupCallHelp = " + GroupCallHelp.getInstance() + " 和 GroupCallFloatWindow = " + GroupCallFloatWindow.getInstance())

            // Providers are lambdas rather than values, so each read picks up the current user; a
            // missing user yields -1.
            LongLinkHandler.setUserIdProvider {
                UserHelper.getUser()?.data?.id ?: -1 // 每次调用时从 UserHelper 获取最新 userId
            }

            // A missing user or nickname yields an empty string.
            LongLinkHandler.setUserNickProvider {
                UserHelper.getUser()?.data?.user_nickname ?: "" // 每次调用时从 UserHelper 获取最新 nickName
            }

            // Started on every resume, not only the first one.
            LongLinkService.startService3(this)

            LinePhoneService.startService2(this)

            // Runs after onNewIntent has swapped in a notification's Intent, so a tapped dial
            // notification is dialed here.
            handleIntentCall()
        }

        // 执行 onResume() 时待处理的操作
        logError("$tag 是否有 onResume() 时需要执行的操作 resumeOperateAction = $resumeOperateAction")
        // Invoking then nulling makes each parked step run at most once, on the first resume after
        // it was set.
        resumeOperateAction?.invoke()
        resumeOperateAction = null
    }

    // 更新底部栏消息数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMessageNumEvent(eventBus: ShowMessageNumEventBus) {
        // Pushes the count carried by the event onto the bottom bar badge.
        viewBinding.bottomBar.setMessageNum(eventBus.messageNum)
    }

    // 切换底部栏到指定下标
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchBottomBarEvent(eventBus: SwitchBottomBarEventBus) {
        // The name's position in TabNames.getBarNames() is used as the tab index, so that list
        // must follow the addTab order in initView; a name not in the list gives -1.
        viewBinding.bottomBar.selectTab(TabNames.getBarNames().indexOf(eventBus.barName))
    }

    override fun initView() {
        // Must run before the bar is built, so that fragments restored by the system do not sit
        // beside the ones the bar creates.
        checkFragmentRecreate()
        // Tabs are indexed in the order added: workbench, task, an untitled CustomerFragment tab,
        // the titled customer tab, then messages.
        viewBinding.bottomBar.setContainerId(R.id.fl_content)
            .setTextSize(10)
            .setIconWidth(20)
            .setIconHeight(20)
            .setColors(
                R.color.color_77bed8,
                R.color.color_999999
            )
            .addTab(
                WorkbenchFragment::class.java, getString(R.string.main_work_data),
                R.drawable.tab_workbench_p,
                R.drawable.tab_workbench_n
            )
            .addTab(
                TaskFragment::class.java, getString(R.string.main_task),
                R.drawable.tab_task_p,
                R.drawable.tab_task_n
            )
            .addTab(
                CustomerFragment::class.java, "",
                R.drawable.tab_custom_p,
                R.drawable.tab_custom_n
            )
            .addTab(
                CustomerFragment::class.java, getString(R.string.main_customer),
                R.drawable.tab_customer_p,
                R.drawable.tab_customer_n
            )
            .addTab(
                MessageFragment::class.java, getString(R.string.main_message),
                R.drawable.tab_message_p,
                R.drawable.tab_message_n
            )
            .build()
    }

    /**
     * 检查 Fragment 重建，被系统恢复时清空整个 Fragment 栈
     */
    private fun checkFragmentRecreate() {
        // A fresh start has no fragments, so nothing needs removing.
        if (CollectionUtil.isCollectionEmpty(supportFragmentManager.fragments))
            return

        logError("${tag}checkFragmentRecreate() 当前 MainActivity 是被系统恢复的，需要清空整个 Fragment 栈 size = ${supportFragmentManager.fragments.size}")

        // commitNow applies the removals synchronously, so they are finished before initView goes
        // on to build the bar.
        supportFragmentManager.beginTransaction().apply {
            for (fragment in supportFragmentManager.fragments)
                remove(fragment)
        }.commitNow()
    }

    override fun initEvent() {
        // Clicks closer together than 300 ms are ignored by the listener.
        viewBinding.imageView.setOnClickListener(ThrottledClickListener(300, this))
    }

    override fun initData() {
        // Stores the launch time in CallState before anything else in the startup chain runs.
        CallState.setStartTime(System.currentTimeMillis())
        // Paired with the unregister in onDestroy; every @Subscribe method here depends on it.
        EventBusHelper.register(this)

        // The update check starts only inside the user-info callback, so the whole startup chain
        // waits for that request.
        UserHelper.requestUserInfo(this) {
            logError("${tag}initData() 开始检查 App 是否有更新")

            // The first lambda receives update data; the trailing lambda is the failure path and
            // still calls handleNoUpdate, so the chain never stalls.
            AppUpdateHelper.fetchAppUpdate(this, { data ->
                val manager = AppUpdateManager.Builder(this).apply {
                    setApkUrl(data.apkUrl)
                    setApkName(data.apkName)
                    setVersionCode(data.apkVersionCode)
                    setVersionName(data.apkVersionName)
                    setApkSize(data.apkSize)
                    setApkTime(data.apkTime)
                    setDescription(data.apkDescription)
                    setForcedUpgrade(data.forcedUpgrade)
                }.build()
                // 检查 build 方法传入必要数据是否合法，且 App 是否有新版本
                if (manager.checkParams() && AppVersionChecker.isNewer(AppVersionChecker.currentVersion(this), data.apkVersionName)) {
                    logError("${tag}initData() App 有新版本更新，是否强制更新 = ${data.forcedUpgrade}")
                    // A true result means the update dialog was shown; the rest of the chain is
                    // parked until the user comes back to this screen.
                    if (manager.download()) {
                        // 更新弹窗弹出后，回到 onResume() 时再继续后续操作
                        resumeOperateAction = { handleNoUpdate() }
                        logError("${tag}initData() 弹出 App 更新弹窗 noUpdateAction =" + resumeOperateAction)
                        // Returning here skips the direct handleNoUpdate call below, so the chain
                        // does not run twice.
                        return@fetchAppUpdate
                    }
                }
                // Reached when params are invalid, the version is not newer, or download()
                // returned false.
                handleNoUpdate()
            }) {
                handleNoUpdate()
            }
        }

        // Group-call status is checked after 3000 ms, and only if the activity is still alive by
        // then.
        viewBinding.root.postDelayed({
            if (!isFinishing && !isDestroyed) {
                GroupCallHelp.getInstance().checkStatus()
            }
        }, 3000)
    }

    /**
     * Continues the startup chain after the update step: starts the password, notification and
     * face-verify sequence, then decides on the recording hint.
     */
    private fun handleNoUpdate() {
        logError("${tag}handleNoUpdate() 被调用，开始处理 没有 App 更新 or 用户手动取消 App 更新 后的操作")
        checkPwd()

        // Both values are delegates over the "CommonSP" preferences, so assigning
        // openRecordLastCheckTime persists it.
        val uploadedRecordSuccess by PreferencesData("upload_record_success", false, "CommonSP")
        var openRecordLastCheckTime by PreferencesData("check_open_record_time", 0L, "CommonSP")
        val nowTime = System.currentTimeMillis()

        logError("${tag}handleNoUpdate() 检查是否需要显示 查看开启录音功能教程文档 弹窗 call_type = " + UserHelper.getUser()?.data?.call_type?.contentToString() + ", isUploadedRecordSuccess = " + uploadedRecordSuccess + ", nowTime = $nowTime, openRecordLastCheckTime = " + openRecordLastCheckTime)
        // Company accounts and users with no call_type entries never see the recording hint.
        if (!CallState.isCompanyAccount() && !CollectionUtil.isArrayEmpty(UserHelper.getUser()?.data?.call_type)) {
            // 卡拨用户未成功上传过录音时，一天内最多提示一次
            if (UserHelper.getUser()?.data?.call_type?.contains("4") == true && !uploadedRecordSuccess && nowTime - openRecordLastCheckTime > 86400000L) {
                // The time is saved when the hint is scheduled, so the 24-hour window counts from
                // the scheduling, not from when the user reads the hint.
                openRecordLastCheckTime = nowTime

                // it is whichever activity is resumed; it builds the intent and hosts the dialog,
                // so the hint shows even if another screen is on top.
                ActivityHelper.runMainInResumeActivity {
                    CommonHintDialog.create(
                        "检测到您正在使用卡拨，请按照《开启录音功能教程》核查当前手机是否已开启通话自动录音！",
                        "立即查看", false, false
                    ) {
                        // Opens BaseHtmlActivity with the tutorial title and
                        // UrlBuilder.getInstructionsUrl() as the page, with "common_is_html_data"
                        // set to false.
                        with(Intent(it, BaseHtmlActivity::class.java)) {
                            putExtra("common_html_title", "开启录音功能教程")
                            putExtra("common_html_url", UrlBuilder.getInstructionsUrl())
                            putExtra("common_is_html_data", false)
                            this@MainActivity.startActivity(this)
                        }
                    }.show2(it)
                }
            }
        }
    }

    /**
     * 检查人脸认证是否已通过，未通过时跳转到认证页面
     */
    private fun checkFaceVerify() {
        // Last step of the startup chain; nothing runs after it.
        logError("${tag}checkFaceVerify() 被调用，检查人脸是否已通过 = " + UserHelper.isAuthenticated() + ", isCompanyType = " + UserHelper.isSpecialUser())
        // Unauthenticated users are routed by ARouter, with isSpecialUser choosing the company or
        // the employee verify route.
        if (!UserHelper.isAuthenticated()) {
            ARouter.getInstance().build(
                if (UserHelper.isSpecialUser())
                    "/activity_company_verify/verify"
                else
                    "/activity_employee_verify/verify"
            ).navigation(this)
        }
    }

    override fun onDestroy() {
        // Resets UserHelper's requesting state before the activity goes away.
        UserHelper.resetRequestingUserInfo()

        // Clears group-call info and hides the floating window, so neither outlives the main
        // screen.
        GroupCallHelp.getInstance().clearInfoByExit()
        GroupCallFloatWindow.getInstance().hide()

        // Posts Poller and Logger events before unregistering; no handler in this class receives
        // them.
        EventBusHelper.post(CallState.Poller())
        EventBusHelper.post(CallState.Logger())

        // Unregisters before super.onDestroy, so no event is delivered to a destroyed activity.
        EventBusHelper.unregister(this)

        super.onDestroy()
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity only through the
     * reference passed in.
     */
    class ThrottledClickListener(private val interval: Long, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // The quick-entry screen opens only when ClickUtil.isClickAllowed(interval) returns
            // true.
            ClickUtil.isClickAllowed(interval).apply {
                if(this) {
                    with(activity) {
                        // 打开快捷入口页面
                        startActivity(Intent(this, Iterator9MainWindowQuickEntryActivity::class.java))

                        // Swaps the default transition for R.anim.nothing and R.anim.fade_out.
                        overridePendingTransition(R.anim.nothing, R.anim.fade_out)
                    }
                }
            }
        }
    }

    /**
     * Shows the reset-password dialog only when CallState.isEnabled() is false and
     * CallState.isVideoOn() is true. Cancel goes straight on to checkNotify; confirm opens
     * UpdatePwdActivity and parks checkNotify until the next resume.
     */
    private fun checkPwd() {
        logError("${tag}checkPwd() 被调用，校验密码是否合格 = " + CallState.isEnabled() + ", 刚刚登录 = " + CallState.isVideoOn())
        if (!CallState.isEnabled() && CallState.isVideoOn()) {
            CommonConfirmDialog.newInstance(
                "请重新设置新密码！\n " + ResourceUtil.getString(R.string.password),
                returnCancel = false,
                canceledOnTouchOutside = false,
                onCancel = {
                    logError("$tag checkNotify() 用户点击取消不重新设置密码")
                    checkNotify()
                },
                onConfirm = {
                    logError("$tag checkNotify() 用户点击确认去重新设置密码")
                    startActivity(Intent(this@MainActivity, UpdatePwdActivity::class.java))
                    resumeOperateAction = { checkNotify() }
                }
            ).show2(this)
        } else {
            checkNotify()
        }
    }

    /**
     * If notifications are off, asks the user to enable them. Confirm opens the settings and, on
     * the next resume, waits 1000 ms and then runs checkFaceVerify if the activity is still alive;
     * cancel calls checkFaceVerify at once.
     */
    private fun checkNotify() {
        logError("$tag checkNotify() App 是否有通知权限 = " + NotificationUtil.areNotificationsEnabled())
        if(!NotificationUtil.areNotificationsEnabled()) {
            CommonConfirmDialog.newInstance("检测到通知权限未开启，将影响到PC端向APP推送拨号的功能，是否前往设置页面进行开启?",
                returnCancel = false,
                canceledOnTouchOutside = false,
                onCancel = {
                    logError("$tag checkNotify() 用户点击取消不设置 App 的通知权限")
                    checkFaceVerify()
                },
                onConfirm = {
                    logError("$tag checkNotify() 用户点击确认去设置 App 的通知权限")
                    NotificationUtil.openNotificationSettings(this)
                    resumeOperateAction = {viewBinding.root.postDelayed({if (!isFinishing && !isDestroyed)checkFaceVerify()}, 1000)}
                }).show2(this)
        } else {
            checkFaceVerify()
        }
    }

    private fun checkPushIntellectCall(callAction: CallAction, action: () -> Unit) {
        logError("${tag}checkPushIntellectCall() 被调用 检查推送的智能回拨是否在限制时间内拨打了相同号码 callAction = $callAction")
        // Both values are persisted, so the three-minute limit holds even after the app restarts.
        var mobile by PreferenceUtils("call_back_intellect_receiver", "")
        var lastCallTime by PreferenceUtils("last_call_back_intellect_receiver_time", 0L)
        val nowTime = System.currentTimeMillis()
        // 三分钟内拨打相同号码则拦截
        if (callAction.number == mobile && nowTime - lastCallTime < 180000) {
            logDebug("${tag}checkPushIntellectCall() 发起拨号太过于频繁 callAction.number = " + callAction.number)
            ToastHelper.showToast("发起拨号太过于频繁!")

            return
        }
        // Saved only when the call passes, so blocked retries do not extend the window.
        mobile = callAction.number
        lastCallTime = nowTime
        action()
    }

    /**
     * The muted flag holds the "is_intellect" value. Non-muted calls dial by entity card, by click
     * dial (list_id defaults to 0, call_id to empty, with startFromPush as the callback), or
     * through startFromPush. Muted calls go through the three-minute repeat check first.
     */
    private fun handleCall(event: CallState.ActionHolder) {
        if (!event.muted) {
            if(event.callAction.dialType == DialType.ENTITY_CARD_DIAL)
                CallUtil.dialByEntityCard(event.callAction)
            else
                if(event.callAction.dialType == DialType.CLICK_DIAL) {
                    CallUtil.dialByClick(event.callAction.list_id ?: 0, 1, event.callAction.call_id ?: "") { CallManager.startFromPush(this, event.callAction) }
                }
                else
                    CallManager.startFromPush(this, event.callAction)
        } else {
            checkPushIntellectCall(event.callAction) {
                logError("${tag}handleCall() intellect_call 推送类型 检查拨号间隔时间通过，开始拨号")
                CallManager.startFromPush(this, event.callAction)
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always falls to the second branch.
     */
    private var lastBackPressTime: Long = 0L
    private val backPressIntervalMs = 1500L // 双击间隔

    /**
     * Double back to exit. A press at 10,000 ms stores 10,000 and shows the toast; a second press
     * at 11,200 ms gives a gap of 1,200, which is within 1,500, so every activity is finished. A
     * gap over 1,500 shows the toast again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 接收并处理硬件按键返回点击
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 记录当前时间
            val currentTime = System.currentTimeMillis()

            when {
                currentTime - lastBackPressTime <= backPressIntervalMs -> {
                    AppStatusHelper.finishAllActivities()
                    return true
                }
                // 回调中更新最后一次按下返回键的时间
                ActionThrottle.isIntervalElapsed(lastBackPressTime, backPressIntervalMs) { lastBackPressTime = it } -> {
                    // 显示提示信息
                    ToastHelper.showToast("再次返回键将退出沃创云APP")
                    return false
                }
            }
        }

        // 其他按键交给系统处理
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Dials a CallAction delivered in the Intent by a background notification. Marker 0 means
     * nothing is pending, 1 means a dial is pending, and 2 means it was already handled.
     */
    fun handleIntentCall() {
        if(intent.getIntExtra("jpush_call_on_resume", 0) == 0) return
        // 已处理过的 Intent 不再重复拨号
        if(intent.getIntExtra("jpush_call_on_resume", 0) == 2) return
        // Anything other than a CallAction, including a missing extra, leaves the intent
        // untouched.
        intent.getSerializableExtra("COMMON_CALL_INTENT_ENTITY").let {
            if (it !is CallAction) return@let
            it.apply {
                // The handled marker is set and the entity removed before dialing, so a later
                // resume with the same intent cannot dial again.
                intent.putExtra("jpush_call_on_resume", 2)
                intent.removeExtra("COMMON_CALL_INTENT_ENTITY")

                handleCall(CallState.ActionHolder(this, intent.getBooleanExtra("is_intellect", false)))
            }
        }
    }

    /**
     * Set by the update, password and notification steps before they leave this screen; consumed
     * and cleared by onResume.
     */
    private var resumeOperateAction: (() -> Unit)? = null

    // 接收 PC 端推送下来的单个用户拨号请求
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushCallEvent(event: CallState.ActionHolder) {
        logError("${tag}onPushCallEvent() 被调用 收到了一条来自推送的拨打 action = ${event.callAction}, isIntellect = ${event.muted}")

        // Posts PhoneEvent before dialing or notifying, for other subscribers.
        EventBusHelper.post(PhoneEvent())
        // 检查推送类型，是直接拨号还是跳转首页拨号
        if(AppStatusHelper.isForeground()) {
            logError("${tag}onPushCallEvent() call 推送类型 App 处于前台，直接拨号")
            handleCall(event)
        } else {
            if (!event.muted) {
                logError("${tag}onPushCallEvent() call 推送类型 App 处于后台，发送一个通知，跳转到首页去处理")
                // Flags CLEAR_TOP and SINGLE_TOP bring back the existing MainActivity, so a tap
                // arrives through onNewIntent and then handleIntentCall.
                NotificationUtil.sendCallNotification(this, event.callAction, Intent(this, MainActivity::class.java).also {
                    it.putExtra("COMMON_CALL_INTENT_ENTITY", event.callAction) // 传递 Serializable 对象
                    it.putExtra("is_intellect", false)
                    it.putExtra("jpush_call_on_resume", 1)
                    it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
            } else {
                logError("${tag}onPushCallEvent() intellect_call 推送类型 App 处于后台，发送一个通知，跳转到首页去处理")
                // The intellect notification gets the CallAction only through the Intent extras.
                NotificationUtil.sendIntellectCallNotification(this, Intent(this, MainActivity::class.java).also{
                    it.putExtra("COMMON_CALL_INTENT_ENTITY", event.callAction) // 传递 Serializable 对象
                    it.putExtra("is_intellect", true)
                    it.putExtra("jpush_call_on_resume", 1)
                    it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
            }

            // 上一次推送留下的已处理标记不参与本次推送的判断
            if (intent.getIntExtra("jpush_call_on_resume", 0) == 2) intent.removeExtra("jpush_call_on_resume")
            // 回到前台的 Activity 中取消通知并拨号
            ActivityHelper.runMainInResumeActivity {
                // Cancels notification 36 before checking the marker.
                NotificationUtil.cancelNotification(this, 36)

                if (intent.getIntExtra("jpush_call_on_resume", 0) != 2) {
                    intent.putExtra("jpush_call_on_resume", 2)
                    intent.removeExtra("COMMON_CALL_INTENT_ENTITY")
                    handleCall(event)
                }
            }
        }
    }

    /**
     * Without setIntent, getIntent would keep returning the original launch intent, and
     * handleIntentCall in onResume would never see the notification's extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        logError("${tag}onNewIntent() 被回调 替换成新的 Intent = $intent")
        setIntent(intent)
    }

    /**
     * Notifies only when the app is in the background; the notification intent reuses the existing
     * MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleStartGroupCall(event: CallState.HandleStartGroupCallEvent) {
        logError("${tag}onHandleStartGroupCall() 被调用，收到 群呼任务开始 事件 taskName = ${event.taskName}, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground()}")
        if(AppStatusHelper.isForeground()) {
            return
        }
        ActivityHelper.runMainInActivity { activity ->
            NotificationUtil.sendGroupCallStartNotification(event.taskName, Intent(activity, MainActivity::class.java).also{
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
        }
    }

    /**
     * Like the group-call start handler, but for incoming group calls; a foreground app gets no
     * notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleGroupCallIncoming(event: CallState.Relay) {
        logError("${tag}onHandleGroupCallIncoming() 被调用，收到 群呼来电 事件 event = event, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground()}")
        if(AppStatusHelper.isForeground()) {
            return
        }
        ActivityHelper.runMainInActivity { activity ->
            NotificationUtil.sendGroupCallIncomingNotification(Intent(activity, MainActivity::class.java).also{
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
        }
    }

    /**
     * Re-requests user info with an empty callback, so the startup chain in initData does not run
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoEvent(event: CallState.UserInfoEvent) {
        UserHelper.requestUserInfo(this) {}
    }
}
