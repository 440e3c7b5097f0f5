/*
 * Reacts to the "editMenu" custom push action by posting an UpdatePermissionEvent on the event
 * bus. It also clears that action's system notification by id. The event is posted only when a
 * context is present and a token is stored.
 */
package app.jpush.handler

import android.content.Context
import android.text.TextUtils
import app.call.TokenStore
import app.util.EventBusHelper
import cn.jpush.android.api.JPushInterface
import com.tortevik.module_data.app.UpdatePermissionEvent
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_jpush.utils.CustomMessageData
import push.PushHandler

class EditMenuPermissionHandler: PushHandler {

    override fun getAction(): String {
        return "editMenu"
    }

    override fun onNotification(context: Context?, notificationId: Int) {
        JPushInterface.clearNotificationById(context, notificationId)
    }

    override fun onCustomMessage(context: Context?, message: CustomMessageData) {
        // the token itself is masked, only whether it is set gets logged
        logError(
            "EditMenuPermissionHandler - handler() 被回调 context = $context, " +
                    "ServiceHeader().TOKEN_VAL = ${if (TextUtils.isEmpty(TokenStore().getToken())) "" else "***"}, " +
                    "message = $message"
        )
        if (context != null) {
            if (!TextUtils.isEmpty(TokenStore().getToken())) {
                // A new event is posted for every message. It carries no data taken from the
                // message itself.
                EventBusHelper.post(UpdatePermissionEvent())
            }
        }
    }
}
