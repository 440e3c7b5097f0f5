/*
 * Routes JPush notification messages to the first registered PushHandler whose action string
 * equals the message's action. dispatch wraps the message in CustomMessageData and logs it. On a
 * match it posts a default event-bus event, then calls onCustomMessage and then onNotification
 * with the message's notification id. Unmatched messages are only logged.
 */
package push

import android.content.Context
import app.jpush.handler.EditMenuPermissionHandler
import app.jpush.handler.RemindToRenewMessageHandler
import app.util.EventBusHelper
import app.util.LogUtils
import cn.jpush.android.api.NotificationMessage
import com.tortevik.module_jpush.handler.PushCallBackIntellectHandler
import com.tortevik.module_jpush.handler.PushCallMessageHandler
import com.tortevik.module_jpush.handler.RefreshUserInfoHandler
import com.tortevik.module_jpush.utils.CustomMessageData

object PushMessageDispatcher {
    /**
     * List order decides which handler wins if two handlers report the same action.
     */
    private val handlers = mutableListOf<PushHandler>(
        PushCallMessageHandler(), RemindToRenewMessageHandler(),
        PushCallBackIntellectHandler(), RefreshUserInfoHandler(), EditMenuPermissionHandler()
    )

    fun dispatch(context: Context?, message: NotificationMessage) {
        val messageData = CustomMessageData(message)
        LogUtils.logInfo("JPushMessageDispatcher - messageData = $messageData, action = ${messageData.action}")
        handlers.find { it.getAction() == messageData.action }?.let {
            // 通知通知消息、他继续根据分类做处理
            EventBusHelper.postDefaultEvent()
            it.onCustomMessage(context, messageData)
            it.onNotification(context, message.notificationId)
        }
    }
}
