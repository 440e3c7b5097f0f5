package app.util

import app.call.CallState

import com.elvishew.xlog.XLog

/** 日志输出函数 */
object LogUtils {

    /** 判断非录音中才进行日志输出 */
    fun logDebug(msg: String) {
        // The IllegalStateException XLog throws before it is initialised is swallowed, so the
        // message is dropped instead of crashing the caller.
        try {
            if (!CallState.instance.isRecording) XLog.d(msg)
        } catch (e : IllegalStateException) {
        }
    }

    /** 判断非录音中才进行日志输出 */
    fun logInfo(msg: String) {
        try {
            if (!CallState.instance.isRecording) XLog.i(msg)
        } catch (e : IllegalStateException) {
        }
    }

    fun logPrefixed(prefix: String, msg: String) =
        logInfo("$prefix $msg")

    // Callers use these names too.
    val instance get() = this
    fun logError(msg: String) = logDebug(msg)
    fun logVerbose(msg: String) = logDebug(msg)
    fun log(msg: String) = logInfo(msg)
    fun i(msg: String) = logInfo(msg)
    fun logi(msg: String) = logInfo(msg)
    fun info(msg: String) = logInfo(msg)
    fun debug(msg: String) = logDebug(msg)
    fun d(msg: String) = logDebug(msg)

}
