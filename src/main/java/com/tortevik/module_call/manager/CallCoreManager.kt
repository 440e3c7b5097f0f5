/*
 * Runs one outgoing call at a time. startCall refuses a new call while one is in progress or
 * during group-call ownership, stores the CallData, and dispatches on callType to the back,
 * direct, point, transfer or card flow, either inline or through CallDispatchTask on a worker
 * thread. The atomic flags isStartCall, isOpenSystemCallView and isCallSuccess are shared with
 * telephony events that EventBus delivers to handleCallState, and with the checkPhoneStatus
 * watchdog. An IDLE state after the call has opened leads to callEnd, which uploads records,
 * restores forwarding, resets state and looks up customer information. Every exit path must call
 * resetCallState, because startCall rejects calls while isStartCall stays true.
 */
package com.tortevik.module_call.manager

import android.os.Build
import android.telephony.TelephonyManager
import network.CallApi
import com.google.gson.Gson
import com.tortevik.module_call.dialog.DirectCallDialog
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.help.GroupCallHelp
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_user.help.UserHelper
import app.call.CallState
import com.tortevik.module_call.help.CallApiProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.linphone.core.Call
import app.session.LinePhoneHelper
import app.util.ActivityUtil
import app.util.EventBusHelper
import app.util.PhoneStatusUtil
import app.util.RecordUtil
import app.util.ThreadPoolManager
import app.util.ToastHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide singleton, so the flags and the current call below are shared by every caller and
 * by the EventBus callbacks.
 */
object CallCoreManager {

    /**
     * Created once, when the object is first accessed, and reused for every customer lookup.
     */
    val api: CallApi = CallApiProvider()
    /**
     * True from the point where startCall accepts a call until resetCallState. handleCallState,
     * onCallForwardingStatusChanged and checkPhoneStatus ignore events while it is false, and
     * startCall refuses new calls while it is true.
     */
    val isStartCall = AtomicBoolean(false)
    val callEnded =  AtomicBoolean(false)
    /**
     * Set to true just before each customer-information request is sent in getCustomerInformation.
     */
    val isGettingCustomerInformation = AtomicBoolean(false)
    // 这个变量主要为了判断调起系统通话页面是否成功
    val isOpenSystemCallView =  AtomicBoolean(false)
    /**
     * Raised when the system reports OFFHOOK, and cleared by resetCallState.
     */
    val isCallSuccess = AtomicBoolean(false)
    /**
     * Passed as the start time to RecordUtil.saveStartTime and CallUtil.uploadCardCallDuration for
     * card calls.
     */
    var callStartTime: Long = 0
    /**
     * Stamped with System.currentTimeMillis() on OFFHOOK for card calls, and uploaded as the
     * connect time by callEnd.
     */
    private var callConnectTime: Long = 0
    /**
     * Stamped on the handled IDLE for card calls, and uploaded as the end time together with
     * callConnectTime.
     */
    private var callEndTime: Long = 0

    /**
     * Created lazily by showDirectDialog and reused while it is non-null. hideDirectDialog sets it
     * back to null so the next show builds a fresh instance.
     */
    var directCallDialog: DirectCallDialog? = null

    /**
     * Read by startDirectDialogTiming to drive the dialog timer. resetCallState clears it.
     */
    var call: Call? = null

    /**
     * The call in progress, set by startCall and cleared by resetCallState. Methods copy it into a
     * local before calling resetCallState, because that call nulls the field.
     */
    var curCallData: CallData? = null


    init {
        // Runs once, on first access to the object, so the @Subscribe methods below receive events
        // only after something has touched CallCoreManager.
        EventBusHelper.register4(this)
    }


    /**
     * 检查手机状态
     */
    fun checkPhoneStatus() {
        // Watchdog on a worker thread. It waits for RINGING or OFFHOOK to set
        // isOpenSystemCallView, and fails the call if that never happens within 5 seconds.
        ThreadPoolManager.execute2 {
            logError("CallCoreManager - checkPhoneStatus() 检查是否调起了系统通话页面 isStartCall = ${isStartCall.get()}")
            // The call was already reset, for example by a failure path, so there is nothing to
            // watch.
            if (!isStartCall.get()) {
                logError("CallCoreManager - checkPhoneStatus() 此次通话已经结束了")
                return@execute2
            }
            if (isOpenSystemCallView.get()) {
                logError("CallCoreManager - checkPhoneStatus() 已经调起了系统通话页面")
                return@execute2
            }
            var retryCount = 0
            // The post-increment gives exactly 100 passes of 50 ms, about 5000 ms in all. The
            // counter reaches 100 before the last pass and ends at 101, the value logged after a
            // timeout.
            while (retryCount++ < 100) {
                try {
                    Thread.sleep(50)
                } catch (e: Exception) {
                    logDebug("CallCoreManager - checkPhoneStatus() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
                }
                if (isOpenSystemCallView.get()) {
                    logError("CallCoreManager - checkPhoneStatus() 已经调起了系统通话页面 isStartCall = ${isStartCall.get()}, retryCount = $retryCount")
                    return@execute2
                }
                // The call can be reset on another thread while this loop waits, so each pass
                // checks both flags again.
                if (!isStartCall.get()) {
                    logError("CallCoreManager - checkPhoneStatus() 此次通话已经结束了 isOpenSystemCallView = ${isOpenSystemCallView.get()}, retryCount = $retryCount")
                    return@execute2
                }
            }
            logDebug("CallCoreManager - checkPhoneStatus() 5 秒了还没有调起系统通话页面，认为此次通话失败 isStartCall = ${isStartCall.get()}, isOpenSystemCallView = ${isOpenSystemCallView.get()}, isIntellect = ${curCallData?.status}, retryCount = $retryCount")
            // For status 1, callEnd is used so that the customer lookup and tracker event still
            // happen. Other calls are only reset. The toast below is shown in both cases.
            if (curCallData?.status == 1) {
                callEnd()
            } else {
                resetCallState()
            }
            ToastHelper.showToast("调用手机拨号失败，请检查应用的拨打电话权限是否已允许！")
        }
    }


    /**
     * 检查通话参数是否全面
     */
    private fun checkTransferArgs(): Boolean {
        // Each PreferenceUtils delegate reads the stored value on access, defaulting to an empty
        // string or to -1 when nothing was saved.
        val simNum1 by PreferenceUtils(
            "sim_number_1", ""
        )
        val simNum2 by PreferenceUtils(
            "sim_number_2", ""
        )
        val transferSimNum1 by PreferenceUtils(
            "sim_state_nub_1", ""
        )
        val transferSimNum2 by PreferenceUtils(
            "sim_state_nub_2", ""
        )
        val transferMode by PreferenceUtils(
            "call_forwarding_mode", -1
        )
        logError("CallCoreManager - checkTransferArgs() 读取本地存储的呼转设置的参数 simNum1 = $simNum1, simNum2 = $simNum2, transferSimNum1 = $transferSimNum1, transferSimNum2 = $transferSimNum2, transferMode = $transferMode")

        // 如果在 App 的设置中两条卡槽信息都没有设置，无法进行转移
        if (simNum1.isEmptyString()
            && simNum2.isEmptyString()
        ) {
            return false
        }

        // 如果只配置了一个卡槽，但是该卡槽的号码和呼转设置的号码不一致，无法进行转移
        if (simNum1.isEmptyString()
            && simNum2 != transferSimNum2
        ) {
            return false
        }

        // 如果只配置了一个卡槽，但是该卡槽的号码和呼转设置的号码不一致，无法进行转移
        if (simNum2.isEmptyString()
            && simNum1 != transferSimNum1
        ) {
            return false
        }

        // -1 is the default for call_forwarding_mode, so any stored mode passes, including 0.
        return transferMode != -1
    }


    /**
     * 直拨模式
     */
    fun directCall(data: CallData) {
        // The SDK check and the toast run on the main thread. API level 23 is Android 6.0.
        ActivityUtil.runOnMainThread {
            logError("CallCoreManager - directCall() 被调用 $data")
            if (Build.VERSION.SDK_INT >= 23) {
                // 检查服务是否注册登录 Voip
                startDirectCall(data)
            } else {
                logError("当前系统版本低于6.0，无法使用直拨功能 Build.VERSION.SDK_INT = ${Build.VERSION.SDK_INT}")
                // Clears isStartCall so that startCall accepts the next call after this refusal.
                resetCallState()
                ToastHelper.showToast("当前系统版本低于6.0，无法使用直拨功能！")
            }
        }
    }


    /**
     * 直拨服务是否已经准备好
     */
    fun startDirectCall(data: CallData) {
        logError("CallCoreManager - startDirectCall() 被调用 检查直拨服务是否已经成功注册并且登录 Voip（基于语音的网络通话技术）账号 phoneNum = ${data.phoneNumber}")
        // The outcome of the service check is handled by DirectCallInfoHandler, which is built for
        // this data.
        CallUtil.checkDirectServiceParams(data, DirectCallInfoHandler(data))
    }


    /**
     * 隐藏拨打电话的弹窗，如果直拨类型的话
     */
    fun hideDirectDialog() {
        logError("CallCoreManager - hideDirectDialog() 被调用 call = $call, directCallDialog = $directCallDialog isShowing = ${directCallDialog?.dialog?.isShowing}, isAdded = ${directCallDialog?.isAdded}, isVisible = ${directCallDialog?.isVisible}")
        // The dialog counts as present if it is showing or attached to a fragment manager.
        // dismissAllowingStateLoss avoids the exception that a plain dismiss throws after state
        // has been saved.
        if (directCallDialog?.dialog?.isShowing == true || directCallDialog?.isAdded == true) {
            logError("CallCoreManager - hideDirectDialog() directCallDialog 有在显示或者已经被添加附着上了窗口，关闭掉")
            ActivityUtil.runMainInResumeActivity2 {
                directCallDialog?.dismissAllowingStateLoss()
                directCallDialog = null
            }
        } else {
            // A dialog that was never attached is simply dropped, so showDirectDialog creates a
            // new one next time.
            directCallDialog = null
        }
    }

    /**
     * 结束通话
     */
    fun callEnd() {
        // Reached from handleCallState on IDLE, from the checkPhoneStatus timeout, and possibly
        // from handlers outside this object.
        logError("CallCoreManager - callEnd() 被调用 本次通话已经结束 phoneNum = ${curCallData?.phoneNumber}, isStartCall = ${isStartCall.get()}, isOpenSystemCallView = ${isOpenSystemCallView.get()}, isCallSuccess = ${isCallSuccess.get()}")
        val callData = curCallData
        callData?.let {
            // For card calls, uploads the connect and end times that handleCallState recorded. The
            // label is remark when it is non-empty, otherwise sourceName.
            if (it.isCardCall) {
                UserHelper.getUserInfo()?.let { user ->
                    CallUtil.uploadRecord(
                        user.data.id,
                        if (it.remark.isNotEmptyString()) it.remark else it.sourceName,
                        it.phoneNumber,
                        callConnectTime,
                        callEndTime
                    )
                }
            }
            // An answered call is switched back to the BACK_CALL type and its flag is cleared
            // before the data goes on to the customer lookup.
            if (it.isAnswered) {
                it.callType = CallDataHelper.CallType.BACK_CALL.typeCode
                it.isAnswered = false
            }
            // 呼转类型并且设置系统呼转成功了，需要将系统呼转设置回来
            if (it.isTransferCall && it.isSelected) {
                logError("CallCoreManager - callEnd() 当前是呼转类型并且设置了系统呼转成功，需要将系统呼转设置回来 transferSimType = ${it.pageSize}, transferSlot = ${it.pageIndex}")
                // isSelected is set by onCallForwardingStatusChanged from the system forwarding
                // event. The restore runs as an action in an activity on the main thread.
                ActivityUtil.runMainInActivity2(CancelSystemTransferAction(it))
            }
        }
        // callEnded is raised before the reset. Each branch below that shows no registration
        // dialog lowers it again, so it stays true only while a dialog is on its way.
        callEnded.set(true)
        // Resetting before the lookup means a new call can start while the registration dialog is
        // still loading, and that lookup works on the local copy of the data.
        resetCallState()
        // Lets subscribers of CallState.Tracker know that a call has finished.
        EventBusHelper.post2(CallState.Tracker())
        logError("CallCoreManager - callEnd() 准备去获取客户信息来显示沟通登记弹窗 phoneNum = ${callData?.phoneNumber}")
        callData?.let {
            // 推送发起的点拨（非智能拨号）不显示沟通登记弹窗
            if (it.isFromPush && it.isPointCall && it.status != 1) {
                callEnded.set(false)
            } else {
                if (it.isCardCall) {
                    // The duration upload runs on a worker thread so callEnd does not wait for it.
                    ThreadPoolManager.execute2 {
                        CallUtil.uploadCardCallDuration(it, callStartTime)
                    }
                }
                // A failed customer lookup is retried once, then the user is asked whether to
                // retry (CustomerInformationObserver); cancelling lowers callEnded.
                getCustomerInformation(
                    data = it,
                    callback = CallEndDialogHandler(it)
                )
            }
        } ?: run {
            callEnded.set(false)
        }
    }


    /**
     * Shared exit path: it clears the three flags, the current data and the call, hides the direct
     * dialog, and releases LinePhoneHelper. It is called from every refusal or failure branch and
     * from callEnd.
     */
    fun resetCallState() {
        isStartCall.set(false)
        isOpenSystemCallView.set(false)
        isCallSuccess.set(false)
        curCallData = null
        call = null
        hideDirectDialog()
        LinePhoneHelper.get().release()
    }


    /**
     * 显示直拨时候的拨打电话的弹窗
     */
    fun showDirectDialog(showHangUp: Boolean) {
        logError("CallCoreManager - showDirectDialog() 被调用 start call = $call, directCallDialog = $directCallDialog, isShowing = ${directCallDialog?.dialog?.isShowing}, isAdded = ${directCallDialog?.isAdded}, isVisible = ${directCallDialog?.isVisible}")
        // The dialog gets the current number, which is null if no call is stored, and the
        // showHangUp choice. It also gets a shown callback that only logs and a hang-up callback
        // that hangs up through LinePhoneHelper on the main thread.
        if (directCallDialog == null) {
            directCallDialog = DirectCallDialog.newInstance(curCallData?.phoneNumber, showHangUp, {
                logError("CallCoreManager - showDirectDialog() 弹窗被显示")
            }, {
                // 关闭拨号回调方法
                logError("CallCoreManager - showDirectDialog() directCallDialog 的关闭拨号布局被点击")
                ActivityUtil.runMainInActivity2 {
                    LinePhoneHelper.get().hangUp()
                }
            })
        }

        // Showing is posted to the resumed activity. The isAdded check keeps the same fragment
        // from being added twice, and any exception from show is only logged.
        ActivityUtil.runMainInResumeActivity2 { activity ->
            directCallDialog?.let {
                try {
                    if (!it.isAdded) {
                        it.show(activity.supportFragmentManager, it.tag)
                    }
                } catch (e: Exception) {
                    logError("CallCoreManager - showDirectDialog() 弹窗显示异常 e.message = ${e.message}, e = $e")
                }
            }
        }
        // This log can run before the posted show, so it may still report the dialog as not added.
        logError("CallCoreManager - showDirectDialog() 被调用 end directCallDialog = $directCallDialog, isShowing = ${directCallDialog?.dialog?.isShowing}, isAdded = ${directCallDialog?.isAdded}, isVisible = ${directCallDialog?.isVisible}")
    }

    /**
     * 直拨服务开始拨打电话并计时
     */
    fun startDirectDialogTiming() {
        logError("CallCoreManager - startDirectDialogTiming() 被调用 call = $call, directCallDialog = $directCallDialog isShowing = ${directCallDialog?.dialog?.isShowing}, isAdded = ${directCallDialog?.isAdded}, isVisible = ${directCallDialog?.isVisible}")
        // If the dialog is present, the timer starts, but only when call is non-null. Otherwise
        // the dialog is shown with the hang-up button and no timer is started in this pass.
        if (directCallDialog?.dialog?.isShowing == true || directCallDialog?.isAdded == true) {
            logError("CallCoreManager - startDirectDialogTiming() directCallDialog 已经在显示或者已经被添加附着上了窗口了，直接开始计时 call = $call")
            call?.let {
                directCallDialog?.showCallTimer(it)
            }
        } else {
            showDirectDialog(true)
        }
    }

    /**
     * 点拨模式
     */
    fun pointCall(data: CallData) {
        // The preference object is kept, not just its value, so that PointCallHintAction can
        // receive it.
        val isPointCallHintPreference = PreferenceUtils(
            "app_is_first_login_of_clickcall_hint", false
        )
        val isPointCallHint by isPointCallHintPreference
        // 用户信息可能为空，需要对用户信息也进行非空判断
        if (UserHelper.getUserInfo()?.data?.mobile.isNotEmptyString() && isPointCallHint) {
            logError("CallCoreManager - pointCall() 需要显示弹窗提示：请务必将坐席号码${UserHelper.getUserInfo()?.data?.mobile}的手机号放在卡槽1")
            ActivityUtil.runMainInResumeActivity2(PointCallHintAction(isPointCallHintPreference, data))
            return
        }
        startPointCall(data)
    }

    /**
     * 点拨模式，在子线程中上传卡拨方式
     */
    fun startPointCall(callData: CallData) {
        // When called on the main thread, it re-enters itself on a worker so that updateCardCall2
        // always runs off the main thread.
        if (ActivityUtil.isInMainThread2()) {
            ThreadPoolManager.execute2 {
                startPointCall(callData)
            }
        } else {
            logError("CallCoreManager - startPointCall() 开始准备上传卡拨方式")
            CallUtil.updateCardCall2(callData, block = PointCallAction(callData))
        }
    }

    /**
     * 获取客户信息
     */
    fun getCustomerInformation(exit: Boolean = false, fromDialog: Boolean = false, data: CallData,
                                       callback: (CallData, CallCustomerInformationBean) -> Unit) {
        logError("CallCoreManager - getCustomerInformation() 被调用 获取客户信息 exit = $exit, fromDialog = $fromDialog, phoneNum = ${data.phoneNumber}, id = ${data.duration}, type = ${data.rating}")
        // The JSON body carries mobile from phoneNumber and id from duration. The type key is
        // added only when rating is non-null.
        val params = mutableMapOf<String, Any?>()
        params["mobile"] = data.phoneNumber
        params["id"] = data.duration
        data.rating?.let {
            params["type"] = it
        }
        val requestBody = Gson().toJson(params).toRequestBody("application/json".toMediaType())
        isGettingCustomerInformation.set(true)
        // CustomerInformationObserver receives the callback, the data and both flags, and handles
        // the response.
        api.getCustomerInformation(requestBody).subscribe(CustomerInformationObserver(callback, data, exit, fromDialog))
    }

    /**
     * 处理系统电话状态
     */
    fun handleCallState(state: Int) {
        // Read on every state change, so a flag changed elsewhere takes effect on the next event.
        val rebootFlag by PreferenceUtils(
            "call_back_reboot_start_flag", false
        )

        // 开启了复机并且设置了重启标记时，记录下拨打时间
        if (state == TelephonyManager.CALL_STATE_IDLE
            && UserHelper.getUserInfo()?.data?.is_open_dx_recovery == 1 && rebootFlag
        ) {
            logError("CallCoreManager - handleCallState() 当前拨打的是复机号，记录下拨打时间")
            var rebootTime by PreferenceUtils(
                "call_back_reboot_start_time", 0L
            )
            rebootTime = System.currentTimeMillis()
        }

        // 为true表示当前拨号是自己发起的，false表示打开其他应用直接拨打的电话
        if (!isStartCall.get()) {
            logError("CallCoreManager - handleCallState() 不是自己发起的拨号，不需要处理")
            return
        }
        logError("CallCoreManager - handleCallState() 是自己发起的拨号")
        logError("CallCoreManager - handleCallState() id = ${curCallData?.duration}, phoneNum = ${curCallData?.phoneNumber}, callPage = ${curCallData?.page}, callType = ${curCallData?.callType}, pointCallVirtualNum = ${curCallData?.callId}, state = ${state}, isStartCall = ${isStartCall.get()}, isOpenSystemCallView = ${isOpenSystemCallView.get()}, isCallSuccess = ${isCallSuccess.get()}")
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                logError("CallCoreManager - handleCallState() 传入了 CALL_STATE_IDLE 状态，表明当前系统电话处于空闲状态或者挂断状态")
                // An IDLE before RINGING or OFFHOOK has marked the dialer as open is ignored, so
                // only leaving an active state ends the call.
                if (!isOpenSystemCallView.get()) {
                    logDebug("CallCoreManager - handleCallState() 当前没有开启系统通话页面")
                    return
                }
                logError("CallCoreManager - handleCallState() 已经在处理拨打完成的结果了，避免出现多次处理")
                // Clearing the flag before anything else turns a repeated IDLE into the early
                // return above, so callEnd runs once per call.
                isOpenSystemCallView.set(false)
                val callData = curCallData
                if (callData != null && callData.isCardCall) {
                    UserHelper.getUserInfo()?.let {
                        callEndTime = System.currentTimeMillis()
                        RecordUtil.saveEndInfo(
                            it.data.id,
                            if (callData.remark.isNotEmptyString()) callData.remark else callData.sourceName,
                            callEndTime
                        )
                    }
                }
                // callEnd runs on a worker thread, so the reset, tracker post and lookup happen
                // there.
                ThreadPoolManager.execute2 {
                    callEnd()
                }
            }
            TelephonyManager.CALL_STATE_RINGING -> {
                logError("CallCoreManager - handleCallState() 传入了 CALL_STATE_RINGING 状态，响铃:来电，表明当前系统电话处于有电话进来时状态")
                // RINGING also counts as the dialer being open, which stops the checkPhoneStatus
                // watchdog.
                isOpenSystemCallView.set(true)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                logError("CallCoreManager - handleCallState() 传入了 CALL_STATE_OFFHOOK 状态，表明当前系统电话处于通话中的状态")
                isOpenSystemCallView.set(true)
                // OFFHOOK marks the call as connected. For card calls, it stamps the connect time
                // and saves it together with callStartTime.
                isCallSuccess.set(true)
                val callData = curCallData
                if (callData != null && callData.isCardCall) {
                    callConnectTime = System.currentTimeMillis()
                    UserHelper.getUserInfo()?.let {
                        RecordUtil.saveStartTime(
                            it.data.id,
                            if (callData.remark.isNotEmptyString()) callData.remark else callData.sourceName,
                            callStartTime,
                            callConnectTime,
                            callData.phoneNumber
                        )
                    }
                }
            }
        }
    }


    /**
     * 发起拨号
     */
    fun startCall(callData: CallData) {
        logError("CallCoreManager - startCall() 被调用 phone = ${callData.phoneNumber}, id = ${callData.duration}, callType = ${callData.callType}")
        // Runs before the guards, so it runs on every attempt, including refused ones.
        PhoneStatusUtil.init()

        // 当前正在进行拨号中的任务，不能继续
        if (isStartCall.get()) {
            logDebug("CallCoreManager - startCall() 当前正在进行拨号，禁止发起新的通话")
            ToastHelper.showToast("正在进行拨号，请稍等！")
            return
        }

        // 检查群呼任务
        if (GroupCallHelp.getInstance().isOwnerOfLinePhone()) {
            logDebug("CallCoreManager - startCall() 当前处于群呼任务中，禁止拨打电话")
            ToastHelper.showToast("需要先退出群呼才能进行拨号！")
            return
        }

        // 更改拨号状态为正在进行拨号
        isStartCall.set(true)
        curCallData = callData

        // On the main thread, dispatch moves to a worker through CallDispatchTask. Off the main
        // thread, the same switch runs inline.
        if (callData.isSingleCall) {
            logError("CallCoreManager - startCall() 单次拨打类型")
            if (ActivityUtil.isInMainThread2()) {
                ThreadPoolManager.execute2(CallDispatchTask(callData))
            } else {
                when (callData.callType) {
                    CallDataHelper.CallType.BACK_CALL.typeCode -> {
                        backCall(callData)
                    }
                    CallDataHelper.CallType.DIRECT_CALL.typeCode -> {
                        directCall(callData)
                    }
                    CallDataHelper.CallType.POINT_CALL.typeCode -> {
                        pointCall(callData)
                    }
                    CallDataHelper.CallType.TRANSFER_CALL.typeCode -> {
                        transferCall(callData)
                    }
                    CallDataHelper.CallType.CARD_CALL.typeCode -> {
                        cardCall(callData)
                    }
                }
            }
        } else {
            logError("CallCoreManager - startCall() 连续拨打类型")
            // canCall is compared with true, so a null result counts the same as false and leads
            // to the reset.
            CallUtil.checkNextCall(callData) { canCall ->
                if (canCall == true) {
                    // Status 1 sends continuous calls to startIntellect instead of dispatching on
                    // callType.
                    if (callData.status != 1) {
                        if (ActivityUtil.isInMainThread2()) {
                            ThreadPoolManager.execute2(CallDispatchTask(callData))
                        } else {
                            CallDispatchTask(callData).run()
                        }
                    } else {
                        startIntellect(callData)
                    }
                } else {
                    // 防止拨号状态不重置导致无法再次拨号
                    resetCallState()
                }
            }
        }
    }


    /**
     * 回拨模式
     */
    fun backCall(data: CallData) {
        // The response entity is handed to BackCallResultHandler built for this data, and the log
        // line runs after it.
        CallUtil.requestBackCall(data) { entity ->
            BackCallResultHandler(data).invoke(entity)
            logError("CallCoreManager - onCallSuccess: id = ${data.callId}, superNumber = ${data.phoneNumber}")
        }
    }

    /**
     * 卡式拨号
     */
    fun cardCall(data: CallData, type: Int = 0) {
        logError("CallCoreManager - cardCall() 开始准备上传卡拨方式")
        // type defaults to 0 and is passed unchanged to CardCallStarter.
        CallUtil.updateCardCall2(data, block = CardCallStarter(data, type))
    }

    /**
     * 智能回拨
     */
    fun startIntellect(data: CallData) {
        logError("CallCoreManager - startIntellect() 被调用 开始进行智能轮拨 phoneNum = ${data.phoneNumber}, isIntellect = ${data.status}, call_id = ${data.sourceName}, isStartIntellect = ${data.isAnswered}, intellectMode = ${data.direction}")
        // The mode is tested against each IntellectMode set in order, and the first match wins. A
        // mode in none of them dispatches nothing.
        val mode = data.direction
        if (mode in CallDataHelper.IntellectMode.MODE_1_BACK_DIRECT_POINT.type) {
            logError("CallCoreManager - startIntellect() 当前智能回拨模式为 智能回拨 1 模式：回拨 - 直拨 - 点拨")
            ActivityUtil.runOnMainThread {
                // The callType is rewritten before dispatch so that later code, such as callEnd,
                // sees the current stage.
                data.callType = CallDataHelper.CallType.DIRECT_CALL.typeCode
                startDirectCall(data)
            }
        } else if (mode in CallDataHelper.IntellectMode.MODE_2_BACK_POINT.type) {
            logError("CallCoreManager - startIntellect() 当前智能回拨模式为 智能回拨 2 模式：回拨 - 点拨")
            ActivityUtil.runOnMainThread {
                // Modes 2 and 4 first hang up the LinePhoneHelper call on the main thread, then
                // switch type and continue from this thread.
                LinePhoneHelper.get().hangUp()
            }
            data.callType = CallDataHelper.CallType.POINT_CALL.typeCode
            startPointCall(data)
        } else if (mode in CallDataHelper.IntellectMode.MODE_3_BACK_DIRECT.type) {
            logError("CallCoreManager - startIntellect() 当前智能回拨模式为 智能回拨 3 模式：回拨 - 直拨")
            ActivityUtil.runOnMainThread {
                data.callType = CallDataHelper.CallType.DIRECT_CALL.typeCode
                startDirectCall(data)
            }
        } else if (mode in CallDataHelper.IntellectMode.MODE_4_BACK_CARD.type) {
            logError("CallCoreManager - startIntellect() 当前智能回拨模式为 智能回拨 4 模式：回拨 - 卡拨")
            ActivityUtil.runOnMainThread {
                LinePhoneHelper.get().hangUp()
            }
            data.callType = CallDataHelper.CallType.CARD_CALL.typeCode
            cardCall(data)
        }
    }

    /**
     * 转移模式
     */
    fun transferCall(data: CallData) {
        // 系统版本低于 6.0 无法使用呼转功能
        if (Build.VERSION.SDK_INT < 23) {
            logError("CallCoreManager - transferCall() 当前系统版本低于6.0，无法使用呼转功能 Build.VERSION.SDK_INT = ${Build.VERSION.SDK_INT}")
            resetCallState()
            ActivityUtil.runOnMainThread {
                ToastHelper.showToast("当前系统版本低于6.0，无法使用呼转模式！")
            }
            return
        }
        // Stops before any upload when checkTransferArgs finds the saved slot and forwarding
        // settings incomplete.
        if (!checkTransferArgs()) {
            logDebug("CallCoreManager - transferCall() 没有在 App 设置中设置好呼叫转移需要的参数")
            resetCallState()
            ActivityUtil.runOnMainThread {
                ToastHelper.showToast("App 本地没有设置呼转相关的参数，请前往设置中设置之后再尝试转移电话")
            }
            return
        }
        logError("CallCoreManager - transferCall() 开始准备上传卡拨方式")
        CallUtil.updateCardCall2(data) { activity, bean ->
            logError("CallCoreManager - updateCardCall - onCallSuccess: id = ${data.callId}, superNumber = ${data.phoneNumber}")
            // 设置系统呼转会等待呼转结果，不能在主线程中执行
            ThreadPoolManager.execute {
                CallCoreManagerTransferCall3(data).invoke(activity, bean)
            }
        }
    }

    /**
     * 系统回调呼转设置结果请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallForwardingStatusChanged(event: CallState.Flagged) {
        // Delivered on the main thread. It stores event.enabled in curCallData.isSelected, which
        // callEnd reads to decide whether to restore system forwarding.
        logError("CallCoreManager - onCallForwardingStatusChanged() 被调用，接收到呼叫状态改变的事件 event = [ slot = ${event.count}, cfi = ${event.enabled}], 当前的呼叫设置状态为 curCallData?.isSetTransferCallSuccess = ${curCallData?.isSelected}")
        if (!isStartCall.get()) {
            logError("CallCoreManager - onCallForwardingStatusChanged() 不是自己发起的拨号，不需要处理")
            return
        }
        logError("CallCoreManager - onCallForwardingStatusChanged() 是自己发起的拨号")
        curCallData?.isSelected = event.enabled
    }

    /**
     * 系统通话状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallStateChanged(event: CallState.CallRecord) {
        logError("CallCoreManager - onCallStateChanged() 被调用，接收到呼叫状态改变的事件 event = [ slot = ${event.groupId}, state = ${event.code}, incomingNumber = ${event.label}], 当前拨打的号码为 curCallData?.phoneNum = ${curCallData?.phoneNumber}")
        // Only the state code is used. The slot and incoming number in the event are only logged.
        handleCallState(event.code)
    }

    /**
     * Runs the same callType switch as the inline branch of startCall, so that dispatch can be
     * moved to a worker thread as a Runnable.
     */
    private class CallDispatchTask(val data: CallData) : Runnable {
        override fun run() {
            when (data.callType) {
                CallDataHelper.CallType.BACK_CALL.typeCode -> {
                    backCall(data)
                }
                CallDataHelper.CallType.DIRECT_CALL.typeCode -> {
                    directCall(data)
                }
                CallDataHelper.CallType.POINT_CALL.typeCode -> {
                    pointCall(data)
                }
                CallDataHelper.CallType.TRANSFER_CALL.typeCode -> {
                    transferCall(data)
                }
                CallDataHelper.CallType.CARD_CALL.typeCode -> {
                    cardCall(data)
                }
            }
        }
    }

}
