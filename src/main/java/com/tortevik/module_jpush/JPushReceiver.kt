/*
 * Receives JPush callbacks. It logs most events, sends arriving notifications to
 * PushMessageDispatcher and NotificationMsgManager, and sends opened ones to
 * NotificationMsgManager. On each alias result it reports the outcome to the server once per new
 * alias. If the result has no alias, it sets one built from the logged-in user's id. On error 6002
 * with a stored token, it re-sends the alias through a main-looper Handler after 100 ms. lastAlias
 * and sequence are kept in preferences, while isSetAlias and the retry handler live only in this
 * receiver instance.
 */
package com.tortevik.module_jpush

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.call.TokenStore
import app.util.LogUtils
import auth.net.AuthRepository
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_user.help.UserHelper
import push.PushMessageDispatcher
import kotlin.random.Random

class JPushReceiver : JPushMessageReceiver() {

    /**
     * Written only after an upload succeeds. If an upload fails, the same alias is reported again
     * on the next result.
     */
    private var lastAlias by PreferenceUtils("jpush_last_update_alias", "")
    private var isSetAlias = false
    /**
     * Uses the same preference key as AliasRetryHandler.sequence, so both read and write one
     * stored value.
     */
    private var sequence by PreferenceUtils("jpush_set_alias_sequence", 2000)

    /**
     * Created on the first 6002 result and cleared once a result reports errorCode 0.
     */
    private var aliasRetryHandler: AliasRetryHandler? = null

    /**
     * Reports the error code, alias, sequence and registration id, with source fixed to "1". Only
     * onSuccess is handled, so failures leave lastAlias unchanged.
     */
    private fun uploadJPushStatusCode(jPushMessage: JPushMessage) {
        val registrationID = JPushInterface.getRegistrationID(BaseApplication.getBaseUrl2())
        val params = mapOf(
            "code" to jPushMessage.errorCode.toString(),
            "alias" to jPushMessage.alias,
            "source" to "1",
            "sequence" to jPushMessage.sequence.toString(),
            "device_id" to registrationID
        )
        AuthRepository.postRequest(params).subscribe(object : BaseObserver<Any>() {
            override fun onSuccess(data: Any) {
                lastAlias = jPushMessage.alias
                LogUtils.logInfo("JPushReceiver - uploadJPushStatusCode() 上传极光注册状态记录 success")
            }
        })
    }


    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        LogUtils.logInfo("JPushReceiver - onRegister() registrationId = $registrationId")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        LogUtils.logInfo("JPushReceiver - onConnected() isConnected = $isConnected")
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        LogUtils.logInfo("JPushReceiver - onMessage() customMessage = $customMessage")
    }

    override fun onNotifyMessageArrived(context: Context?, notifyMsg: NotificationMessage?) {
        super.onNotifyMessageArrived(context, notifyMsg)
        LogUtils.logInfo("JPushReceiver - onNotifyMessageArrived() notifyMsg = $notifyMsg")

        // A new NotificationMsgManager is built for each notification, so its lazily built handler
        // list is recreated every time.
        notifyMsg?.let {
            PushMessageDispatcher.dispatch(context, it)
            NotificationMsgManager().handleArrived(it)
        }

    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        LogUtils.logInfo("JPushReceiver - onNotifyMessageOpened() msg = $message")

        message?.let {
            NotificationMsgManager().handleOpened(context, it)
        }
    }

    override fun onNotifyMessageUnShow(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageUnShow(context, message)
        LogUtils.logInfo("JPushReceiver - onNotifyMessageUnShow() message = $message")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
        LogUtils.logInfo("JPushReceiver - onNotifyMessageDismiss() message = $message")
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        super.onCommandResult(context, cmdMessage)
        LogUtils.logDebug("JPushReceiver - onCommandResult() cmdMessage = $cmdMessage")
        cmdMessage?.run {
            this.extra?.let {
                // For command 10000, extra carries a platform number and a token. The number is
                // mapped to a vendor label used only in the log. Numbers not listed, such as 7,
                // keep "UnKnow".
                if (this.cmd == 10000) {
                    val platform: Int = it.getInt("platform")
                    var type: String? = "UnKnow"
                    when (platform) {
                        1 -> type = "小米"
                        2 -> type = "华为"
                        3 -> type = "魅族"
                        4 -> type = "OPPO"
                        5 -> type = "VIVO"
                        6 -> type = "ASUS"
                        8 -> type = "FCM"
                        else -> {}
                    }
                    val token: String? = it.getString("token")
                    LogUtils.logInfo("JPushReceiver - onCommandResult() 获取到 $type 的 token: $token")
                }
            }
        }
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
        LogUtils.logInfo("JPushReceiver - onAliasOperatorResult() jPushMessage = $jPushMessage")

        jPushMessage?.let {
            LogUtils.logInfo("JPushReceiver - onAliasOperatorResult() lastAlias = $lastAlias, sequence = ${it.sequence}, it.alias = ${it.alias}")
            LogUtils.logInfo("JPushReceiver - onAliasOperatorResult() errorCode = ${it.errorCode}")

            // On success, any queued retry message is removed, so a pending alias retry does not
            // fire after the alias is set.
            if(it.errorCode == 0) {
                aliasRetryHandler?.removeCallbacksAndMessages(null)
                aliasRetryHandler = null
            }

            // Skips the upload when the alias is empty or matches the last one uploaded
            // successfully.
            if(!TextUtils.isEmpty(it.alias) && lastAlias != it.alias)//防止重复发送上传推送是否成功状态码
                uploadJPushStatusCode(it)

            // When the result has no alias and this instance has not tried yet, it sets "formal"
            // plus the user id once. The new sequence is drawn from the range 2000 (inclusive) to
            // 2147481647 (exclusive).
            UserHelper.getUserInfo()?.data?.let {userInfo ->
                if (TextUtils.isEmpty(it.alias) && !isSetAlias) {
                    isSetAlias = true
                    sequence = Random.nextInt(2000, 2147481647)
                    val alias2 = "formal" + userInfo.id
                    LogUtils.logInfo("JPushReceiver - onAliasOperatorResult() isSetAlias alias = $alias2, sequence = $sequence")
                    JPushInterface.setAlias(BaseApplication.getBaseUrl2(), sequence, alias2)
                }
            }


            //错误码为6002时, 在已登录的情况下延迟重试设置别名
            if (it.errorCode == 6002 && !TokenStore().getToken().isNullOrEmpty() && !TextUtils.isEmpty(
                    it.alias
                )
            ) {
                it.alias?.let {
                    if (aliasRetryHandler == null)
                        aliasRetryHandler = AliasRetryHandler()
                    aliasRetryHandler?.run {
                        // what = 1001 is the only code AliasRetryHandler acts on, and obj carries
                        // the alias. If the retry also ends in 6002 while a token is still stored,
                        // another message is queued. Retries therefore repeat every 100 ms until a
                        // result with code 0 arrives or the token is gone.
                        val message: Message = Message.obtain()
                        message.what = 1001
                        message.obj = it
                        this.sendMessageDelayed(message, 100)
                    }
                }
            }
        }

    }

    /**
     * Defaults to the main looper, so each retry runs on the main thread.
     */
    class AliasRetryHandler(looper: Looper = Looper.getMainLooper()) :
        Handler(looper) {
        private var sequence by PreferenceUtils("jpush_set_alias_sequence", 2000)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1001 -> {
                    val alias = msg.obj as? String
                    // Each retry draws a fresh sequence and stores it under the shared preference
                    // key.
                    sequence = Random.nextInt(2000, 2147481647)

                    LogUtils.logInfo("JPushReceiver - handleMessage JPush register alias retry: alias = $alias, sequence = $sequence")
                    JPushInterface.setAlias(BaseApplication.getBaseUrl2(), sequence, alias)
                }
            }
        }
    }

}
