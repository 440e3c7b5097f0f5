/*
 * Runs a Linphone SIP `Core` inside an Android service, starts that service, and keeps it running.
 * The companion object starts the service. It then polls for about ten seconds on a pool thread
 * and, if the service is still not running, calls a failure callback and tries to start it again.
 * `onCreate` and `onStartCommand` build the core once: they enable log collection, copy the raw
 * config files into the cache directory, and create the core with a restricted codec list.
 * `onStartCommand` then starts the core and a 20 ms timer that drives `iterate()` on the main
 * thread. Core callbacks go through `LinePhoneCoreListener` to `callHelper`'s listener, and
 * `stopWithNoRestart` decides whether `onDestroy` asks for another start.
 */
package com.tortevik.module_call.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.tortevik.module_call.R
import com.tortevik.module_call.help.AbsCallHelper
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_user.help.UserHelper
import app.call.CallState
import app.update.AppFileUtil
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.NotificationUtil
import app.util.ResourceUtil
import app.util.SystemUtil
import app.util.ThreadPoolManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Factory
import org.linphone.core.LogCollectionState
import org.linphone.core.PayloadType
import org.linphone.core.ProxyConfig
import org.linphone.core.RegistrationState

/**
 * line-phone 的常驻后台服务
 */
class LinePhoneService : Service() {

    /**
     * Set to true only by `onStopLongLinkService` and `onTaskRemoved`, just before `stopSelf`.
     * `onCreate` and `onStartCommand` reset it to false. `onDestroy` reads it to decide whether to
     * restart, and `release` passes its negation to `callHelper.onServiceDestroy`.
     */
    private var stopWithNoRestart = false
    /**
     * Non-null while the iterate schedule runs. `startCoreIterateTask` uses it as its "already
     * started" marker.
     */
    private var iterateTimer: Timer? = null

    /**
     * Posting through the main looper makes every `core.iterate()` from the `Timer` thread run on
     * the main thread, where the service lifecycle callbacks also run.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    companion object {

        /**
         * Computed once per process. One trailing separator is stripped so later joins with
         * `File.separator` give no double separator, e.g. "a/cache/" becomes "a/cache".
         */
        private val linePhoneBasePath by lazy {
            var file = AppFileUtil.getCacheDirectory()
            if (file.endsWith(File.separator)) {
                file = file.substring(0, file.length - 1)
            }
            file
        }

        /**
         * Kept here so `release` removes exactly the listener instance that `createCore` added.
         */
        private var coreListenerStub: CoreListenerStub? = null

        /**
         * Gets the service's create, start and destroy notifications, and its listener receives
         * the forwarded core callbacks. While it is null, all of these are skipped.
         */
        var callHelper: AbsCallHelper? = null

        /**
         * Written only inside the service. It is null before the first `createCore` and again
         * after `release`.
         */
        var core: Core? = null
            private set

        /**
         * Returns at once when the service is reported running. Otherwise the polling wait goes to
         * a pool thread so the caller is not blocked. If the check itself throws, the error is
         * only logged and neither polling nor the callback happens.
         */
        fun checkServiceStarted(failedStartServiceAction: (() -> Unit)? = null) {
            logError("LinePhoneService - checkServiceStarted() 被调用，" +
                    "开始检查 line-phone 服务是否已经处于运行状态 failedStartServiceAction = $failedStartServiceAction")
            try {
                val isServiceRunning =
                    SystemUtil.instance.isServiceRunning(LinePhoneService::class.java.simpleName)
                logError("LinePhoneService - checkServiceStarted() 当前服务是否已经启动 isServiceRunning = $isServiceRunning")
                if (isServiceRunning) {
                    return
                }
                ThreadPoolManager.execute2 { waitForServiceStart(failedStartServiceAction) }
            } catch (e: Exception) {
                logError("LinePhoneService - checkServiceStarted() 检查 line-phone 服务是否启动的过程中发生了异常 message = ${e.message}, e = $e")
            }
        }

        private fun waitForServiceStart(failedStartServiceAction: (() -> Unit)?) {
            var retryCount = 0
            // The body runs at most ten times, so there are up to ten one-second sleeps. When all
            // checks fail, `retryCount` ends at 11 because the final failing comparison still
            // increments it.
            while (retryCount++ < 10) {
                try {
                    // An interrupted sleep is logged and the running check is still made.
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    logDebug("LinePhoneService - checkServiceStarted() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
                }
                val isServiceRunning =
                    SystemUtil.instance.isServiceRunning(LinePhoneService::class.java.simpleName)
                if (isServiceRunning) {
                    return
                }
            }
            // Reached only when every one of the ten checks found the service not running.
            logError("LinePhoneService - checkServiceStarted() 循环完毕，line-phone 服务依旧没有启动 retryCount = $retryCount, failedStartServiceAction = ${failedStartServiceAction}")
            failedStartServiceAction?.invoke()
            // The restart passes no callback. Later rounds of startService2 → checkServiceStarted
            // keep retrying, but the failure action runs only once per original request.
            ActivityUtil.runMainInActivity2 { startService2(it) }
        }

        /**
         * Starts the service if it is not running, then always hands off to `checkServiceStarted`.
         * `onCreate` calls `NotificationUtil.setLinePhoneServiceForeground` before any other
         * setup.
         */
        fun startService2(context: Context, failedStartServiceAction: (() -> Unit)? = null) {
            logError("LinePhoneService - startService() 在 ${context.javaClass.simpleName} 中启动 line-phone 服务 callHelper = $callHelper, core = $core")
            val isServiceRunning =
                SystemUtil.instance.isServiceRunning(LinePhoneService::class.java.simpleName)
            logError("LinePhoneService - startService() 当前服务是否已经启动 isServiceRunning = $isServiceRunning")
            if (isServiceRunning) {
                logError("LinePhoneService - startService() 当前服务已经启动，开始判断 line-phone 服务是否已经连接")
                // A running service only has the helper start its work. No second start is issued.
                callHelper?.onServiceStart()
                return
            }
            val intent = Intent(context, LinePhoneService::class.java)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                // A failed start is only logged. The following `checkServiceStarted` then polls,
                // and after about ten seconds it runs the failure action and tries again.
                logDebug("LinePhoneService - startService() 启动 line-phone 服务发生异常 message = ${e.message}, e = $e")
            }
            checkServiceStarted(failedStartServiceAction)
        }
    }

    /**
     * Copies a raw resource byte for byte in chunks of up to 8048 bytes. On failure, each stream
     * is flushed or closed in its own try, so one failing close does not skip the others, and any
     * partly written file is left in place. Errors are logged, not thrown, so callers cannot tell
     * whether the copy succeeded.
     */
    fun copyRawToFile(
        resourceId: Int,
        filePath: String
    ) {
        logError("LinePhoneService - copyFromPackage() 开始将 RAW 资源文件写入到文件中 resourceId = $resourceId, filePath = ${filePath}")
        var fos: FileOutputStream? = null
        var inputStream: InputStream? = null
        try {
            // The bare file name is written inside linePhoneBasePath, where createCore reads it.
            // Any existing file is truncated.
            fos = FileOutputStream(File(linePhoneBasePath, filePath))
            inputStream = this.resources.openRawResource(resourceId)
            val byteArray = ByteArray(8048)
            var byteLength = inputStream.read(byteArray)
            // `read` returns -1 at end of stream. Writing only `byteLength` bytes keeps a short
            // last read from writing leftover buffer bytes.
            while (byteLength != -1) {
                fos.write(byteArray, 0, byteLength)
                byteLength = inputStream.read(byteArray)
            }
            fos.flush()
            fos.close()
            inputStream.close()
        } catch (e: Exception) {
            logDebug("LinePhoneService - copyFromPackage() 将 RAW 资源文件写入到文件中时发生异常 message = ${e.message}, e = $e, fos = $fos, inputStream = $inputStream")
            try {
                fos?.flush()
            } catch (e: Exception) {
                logDebug("LinePhoneService - copyFromPackage() 调用 fos?.flush() 发生异常 message = ${e.message}, e = $e, fos = $fos, inputStream = $inputStream")
            }
            try {
                fos?.close()
            } catch (e: Exception) {
                logDebug("LinePhoneService - copyFromPackage() 调用 fos?.close() 发生异常 message = ${e.message}, e = $e, fos = $fos, inputStream = $inputStream")
            }
            try {
                inputStream?.close()
            } catch (e: Exception) {
                logDebug("LinePhoneService - copyFromPackage() 调用 inputStream?.close() 发生异常 message = ${e.message}, e = $e, fos = $fos, inputStream = $inputStream")
            }
        }
    }

    /**
     * Uses the user's `payload_type` and falls back to "ILBC" when the user info, its data or the
     * value is null, or when `isEmptyString` reports it empty.
     */
    private val payloadType2: String
        get() {
            val payloadType = UserHelper.getUserInfo()?.data?.payload_type
            return if (payloadType.isEmptyString() || payloadType == null) "ILBC" else payloadType
        }

    /**
     * Points the Linphone `Factory` log collection at the cache directory and turns on debug
     * output labelled with the app name. Both init paths run this before `initRawFiles` and
     * `createCore`.
     */
    private fun initLinphoneLog() {
        logError("LinePhoneService - initLinePhoneLogcat() 被调用 " +
                "开始初始化 line-phone 日志输出 linePhoneBasePath = $linePhoneBasePath")
        Factory.instance().setLogCollectionPath(linePhoneBasePath)
        Factory.instance().enableLogCollection(LogCollectionState.Enabled)
        Factory.instance().setDebugMode(true, ResourceUtil.getString(R.string.app_name))
    }

    /**
     * `.linphonerc` is seeded from `linphonerc_default` only when missing, so an existing copy is
     * kept. `linphonerc` is rewritten from `linphonerc_factory` on every call.
     */
    private fun initRawFiles() {
        logError("LinePhoneService - initRaw() 被调用 " +
                "开始将铃声文件复制到缓存文件夹中 linePhoneBasePath = $linePhoneBasePath")
        val linphonercFile = File(linePhoneBasePath, ".linphonerc")
        if (!linphonercFile.exists()) {
            copyRawToFile(R.raw.linphonerc_default, linphonercFile.name)
        }
        val ringFile = File(linePhoneBasePath + File.separator + "ring.wav")
        logError("LinePhoneService - initRaw() ${ringFile.absolutePath} 是否已经存在 = ${ringFile.exists()}")
        if (!ringFile.exists()) {
            ringFile.delete()
        }
        copyRawToFile(R.raw.linphonerc_factory, "linphonerc")
    }

    /**
     * The two config paths match the files written by `initRawFiles`: `.linphonerc` first, then
     * `linphonerc`. The listener is stored in `coreListenerStub` before it is added, so `release`
     * can remove it.
     */
    private fun createCore(): Core {
        val core = Factory.instance().createCore(
            "$linePhoneBasePath${File.separator}.linphonerc",
            "$linePhoneBasePath${File.separator}linphonerc",
            this
        )
        logError("LinePhoneService - core 对象创建成功 core = $core, 开始设置 core 配置参数")
        // At most one call at a time. `incTimeout` of 60 bounds how long an incoming call may
        // ring.
        core.maxCalls = 1
        core.incTimeout = 60
        core.inCallTimeout = 0

        coreListenerStub = newListener()
        core.addListener(coreListenerStub)
        core.enableEchoCancellation(true)
        core.enableKeepAlive(true)
        core.setUserAgent("android", null)
        // 设置用户签名证书路径
        val userCerts = File("$linePhoneBasePath/user-certs")
        // A failure to create the directory is only logged, and the path is still passed to the
        // core.
        if (!userCerts.exists() && !userCerts.mkdir()) {
            logDebug("LinePhoneService - newCore() userCerts 用户签名证书目录 $linePhoneBasePath/user-certs 无法被创建，需要排查")
        }
        core.setUserCertificatesPath("$linePhoneBasePath/user-certs")

        // 设置之前禁用除 PCMU、PCMA 以外的编码器
        if (CollectionUtil.isArrayNotEmpty(core.audioPayloadTypes)) {
            core.audioPayloadTypes.forEach {
                val mimeType = it.mimeType
                if (mimeType != "PCMU" && mimeType != "PCMA") {
                    it.enable(false)
                }
            }
        }
        // 设置后续使用某个具体编码器
        val enableCodecArray = listOfNotNull(core.getPayloadType(payloadType2, -1, -1)).toTypedArray()
        // Empty when the core does not support the configured payload type; the core's own list,
        // with PCMU and PCMA enabled above, is then kept.
        if (CollectionUtil.isArrayNotEmpty(enableCodecArray)) {
            // If the configured type is available, e.g. "ILBC", it is enabled and the core's list
            // is replaced by this one-element array, so afterwards the list holds only ILBC.
            enableCodecArray.forEach { if (it?.mimeType != null) it.enable(true) }
            core.audioPayloadTypes = enableCodecArray
        }

        // Logs the enabled flag and clock rate of each payload type left after the steps above.
        if (CollectionUtil.isArrayNotEmpty(core.audioPayloadTypes)) {
            core.audioPayloadTypes.forEach {
                it.description.toLowerCase(Locale.getDefault())
                logError("enabled = ${it.enabled()}, clockRate = ${it.clockRate}")
            }
        }
        return core
    }

    private fun newListener(): LinePhoneCoreListener = LinePhoneCoreListener()

    /**
     * Unregisters from EventBus first, so no stop event arrives during teardown. The timer is
     * cancelled before the core stops. Runnables already posted to `handler` run after `release`
     * returns on the main thread; by then `core` is null and `iterate` is skipped. `core` is
     * cleared even when `stop` throws, so the next `onCreate` builds a fresh core.
     */
    private fun release() {
        logError("LinePhoneService - release() 被调用，开始释放 line-phone 服务的资源 isStopWithNoRestart = $stopWithNoRestart, callHelper = $callHelper")
        EventBusHelper.unregister2(this)
        iterateTimer?.cancel()
        iterateTimer = null
        callHelper?.onServiceDestroy(!stopWithNoRestart)
        try {
            if (core != null) {
                coreListenerStub?.let { core?.removeListener(it) }
                coreListenerStub = null
                core?.stop()
            }
        } catch (e: Exception) {
            logDebug("LinePhoneService - onDestroy() 停止 core 时发生了异常 coreListenerStub = $coreListenerStub, message = ${e.message}, e = $e")
        }
        core = null
    }

    private fun startCoreIterateTask() {
        logError("LinePhoneService - startCoreIterateTask() 被调用，定期执行 Core 对象的 iterate() 方法的任务 core = $core, iteratorTime = $iterateTimer")
        // Guard so repeated onStartCommand calls neither start the core again nor stack a second
        // timer. Only release clears iterateTimer.
        if (iterateTimer == null) {
            core?.start()
            // Zero delay and a 20 ms period give about 50 `iterate` calls per second. Each tick
            // only posts to the main thread.
            val timer = Timer("Linphone scheduler").apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        handler.post {
                            core?.iterate()
                        }
                    }
                }, 0, 20)
            }
            iterateTimer = timer
        }
    }

    /**
     * A nested, non-inner class, so it reaches `callHelper` through the companion. Each callback
     * is forwarded only when both `callHelper` and its listener are non-null.
     */
    class LinePhoneCoreListener : CoreListenerStub() {
        override fun onCallStateChanged(
            core: Core,
            call: Call?,
            state: Call.State?,
            message: String?
        ) {
            super.onCallStateChanged(core, call, state, message)
            logError("LinePhoneService - newListener() LinePhone CoreListenerStub 回调 onCallStateChanged() core = $core, call = $call, state = $state, message = $message, listener = ${callHelper?.listener}")
            callHelper?.listener?.onCallStateChanged(core, call, state, message)
        }

        override fun onRegistrationStateChanged(
            core: Core,
            proxyConfig: ProxyConfig?,
            state: RegistrationState?,
            message: String?
        ) {
            super.onRegistrationStateChanged(core, proxyConfig, state, message)

            logError(
                "LinePhoneService - newListener() LinePhone CoreListenerStub 回调 " +
                        "onRegistrationStateChanged() core = $core, " +
                        "proxyConfig = $proxyConfig, " +
                        "state = $state, " +
                        "message = $message, " +
                        "listener = ${callHelper?.listener}"
            )

            // 注册结果：1 成功，2 失败，0 其他
            val registrationState = when (state) {
                RegistrationState.Ok -> 1
                RegistrationState.Failed -> 2
                else -> 0
            }
            callHelper?.listener?.onRegistrationResult(core, registrationState)
        }
    }

    /**
     * `onRegistrationResult` receives the 0, 1 or 2 computed in `onRegistrationStateChanged`.
     */
    interface CallStateListener {
        fun onRegistrationResult(core: Core, state: Int)
        fun onCallStateChanged(core: Core, call: Call?, state: Call.State?, message: String?)
    }

    /**
     * A started-only service, so binding returns no interface.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Locking on `this` guards the companion `core` against a second build. When `onStartCommand`
     * follows on this instance, its identical block finds `core` set and skips. `callHelper` is
     * notified only after the core exists.
     */
    override fun onCreate() {
        super.onCreate()
        logError("LinePhoneService - onCreate() 被调用，服务已创建 isStopWithNoRestart = $stopWithNoRestart, callHelper = $callHelper, core = $core")
        stopWithNoRestart = false
        NotificationUtil.setLinePhoneServiceForeground(this)
        if (core == null) {
            synchronized(this) {
                if (core == null) {
                    initLinphoneLog()
                    initRawFiles()
                    core = createCore()
                }
            }
        }
        callHelper?.onServiceCreate()
        EventBusHelper.register4(this)
    }

    /**
     * `release` runs first. Unless a stop without restart was requested, `checkServiceStarted`
     * polls and, if the service is still not running after about ten seconds, calls
     * `startService2` again.
     */
    override fun onDestroy() {
        logError("LinePhoneService - onDestroy() 被调用 isStopWithNoRestart = $stopWithNoRestart, callHelper = $callHelper")
        release()
        super.onDestroy()
        if (stopWithNoRestart) {
            return
        }
        checkServiceStarted()
    }

    /**
     * Builds the core if needed, starts it once, and notifies `callHelper` on every start.
     * `START_STICKY` asks the system to recreate the service after it is killed; the recreated
     * start may deliver a null intent, which is not read here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logError("LinePhoneService - onStartCommand() 被调用，服务已创建 isStopWithNoRestart = $stopWithNoRestart, callHelper = $callHelper, intent = $intent, flags = $flags, startId = $startId")
        stopWithNoRestart = false
        if (core == null) {
            synchronized(this) {
                if (core == null) {
                    initLinphoneLog()
                    initRawFiles()
                    core = createCore()
                }
            }
        }
        startCoreIterateTask()
        callHelper?.onServiceStart()
        return START_STICKY
    }

    /**
     * Any `CallState.Logger` event, delivered on the main thread, stops the service with no
     * restart. The event's content is not read.
     */
    @Suppress("UNUSED", "UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopLongLinkService(eventBus: CallState.Logger) {
        logError("LinePhoneService - onStopLongLinkService() 被调用，关闭长链接服务 callHelper = $callHelper ")
        stopWithNoRestart = true
        try {
            stopSelf()
        } catch (e: Exception) {
            logDebug("LinePhoneService - onStopLongLinkService() 调用 stopSelf() 方法停止 line-phone 服务时发生了异常 message = ${e.message}, e = $e")
        }
    }

    /**
     * Removing the app's task also stops the service with no restart, because the flag is set
     * before `stopSelf`.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopWithNoRestart = true
        try {
            stopSelf()
        } catch (e: Exception) {
            logDebug("LinePhoneService - onTaskRemoved() 调用 stopSelf() 方法停止 line-phone 服务时发生了异常 message = ${e.message}, e = $e")
        }
        super.onTaskRemoved(rootIntent)
    }
}
