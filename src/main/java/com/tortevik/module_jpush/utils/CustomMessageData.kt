/*
 * Wraps a push NotificationMessage and parses its extras string as JSON once, lazily.
 * getExtraValue looks up single keys, action is the "type" key, and getData turns the "data"
 * object into a typed model with Gson. Every failure is logged and becomes null.
 */
package com.tortevik.module_jpush.utils

import cn.jpush.android.api.NotificationMessage
import com.google.gson.GsonBuilder
import org.json.JSONObject
import app.util.LogUtils

class CustomMessageData(val source: NotificationMessage) {

    val action by lazy {
        getExtraValue<String>("type")
    }

    /**
     * Null or malformed extras give null here, so every lookup below then returns null.
     */
    private val extraJSON by lazy {
        try {
            JSONObject(source.notificationExtras ?: "")
        } catch (e: Exception) {
            // toString() reads extraJSON again, so the source is logged here
            LogUtils.logDebug("CustomMessageData - JSONObject() source = ${source}, error = $e")
            null
        }
    }

    /**
     * Reified so T::class.java can reach Gson; any Date fields in the model must match the pattern
     * set below.
     */
    inline fun <reified T> getData(): T? {
        return try {
            val dataStr = getExtraValue<JSONObject>("data") ?: return null
            val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
            LogUtils.logInfo("CustomMessageData - getData() dataStr = $dataStr")
            gson.fromJson(dataStr.toString(), T::class.java)
        } catch (e: Exception) {
            LogUtils.logDebug("CustomMessageData - getData() this = ${this}, error = $e")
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
            LogUtils.logDebug("CustomMessageData - getExtraValue() this = ${this}, error = $e")
            null
        }
    }

    override fun toString(): String {
        return "CustomMessageData(source=$source, action=$action, extraJSON=$extraJSON)"
    }
}
