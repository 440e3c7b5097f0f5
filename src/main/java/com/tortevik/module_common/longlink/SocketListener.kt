/*
 * Receives OkHttp WebSocket events for LongLinkService and turns each into an action. onOpen sends
 * the login frame through the service and posts a CallState.Wrapper event, onClosed and onFailure
 * hand control to reStartWebSocket, and text and binary frames go to LongLinkHandler.instance. The
 * callbacks run on OkHttp's own thread, not the main thread; the service moves its socket changes
 * to the main thread itself. Apart from the service reference the listener holds no state, so one
 * instance serves every socket the service opens.
 */
package com.tortevik.module_common.longlink

import app.call.CallState
import app.longlink.LongLinkHandler
import app.userinfo.AppStatusHelper
import app.util.ActivityUtil
import app.util.EventBusHelper
import com.tortevik.module_common.ktx.logError
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * WebSocket Callback
 */
class SocketListener(
    private val service: LongLinkService
) : WebSocketListener() {

    /**
     * 长链接被关闭的时候
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        logError("LongLinkService - WebSocketListener onClosed() 被回调，长链接已被关闭 webSocket = $webSocket, code = $code, reason = $reason, 当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground()}")
        service.reStartWebSocket()
    }


    /**
     * 长链接正在关闭的时候
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // No reconnect happens here; the restart is left to onClosed or onFailure.
        logError("LongLinkService - WebSocketListener onClosing() 被回调，长链接正在关闭中 webSocket = $webSocket, code = $code, reason = $reason, 当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground()}")
    }


    /**
     * 出现异常时的回调
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        logError("LongLinkService - WebSocketListener onFailure() 被回调，长链接出现异常，可能是没网了，准备重启长链接 webSocket = $webSocket, message = ${t.message}, throwable = $t, response = $response, body = ${response?.body}, 当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground()}")
        // Failures from the client's 2-second ping check also arrive here.
        service.reStartWebSocket()
    }


    /**
     * 服务端有消息传给客户端时的回调
     * @param bytes ByteString 即 byte stream，是 byte 的数组形式
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        logError("LongLinkService - WebSocketListener onMessage() 被回调，长链接收到了一条 bytes 消息：$bytes, 当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}")
        LongLinkHandler.instance.onBytesMessage(bytes)
    }


    /**
     * 服务端有消息传给客户端时的回调
     * @param text String 即服务端传来的是普通字符串
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        // Server heartbeats are dropped before logging or handling. The check is a plain substring
        // test on the raw frame, so it matches only this exact spelling, with no space around the
        // colon.
        if (text.contains("\"type\":\"ping\"")) return
        logError("LongLinkService - WebSocketListener onMessage() 被回调，长链接收到了一条 text 消息：$text, 当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}")
        LongLinkHandler.instance.handleMessage(text)
    }


    /**
     * WebSocket 连接成功时的回调
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Login is sent on every open, including reconnects, so the server registers the user
        // again after each restart.
        logError("LongLinkService - WebSocketListener onOpen() 被回调，长链接建立连接成功 webSocket = $webSocket, response = $response, body = ${response.body}, userId = ${LongLinkHandler.instance.userIdProvider?.invoke()}, userNickName = ${LongLinkHandler.instance.userNickProvider?.invoke()}, 当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground()}")


        // 发送 login 消息
        val checkResult = service.sendLogin()
        logError("LongLinkService - WebSocketListener onOpen() 发送 login 消息的结果 checkResult = $checkResult")
        // 发送 login 消息时如果出现异常，就需要重启 WebSocket
        if (!checkResult) {
            // A refused login frame drops the new link and rebuilds it after reStartWebSocket's
            // 3-second delay. The return skips the Wrapper event, so listeners hear about an open
            // link only after login was queued.
            service.reStartWebSocket()
            return
        }

        // 发送一个通知代码长链接已经 Open 了
        EventBusHelper.post2(CallState.Wrapper())
    }
}
