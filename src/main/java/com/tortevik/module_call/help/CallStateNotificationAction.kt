/*
 * Stateless callback that ignores the activity it is given and cancels the notification with id
 * 108.
 */
package com.tortevik.module_call.help

import androidx.appcompat.app.AppCompatActivity
import app.util.NotificationUtil

/**
 * 取消 id 为 108 的通知
 */
object CallStateNotificationAction : (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        NotificationUtil.cancelNotification(notificationId = 108)
    }
}
