/*
 * Runs a direct SIP call for the given CallData when invoked. It copies the user's sip_host,
 * telUser and telPwd into the shared LinePhoneHelper, attaches a CallStateListener to it, then
 * starts LinePhoneService on the main thread. A successful registration builds the dialled number
 * and hands it to DirectCallRegistrationTask or DirectCallRegistrationAction; the first failed
 * registration refreshes the SIP settings and starts the service again. Call-state callbacks write
 * CallCoreManager's shared call, isOpenSystemCallView and isCallSuccess, then end or reset the
 * call. Each failure path releases LinePhoneHelper and tries CallUtil.directChangePointCall2
 * first, falling back to a toast and resetCallState only when that returns false.
 */
package com.tortevik.module_call.manager

import app.session.LinePhoneHelper
import app.util.ActivityUtil
import app.util.ThreadPoolManager
import app.util.ToastHelper
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.help.UserHelper
import org.linphone.core.Call
import org.linphone.core.Core

/**
 * - 直拨通话信息处理器
 */
class DirectCallInfoHandler(private val callData: CallData) : (UserInfo) -> Unit {

    override fun invoke(userInfo: UserInfo) {
        // A missing user record or field leaves each of these three helper fields as an empty
        // string.
        LinePhoneHelper.get().phoneNumber = UserHelper.getUserInfo()?.data?.sip_host ?: ""
        LinePhoneHelper.get().contactName = UserHelper.getUserInfo()?.data?.telUser ?: ""
        LinePhoneHelper.get().callId = UserHelper.getUserInfo()?.data?.telPwd ?: ""

        // Captured by the listener below and shared by its callbacks for this invocation; it
        // limits the SIP-info refresh to the first registration failure, so a later failure goes
        // straight to the point-call fallback.
        var refreshSipInfo = false

        LinePhoneHelper.get().listener = object : LinePhoneService.CallStateListener {

            override fun onRegistrationResult(core: Core, code: Int) {
                logError("CallCoreManager - startDirectCall() onRegistrationStateChanged() 被回调 core = $core, code = $code, 当前是否处于主线程 = ${ActivityUtil.isInMainThread2()}")
                if (code == 1) {   // 注册成功
                    // Uses the literal "92" when isEmptyString reports call_prefix empty; e.g.
                    // call_prefix "7" with callData.phoneNumber "123" gives "7123", and an empty
                    // prefix gives "92123".
                    val directPrefix = if (UserHelper.getUserInfo()?.data?.call_prefix.isEmptyString()) {
                        "92"
                    } else UserHelper.getUserInfo()?.data?.call_prefix ?: ""

                    val realPhoneNumber = directPrefix + callData.phoneNumber
                    logError("CallCoreManager - startDirectCall() 直拨注册成功，准备去拨打 $realPhoneNumber")

                    // Dialling never starts on the main thread. From there it is handed to the
                    // thread pool; either way the direct call is reported through updateDirectCall
                    // before dialling.
                    if (ActivityUtil.isInMainThread2()) {
                        ThreadPoolManager.execute2(DirectCallRegistrationTask(callData, realPhoneNumber, core, this))
                    } else {
                        CallUtil.updateDirectCall(callData, block = DirectCallRegistrationAction(realPhoneNumber, core, this))
                    }
                } else if (code == 2) {   // 注册失败
                    logDebug("CallCoreManager - startDirectCall() onRegistrationStateChanged() 账号注册失败，判断是否已经刷新过分机信息 refreshSipInfo = $refreshSipInfo")
                    if (!refreshSipInfo) {
                        refreshSipInfo = true
                        // On success the new values replace the three LinePhoneHelper fields and
                        // the service is started again from the main thread; on failure the helper
                        // is released and point calling is tried before the toast and reset.
                        CallUtil.updateDirectSipInfo(
                            successAction = { newSipHost, newTelUser, newTelPwd ->
                                logError("CallCoreManager - startDirectCall() onRegistrationStateChanged() 用户 Sip 配置信息更新成功 newSipHost = $newSipHost, newTelUser = $newTelUser")
                                LinePhoneHelper.get().phoneNumber = newSipHost
                                LinePhoneHelper.get().contactName = newTelUser
                                LinePhoneHelper.get().callId = newTelPwd
                                ActivityUtil.runMainInActivity2 { LinePhoneService.startService2(it) }
                            },
                            failedAction = {
                                LinePhoneHelper.get().release()
                                if (CallUtil.directChangePointCall2(callData)) {  // 注册失败，切换模式拨点拨
                                    return@updateDirectSipInfo
                                }
                                ToastHelper.showToast("直拨注册失败，请联系客服")
                                CallCoreManager.resetCallState()
                            }
                        )
                    } else {
                        // A repeat failure in this invocation gets no further refresh, only the
                        // point-call fallback or a retry toast plus resetCallState.
                        LinePhoneHelper.get().release()
                        if (CallUtil.directChangePointCall2(callData)) {  // 注册失败，切换模式拨点拨
                            return
                        }
                        ToastHelper.showToast("直拨注册失败，请重试")
                        CallCoreManager.resetCallState()
                    }
                }
            }

            override fun onCallStateChanged(core: Core, call: Call?, state: Call.State?, message: String?) {
                logError("CallCoreManager - startDirectCall() onCallStateChanged() 直拨拨打状态回调 core = $core, call = $call, state = $state, message = $message, 当前是否处于主线程 = ${ActivityUtil.isInMainThread2()}")
                // Keeps the first call object seen while CallCoreManager.call is unset; later
                // callbacks do not replace it.
                if (CallCoreManager.call == null) {
                    CallCoreManager.call = call
                }
                if (state === Call.State.OutgoingEarlyMedia) {
                    logError("CallCoreManager - startDirectCall() onCallStateChanged() 正在响铃中")
                    // Set once ringing starts. End and retryDirectCall read it to choose callEnd
                    // over resetCallState.
                    CallCoreManager.isOpenSystemCallView.set(true)
                } else if (state === Call.State.Connected) {
                    logError("CallCoreManager - startDirectCall() onCallStateChanged() 直拨连接成功")
                } else if (state === Call.State.StreamsRunning) {
                    logError("CallCoreManager - startDirectCall() onCallStateChanged() 正在通话中")
                    // Once media streams run, the call counts as successful: the keyboard is
                    // hidden on the main thread, isCallSuccess is set and the direct-dialog timer
                    // starts.
                    ActivityUtil.runMainInActivity2(HideKeyboardAction)
                    CallCoreManager.isCallSuccess.set(true)
                    CallCoreManager.startDirectDialogTiming()
                } else if (state === Call.State.Error) {
                    logError("CallCoreManager - startDirectCall() onCallStateChanged() 直拨发生异常 isCallSuccess = ${CallCoreManager.isCallSuccess.get()}, state = $state, message = $message")

                    // The helper is released and the direct dialog hidden before the point-call
                    // switch, so both happen even when the fallback takes over.
                    LinePhoneHelper.get().release()

                    CallCoreManager.hideDirectDialog()

                    // 发生异常切换为拨点拨
                    if (CallUtil.directChangePointCall2(callData)) {
                        return
                    }

                    logError("CallCoreManager - startDirectCall() 发生了异常但没开启智能回拨 isCallSuccess = ${CallCoreManager.isCallSuccess.get()}")
                    ToastHelper.showToast("直拨发生异常，通话结束！")

                    // With no point-call fallback, the error is reported and the call ended or
                    // reset off the main thread.
                    ThreadPoolManager.execute2 { retryDirectCall(message) }
                } else if (state === Call.State.End) {
                    logError("CallCoreManager - startDirectCall() onCallStateChanged() 正常拨打结束")
                    ToastHelper.showToast("通话结束")
                    // If the call rang earlier (flag true), callEnd runs on the thread pool; a
                    // call that never rang only resets the call state.
                    if (CallCoreManager.isOpenSystemCallView.get() == true) {
                        ThreadPoolManager.execute2 { restartCall() }
                    } else {
                        CallCoreManager.resetCallState()
                    }
                }
            }

            // 上报直拨异常记录，然后结束通话或重置拨打状态
            private fun retryDirectCall(message: String?) {
                // The failure message is reported only when curCallData is set, using the user's
                // mobile and the current phone number; a CallObserver consumes the result.
                val curCallData = CallCoreManager.curCallData
                if (curCallData != null) {
                    CallCoreManager.api.callRecord(UserHelper.getUserInfo()?.data?.mobile, curCallData.phoneNumber, message).subscribe(CallObserver())
                }

                if (CallCoreManager.isOpenSystemCallView.get()) {
                    CallCoreManager.callEnd()
                } else {
                    CallCoreManager.resetCallState()
                }
            }

            private fun restartCall() {
                CallCoreManager.callEnd()
            }
        }

        // The listener is already attached to LinePhoneHelper when this block runs, and callHelper
        // is assigned before startService2 is called.
        ActivityUtil.runMainInActivity2 {
            logError("CallCoreManager - startDirectCall() 开始去启动 line-phone 服务 当前是否处于主线程 = ${ActivityUtil.isInMainThread2()} LinePhoneService.callHelper = ${LinePhoneService.callHelper}")
            LinePhoneService.callHelper = LinePhoneHelper.get()
            // 直接用 line phone 启动如果报错就重试点拨
            LinePhoneService.startService2(it) {
                logDebug("CallCoreManager - startDirectCall() line-phone 服务启动失败")
                LinePhoneHelper.get().release()
                if (CallUtil.directChangePointCall2(callData)) {  // 注册失败，切换模式拨点拨
                    return@startService2
                }
                ActivityUtil.runOnMainThread { ToastHelper.showToast("直拨异常，请稍后重试") }
                CallCoreManager.resetCallState()
            }
        }
    }
}
