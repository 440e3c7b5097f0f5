/*
 * Shows centered toasts from any thread. Every showToast overload ends in showToastNow, which runs
 * directly on the main thread or is posted there. showToastNow cancels the previous toast, still
 * held through a soft reference, before showing the new one. Null or empty text shows nothing, and
 * the display duration depends on the text length.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.tortevik.module_common.base.BaseApplication
import java.lang.ref.SoftReference

object ToastHelper {
    /**
     * The handler is bound to the looper of the thread that first touches this object and falls
     * back to the main looper only when that thread has none.
     */
    private var mainHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private var toastRef: SoftReference<Toast>? = null
    private var toast: Toast? = null

    private fun showToastNow(context: Context?, str: String) {
        // Only the latest toast is tracked, so rapid calls replace each other instead of queueing;
        // if the soft reference has been cleared, the old toast is not cancelled.
        toastRef?.get()?.cancel()
        toast = Toast.makeText(context, str, getToastDuration(str)).also { mToast ->
            mToast.setGravity(Gravity.CENTER, 0, 0)
        }
        toastRef = SoftReference(toast)
        toast?.show()
    }

    /**
     * Text of up to 12 characters gets LENGTH_SHORT; for example, 已保存至相册~ has 7 characters. Text
     * of 13 or more characters gets LENGTH_LONG.
     */
    fun getToastDuration(str: CharSequence): Int =
        if (str.length <= 12) {
            android.widget.Toast.LENGTH_SHORT
        } else {
            android.widget.Toast.LENGTH_LONG
        }

    fun isOnMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()

    // 在主线程中执行
    fun runOnMainThread(action: Runnable) {
        if (isOnMainThread())
            action.run()
        else
            mainHandler.post(action)
    }

    //======================================================================================================
    /**
     * 显示 Toast
     *
     * @param str               显示的字符串
     * @param context           上下文
     */
    fun showToast(str: String?, context: Context?) {
        // The !! below depends on this check, because isEmpty is also true for null.
        if (TextUtils.isEmpty(str)) return

        runOnMainThread(Runnable {
            showToastNow(context, str!!)
        })
    }

    /**
     * 显示 Toast
     *
     * @param resId             字符串资源
     */
    fun showToast(@StringRes resId: Int) =
        showToast(ResourceUtil.getString2(resId), BaseApplication.instance)

    /**
     * 显示 Toast
     *
     * @param str               显示的字符串
     */
    fun showToast(str: String?) {
        showToast(str, BaseApplication.instance)
    }

    // Callers use these names too.
    fun showToastResId(@StringRes resId: Int) = showToast(resId)
    fun show(str: String?) = showToast(str)
}
