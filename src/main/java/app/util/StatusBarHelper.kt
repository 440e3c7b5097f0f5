/*
 * Sets the activity window's status bar either to a colour resource or to transparent, with the
 * content drawn beneath it.
 */
package app.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 状态栏样式
 */
object StatusBarHelper {

    // 状态栏使用 colorRes 颜色
    fun setStatusBarColor(@ColorRes colorRes: Int, activity: Activity) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    // 透明状态栏，页面延伸到状态栏下，状态栏图标为深色
    fun setStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        // This assignment replaces any earlier visibility flags, and LIGHT_STATUS_BAR gives dark
        // icons to suit a light background behind the bar.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    // Callers use these names too.
    fun setStatusBarColor(activity: Activity) = setStatusBar(activity)
    /**
     * Like the one-argument setStatusBarColor, these ignore colour and make the bar transparent.
     */
    fun applyStatusBar(activity: Activity) = setStatusBar(activity)
    fun applyTo(activity: Activity) = setStatusBar(activity)
    fun setColor(activity: Activity) = setStatusBar(activity)
    fun setup(activity: Activity) = setStatusBar(activity)
}
