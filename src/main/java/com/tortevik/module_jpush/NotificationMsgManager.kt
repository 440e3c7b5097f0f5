/*
 * Wraps each JPush notification in NotificationMessageData and offers it to every handler whose
 * getType equals the data's action. When a notification is opened, matching handlers receive the
 * data and then the notification id. When one arrives, nothing is passed to the handlers. Instead,
 * if a handler matches and the action is "message", a counter in CallState is incremented and its
 * value is posted as a ShowMessageNumEventBus event.
 */
package com.tortevik.module_jpush

import android.content.Context
import android.text.TextUtils
import app.call.CallState
import app.jpush.handler.AppMessageDetailsHandler
import app.util.EventBusHelper
import cn.jpush.android.api.NotificationMessage
import com.tortevik.module_data.eventbus.ShowMessageNumEventBus
import com.tortevik.module_jpush.utils.NotificationMessageData
import push.NotificationHandler

class NotificationMsgManager {
    val messageType = "message"
    /**
     * Built on first use for each instance, and holds a single handler.
     */
    private val handlers by lazy { arrayListOf<NotificationHandler>().apply {
        add(AppMessageDetailsHandler())
    } }

    fun handleOpened(context: Context?, msg: NotificationMessage) {
        val data = NotificationMessageData(msg)
        for (handler in handlers) {
            if (handler.getType() == data.action) {
                handler.onNotificationData(context, data)
                handler.onNotificationReceived(context, msg.notificationId)
            }
        }
    }


    fun handleArrived(msg: NotificationMessage) {
        val data = NotificationMessageData(msg)
        for (handler in handlers) {
            if (handler.getType() == data.action) {
                // The counter moves only when a handler matches and the action is "message". Each
                // further matching handler would add another increment.
                if (TextUtils.equals(data.action, messageType)) {
                    //CallState数据更新
                    val callState = CallState
                    // CallState is a shared object, so the count carries across manager instances.
                    // For example, 4 becomes 5 and "5" is posted.
                    callState.elapsedSeconds++
                    var anyVal = callState.elapsedSeconds.toString()
                    EventBusHelper.post2(ShowMessageNumEventBus(anyVal))
                }
            }
        }
    }

}
