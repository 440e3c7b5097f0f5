/*
 * Parses the notification extras lazily, like CustomMessageData but without logging; extraJSON is
 * public, and a missing key, bad JSON or a thrown error all yield null.
 */
package com.tortevik.module_jpush.utils

import cn.jpush.android.api.NotificationMessage
import org.json.JSONObject

class NotificationMessageData(val source: NotificationMessage) {

    val action by lazy {
        getExtraValue<String>("type")
    }

    val extraJSON by lazy {
        try {
            JSONObject(source.notificationExtras ?: "")
        } catch (e: Exception) {
            null
        }
    }

    fun <T> getExtraValue(key: String): T? {
        return try {
            if (extraJSON?.has(key) == true) {
                extraJSON?.get(key) as T
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

}
