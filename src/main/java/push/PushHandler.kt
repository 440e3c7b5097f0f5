/*
 * Defines the contract a push handler meets so the dispatcher can match it by getAction() and hand
 * it message data.
 */
package push

import android.content.Context
import com.tortevik.module_jpush.utils.CustomMessageData

interface PushHandler {
    fun getAction(): String
    fun onCustomMessage(context: Context?, messageData: CustomMessageData)
    fun onNotification(context: Context?, notificationId: Int)
}
