/*
 * Each message is handled on the main looper, and msg.what is passed straight to onProgress as the
 * position.
 */
package handler

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 录音播放进度：播放线程以 what 发来当前播放位置（毫秒），在主线程交给界面的进度更新方法。
 */
class ProgressHandler(private val onProgress: (Int) -> Unit) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        onProgress(msg.what)
    }
}
