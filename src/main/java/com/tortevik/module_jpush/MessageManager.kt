/*
 * Routes a push notification to handlers by its action. Each message is wrapped once in
 * CustomMessageData and compared against the four handlers in list order. Each handler whose
 * action matches gets the data and then cancels the notification by its id.
 */
package com.tortevik.module_jpush

import android.content.Context
import cn.jpush.android.api.NotificationMessage
import com.tortevik.module_jpush.utils.CustomMessageData
import messagehandler.MessageHandler
import messagehandlers.FirstMessageHandler
import messagehandlers.FourthMessageHandler
import messagehandlers.SecondMessageHandler
import messagehandlers.ThirdMessageHandler

class MessageManager() {

    /**
     * The handler list is built on the first dispatch, not when the manager is constructed.
     */
    private val handlers by lazy {
        arrayListOf<MessageHandler>().apply {
            add(FirstMessageHandler())
            add(SecondMessageHandler())
            add(ThirdMessageHandler())
            add(FourthMessageHandler())
        }
    }

    fun dispatchMessage(context: Context?, message: NotificationMessage) {
        val customMessageData = CustomMessageData(message)
        // If no action matches, nothing runs and the notification stays. If several match, all of
        // them run.
        handlers.forEach { handlerMsg ->
            if (handlerMsg.action == customMessageData.action) {
                handlerMsg.onMessage(context, customMessageData)
                handlerMsg.cancelNotification(context, message.notificationId)
            }
        }
    }
}
