/*
 * Runs the agent side of a group-call task: it asks the server for a running task, registers a SIP
 * account on the LinePhoneService core, reports the seat status to the server and reacts to call
 * states coming from the core. Task events arrive through EventBus and lead to start() or
 * startGroupCall(), which use checkRunningTask to get the running group id and pass it to a
 * callback. register() stores the credentials in the inherited phoneNumber, contactName and callId
 * fields, installs a listener and makes this helper LinePhoneService.callHelper; onServiceStart
 * then configures the account and starts a 30-second re-register timer. A successful registration
 * runs uploadLogin, which moves an offline seat to a restored or idle status. updateCurSeatStatus
 * keeps the float window and dialogs in step with the status, and clearInfo tears the whole setup
 * down again.
 */
package com.tortevik.module_call.help

import android.media.AudioManager
import app.userinfo.AppStatusHelper
import com.google.gson.Gson
import com.tortevik.module_call.data.entity.GroupCallInComingInfoBean
import com.tortevik.module_call.data.entity.GroupCallLoginInfoBean
import com.tortevik.module_call.data.entity.RunningTaskBean
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.manager.GroupCallDialogManager
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_call.widget.floatwindow.GroupCallFloatWindow
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import app.call.CallState
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import network.CallApi
import app.call.api.GroupCallApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.ProxyConfig
import org.linphone.core.TransportType
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.NotificationUtil
import app.util.JsonBodyFactory
import app.util.ThreadPoolManager
import app.util.ToastHelper

/**
 * 群呼帮助类
 */
class GroupCallHelp : AbsCallHelper() {

    // ---------------------- 数据类型 ----------------------------

    companion object {
        /**
         * The single shared instance, created on first use by getOrCreate; nothing in this class
         * sets it back to null.
         */
        private var instance: GroupCallHelp? = null

        /**
         * Synchronized on the companion, so two threads asking at the same time pass through
         * getOrCreate one after the other. The !! holds because getOrCreate returns the field it
         * has just assigned.
         */
        @Synchronized
        fun getInstance(): GroupCallHelp = getOrCreate()!!

        /**
         * Creating the instance also runs init, which registers it with EventBus.
         */
        fun getOrCreate(): GroupCallHelp? {
            if (instance == null) {
                instance = GroupCallHelp()
            }
            return instance
        }

    }

    // ---------------------- 数据定义 ----------------------------

    /** 循环注册的定时器 **/
    var registerTimer: Timer? = null

    /** 群呼任务 ID **/
    var taskId = -1

    /** 群呼任务名称 **/
    var taskName: String = ""

    /** 群呼任务的 groupId **/
    var groupId = -1

    /** 群呼任务的 groupName **/
    var groupName = ""

    /** 当前坐席 ID **/
    var seatId: Int = -1

    /** 当前坐席状态 **/
    var curSeatStatus = GroupCallDataHelper.SeatStatus.OFFLINE.code
        /**
         * Only updateCurSeatStatus writes this field, so every change also posts the status event
         * and updates the float window.
         */
        private set

    /** 上报登录成功后要恢复的坐席状态，-1 表示没有 **/
    var successSetStatus: Int = -1

    /** 是否已经上报过登录信息 **/
    val isRegister = AtomicBoolean(false)

    /**
     * Created on first use; it supplies the seat reports, login info, running task and task number
     * detail requests used below.
     */
    val api: GroupCallApi by lazy { GroupCallApiProvider() }

    /**
     * A separate API for customer information and for the quick upload of the call registration,
     * also created on first use.
     */
    private val callApi: CallApi by lazy { CallApiProvider() }

    /** 标记当前通话是否为有效通话（进入过 StreamsRunning 状态） **/
    private val isValidCall = AtomicBoolean(false)

    /** 已注册的账号，telUser -> (sipHost, telPwd) **/
    val registeredAccounts = LinkedHashMap<String, Pair<String, String>>()

    init {
        EventBusHelper.register(this)
    }

    // ---------------------- 封装设置坐席状态的信息 ----------------------------

    fun setSeatCalling(block: () -> Unit) {
        logError(
            "GroupCallHelp - setSeatCalling() " +
                    "被调用，更新当前坐席 $seatId 状态为 通话中 状态 curSeatStatus = $curSeatStatus"
        )
        // The report runs on the thread pool. Only inside onSuccess is the local status set to
        // CALLING and block run, both on the main thread, so block does not run when the request
        // fails.
        ThreadPoolManager.execute {
            api.reportTalking(
                seatId,
                GroupCallDataHelper.UserAgent.APP.type
            ).subscribe(object : CallObserver<Any>() {
                override fun onSuccess(data: Any) {
                    logError(
                        "GroupCallHelp - setSeatCalling() " +
                                "上报坐席 ID ${getInstance().seatId} 为 通话中 状态成功 data = $data, block = ${block}"
                    )
                    ActivityUtil.runOnMainThread {
                        // The status is updated before block runs, so block already sees CALLING.
                        updateCurSeatStatus(GroupCallDataHelper.SeatStatus.CALLING.code)
                        block.invoke()
                    }
                }
            })
        }
    }

    fun setSeatIdle() {
        logError(
            "GroupCallHelp - setSeatIDLE() " +
                    "被调用，更新当前坐席 $seatId 状态为 空闲 状态 curSeatStatus = $curSeatStatus"
        )
        // Same pattern as setSeatCalling: the server is told first, and IDLE is applied locally
        // only when the report succeeds; after a failure the local status keeps its old value.
        ThreadPoolManager.execute {
            api.reportFree(
                seatId,
                GroupCallDataHelper.UserAgent.APP.type
            ).subscribe(object : CallObserver<Any>() {
                override fun onSuccess(data: Any) {
                    logError(
                        "GroupCallHelp - setSeatIDLE() " +
                                "上报坐席 ID ${getInstance().seatId} 为 空闲 状态成功 data = $data"
                    )
                    ActivityUtil.runOnMainThread {
                        updateCurSeatStatus(GroupCallDataHelper.SeatStatus.IDLE.code)
                    }
                }
            })
        }
    }

    fun setSeatOffline(isUpdateStatus: Boolean) {
        logError(
            "GroupCallHelp - setSeatOffline()" +
                    " 被调用，更新当前坐席 $seatId 状态为 离线 状态 curSeatStatus = $curSeatStatus"
        )
        // The seat id is copied now because clearInfo sets seatId to -1 right after calling
        // setSeatOffline(false). Without the copy, the pooled request could read -1 and report the
        // wrong seat.
        val seatId = this@GroupCallHelp.seatId
        ThreadPoolManager.execute {
            api.reportOffline(
                seatId,
                GroupCallDataHelper.UserAgent.APP.type
            ).subscribe(object : CallObserver<Any>() {
                override fun onSuccess(data: Any) {
                    logError(
                        "GroupCallHelp - setSeatOffline() " +
                                "上报坐席 ID $seatId 为 离线 状态成功 data = $data"
                    )
                    // clearInfo passes false because it applies OFFLINE locally itself straight
                    // away.
                    if (isUpdateStatus) {
                        ActivityUtil.runOnMainThread {
                            updateCurSeatStatus(GroupCallDataHelper.SeatStatus.OFFLINE.code)
                        }
                    }
                }
            })
        }
    }

    fun setSeatBusy() {
        logError(
            "GroupCallHelp - setSeatBusy() " +
                    "被调用，更新当前坐席 $seatId 状态为 忙碌 状态 curSeatStatus = $curSeatStatus"
        )
        // Same report-then-apply pattern with BUSY; the seat stays in its old local status until
        // the server accepts.
        ThreadPoolManager.execute {
            api.reportBusy(
                seatId,
                GroupCallDataHelper.UserAgent.APP.type
            ).subscribe(object : CallObserver<Any>() {
                override fun onSuccess(data: Any) {
                    logError(
                        "GroupCallHelp - setSeatBusy() " +
                                "上报坐席 ID ${getInstance().seatId} 为 忙碌 状态成功 data = $data"
                    )
                    ActivityUtil.runOnMainThread {
                        updateCurSeatStatus(GroupCallDataHelper.SeatStatus.BUSY.code)
                    }
                }
            })
        }
    }

    /**
     * 展示沟通结果弹窗
     */
    fun showCallResultDialog(phoneNum: String?, taskId: Int, data: CallCustomerInformationBean) {
        logError(
            "GroupCallHelp - showCallResultDialog() " +
                    "被调用，展示 沟通结果 弹窗 当前坐席状态 = $curSeatStatus, phoneNum = ${phoneNum}, data = ${data}"
        )
        // 总开关没开，或者接通情况和沟通登记都没勾选，就不展示弹窗
        var isDialogSwitchOpen = true
        var isConnectResultOpen = true
        var isCallRegistrationOpen = true
        // Server-side user settings override the defaults. An empty value counts as on, and only a
        // non-empty value other than "1" turns a switch off. The two sub-switches are read only
        // when the main switch is on. Example: is_open_eject_app = "0" makes isDialogSwitchOpen
        // false while both sub-switches stay true, and the dialog is still skipped below.
        UserHelper.getUserInfo()?.data?.apply {
            isDialogSwitchOpen = isEmptyString(is_open_eject_app) || is_open_eject_app == "1"
            if (isDialogSwitchOpen) {
                isConnectResultOpen =
                    isEmptyString(is_connect_state_app) || is_connect_state_app == "1"
                isCallRegistrationOpen =
                    isEmptyString(is_open_communicate_app) || is_open_communicate_app == "1"
            }
        }
        logError(
            "GroupCallHelp - showCallResultDialog() " +
                    "获取到用户的拨号弹窗的配置 isDialogSwitchOpen = $isDialogSwitchOpen, " +
                    "isConnectResultOpen = $isConnectResultOpen, isCallRegistrationOpen = $isCallRegistrationOpen"
        )

        // The dialog action is queued until an activity is available. This path does not change
        // the seat status; it stays as it was.
        if (isDialogSwitchOpen && (isConnectResultOpen || isCallRegistrationOpen)) {
            ActivityUtil.runInActivityOrQueue(
                ShowCallResultDialogAction(isConnectResultOpen, isCallRegistrationOpen, phoneNum.orEmpty(), this, data, taskId)
            )
            return
        }
        logError(
            "GroupCallHelp - showCallResultDialog() " +
                    "没有开启拨号弹窗 or 虽然开启拨号弹窗，但是接通情况和登记沟通结果都不勾选"
        )
        // 不展示弹窗则直接将当前的坐席状态设置成空闲
        if (curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
            setSeatIdle()
        }
    }

    /**
     * 开始群呼任务流程
     */
    fun start() {
        logError(
            "GroupCallHelp - start() 被调用，开始群呼任务流程，当前 App 是否处于前台 = " +
                    AppStatusHelper.isForeground
        )
        // The callback gets the group id that checkRunningTask finds, or -1 when the server
        // reports none.
        ThreadPoolManager.execute {
            // A retry count of 2 means up to three requests; the login info then goes to the
            // join dialog.
            checkRunningTask(2, StartRegisterCallback(this))
        }
    }

    fun startGroupCall() {
        logError(
            "GroupCallHelp - startGroupCall() " +
                    "被调用，开始执行 群呼任务登录 操作 auth_status = ${UserHelper.getUserInfo()?.data?.auth_status}, " +
                    "taskId = $taskId, taskName = $taskName, groupId = $groupId, groupName = $groupName, " +
                    "data = ${EditMenuPermissionUtil.permissionData}"
        )

        // Both flags come from CallCoreManager. An ordinary call still in progress, or its pending
        // result dialog, blocks joining, and both cases show the same toast.
        if (CallCoreManager.isStartCall.get()) {
            logDebug("GroupCallHelp - startGroupCall() 当前正在拨打电话，禁止开始群呼任务")
            ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            return
        }

        if (CallCoreManager.callEnded.get()) {
            logDebug("GroupCallHelp - startGroupCall() 当前处于 沟通登记结果弹窗 的流程中，禁止开始群呼任务")
            ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            return
        }

        // 账号未认证不能加入群呼任务
        val authStatus = UserHelper.getUserInfo()?.data?.auth_status
        // Only auth_status 1 may join; missing user info or any other value stops here.
        if (authStatus == null || authStatus != 1) {
            ToastHelper.showToast("请先进行账号认证，再加入群呼任务！")
            return
        }

        // Same running-task check as start(), allowing up to three requests, but the result goes
        // to StartGroupCallRegisterCallback instead.
        ThreadPoolManager.execute {
            checkRunningTask(2, StartGroupCallRegisterCallback(this))
        }
    }

    fun startRegisterTimer() {
        // The null check stops repeated calls from starting a second timer. clearInfo,
        // clearInfoByExit and onServiceDestroy cancel the timer and set it back to null, so a
        // later call starts a fresh one.
        if (registerTimer == null) {
            try {
                registerTimer = Timer("Group Call scheduler")
                // The first run is after 30 s and then every 30 s. Timer runs on its own thread,
                // so the body is posted to handler before it reads the credential fields and the
                // core.
                registerTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        handler.post {
                            logError(
                                "GroupCallHelp - onServiceStart() 被调用，服务已运行 sipHost = $phoneNumber, " +
                                        "telUser = $contactName, telPwd = ******, seatId = $seatId, " +
                                        "listener = $listener, core = ${LinePhoneService.core}"
                            )
                            // If all three credentials are empty, as they are after clearInfo,
                            // there is no account to re-register.
                            if (isEmptyString(phoneNumber) && isEmptyString(contactName) && isEmptyString(callId)) {
                                return@post
                            }
                            val core = LinePhoneService.core
                            if (core != null) {
                                var call = core.currentCall
                                // When no call is current, the first call in the list is taken, so
                                // a call that is not current can still hold off re-registration.
                                if (call == null && CollectionUtil.isArrayNotEmpty(core.calls)) {
                                    call = core.calls?.get(0)
                                }
                                logError(
                                    "GroupCallHelp - onServiceStart() 循环注册 safeCore.currentCall = " +
                                            "${core.currentCall}, call = $call"
                                )
                                if (call != null) {
                                    logError("GroupCallHelp - onServiceStart() 循环注册 当前 call 的状态 = ${call.state}")
                                    // 当前没有通话在进行时才重新注册
                                    if (arrayOf(
                                            Call.State.Idle,
                                            Call.State.Error,
                                            Call.State.End,
                                            Call.State.Released
                                        ).contains(call.state)
                                    ) {
                                        ThreadPoolManager.execute { retryRegisterByTimer() }
                                    }
                                } else {
                                    // No call at all counts as free, so re-registration goes
                                    // ahead.
                                    ThreadPoolManager.execute { retryRegisterByTimer() }
                                }
                            }
                        }
                    }
                }, 30000L, 30000L)
            } catch (e: Exception) {
                logDebug("GroupCallHelp - onServiceStart() 群呼循环注册发生异常 message = ${e.message}, e = $e")
                // If creating or scheduling the timer throws, it is dropped so the next call can
                // try again.
                registerTimer?.cancel()
                registerTimer = null
            }
        }
    }

    /**
     * Fetches login info for the given groupId, not this.groupId, and hands the reply to
     * SyncStatusObserver together with the retry count and this helper. groupId is -1 when
     * checkRunningTask found no group.
     */
    fun syncStatus(groupId: Int, retryCount: Int = 0) {
        logError(
            "GroupCallHelp - syncStatus() 被调用 taskId = $taskId, taskName = $taskName, " +
                    "this.groupId = ${this.groupId}, groupId = $groupId, retryCount = $retryCount"
        )
        // The seat comes back only where the App holds it and it is not offline (SyncStatusObserver).
        api.fetchLoginInfo(groupId).subscribe(SyncStatusObserver(retryCount, this, groupId))
    }

    /**
     * Asks the server for the running task and passes its group_id, or -1 when it is null, to
     * block. A failure retries at once with no delay while retryCount is above 0, so retryCount 2
     * means at most three requests. After the last failure the default handling runs and block is
     * not called.
     */
    fun checkRunningTask(retryCount: Int = 0, block: (Int) -> Unit) {
        logError("GroupCallHelp - checkRunningTask() 被调用，开始检查当前是否群呼任务正在进行 retryCount = $retryCount")
        api.fetchProcess().subscribe(object : CallObserver<RunningTaskBean>() {
            override fun onSuccess(data: RunningTaskBean) {
                block.invoke(data.group_id ?: -1)
            }

            override fun onRxFailure(e: Throwable) {
                if (retryCount > 0) {
                    checkRunningTask(retryCount - 1, block)
                    return
                }
                super.onRxFailure(e)
            }
        })
    }

    fun taskOver() {
        // On the main thread it hides the window, hangs up and clears registration, which reports
        // offline if needed. It then resets the task fields to -1 and empty, and posts Sink.
        ActivityUtil.runOnMainThread {
            GroupCallFloatWindow.getInstance().hide()
            ringOff()
            clearInfo()
            GroupCallDialogManager.hideAllDialogs()
            taskId = -1
            taskName = ""
            groupId = -1
            groupName = ""
            EventBusHelper.post(CallState.Sink())
        }
    }

    /**
     * Turns registration off on each proxy config without removing it, so configureAccount can
     * switch it back on later. The list is copied first, and each change goes through edit,
     * enableRegister and done. Exceptions are logged and swallowed so the teardown in the callers
     * carries on.
     */
    fun unRegister(core: Core) {
        logError(
            "GroupCallHelp - unRegister() 被调用，移除当前所有注册的 line-phone 账号 core = $core, " +
                    "proxyConfigList?.size = ${core.proxyConfigList?.size}"
        )
        try {
            if (CollectionUtil.isArrayNotEmpty(core.proxyConfigList)) {
                val list = ArrayList<ProxyConfig>()
                list.addAll(core.proxyConfigList)
                for (config in list) {
                    config.edit()
                    config.enableRegister(false)
                    config.done()
                }
            }
        } catch (e: Exception) {
            logDebug(
                "GroupCallHelp - unRegister() 移除当前所有注册的 line-phone 账号时发生了异常 core = $core, " +
                        "proxyConfigList?.size = ${core.proxyConfigList?.size}, message = ${e.message}, e = $e"
            )
        }
    }

    /**
     * Finds the running group on the pool, then syncs the seat status for it. Both steps use their
     * default retry count of 0, so each is a single request.
     */
    fun checkStatus() {
        logError(
            "GroupCallHelp - checkStatus() " +
                    "被调用, 检查当前是否群呼任务正在进行 taskId = $taskId, taskName = $taskName, groupId = $groupId"
        )
        ThreadPoolManager.execute {
            checkRunningTask { syncStatus(it) }
        }
    }

    /**
     * The status event is posted only on a real change, but the UI side runs every time. Example:
     * IDLE to IDLE posts nothing but still calls show() on the float window.
     */
    fun updateCurSeatStatus(newSeatStatus: Int) {
        logError(
            "GroupCallHelp - updateCurSeatStatus() 被调用，更新当前坐席状态 curSeatStatus = $curSeatStatus, " +
                    "newSeatStatus = $newSeatStatus"
        )
        if (curSeatStatus != newSeatStatus) {
            curSeatStatus = newSeatStatus
            EventBusHelper.post(CallState.Stash())
        }
        // OFFLINE hangs up, clears registration and hides the window and all dialogs. When this is
        // reached from clearInfo, curSeatStatus is already OFFLINE, so the nested clearInfo skips
        // its offline branch and does not loop back here.
        if (newSeatStatus == GroupCallDataHelper.SeatStatus.OFFLINE.code) {
            ringOff()
            clearInfo()
            GroupCallFloatWindow.getInstance().hide()
            GroupCallDialogManager.hideAllDialogs()
        } else {
            GroupCallFloatWindow.getInstance().show()
        }
    }

    /**
     * 上报登录信息，成功后如果当前是离线状态，则恢复上一次的坐席状态或者设置为空闲
     */
    fun uploadLogin(retryCount: Int = 0) {
        logError(
            "GroupCallHelp - uploadLogin() " + "被调用，上报登录信息到后端 curSeatStatus = $curSeatStatus, " +
                    "successSetStatus = $successSetStatus, isRegister = ${isRegister.get()}, retryCount = $retryCount"
        )
        // Reports the seat as registered. On failure it sleeps 1 s on the current thread and
        // retries, so retryCount 0 gives at most three requests before the default failure
        // handling runs.
        api.reportRegister(seatId, GroupCallDataHelper.UserAgent.APP.type)
            .subscribe(object : CallObserver<Any>() {

                override fun onRxFailure(e: Throwable) {
                    if (retryCount < 2) {
                        try {
                            Thread.sleep(1000)
                        } catch (e: Exception) {
                            logDebug("GroupCallHelp - uploadLogin() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
                        }
                        uploadLogin(retryCount + 1)
                        return
                    }

                    super.onRxFailure(e)
                }

                override fun onSuccess(data: Any) {
                    handler.post {
                        // isRegister is set first, so the listener's success branch stops
                        // uploading again when later refreshes succeed.
                        isRegister.set(true)
                        logError(
                            "GroupCallHelp - uploadLogin() 上报登录信息成功，如果当前是离线状态则改成空闲状态，首次登录加入任务的时候当前肯定是处于离线状态的，同步为上一次的状态 " +
                                    "successSetStatus = $successSetStatus, isRegister = ${isRegister.get()}"
                        )
                        // The status is restored only while the seat is still offline, as it is on
                        // a first join. A seat that is already online keeps its status and gets no
                        // workbench dialog.
                        if (curSeatStatus == GroupCallDataHelper.SeatStatus.OFFLINE.code) {
                            if (successSetStatus != -1) {
                                // CALLING is not restored locally; the server is told idle
                                // instead. BUSY and IDLE are applied only locally. Any other value
                                // matches no branch, so the seat stays offline, but
                                // successSetStatus is still cleared and the dialog is shown.
                                when (successSetStatus) {
                                    GroupCallDataHelper.SeatStatus.CALLING.code -> {
                                        logError(
                                            "GroupCallHelp - uploadLogin() 当前后端返回的状态是 通话中 状态，设置为 空闲 状态"
                                        )
                                        setSeatIdle()
                                    }
                                    GroupCallDataHelper.SeatStatus.BUSY.code -> {
                                        logError(
                                            "GroupCallHelp - uploadLogin() 当前后端返回的状态是 忙碌 状态，App 也本地同步为 忙碌 状态"
                                        )
                                        updateCurSeatStatus(GroupCallDataHelper.SeatStatus.BUSY.code)
                                    }
                                    GroupCallDataHelper.SeatStatus.IDLE.code -> {
                                        logError(
                                            "GroupCallHelp - uploadLogin() 当前后端返回的状态是 空闲 状态，App 也本地同步为 空闲 状态"
                                        )
                                        updateCurSeatStatus(GroupCallDataHelper.SeatStatus.IDLE.code)
                                    }
                                }
                                // The saved status is used once, so a later re-login without a new
                                // value goes straight to idle.
                                successSetStatus = -1
                            } else {
                                updateCurSeatStatus(GroupCallDataHelper.SeatStatus.IDLE.code)
                            }
                            GroupCallDialogManager.showWorkingTableDialog()
                        }
                    }
                }

            }
            )
    }

    /**
     * 清空注册信息，不在线时先上报离线
     */
    fun clearInfo() {
        // Runs on the main thread. It stops the timer, reports offline and applies it locally
        // unless already offline, wipes the credentials, seat and listener, and clears isRegister
        // so the next registration uploads login again.
        ActivityUtil.runOnMainThread {
            registerTimer?.cancel()
            registerTimer = null

            if (curSeatStatus != GroupCallDataHelper.SeatStatus.OFFLINE.code) {
                setSeatOffline(false)
                updateCurSeatStatus(GroupCallDataHelper.SeatStatus.OFFLINE.code)
            }
            phoneNumber = ""
            contactName = ""
            callId = ""
            seatId = -1
            listener = null
            isRegister.set(false)

            // Only the helper that LinePhoneService currently points to clears the accounts and
            // core registrations and drops itself as callHelper. Clearing a helper that is not the
            // current one leaves the line alone.
            if (isOwnerOfLinePhone()) {
                registeredAccounts.clear()
                LinePhoneService.core?.let { unRegister(it) }
                LinePhoneService.callHelper = null
            }
        }
    }

    /**
     * 应用退出的时候清掉所有的数据并取消注册
     */
    fun clearInfoByExit() {
        // Same as clearInfo, except that no offline report or local status change is made, so
        // curSeatStatus keeps its value.
        ActivityUtil.runOnMainThread {
            registerTimer?.cancel()
            registerTimer = null

            phoneNumber = ""
            contactName = ""
            callId = ""
            seatId = -1
            listener = null
            isRegister.set(false)

            if (isOwnerOfLinePhone()) {
                registeredAccounts.clear()
                LinePhoneService.core?.let { unRegister(it) }
                LinePhoneService.callHelper = null
            }
        }
    }

    /**
     * Called from both onServiceCreate and onServiceStart; it does nothing when the core is not
     * there yet.
     */
    fun disableDnsSrv() {
        LinePhoneService.core?.enableDnsSrv(false)
    }

    fun getCustomerInformation(
        exit: Boolean = false,
        fromDialog: Boolean = false,
        phoneNum: String,
        taskId: Int,
        block: (Int, CallCustomerInformationBean) -> Unit
    ) {
        logError(
            "GroupCallHelp - getCustomerInformation() " +
                    "被调用 获取客户信息 exit = $exit, fromDialog = $fromDialog, " +
                    "phoneNum = $phoneNum, taskId = $taskId"
        )
        // The task id is sent as both id and qc_task_id; exit and fromDialog are only logged. The
        // callback receives the taskId passed in, not whatever this.taskId is when the reply
        // arrives.
        val config = LinkedHashMap<String, Any>()
        config["mobile"] = phoneNum
        config["id"] = taskId
        config["qc_task_id"] = taskId
        config["type"] = CallDataHelper.CallPage.GROUP_CALL.type
        // There is no failure override here, so block runs only on success.
        callApi.getCustomerInformation(JsonBodyFactory.toJsonBody(config))
            .subscribe(object : CallObserver<CallCustomerInformationBean>() {
                override fun onSuccess(data: CallCustomerInformationBean) {
                    block.invoke(taskId, data)
                }
            })
    }

    /**
     * 挂断当前电话
     */
    fun ringOff() {
        logError(
            "GroupCallHelp - ringOff() 被调用，挂断当前电话 core = ${LinePhoneService.core}, " +
                    "currentCall = ${LinePhoneService.core?.currentCall}"
        )
        ActivityUtil.runOnMainThread {
            LinePhoneService.core?.apply {
                // Like the timer, it falls back to the first call in the list when none is
                // current, then terminates only that one call.
                var curCall = currentCall
                if (curCall == null && CollectionUtil.isArrayNotEmpty(calls)) {
                    curCall = calls?.get(0)
                }
                if (curCall != null) {
                    val r = curCall.terminate()
                    logError(
                        "GroupCallHelp - ringOff() " +
                                "用户挂断号码 ${getIncomingPhoneNum(curCall)} 的通话 result = $r"
                    )
                } else {
                    logError("GroupCallHelp - ringOff() 当前群呼没有电话在进行")
                }
            }
        }
    }

    /**
     * True while LinePhoneService sends its callbacks to this helper: register sets it, and
     * clearInfo or clearInfoByExit clears it.
     */
    fun isOwnerOfLinePhone(): Boolean =
        LinePhoneService.callHelper == this

    override fun onServiceCreate() {
        logError(
            "GroupCallHelp - onServiceCreate() " +
                    "被调用，服务已创建 sipHost = $phoneNumber, telUser = $contactName, telPwd = ******, " +
                    "seatId = $seatId, core = ${LinePhoneService.core}"
        )

        // This only disables DNS SRV; setting up the account waits for onServiceStart.
        disableDnsSrv()
    }

    override fun onServiceStart() {
        logError(
            "GroupCallHelp - onServiceStart()" +
                    " 被调用，服务已运行 sipHost = $phoneNumber, telUser = $contactName, telPwd = ******, " +
                    "searId = $seatId, listener = $listener, core = ${LinePhoneService.core}"
        )

        disableDnsSrv()

        // 服务已启动，注册 Sip 账号并开启循环注册
        ActivityUtil.runOnMainThread {
            logError(
                "GroupCallHelp - onServiceStart() " +
                        "服务已启动，开始进入注册 Sip 账号的流程 sipHost = $phoneNumber, telUser = $contactName, " +
                        "telPwd = ******, isRegister = ${isRegister.get()}, seatId = $seatId, " +
                        "groupId = $groupId, listener = $listener"
            )
            // No credentials means register has not run or clearInfo has already cleared them, so
            // no account is configured and no timer is started.
            if (isEmptyString(phoneNumber) && isEmptyString(contactName) && isEmptyString(callId)) {
                return@runOnMainThread
            }
            // configureAccount refreshes an account that is already recorded and builds a new one
            // otherwise; the timer then keeps re-registering every 30 s.
            LinePhoneService.core?.let { configureAccount(it, phoneNumber, contactName, callId) }
            startRegisterTimer()
        }
    }

    override fun onServiceDestroy(isNeedSendErrorEvent: Boolean) {
        logError(
            "GroupCallHelp - onServiceDestroy() " +
                    "被调用 sipHost = $phoneNumber, telUser = $contactName, telPwd = ******, " +
                    "searId = $seatId, isNeedSendErrorEvent = $isNeedSendErrorEvent, " +
                    "listener = $listener, core = ${LinePhoneService.core}, registerTimer = $registerTimer"
        )

        // Unlike clearInfo, this keeps the credentials, seat and callHelper, so a restarted
        // service can set up the same account again in onServiceStart. Only the registrations, the
        // account map, isRegister and the timer are reset.
        LinePhoneService.core?.let { unRegister(it) }

        registeredAccounts.clear()
        isRegister.set(false)

        registerTimer?.cancel()
        registerTimer = null

        // Sends Error through the listener so handleCallStateChanged runs its error path. This
        // happens only while a core still exists.
        if (isNeedSendErrorEvent) {
            LinePhoneService.core?.let { core ->
                logError("GroupCallHelp - onServiceDestroy() 直拨服务被系统挂掉了，发送一条失败的状态通知 listener = $listener")
                listener?.onCallStateChanged(core, null, Call.State.Error, "直拨服务被系统挂掉了")
            }
        }
    }

    fun configureAccount(core: Core, sipHost: String, telUser: String, telPwd: String) {
        logError(
            "GroupCallHelp - registerCount() " +
                    "被调用 core = $core, sipHost = $sipHost, telUser = $telUser, telPwd = ******, " +
                    "seatId = $seatId, core.proxyConfigList?.size = ${core.proxyConfigList?.size}, " +
                    "core.authInfoList?.size = ${core.authInfoList?.size}"
        )

        // If the map already records this telUser with the same host and password, it only
        // re-enables registration on the existing configs and refreshes it. Example: a timer round
        // with unchanged login info takes this path, while a changed password falls through to a
        // full rebuild.
        if (CollectionUtil.isMapNotEmpty(registeredAccounts)) {
            if (registeredAccounts[telUser]?.first == sipHost && registeredAccounts[telUser]?.second == telPwd) {
                logError("GroupCallHelp - registerCount() 账号 $telUser, 密码 ******, 地址 $sipHost 已经有过注册了，刷新注册信息在下个迭代去重新自动注册即可")
                if (CollectionUtil.isArrayNotEmpty(core.proxyConfigList)) {
                    val list = ArrayList<ProxyConfig>()
                    list.addAll(core.proxyConfigList)
                    for (config in list) {
                        if (!config.registerEnabled()) {
                            config.edit()
                            config.enableRegister(true)
                            config.done()
                        }
                    }
                }
                core.refreshRegisters()
                return
            }
        }

        logError(
            "GroupCallHelp - registerCount() 当前 " +
                    "账号 $telUser, 密码 ******, 地址 $sipHost 还没有注册 or 账号信息发生了变化，" +
                    "清空所有的代理配置和账号信息，添加一个新的注册" +
                    "当前 authInfoList 有 ${core.authInfoList?.size} 个, " +
                    "proxyConfigList 有 ${core.proxyConfigList?.size} 个"
        )
        // A full rebuild: all auth info and proxy configs are wiped, then one UDP account is
        // created and set as default.
        core.clearAllAuthInfo()
        core.clearProxyConfig()
        val accountCreator = core.createAccountCreator(null)
        accountCreator.domain = sipHost
        accountCreator.username = telUser
        accountCreator.password = telPwd
        accountCreator.transport = TransportType.Udp
        accountCreator.setAsDefault(true)

        val proxyConfig = accountCreator.createProxyConfig()
        val transports = core.transports
        // Setting all three ports to -1 asks linphone for random local ports.
        transports.udpPort = -1
        transports.tcpPort = -1
        transports.tlsPort = -1
        core.setTransports(transports)

        core.defaultProxyConfig = proxyConfig
        // The account is recorded only after setup, so the next call with the same values takes
        // the refresh path.
        registeredAccounts[telUser] = sipHost to telPwd
    }

    /**
     * 群呼的注册
     */
    fun register(sipHost: String, telUser: String, telPwd: String, seat: Int) {
        logError(
            "GroupCallHelp - register() 被调用，发起账号注册 " +
                    "sipHost = $sipHost, telUser = $telUser, telPwd = ******, seatId = $seat"
        )

        // Starts from a clean slate by wiping the record and all core auth and proxy data, so the
        // next configureAccount finds an empty map and builds a fresh account.
        registeredAccounts.clear()
        LinePhoneService.core?.run {
            logError("GroupCallHelp - register() 清掉之前所有的 Sip 注册信息 it.proxyConfigList?.size = ${proxyConfigList?.size}")
            clearAllAuthInfo()
            clearProxyConfig()
        }

        // These inherited fields hold the credentials that onServiceStart, the timer and the
        // emptiness checks read.
        phoneNumber = sipHost
        contactName = telUser
        callId = telPwd
        seatId = seat

        // 注册失败只重试一次
        var isRequestNewCallIdSipHost = false
        listener = object : LinePhoneService.CallStateListener {
            override fun onRegistrationResult(core: Core, code: Int) {
                logError(
                    "GroupCallHelp - register() " +
                            "onRegistrationStateChanged 被调用 " +
                            "core = $core, code = $code, isRegister = ${isRegister.get()}, " +
                            "successSetStatus = $successSetStatus, " +
                            "当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}"
                )
                // Code 1 is treated as success and code 2 as failure; any other code is ignored.
                if (code == 1) {
                    logError(
                        "GroupCallHelp - register() " +
                                "onRegistrationStateChanged 群呼账号注册成功 " +
                                "curSeatStatus = ${curSeatStatus}, successSetStatus = $successSetStatus, isRegister = ${isRegister.get()}"
                    )
                    // Once login has been uploaded, later successful registrations, such as the
                    // timer refreshes, do nothing here.
                    if (isRegister.get()) return

                    ThreadPoolManager.execute {
                        uploadLogin()
                    }
                }
                if (code == 2) {
                    logError(
                        "GroupCallHelp - register() onRegistrationStateChanged 群呼账号注册失败" +
                                " curSeatStatus = ${curSeatStatus}, isRegister = ${isRegister.get()}"
                    )
                    // Clearing isRegister means the next successful registration uploads login
                    // again.
                    isRegister.set(false)
                    if (isEmptyString(sipHost) && isEmptyString(telUser) && isEmptyString(telPwd)) return
                    // The flag is captured by this listener, so each register call allows one
                    // delayed retry and a second failure shows the toast. The retry waits 1 s on
                    // the pool and then configures the account on the main thread. Because
                    // registeredAccounts usually still holds these same values, that retry then
                    // takes the refresh path.
                    if (!isRequestNewCallIdSipHost) {
                        logError(
                            "GroupCallHelp - register() " +
                                    "onRegistrationStateChanged 群呼账号注册失败，开始重试 " +
                                    "sipHost = $sipHost, telUser = $telUser, telPwd = ******, seatId = $seat"
                        )
                        isRequestNewCallIdSipHost = true
                        ThreadPoolManager.execute {
                            try {
                                Thread.sleep(1000)
                            } catch (e: Exception) {
                                logDebug("GroupCallHelp -register() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
                            }
                            ActivityUtil.runOnMainThread {
                                configureAccount(core, sipHost, telUser, telPwd)
                            }
                        }
                        return
                    }

                    ToastHelper.showToast("坐席注册失败，请稍后再试!")
                }
            }

            override fun onCallStateChanged(
                core: Core,
                call: Call?,
                state: Call.State?,
                message: String?
            ) {
                logError(
                    "GroupCallHelp - register() " +
                            "onCallStateChanged 被调用 " +
                            "core = $core, call = $call, state = $state, message = $message, " +
                            "当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}"
                )
                handleCallStateChanged(core, call, state, message)
            }
        }
        // From here on, the service sends registration and call callbacks to the listener above.
        LinePhoneService.callHelper = this

        ActivityUtil.runMainInActivity2 {
            // Volume keys in the activity then change the voice-call stream.
            it.volumeControlStream = AudioManager.STREAM_VOICE_CALL
        }
        // The service (running or started now) registers the account: onServiceStart.
        ActivityUtil.runMainInActivity2(RegisterLinePhoneAction)
    }

    fun handleCallStateChanged(core: Core?, call: Call?, state: Call.State?, message: String?) {
        logError(
            "GroupCallHelp - handleCallStateChanged() " +
                    "被调用，处理群呼的来电状态改变消息 core = $core, call = $call, " +
                    "state = $state, message = $message"
        )

        if (state == Call.State.IncomingReceived) {
            logError(
                "GroupCallHelp - handleCallStateChanged() " +
                        "收到了来电信息 call?.userData = ${call?.userData}, " +
                        "curSeatStatus = $curSeatStatus, " +
                        "当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}, " +
                        "当前 App 是否处于前台 = ${AppStatusHelper.isForeground}, " +
                        "call?.getToHeader(\"From\") = ${call?.getToHeader("From")}"
            )

            // isValidCall is reset for each incoming call, so a later End or Error is judged only
            // by whether this call reached StreamsRunning.
            isValidCall.set(false)

            // 忙碌状态直接拒接来电
            if (curSeatStatus == GroupCallDataHelper.SeatStatus.BUSY.code) {
                logError(
                    "GroupCallHelp - handleCallStateChanged() " +
                            "当前处于 忙碌 状态，直接拒绝此次来电"
                )
                val terminate = call?.terminate()
                logError(
                    "GroupCallHelp - handleCallStateChanged() " +
                            "自动挂断号码 ${if (call == null) null else getIncomingPhoneNum(call)} 的来电 result = $terminate"
                )
                return
            }

            // 通话中和填写沟通登记状态直接拒接来电
            if (curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
                logError(
                    "GroupCallHelp - handleCallStateChanged() " +
                            "当前处于 通话中 or 填写沟通登记 状态，直接拒绝此次来电"
                )

                val terminate = call?.terminate()
                logError(
                    "GroupCallHelp - handleCallStateChanged() " +
                            "自动挂断号码 ${if (call == null) null else getIncomingPhoneNum(call)} 的来电 result = $terminate"
                )
                return
            }

            call?.run {
                val phoneNum = getIncomingPhoneNum(this)
                logError(
                    "GroupCallHelp - handleCallStateChanged() " +
                            "收到了电话号码 $phoneNum 的来电，当前 App 是否处于前台 = ${AppStatusHelper.isForeground}"
                )

                if (!AppStatusHelper.isForeground) {
                    // In the background it posts Relay and queues the float window until an
                    // activity exists.
                    EventBusHelper.post(CallState.Relay())
                    ActivityUtil.runInActivityOrQueue {
                        GroupCallFloatWindow.getInstance().show()
                    }
                }

                // 获取来电客户名称
                getIncomingCustomName(phoneNum, CallStateGroupCallAction(this, phoneNum))
            }
            return
        }

        // 进入 StreamsRunning 说明本次通话有效
        if (state == Call.State.StreamsRunning) {
            isValidCall.set(true)
            return
        }

        // Every error hides the dialog and shows a toast, but the result flow follows only for a
        // valid call. A valid call with a call object fetches customer info and shows the result
        // dialog. A valid call without one moves a CALLING seat back to idle. An invalid call
        // changes no seat status here.
        if (state == Call.State.Error) {
            logError(
                "GroupCallHelp - handleCallStateChanged() " +
                        "onCallStateChanged() 群呼发生异常 isValidCall = ${isValidCall.get()}, " +
                        "curSeatStatus = $curSeatStatus, " +
                        "state = $state, message = $message"
            )

            GroupCallDialogManager.hideGroupCallDialog()
            ToastHelper.showToast("群呼发生异常，通话结束！")

            if (isValidCall.get()) {
                isValidCall.set(false)
                call?.let {
                    val phoneNum = getIncomingPhoneNum(it)
                    ThreadPoolManager.execute {
                        getCustomerInformation(phoneNum = phoneNum, taskId = taskId) { currentTaskId, data ->
                            showCallResultDialog(phoneNum, currentTaskId, data)
                        }
                    }
                } ?: run {
                    if (curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
                        setSeatIdle()
                    }
                }
            }
            return
        }

        // Handled like Error, except that the toast appears only for a valid call.
        if (state == Call.State.End) {
            logError(
                "GroupCallHelp - handleCallStateChanged() " +
                        "onCallStateChanged() 正常拨打结束 isValidCall = ${isValidCall.get()}, " +
                        "curSeatStatus = $curSeatStatus"
            )

            GroupCallDialogManager.hideGroupCallDialog()

            if (isValidCall.get()) {
                isValidCall.set(false)
                ToastHelper.showToast("通话结束")
                call?.let {
                    val phoneNum = getIncomingPhoneNum(it)
                    ThreadPoolManager.execute {
                        getCustomerInformation(phoneNum = phoneNum, taskId = taskId) { currentTaskId, data ->
                            showCallResultDialog(phoneNum, currentTaskId, data)
                        }
                    }
                } ?: run {
                    if (curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
                        setSeatIdle()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupCallOffline(event: CallState.Pacer) {
        logError(
            "GroupCallHelp - onGroupCallOffline() 接收到后端推送过来的 群呼被顶下线 事件 event = $event, " +
                    "当前 App 是否处于前台 = ${AppStatusHelper.isForeground}"
        )
        // Being forced offline tears down the same way taskOver does, except that the task fields
        // are kept, and then the offline dialog is shown.
        GroupCallFloatWindow.getInstance().hide()
        ringOff()
        clearInfo()
        GroupCallDialogManager.hideAllDialogs()
        GroupCallDialogManager.showTaskOfflineDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupCallPause(event: CallState.GroupCallPauseEvent) {
        logError(
            "GroupCallHelp - onGroupCallStart() 接收到后端推送过来的 群呼任务暂停 事件 event = $event, " +
                    "当前 App 是否处于前台 = ${AppStatusHelper.isForeground}"
        )
        // Ends the task and clears its fields, then shows the pause dialog with the event's task
        // name.
        taskOver()
        GroupCallDialogManager.showTaskPauseDialog(event.taskName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupCallStart(event: CallState.GroupCallStartEvent) {
        logError(
            "GroupCallHelp - onGroupCallStart() 接收到后端推送过来的 群呼任务开始 事件 event = $event, " +
                    "当前 App 是否处于前台 = ${AppStatusHelper.isForeground}"
        )
        // The task fields are written under the instance lock. Mailbox is posted right after, even
        // when the checks below refuse to join.
        synchronized(this) {
            taskId = event.taskId
            taskName = event.taskName
            groupId = event.groupId
            groupName = event.groupName
        }
        EventBusHelper.post(CallState.Mailbox())

        if (CallCoreManager.isStartCall.get()) {
            logDebug("GroupCallHelp - onGroupCallStart() 当前正在拨打电话，禁止开始群呼任务")
            ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            return
        }

        if (CallCoreManager.callEnded.get()) {
            logDebug("GroupCallHelp - onGroupCallStart() 当前处于 沟通登记结果弹窗 的流程中，禁止开始群呼任务")
            ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            return
        }

        // In the background, an event carrying the task name is posted. Either way, start runs
        // once an activity is available, after the notification is cancelled.
        if (!AppStatusHelper.isForeground) {
            EventBusHelper.post(CallState.HandleStartGroupCallEvent(taskName))
        }
        ActivityUtil.runInActivityOrQueue {
            NotificationUtil.cancelNotification(notificationId = 96)
            start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLongLinkConnect(event: CallState.Wrapper) {
        logError("GroupCallHelp - onLongLinkConnect() 接收到长链接连接上了的通知 event = $event")
        // Each time the long link connects, the seat status is checked against the server again.
        checkStatus()
    }

    fun quickUploadCallRegistration(
        code: Int,
        phoneNum: String?,
        data: CallCustomerInformationBean,
        retryCount: Int = 0
    ) {
        logError(
            "GroupCallHelp - quickUploadCallRegistration() 被调用 快速上传沟通登记结果 code = $code, " +
                    "phoneNum = $phoneNum, data = $data, retryCount = $retryCount, curSeatStatus = $curSeatStatus"
        )
        // Builds the JSON body: missed_status holds the code, mobile is added only for custom_type
        // 1, and each id_arr item adds field_short -> value.
        val params = LinkedHashMap<String, Any?>()
        params["missed_status"] = code
        params["custom_type"] = data.custom_type
        if (data.custom_type == 1) {
            params["mobile"] = phoneNum
        }
        if (CollectionUtil.isCollectionNotEmpty(data.id_arr)) {
            for (item in data.id_arr) {
                params[item.field_short] = item.value
            }
        }
        // When qc_task_number_id appears more than once, the loop above leaves the last value and
        // this second pass puts back the first. Example: values 5 then 7 end up as 5.
        val idArr = data.id_arr
        if (idArr != null && CollectionUtil.isCollectionNotEmpty(idArr)) {
            idArr.firstOrNull { it.field_short == "qc_task_number_id" }?.let {
                params["qc_task_number_id"] = it.value
            }
        }
        callApi.quickUploadCallRegistration(
            Gson().toJson(params).toRequestBody("application/json".toMediaType())
        ).subscribe(object : CallObserver<Any>() {
            override fun onSuccess(result: Any) {
                // Only a seat still in CALLING goes back to idle after the upload.
                if (curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
                    setSeatIdle()
                }
            }

            override fun onRxFailure(e: Throwable) {
                // Retries at once, up to two more times, before the default failure handling runs.
                if (retryCount < 2) {
                    quickUploadCallRegistration(code, phoneNum, data, retryCount + 1)
                    return
                }
                super.onRxFailure(e)
            }
        })
    }

    fun retryRegisterByTimer() {
        logError("GroupCallHelp - retryRegisterByTimer() 被调用，属于循环注册 data = ${EditMenuPermissionUtil.permissionData}")
        // The running-task result is not used; login info is fetched for this.groupId instead.
        // Missing fields become empty strings before configureAccount, which only refreshes when
        // nothing has changed.
        checkRunningTask {
            api.fetchLoginInfo(groupId).subscribe(object : CallObserver<GroupCallLoginInfoBean>() {
                override fun onSuccess(data: GroupCallLoginInfoBean) {
                    LinePhoneService.core?.let { core ->
                        configureAccount(core, data.fs_uri ?: "", data.hash_key ?: "", data.password ?: "")
                    }
                }
            })
        }
    }

    fun getIncomingPhoneNum(call: Call): String {
        logError("GroupCallHelp - getInComingPhoneNum() 被调用 call = $call")
        try {
            // Keeps the text between "sip:" and the next "@" in the From value. Example:
            // "<sip:1001@host>" splits into "<" and "1001@host>", which gives "1001". A value
            // without "sip:" yields a single element, so reading index 1 throws and the catch
            // returns an empty string.
            val fromData = call.getToHeader("From")
            logError("GroupCallHelp - getInComingPhoneNum() call.getToHeader(\"From\") fromData = $fromData")
            if (isEmptyString(fromData)) return ""

            val sipData = fromData.split("sip:")
            logError("GroupCallHelp - getInComingPhoneNum() fromData.split(\"sip:\") sipData = $sipData")
            if (CollectionUtil.isCollectionEmpty(sipData)) return ""

            val phoneNumData = sipData[1].split("@")
            logError("GroupCallHelp - getInComingPhoneNum() array[1].split(\"@\") phoneNumData = $phoneNumData")
            if (CollectionUtil.isCollectionNotEmpty(phoneNumData)) {
                return phoneNumData[0]
            }

        } catch (e: Exception) {
            logDebug(
                "GroupCallHelp - getInComingPhoneNum() " +
                        "获取来电号码发生了异常 message = ${e.message}, e = $e"
            )
        }
        return ""
    }

    fun getIncomingCustomName(phoneNum: String, block: (code: Int, name: String) -> Unit) {
        logError(
            "GroupCallHelp - getIncomingCustomName() " +
                    "被调用，请求来电号码 $phoneNum 的客户名称 block = $block"
        )
        // Looks up the number under this.taskId as it is when the request runs. block receives
        // (show_status, name) on success and (0, "") on a server or network failure, so the caller
        // gets an answer on each of these three paths.
        ThreadPoolManager.execute {
            api.fetchTaskNumberDetail(taskId, phoneNum)
                .subscribe(object : CallObserver<GroupCallInComingInfoBean>() {
                    override fun onServerFailed(data: BaseResponse<GroupCallInComingInfoBean>) {
                        block.invoke(0, "")
                    }

                    override fun onSuccess(data: GroupCallInComingInfoBean) {
                        super.onSuccess(data)
                        block.invoke(data.show_status, data.custom_name ?: "")
                    }

                    override fun onRxFailure(e: Throwable) {
                        super.onRxFailure(e)
                        block.invoke(0, "")
                    }
                })
        }
    }

}
