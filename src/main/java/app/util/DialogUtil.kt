/*
 * Sizes dialogs from the top activity, with stored and dp fallbacks, configures back-key and
 * outside-touch cancelling on a DialogFragment's dialog, and keeps a bounded map of
 * DefaultCallbacks by string key. The size methods go through ScreenUtil.getDisplaySize, which
 * also updates ScreenUtil's saved size.
 */
package app.util

import android.content.DialogInterface
import android.view.KeyEvent

import androidx.fragment.app.DialogFragment

import app.dialog.DefaultCallbacks
import app.userinfo.AppStatusHelper

import com.tortevik.module_common.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.PreferenceUtils

/*
 * 弹窗工具：根据当前 Activity 计算弹窗宽高，配置返回键及点击空白处的行为，并缓存弹窗监听。
 */
object DialogUtil {

    private val screenWidthPreference = PreferenceUtils("screen_width", 0)
    /**
     * Declared with the same PreferenceUtils key as ScreenUtil.screenWidth; read here as the
     * second fallback.
     */
    var screenWidth: Int by screenWidthPreference
    fun getPercentWidth2(percentWidth: Float = 1.0f, dimenKtxWidth: Float = 320.0f): Int {
        "DialogUtil - getPercentWidth() 当前 curCreateActivity 是 ${AppStatusHelper.getTopActivity()}".logError()
        // Example: a top activity 1080 px wide with percentWidth 0.8 gives 864. With no top
        // activity ret is 0, and the saved width is returned without applying percentWidth. If
        // that is 10 or less too, dimenKtxWidth dp is converted, e.g. 320 dp at density 3 gives
        // 960.
        var ret = AppStatusHelper.getTopActivity2()?.let {
            ScreenUtil.getDisplaySize(it, widthPercent = percentWidth).x
        } ?: 0

        if (ret > 10) return ret

        ret = screenWidth
        if (ret > 10) return ret

        return ScreenUtil.dpToPx(BaseApplication.getBaseUrl(), dimenKtxWidth)
    }

    private val screenHeightPreference = PreferenceUtils("screen_height", 0)
    var screenHeight: Int by screenHeightPreference
    fun getPercentHeight2(percentHeight: Float = 1.0f, dimenKtxHeight: Float = 500.0f): Int {
        "DialogUtil - getPercentHeight() 当前 curCreateActivity 是 ${AppStatusHelper.getTopActivity()}".logError()
        var ret = AppStatusHelper.getTopActivity2()?.let {
            ScreenUtil.getDisplaySize(it, heightPercent = percentHeight).y
        } ?: 0

        if (ret > 10) return ret

        ret = screenHeight
        if (ret > 10) return ret

        return ScreenUtil.dpToPx(BaseApplication.getBaseUrl(), dimenKtxHeight)
    }

    private val bottomAnimationStyle = R.style.dialogBottomAnimation
    fun getBottomAnimationStyle(): Int { // 滑出滑入
        return bottomAnimationStyle
    }

    private val bottomAnimation100Style = R.style.dialogBottomAnimation_100
    fun getBottomAnimation100Style(): Int { // 滑出滑入
        return bottomAnimation100Style
    }

    fun configureDialog(fragment: DialogFragment,
                        isReturnCancel: Boolean,      // true:返回键取消, false:返回键不取消
                        canceledOnTouchOutside: Boolean) {  // true:点击空白也可关闭弹窗, false:点击空白无效
        ("DialogUtil - ${fragment.javaClass.simpleName} 设置 isReturnCancel = $isReturnCancel, " +
                "canceledOnTouchOutside = $canceledOnTouchOutside").logError()
        // Does nothing when the fragment has no dialog yet, so call it once the dialog exists.
        fragment.dialog?.let {
            it.setCancelable(isReturnCancel) // 设置是点击返回键是否返回的关键
            if (isReturnCancel.not()) it.setOnKeyListener(::onDialogKey) // 令onDialogKey()配置来拦截返回键。
            it.setCanceledOnTouchOutside(canceledOnTouchOutside) // 设置点击空白处是否可使弹窗取消。
        }
    }

    /* 拦截返回键：返回 true 表示消费该按键事件，dialog 不消失。 */
    private fun onDialogKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?):Boolean {
        var ret = false
        // Returning false lets the dialog handle the key as usual; only KEYCODE_BACK is consumed,
        // for every action of that key since event is not checked.
        if (keyCode == KeyEvent.KEYCODE_DEL) return ret // 67 键盘删除  ret = false 不拦截
        if (keyCode == KeyEvent.KEYCODE_BACK) return true // 4 返回，true dialog不消失。
        return ret
    }

    private var listenerMap = linkedMapOf<String, DefaultCallbacks>()
    fun putListener(key: String, listener: DefaultCallbacks) {
        // At 50 entries the map is rebuilt with only the 20 most recently inserted, e.g. 50
        // entries keep indices 30 to 49, then the new one makes 21. Re-putting an existing key
        // keeps its old place in insertion order, so it can still be evicted early; evicted keys
        // make getListener return null.
        if (listenerMap.size >= 50) {
            val tmp = linkedMapOf<String, DefaultCallbacks>()
            val entrySet = listenerMap.entries
            val startIndex = entrySet.size - 20 // 保留最近20个
            entrySet.forEachIndexed { index, mutableEntry ->
                if (index >= startIndex) {
                    tmp[mutableEntry.key] = mutableEntry.value
                }
            }
            listenerMap.clear()
            listenerMap.putAll(tmp)
        }
        listenerMap[key] = listener
    }
    fun getListener(key: String) : DefaultCallbacks? {
        return  listenerMap[key]
    }

    // Callers use these names too.
    fun getPercentWidth() = getPercentWidth2()
    fun getPercentHeight() = getPercentHeight2()
    fun getScreenWidth3() = getPercentWidth2()
    fun getAnimationStyle() = getBottomAnimationStyle()
}
