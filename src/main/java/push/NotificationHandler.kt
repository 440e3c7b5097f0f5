package push

import android.content.Context
import com.tortevik.module_jpush.utils.NotificationMessageData

/**
 * Unlike PushHandler, both callbacks here take a non-null Context.
 */
interface NotificationHandler {
    fun getType(): String
    fun onNotificationReceived(context: Context, notificationId: Int)
    fun onNotificationData(context: Context, messageData: NotificationMessageData)
}
