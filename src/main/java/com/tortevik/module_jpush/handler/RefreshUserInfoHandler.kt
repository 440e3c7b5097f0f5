/*
 * On "editInfo" push messages, refetches the current user from UserRepository and stores the
 * result as JSON under the "userInfo" preference. The message must come with a non-null context
 * and a non-empty token, or it is ignored. The "data" extra is parsed into RefreshUserInfoData,
 * but that value is only logged. The fetch runs whether parsing succeeded or not.
 */
package com.tortevik.module_jpush.handler

import android.content.Context
import android.text.TextUtils
import app.call.TokenStore
import app.util.ActivityUtil
import app.util.LogUtils
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_data.user.User
import com.tortevik.module_jpush.data.push.RefreshUserInfoData
import com.tortevik.module_jpush.utils.CustomMessageData
import data.api.general.UserRepository
import org.json.JSONObject
import push.PushHandler
import common.ktx.composeWithLifecycle

/**
 * 刷新用户信息
 */
class RefreshUserInfoHandler : PushHandler {

    override fun getAction(): String = "editInfo"

    override fun onNotification(context: Context?, notificationId: Int) {
        // Removes the notification shown for this push.
        JPushInterface.clearNotificationById(context, notificationId)
    }

    /**
     * Backed by PreferencesData under key "userInfo", default "". Assigning to it, as onSuccess
     * does, writes the preference.
     */
    var userInfo: String by PreferencesData("userInfo", "")

    override fun onCustomMessage(context: Context?, message: CustomMessageData) {
        logInfo("handler() $message.")
        // An empty token also returns here and logs the same "context is null" message.
        if (context == null || TextUtils.isEmpty(TokenStore().getToken())) {
            logInfo("handler() context is null")
            return
        }
        // Parse the "data" extra of the push message
        val data = try {
            // A wrong extra type throws on this cast and is caught below as null.
            val extraValue = message.getExtraValue("data") as JSONObject?
            if (extraValue != null) {
                val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                LogUtils.logInfo("CustomMessageData - getData() dataStr = $extraValue")
                gson.fromJson(extraValue.toString(), RefreshUserInfoData::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            LogUtils.logError("CustomMessageData - getData() this = $message, error = $e")
            null
        }
        logInfo("handler() user info = $data")
        // The request is bound to the lifecycle of the activity that withTopActivity supplies.
        ActivityUtil.withTopActivity {
            UserRepository().getUser().composeWithLifecycle(it)
                .subscribe(object : ObserverImpl<User>() {
                    override fun onSuccess(data: User) {
                        // Uses a plain Gson with no date format, unlike the parser above.
                        userInfo = Gson().toJson(data)
                        logInfo("handler() refresh user info")
                    }
                })
        }
    }

    /**
     * Every message is prefixed with the class name unless a caller passes another prefix.
     */
    fun logInfo(msg: String, prefix: String = "RefreshUserInfoHandler - ") =
        LogUtils.logInfo(prefix + msg)
}
