/*
 * Handles "intellect_call" custom push messages by turning the message's "data" extra into a call
 * action and posting it on the event bus. The steps run in order: read the extra as a JSONObject,
 * map it through Gson into PushCallBackCallData, call toCallAction(), then check for cached user
 * data. Any failure along the way is logged and the message is dropped, with nothing retried. A
 * failure can be a null context, a missing extra, a parse exception, a null action or no user
 * data.
 */
package com.tortevik.module_jpush.handler

import android.content.Context
import app.call.CallState
import app.util.AppUtils
import app.util.EventBusHelper
import app.util.LogUtils
import app.util.ToastHelper
import cn.jpush.android.api.JPushInterface
import com.google.gson.GsonBuilder
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_jpush.data.push.PushCallBackCallData
import com.tortevik.module_jpush.utils.CustomMessageData
import com.tortevik.module_user.help.UserHelper
import org.json.JSONObject
import push.PushHandler

class PushCallBackIntellectHandler : PushHandler {

    override fun getAction(): String = "intellect_call"

    override fun onNotification(context: Context?, notificationId: Int) {
        // Clears the notification with the id it was shown under.
        JPushInterface.clearNotificationById(context, notificationId)
    }

    override fun onCustomMessage(context: Context?, message: CustomMessageData) {
        logError("PushCallBackIntellectHandler - handler() intellect_call 推送类型 message = $message")
        context?.let {
            // Parse the "data" extra of the push message
            val data = try {
                // If the extra exists but is not a JSONObject, this cast throws
                // ClassCastException. The catch below turns that into null.
                val extraValue = message.getExtraValue("data") as JSONObject?
                if (extraValue != null) {
                    // A date string in the payload must match this pattern, for example
                    // "2024-01-31 09:05:00". If it does not, Gson throws and data becomes null.
                    val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                    LogUtils.logInfo("CustomMessageData - getData() dataStr = $extraValue")
                    gson.fromJson(extraValue.toString(), PushCallBackCallData::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                LogUtils.logError("CustomMessageData - getData() this = $message, error = $e")
                null
            }
            val action = data?.toCallAction()
            action?.let { callAction ->
                checkUserLogin {
                    logError("PushCallBackIntellectHandler - handler() intellect_call 类型发送一个推送去 MainActivity 处理 action = $callAction")
                    // Passes true as the second ActionHolder argument. PushCallMessageHandler
                    // posts the same holder with false, so this flag is the only difference
                    // between the two routes.
                    EventBusHelper.post2(CallState.ActionHolder(callAction, true))
                }
            } ?: kotlin.run {
                logDebug("PushCallBackIntellectHandler - handler() intellect_call 推送类型 callAction is null")
            }
        } ?: run {
            logDebug("PushCallBackIntellectHandler - handler() intellect_call 推送类型 context is null")
        }
    }

    /**
     * Runs action only when cached user info has data. Otherwise the dial is dropped, and a toast
     * appears only while the app is in the foreground.
     */
    fun checkUserLogin(action: () -> Unit) {
        // Only the nested data field is checked. A user-info object whose data is null counts as
        // not logged in.
        UserHelper.getUserInfo()?.data?.let {
            action()
        } ?: run {
            logDebug("PushCallBackIntellectHandler - checkUserLogin() intellect_call 推送类型 用户信息有异常，需要重新登录，不处理此次拨打")
            if (AppUtils.isAppInForeground()) ToastHelper.showToast("用户信息出现异常，请重新登录")
        }
    }
}
