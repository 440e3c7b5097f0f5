/*
 * Wraps a CountDownTimer that disables the view while it runs, reports the whole seconds left to
 * the listener on each tick, and enables the view again when it finishes.
 */
package app.userinfo

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 倒计时：计时期间 view 不可点击，每秒回调剩余秒数，结束后 view 恢复可点击并回调 onFinish
 */
class CountDownTimerHelper(private val view: TextView, private val seconds: Int) {

    interface Listener {
        fun onTick(remainSeconds: Int)
        fun onFinish()
    }

    interface CountDownListener : Listener

    private var listener: Listener? = null
    private var timer: CountDownTimer? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Alias of setListener.
     */
    fun setCallback(listener: Listener?) = setListener(listener)

    fun start() {
        view.isEnabled = false
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks land a few milliseconds below whole seconds, so the count rounds up; for
                // example, 59990 ms gives 60.
                listener?.onTick(((millisUntilFinished + 999) / 1000).toInt())
            }

            override fun onFinish() {
                view.isEnabled = true
                listener?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
    }
}
