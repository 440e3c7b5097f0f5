package push

import android.content.Context
import com.tortevik.module_jpush.utils.NotificationMessageData

/**
 * Like PushHandler, both callbacks take the receiver's Context, which may be null.
 */
interface NotificationHandler {
    fun getType(): String
    fun onNotificationReceived(context: Context?, notificationId: Int)
    fun onNotificationData(context: Context?, messageData: NotificationMessageData)
}
