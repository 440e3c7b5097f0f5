/*
 * Keeps one OkHttp WebSocket long link alive inside a foreground Android service, and restarts the
 * socket and the service when either drops. onCreate and onStartCommand open the socket through
 * connect when none is held. SocketListener callbacks then call sendLogin when the link opens and
 * reStartWebSocket when it closes or fails; reStartWebSocket cancels the socket on the main thread
 * and reconnects three seconds later. The webSocket field, isStopWithNoRestart and isDestroyed are
 * the shared state that decide whether a reconnect happens. The companion starts the service, or
 * posts CallState.Counter when it is already running. If the service is not running, the companion
 * polls for about ten seconds and then starts it again.
 */
package com.tortevik.module_common.longlink

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.call.CallState
import app.call.TokenStore
import app.longlink.LongLinkHandler
import app.util.ActivityUtil
import app.util.AppUtils
import app.util.EventBusHelper
import app.util.NotificationUtil
import app.util.SystemUtil
import app.util.ThreadPoolManager
import com.google.gson.Gson
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class LongLinkService : Service() {


    private var webSocket: WebSocket? = null

    /**
     * Built once on first use: HTTP/1.1 only, 5-second connect, read and write timeouts, and a
     * WebSocket ping every 2 seconds. When pongs stop arriving, OkHttp fails the socket and
     * SocketListener.onFailure starts a restart.
     */
    private val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .connectTimeout(5L, TimeUnit.SECONDS)
            .readTimeout(5L, TimeUnit.SECONDS)
            .writeTimeout(5L, TimeUnit.SECONDS)
            .pingInterval(2L, TimeUnit.SECONDS)

        // Logs full request and response bodies but masks the value of the XX-token header, which
        // connect fills with the token from TokenStore.
        builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY).also { it.redactHeader("XX-token") })
        builder.build()
    }

    /**
     * One listener serves every socket this service opens, so callbacks from any of them end up in
     * reStartWebSocket.
     */
    private val webSocketListener: SocketListener by lazy {
        SocketListener(this)
    }

    /** The long-link address; a run against the backend replacement stores its own under "long_link_url". */
    private val longLinkUrl: String by PreferencesData("long_link_url", "wss://wss.longlink.example/wss")

    /**
     * 是否手动停止了服务
     */
    private var isStopWithNoRestart: Boolean = false

    /**
     * Set only in onDestroy and never reset; the delayed reconnect in reStartWebSocket checks it,
     * so a destroyed instance opens no new socket.
     */
    private var isDestroyed: Boolean = false

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null means clients cannot bind to this service; it is driven only through
        // start calls and EventBus events.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        logError("LongLinkService - onCreate() 被调用，服务已创建 webSocket = $webSocket, isStopWithNoRestart = $isStopWithNoRestart, userId = ${LongLinkHandler.instance.userIdProvider?.invoke()}, userNickName = ${LongLinkHandler.instance.userNickProvider?.invoke()}")
        isStopWithNoRestart = false
        // Runs before connect. On Android O and later, startService3 launches this service with
        // startForegroundService, and the platform then expects the service to enter the
        // foreground shortly after starting.
        NotificationUtil.setLongLinkServiceForeground2(this)

        // onStartCommand follows onCreate and repeats this null check, so a first start opens only
        // one socket.
        if (webSocket == null) {
            connect()
        }

        // Registered here so that Counter events reach onOpenLongLink and Poller events reach
        // onStopLongLinkService; releaseWebSocket unregisters it again.
        EventBusHelper.register4(this)
    }

    override fun onDestroy() {
        logError("LongLinkService - onDestroy() 被调用 webSocket = $webSocket, isStopWithNoRestart = $isStopWithNoRestart, userId = ${LongLinkHandler.instance.userIdProvider?.invoke()}, userNickName = ${LongLinkHandler.instance.userNickProvider?.invoke()}")
        // Set before the socket is released, so a reconnect already posted by reStartWebSocket
        // does nothing once the service is gone.
        isDestroyed = true
        releaseWebSocket()
        super.onDestroy()

        // 不需要保活，直接 return 即可
        if (isStopWithNoRestart) return

        // 开始保活，不 return 的话就会帮你保活
        checkServiceStarted()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logError("LongLinkService - onStartCommand() 被调用，服务开始运行 webSocket = $webSocket, isStopWithNoRestart = $isStopWithNoRestart, userId = ${LongLinkHandler.instance.userIdProvider?.invoke()}, userNickName = ${LongLinkHandler.instance.userNickProvider?.invoke()}, intent = $intent, flags = $flags, startId = $startId")
        // Every start command turns reconnects back on for this instance, even after a logout
        // stop.
        isStopWithNoRestart = false


        if (webSocket == null) {
            connect()
        }

        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }


    /**
     * App 用户退出登录时发送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopLongLinkService(eventBus: CallState.Poller) {
        logError("LongLinkService - onStopLongLinkService() 被调用，关闭长链接服务 webSocket = $webSocket, isStopWithNoRestart = $isStopWithNoRestart, userId = ${LongLinkHandler.instance.userIdProvider?.invoke()}, userNickName = ${LongLinkHandler.instance.userNickProvider?.invoke()}")
        // Must be set before stopSelf so that onDestroy skips checkServiceStarted and the service
        // stays stopped.
        isStopWithNoRestart = true

        try {
            releaseWebSocket()
            stopSelf()
        } catch (e: Exception) {
            logDebug("LongLinkService - onStopLongLinkService() 用户退出账号时处理长链接的资源释放发生了异常 message = ${e.message}, e = $e")
        }
    }


    /**
     * 服务已经在运行时，重新发送 login 消息，发送失败则重启长链接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenLongLink(eventBus: CallState.Counter) {
        logError("LongLinkService - onOpenLongLink() 判断长链接是否已经连接 webSocket = $webSocket, isStopWithNoRestart = $isStopWithNoRestart, userId = ${LongLinkHandler.instance.userIdProvider?.invoke()}, userNickName = ${LongLinkHandler.instance.userNickProvider?.invoke()}")
        // 发送 login 消息
        val checkResult = sendLogin()
        logError("LongLinkService - WebSocketListener onOpen() 发送 login 消息的结果 checkResult = $checkResult")
        // 发送 login 消息时如果出现异常，就需要重启 WebSocket
        if (!checkResult) {
            reStartWebSocket()
        }
    }


    /**
     * 启动长链接
     */
    fun connect() {
        logError("LongLinkService - connect() 被调用，开始执行长链接连接 webSocket = $webSocket, isStopWithNoRestart = $isStopWithNoRestart, userId = ${LongLinkHandler.instance.userIdProvider?.invoke()}, userNickName = ${LongLinkHandler.instance.userNickProvider?.invoke()}")

        // newWebSocket returns at once and connects in the background; the result arrives later in
        // SocketListener.onOpen or onFailure. Callers check webSocket for null first, so one
        // socket is held at a time.
        webSocket = client.newWebSocket(
            // 参数配置
            Request.Builder()
                .get()
                .header("XX-token", TokenStore().getToken())
                .header("XX-Device-Type", "android")
                .header("version", AppUtils.getVersion())
                .url(longLinkUrl)
                .build(),
            // 创建监听
            webSocketListener
        )

        logError("LongLinkService - connect() 长链接连接成功 webSocket = $webSocket, isStopWithNoRestart = $isStopWithNoRestart")
    }


    /**
     * 发送 login 消息，注册自己上线
     */
    fun sendLogin(): Boolean {
        // For user id 42 and nickname Ann, this sends
        // {"type":"login","client_name":"Ann","room_id":"app_42"}, with keys in insertion order. A
        // missing id provider or a null id gives app_0, and a missing nickname gives an empty
        // string.
        val map: MutableMap<String, String> = mutableMapOf()
        map["type"] = "login"
        map["client_name"] = LongLinkHandler.instance.userNickProvider?.invoke().orEmpty()
        val roomIdPrefix = "app_"
        map["room_id"] = roomIdPrefix + (LongLinkHandler.instance.userIdProvider?.invoke() ?: 0)
        // True only means OkHttp queued the frame, not that the server received it.
        return webSocket?.send(Gson().toJson(map)) ?: false
    }


    /**
     * 重启长链接
     * 连接出现异常或被关闭时调用
     */
    fun reStartWebSocket() {
        logError("LongLinkService - reStartWebSocket() 被调用，开始重新连接长链接连接 webSocket = $webSocket, isStopWithNoRestart = $isStopWithNoRestart, userId = ${LongLinkHandler.instance.userIdProvider?.invoke()}, userNickName = ${LongLinkHandler.instance.userNickProvider?.invoke()}")
        // 判断 Service 是否已经启动，如果没有启动就不执行任何操作
        val isServiceRunning = SystemUtil.isServiceRunning(LongLinkService::class.java.simpleName)
        logError("LongLinkService - reStartWebSocket() 当前服务是否已经启动 isServiceRunning = $isServiceRunning")
        // Callbacks can still arrive after the service has stopped; in that case no reconnect is
        // scheduled.
        if (!isServiceRunning) return

        // 以下清理 WebSocket
        // 因为不管是哪个回调内调用的 reStartWebSocket，都认为长链接已经中断了
        // 在启动新链接前需要释放资源
        ActivityUtil.runOnMainThread {
            // The field is cleared on the main thread, and the delayed connect below also runs
            // there.
            webSocket?.cancel()
            webSocket = null

            logError("LongLinkService - reStartWebSocket() 休眠 3000 毫秒后尝试去再次注册长链接")
            // 3000 毫秒后再尝试连接
            ActivityUtil.mainHandler.postDelayed(
                {
                    // 如果当前长链接已经连接上了，就没必要重连了，如果没连接上才需要重连
                    if (webSocket == null && !isDestroyed && !isStopWithNoRestart) {
                        // Listener callbacks run on OkHttp's thread, so every change to webSocket
                        // is moved to the main thread. If two failures arrive 100 ms apart, two
                        // tasks are posted: the first connects after about 3000 ms, and the second
                        // finds a socket and does nothing.
                        connect()
                    }
                },
                3000L
            )
        }
    }


    /**
     * 清理长链接
     */
    private fun releaseWebSocket() {
        // Because this also unregisters from EventBus, the service receives no further Counter or
        // Poller events after a release.
        EventBusHelper.unregister2(this)
        webSocket?.cancel()
        webSocket = null
    }


    companion object {

        /**
         * 启动长链接服务
         */
        fun startService3(context: Context) {
            logError("LongLinkService - startService() 在 ${context.javaClass.simpleName} 中启动长链接")

            val isServiceRunning = SystemUtil.isServiceRunning(LongLinkService::class.java.simpleName)
            logError("LongLinkService - startService() 当前服务是否已经启动 isServiceRunning = $isServiceRunning")
            // 判断 Service 是否已经启动
            if (isServiceRunning) {
                logError("LongLinkService - startService() 当前服务已经启动，开始判断长链接是否已经连接")
                // 通知监听长链接是否还连着的地方赶紧判断一下长链接的连接情况
                EventBusHelper.post2(CallState.Counter())
                // A running service is not started a second time. The Counter event makes
                // onOpenLongLink send login again and restart the socket if that send fails.
                return
            }

            val intent = Intent(context, LongLinkService::class.java)
            try {
                // 8.0 以后需要用 Foreground service 的启动方式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From O onward, startService from the background can throw; this call or the
                    // plain one below may still fail, and the catch only logs it.
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                logDebug("LongLinkService - startService() 启动长链接服务发生异常 message = ${e.message}, e = $e")
            }
            // Starting a service is asynchronous, so the service may not be reported as running
            // yet and a background poll may be scheduled. The poll ends as soon as it sees the
            // service.
            checkServiceStarted()
        }


        /**
         * 检查服务是否还在运行
         * 没有运行时在子线程中轮询，仍未启动就重新启动服务
         */
        private fun checkServiceStarted() {
            logError("LongLinkService - checkServiceStarted() 被调用，开始检查长链接服务是否已经处于运行状态")

            try {
                // 当前 Service 是否正在运行
                val isServiceRunning = SystemUtil.isServiceRunning(LongLinkService::class.java.simpleName)
                logError("LongLinkService - checkServiceStarted() 当前服务是否已经启动 isServiceRunning = $isServiceRunning")
                if (isServiceRunning) return

                // The poll sleeps for up to ten seconds, so it runs on a pool thread instead of
                // blocking the main-thread caller, such as onDestroy.
                ThreadPoolManager.execute2 {
                    retryCheckServiceStarted()
                }
            } catch (e: Exception) {
                logError("LongLinkService - checkServiceStarted() 检查长链接服务是否启动的过程中发生了异常 message = ${e.message}, e = $e")
            }
        }


        /**
         * 轮询检查服务是否启动
         */
        private fun retryCheckServiceStarted() {
            var retryCount = 0
            // The test retryCount++ < 10 passes for the values 0 to 9, giving ten one-second
            // checks. After a full run the log shows 11, because the failing test also increments
            // the counter.
            while (retryCount++ < 10) {
                try {
                    // 延迟 1000ms 再试
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    // An interrupted sleep is only logged, so the next check comes without the
                    // full delay.
                    logDebug("LongLinkService - checkServiceStarted() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
                }

                // 当前 Service 是否正在运行
                val isServiceRunningInside = SystemUtil.isServiceRunning(LongLinkService::class.java.simpleName)
                // 如果长链接服务已经启动了，那么就不需要再次启动
                if (isServiceRunningInside) return
            }

            logError("LongLinkService - checkServiceStarted() 循环完毕，长链接服务依旧没有启动 retryCount = $retryCount")

            // 在当前 Activity 中重新启动服务
            ActivityUtil.runMainInActivity2 {
                // startService3 may start the service and schedule another poll, so polling
                // repeats for as long as the service stays down.
                startService3(it)
            }
        }
    }
}
