/*
 * Listens for phone-state broadcasts. When an incoming call is answered, it shows the caller's
 * information, and when a call ends, it reports the call state to the backend. onReceive first
 * ignores outgoing-call broadcasts, then stops if the IS_PROHIBIT_CARDCALL switch is on or the
 * user setting is off, and otherwise branches on TelephonyManager.callState. The global
 * IS_INCOMING_CALL flag carries state between broadcasts: ringing sets it, answering consumes it,
 * and hang-up clears it. On hang-up, sendStart reads the call state again, maps it to a status
 * word and submits it through a CallViewModel held by an activity, but only for users whose call
 * types include back-call.
 */
package com.tortevik.wcy.common.incoming_call

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import network.CallNetwork
import repository.CallRepository
import constant.GlobalConstant
import app.util.ActivityUtil
import app.util.AppUtils
import app.util.LogUtils
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.vmodel.CallViewModel
import com.tortevik.module_call.vmodel.factory.CallModelFactory
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_user.help.UserHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IncomingCallBroadcastReceiver : BroadcastReceiver() {

    /**
     * Preference-backed switch read on every broadcast; while it is false, the receiver only logs
     * and returns.
     */
    private var mIncomingIsStart: Boolean by PreferenceUtils("settings_incoming_is_start", false)

    /**
     * Maps the current call state, not anything in the broadcast: ringing gives alerting, off-hook
     * gives answer and idle gives disconnect. Any other or null state gives an empty word and an
     * early return. onReceive calls this only on idle, so the word is normally disconnect.
     */
    @SuppressLint("AutoDispose")
    private fun sendStart(context: Context?, intent: Intent?) {
        logError("IncomingCallBroadcastReceiver - sendStart() 被调用 start action = ${intent?.action}, intent = $intent")

        // May be null, and it is passed to submitCallResult as it is.
        val extraPhoneNun = intent?.getStringExtra("incoming_number")
        val telMgr = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val disconnect = when (telMgr?.callState) {
            TelephonyManager.CALL_STATE_RINGING -> "alerting"

            TelephonyManager.CALL_STATE_OFFHOOK -> "answer"

            TelephonyManager.CALL_STATE_IDLE -> "disconnect"

            else -> ""
        }
        logError("IncomingCallBroadcastReceiver - sendStart() extraPhoneNun = $extraPhoneNun, " +
                "telMgr?.callState = ${telMgr?.callState}, disconnect = $disconnect")
        if (TextUtils.isEmpty(disconnect)) {
            return
        }

        val callTypes = UserHelper.userInfo?.data?.call_type
        logError("IncomingCallBroadcastReceiver - sendStart() UserHelper.userInfo?.data?.call_type = $callTypes")

        val userInfo = UserHelper.userInfo
        // With no user info, the network step is skipped entirely, but the end log still prints.
        if (userInfo != null) {
            val data = userInfo.data!!
            // Call state is reported only when call_type is non-empty and contains the back-call
            // type code as text.
            if (data.call_type.isEmpty()
                || !data.call_type.contains(CallDataHelper.CallType.BACK_CALL.typeCode.toString())) {
                return
            }

            // The activity handed over here is the ViewModelStoreOwner, so a CallViewModel already
            // stored there is reused; the factory builds a new one only when none exists.
            ActivityUtil.runMainInActivity2 {
                logError("IncomingCallBroadcastReceiver - sendStart() 推送通话状态到后端")
                val callVmFactory = CallModelFactory(CallRepository.getInstance(CallNetwork.getInstance()))
                val callViewModel =
                    ViewModelProvider(it, callVmFactory)[CallViewModel::class.java]
                // The request runs on the IO scheduler and its result comes back on the main
                // thread; success and server failure are only logged, and nothing is retried.
                callViewModel.submitCallResult(disconnect, extraPhoneNun)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<Any?>() {
                        override fun onSuccess(data: Any?) {
                            logError("IncomingCallBroadcastReceiver - sendStart() 推送通话状态到后端成功 data = $data")
                        }

                        override fun onServerFailure(data: BaseResponse<Any?>) {
                            logError("IncomingCallBroadcastReceiver - sendStart() 推送通话状态到后端发生服务器异常 data.code = ${data.code}, data.msg = ${data.msg}, data = ${data}")
                        }
                    })
            }
        }

        logError("IncomingCallBroadcastReceiver - sendStart() 被调用 end")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        logError("IncomingCallBroadcastReceiver - onReceive() 被调用 start context = $context, simpleName = " +
                "${context?.javaClass?.simpleName}, action =  ${intent?.action}, intent = $intent")

        // Outgoing-call broadcasts stop here, so only phone-state broadcasts reach the call-state
        // handling below.
        if (Intent.ACTION_NEW_OUTGOING_CALL == intent?.action) {
            // 播出电话
            return
        } else {
            val telMgr = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val extraPhoneNun = intent?.getStringExtra("incoming_number")
            logError("IncomingCallBroadcastReceiver - onReceive() extraPhoneNun = $extraPhoneNun, " +
                    "GlobalConstant.IS_PROHIBIT_CARDCALL = ${GlobalConstant.IS_PROHIBIT_CARDCALL} \n mIncomingIsStart = " +
                    "${mIncomingIsStart}, telMgr?.callState = ${telMgr?.callState}, telMgr = $telMgr")
            // Global switch, checked before the user's own setting.
            if (GlobalConstant.IS_PROHIBIT_CARDCALL) {
                return
            }
            logError("IncomingCallBroadcastReceiver - onReceive() mIncomingIsStart = ${mIncomingIsStart}, telMgr?.callState = ${telMgr?.callState}")
            if (!mIncomingIsStart) {
                return
            }
            when (telMgr?.callState) {
                //手机挂断
                TelephonyManager.CALL_STATE_IDLE -> {
                    // Clearing the flag before reporting means a later off-hook, such as one for
                    // an outgoing call, counts as answering an incoming call only if it falls
                    // inside the start-up window.
                    logError("IncomingCallBroadcastReceiver - onReceive() 监听到手机挂断了 GlobalConstant.IS_INCOMING_CALL = ${GlobalConstant.IS_INCOMING_CALL}, action = ${intent?.action}, intent = $intent")
                    GlobalConstant.IS_INCOMING_CALL = false
                    sendStart(context, intent)
                }

                //手机响铃
                TelephonyManager.CALL_STATE_RINGING -> {
                    // Only records that a call is ringing; the caller screen is not shown until
                    // the call is answered.
                    logError("IncomingCallBroadcastReceiver - onReceive() 监听到手机来电了 GlobalConstant.IS_INCOMING_CALL = ${GlobalConstant.IS_INCOMING_CALL}")
                    LogUtils.logInfo("监听到手机来电了")
                    GlobalConstant.IS_INCOMING_CALL = true
                }

                //手机接听
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    logError("IncomingCallBroadcastReceiver - onReceive() 监听到手机响铃了 extraPhoneNun = $extraPhoneNun, GlobalConstant.APP_FIRST_START_TIME = ${GlobalConstant.APP_FIRST_START_TIME}")
                    // Without the incoming number there is no caller to show, so the off-hook is
                    // ignored.
                    if (TextUtils.isEmpty(extraPhoneNun)) {
                        return
                    }
                    // Milliseconds since APP_FIRST_START_TIME. The check below reduces to
                    // IS_INCOMING_CALL or time within LISTENER_GET_PHONE_VALIDTIME. For example,
                    // with no ringing seen and a limit of 5000, a time of 3000 passes but 8000
                    // returns, so an answer soon after app start still counts.
                    val time = System.currentTimeMillis() - GlobalConstant.APP_FIRST_START_TIME
                    logError("IncomingCallBroadcastReceiver - onReceive() 从启动App到按下手机接通键的时间差 time = $time, GlobalConstant.IS_INCOMING_CALL = ${GlobalConstant.IS_INCOMING_CALL} " +
                            "GlobalConstant.LISTENER_GET_PHONE_VALIDTIME) = ${GlobalConstant.LISTENER_GET_PHONE_VALIDTIME}")
                    // 接通键是否有效
                    if (!(GlobalConstant.IS_INCOMING_CALL || (!GlobalConstant.IS_INCOMING_CALL && time <= GlobalConstant.LISTENER_GET_PHONE_VALIDTIME))) {
                        return
                    }

                    logError("IncomingCallBroadcastReceiver - onReceive() 调用 AppUtils.setTopApp() 方法 start context = $context, simpleName = " +
                            "${context!!.javaClass.simpleName}, IS_INCOMING_CALL = ${GlobalConstant.IS_INCOMING_CALL}")
                    // Brings the app to the front before the caller screen starts;
                    // FLAG_ACTIVITY_NEW_TASK is set because a receiver's context has no task of
                    // its own.
                    AppUtils.setTopApp(context)
                    val activityIntent = Intent(context, ShowIncomingUserInfoActivity::class.java)
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activityIntent.putExtra("incoming_phone_num", extraPhoneNun)
                    context.startActivity(activityIntent)
                    // The flag is consumed, so a second off-hook broadcast for the same call
                    // reopens the screen only if ringing is seen again or the start-up window
                    // still applies.
                    GlobalConstant.IS_INCOMING_CALL = false
                    logError("IncomingCallBroadcastReceiver - onReceive() 调用 AppUtils.setTopApp() 方法 end")
                }
            }
        }

        logError("IncomingCallBroadcastReceiver - onReceive() 被调用 end")
    }
}
