package app.userinfo

import android.os.CountDownTimer
import android.view.View

/**
 * 验证码、核身等待的秒数倒计时：start 后按秒回调剩余秒数，结束时回调 onFinish；倒计时期间 view 不可点击
 */
class CountDownTimerHelper(private val view: View, private val seconds: Int) {

    interface CountDownListener {
        fun onTick(second: Int)
        fun onFinish()
    }

    interface Listener : CountDownListener

    private var listener: CountDownListener? = null
    private var timer: CountDownTimer? = null

    fun setListener(listener: CountDownListener?) {
        this.listener = listener
    }

    fun start() {
        view.isEnabled = false
        timer?.cancel()
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(((millisUntilFinished + 999) / 1000).toInt())
            }

            override fun onFinish() {
                listener?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
    }
}
