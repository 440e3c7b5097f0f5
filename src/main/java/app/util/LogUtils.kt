package app.util

import app.call.CallState

import log.LogPrinter

/** 日志输出函数 */
object LogUtils {

    /** 判断非录音中才进行日志输出 */
    fun logDebug(msg: String) {
        // An IllegalStateException from reading the call state is swallowed, so the message is
        // dropped instead of crashing the caller.
        try {
            if (!CallState.instance.isRecording) LogPrinter.logDebug(msg)
        } catch (e : IllegalStateException) {
        }
    }

    /** 判断非录音中才进行日志输出 */
    fun logInfo(msg: String) {
        try {
            if (!CallState.instance.isRecording) LogPrinter.logInfo(msg)
        } catch (e : IllegalStateException) {
        }
    }

    fun logPrefixed(prefix: String, msg: String) =
        logInfo("$prefix $msg")

}
