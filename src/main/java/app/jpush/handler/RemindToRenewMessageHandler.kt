/*
 * Handles the "voiceRemind" custom push action by parsing its data payload into RemindToRenewData
 * and posting that object on the event bus. onNotification does nothing, so the notification
 * normally stays in place. It is cleared only when notifications are suppressed, just before the
 * event is posted. Every path through the handler logs its outcome, including a missing payload or
 * blank title.
 */
package app.jpush.handler

import android.content.Context
import android.text.TextUtils
import app.call.TokenStore
import app.util.AppUtils
import app.util.EventBusHelper
import app.util.LogUtils
import cn.jpush.android.api.JPushInterface
import com.google.gson.GsonBuilder
import com.tortevik.module_jpush.data.push.RemindToRenewData
import com.tortevik.module_jpush.utils.CustomMessageData
import org.json.JSONObject
import push.PushHandler

class RemindToRenewMessageHandler: PushHandler {

    /**
     * By default each line is prefixed with the class name, so the steps for one message can be
     * followed in the info log.
     */
    fun log(message: String, className: String = "RemindToRenewMessageHandler - ") {
        LogUtils.logInfo("$className$message")
    }

    override fun getAction(): String {
        return "voiceRemind"
    }

    override fun onNotification(context: Context?, notificationId: Int) {
    }

    override fun onCustomMessage(context: Context?, message: CustomMessageData) {
        log("handler() message = $message")
        if (context != null && !TextUtils.isEmpty(TokenStore().getToken())) {
            var renewData: RemindToRenewData? = null
            try {
                val data = message.getExtraValue("data") as JSONObject?
                if (data != null) {
                    // Date fields must match this pattern. Any other format throws, and the
                    // exception is logged at debug level below with renewData left null.
                    val g = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                    LogUtils.logInfo("CustomMessageData - getData() dataStr = $data")
                    renewData = g.fromJson(data.toString(), RemindToRenewData::class.java)
                }
            } catch (e: Exception) {
                LogUtils.logDebug("CustomMessageData - getData() this = $message, error = $e")
            }
            log("renewData = $renewData")
            // A blank title counts as no payload, so nothing is posted.
            if (renewData != null && !TextUtils.isEmpty(renewData.title)) {
                // The notification id comes from the message's own source, so only the
                // notification for this message is removed.
                if (AppUtils.isNotificationSuppressed()) {
                    JPushInterface.clearNotificationById(context, message.source.notificationId)
                }
                EventBusHelper.post(renewData)
            } else {
                log("handler() renewData is null or renewData.title is null")
            }
        } else {
            log("handler() context is null")
        }
    }
}
