/*
 * Handles "call" custom push messages with the same pipeline as the intellect-call handler, but
 * parses into PushCallData and posts the ActionHolder with false. The message's "data" JSON extra
 * is parsed with Gson and turned into a call action. The action is sent over the event bus only
 * when cached user data exists. A null context, an unparseable or absent extra, or a null action
 * each produce a single log line and no event.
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
import com.tortevik.module_jpush.data.push.PushCallData
import com.tortevik.module_jpush.utils.CustomMessageData
import com.tortevik.module_user.help.UserHelper
import org.json.JSONObject
import push.PushHandler

class PushCallMessageHandler : PushHandler {
    override fun getAction(): String = "call"

    override fun onNotification(context: Context?, notificationId: Int) {
        // Dismisses the shown notification by the id JPush passed in.
        JPushInterface.clearNotificationById(context, notificationId)
    }

    override fun onCustomMessage(context: Context?, message: CustomMessageData) {
        logError("PushCallMessageHandler - handler() call 推送类型 message = $message")
        context?.let {
            // Parse the "data" extra of the push message
            val data = try {
                // A non-JSONObject extra makes this cast throw. That exception lands in the catch
                // and becomes null.
                val extraValue = message.getExtraValue("data") as JSONObject?
                if (extraValue != null) {
                    // Date fields are parsed with this exact pattern. A mismatch throws and yields
                    // null data.
                    val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                    LogUtils.logInfo("CustomMessageData - getData() dataStr = $extraValue")
                    gson.fromJson(extraValue.toString(), PushCallData::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                LogUtils.logError("CustomMessageData - getData() this = $message, error = $e")
                null
            }
            // data is null on any parse problem, and toCallAction() may also return null. Both
            // cases reach the "callAction is null" log.
            val action = data?.toCallAction()
            action?.let { callAction ->
                checkUserLogin {
                    logError("PushCallMessageHandler - handler() call 类型发送一个推送去 MainActivity 处理 action = $callAction")
                    // The false flag is what separates this route from the intellect-call route,
                    // which posts true.
                    EventBusHelper.post2(CallState.ActionHolder(callAction, false))
                }
            } ?: kotlin.run {
                logDebug("PushCallMessageHandler - handler() call 推送类型 callAction is null")
            }
        } ?: run {
            logDebug("PushCallMessageHandler - handler() call 推送类型 context is null")
        }
    }

    /**
     * Without cached user data the call is skipped, not queued. The toast shows only when AppUtils
     * reports the app in the foreground.
     */
    fun checkUserLogin(action: () -> Unit) {
        // The action runs synchronously on the caller's thread, and only when getUserInfo() and
        // its data are both non-null.
        UserHelper.getUserInfo()?.data?.let {
            action()
        } ?: run {
            logDebug("PushCallMessageHandler - checkUserLogin() call 推送类型 用户信息有异常，需要重新登录，不处理此次拨打")
            if (AppUtils.isAppInForeground()) ToastHelper.showToast("用户信息出现异常，请重新登录")
        }
    }
}
