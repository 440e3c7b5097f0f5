/*
 * Handles push notifications of type "message". When one arrives, its system notification is
 * cleared by id. When its data is delivered, the JSON payload is parsed into MessageDetailsData
 * and handed to a provider looked up through ARouter, which opens the details page. Parsing and
 * display happen only with a non-null context and a non-empty stored token. A missing or
 * unparsable payload, or an empty id, ends without showing anything.
 */
package app.jpush.handler

import android.content.Context
import android.text.TextUtils
import app.call.TokenStore
import app.util.LogUtils
import cn.jpush.android.api.JPushInterface
import com.google.gson.GsonBuilder
import com.tortevik.module_data.message.MessageDetailsData
import com.tortevik.module_jpush.utils.NotificationMessageData
import com.alibaba.android.arouter.launcher.ARouter
import message.provider.MessageDetailsProvider as CommonProvider
import org.json.JSONObject
import push.NotificationHandler

class AppMessageDetailsHandler: NotificationHandler {
    init {
        // Init blocks and property initializers run in declaration order, so injection happens
        // before commonProvider below is looked up.
        ARouter.getInstance().inject(this)
    }

    /**
     * This is resolved once per handler instance at construction. The cast fails at that point if
     * the route does not yield a CommonProvider.
     */
    private val commonProvider: CommonProvider =
        ARouter.getInstance().build("/msg/open_details_page").navigation() as CommonProvider

    override fun getType(): String {
        return "message"
    }

    override fun onNotificationReceived(context: Context?, notificationId: Int) {
        JPushInterface.clearNotificationById(context, notificationId)
    }

    override fun onNotificationData(context: Context?, message: NotificationMessageData) {
        LogUtils.logInfo("AppMessageDetailsHandler - message.type = ${message.action}, message.source = ${message.source}")
        if (context != null) {
            if (!TextUtils.isEmpty(TokenStore().getToken())) {
                var getData: MessageDetailsData? = null
                try {
                    // If the extra is not a JSONObject, the cast throws and the catch below leaves
                    // getData null.
                    val data = message.getExtraValue("data") as JSONObject?
                    if (data != null) {
                        // Date fields in the payload must match this pattern. Any other format
                        // throws during parsing, the exception is caught, and getData stays null.
                        val g = GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()
                        LogUtils.logInfo("getData==$data")
                        getData = g.fromJson(data.toString(), MessageDetailsData::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An empty id is treated the same as no payload, so nothing is shown.
                if (getData != null && !TextUtils.isEmpty(getData.id)) {
                    // 打开消息推送详情
                    commonProvider.showDetails(getData)
                }
            }
        }
    }
}
