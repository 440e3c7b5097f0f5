/*
 * Activity and View helpers: checks whether an Alipay scheme handler or the WeChat package is
 * present, vibrates, hides the soft keyboard and builds a LoadingDialog with a default message.
 * Two inline helpers choose a string by equality and test elapsed time. KeyboardUtil and the
 * top-level createLoadingDialog forward to the extensions for callers that pass the view or
 * activity as an argument.
 */
package common.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialog2.LoadingDialog

fun Activity.isAlipayNotInstalled(): Boolean {
    val uri = Uri.parse("alipays://platformapi/startApp")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    return intent.resolveActivity(applicationContext.packageManager) == null
}

fun Activity.createLoadingDialog(message: String?) = LoadingDialog(this, message ?: "加载中")

// 隐藏view键盘的扩展函数
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

// Callers also reach these as KeyboardUtil.x(view) and createLoadingDialog(activity, message).
object KeyboardUtil {
    fun hideKeyboard(view: View) = view.hideKeyboard()
    fun hideSoftInput(view: View) = view.hideKeyboard()
    /**
     * A null activity gives null instead of a dialog.
     */
    fun createLoadingDialog(activity: Activity?, message: String?) = activity?.createLoadingDialog(message)
}

/**
 * The JVM name keeps this from clashing with the Activity extension above, which compiles to the
 * same static signature. Unlike the KeyboardUtil version, a null activity throws here.
 */
@JvmName("createLoadingDialogFor")
fun createLoadingDialog(activity: Activity?, message: String?) = activity!!.createLoadingDialog(message)

inline fun selectByEquality(value: Long, target: Long, defaultBlock: (Long) -> String, noEqualBlock: (Long) -> String): String {
    return if (value == target) defaultBlock(value) else noEqualBlock(value)
}

/**
 * block receives the same timestamp that is tested. The result is true only when the elapsed time
 * strictly exceeds timeout: start 1000, timeout 500 and now 1500 gives false.
 */
inline fun isExpired(startTime: Long, timeout: Long, block: (Long) -> Unit): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    block(currentTimeMillis)
    return (currentTimeMillis - startTime) > timeout
}

fun Activity.isWeChatInstalled(): Boolean {
    // A null package list counts as not installed.
    val packages = packageManager.getInstalledPackages(0) ?: return false
    val names = packages.map { it.packageName }
    return names.contains("com.tencent.mm")
}

fun Activity.vibrateDevice() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    vibrator.vibrate(1000) // 震动1000ms
}
