/*
 * Reports screen and status bar sizes and converts dp to px. getDisplaySize tries window bounds on
 * API 30+, then display metrics, and writes each usable size into screenWidth and screenHeight.
 * Later calls fall back on these saved values when neither source gives more than 10 px per side.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager

import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.PreferenceUtils

object ScreenUtil {

    // 按比例获取屏幕尺寸：API >= 30 时优先通过 currentWindowMetrics.bounds 获取，
    // 其次通过 resources.displayMetrics 获取，都无效时使用保存的值
    fun getDisplaySize(activity: Activity, widthPercent: Float = 1f, heightPercent: Float = 1f): Point {
        var bounds: Rect
        // 先判断API等级是否大于等于30
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = activity.windowManager.currentWindowMetrics.bounds
            if (bounds.width() > 10 && bounds.height() > 10) {
                "DensityUtil - getDisplaySize() 通过 currentWindowMetrics.bounds 获取到的系统宽度为 ${bounds.width()}，高度为 ${bounds.height()}".logError()
                // Writes only when the value changed, so the delegate is not set on every call.
                // Example: bounds 1080x2400 with percents 0.8 and 0.5 give Point(864, 1200),
                // truncated by toInt.
                if (screenWidth != bounds.width()) screenWidth = bounds.width()
                if (screenHeight != bounds.height()) screenHeight = bounds.height()
                return Point((bounds.width() * widthPercent).toInt(), (bounds.height() * heightPercent).toInt())
            }
        }

        val displayMetrivs = activity.resources.displayMetrics
        if (displayMetrivs.widthPixels > 10 && displayMetrivs.heightPixels > 10) {
            "DensityUtil - getDisplaySize() 通过 resources.displayMetrics 获取到的系统宽度为 ${displayMetrivs.widthPixels}，高度为 ${displayMetrivs.heightPixels}".logError()
            if (screenWidth != displayMetrivs.widthPixels) screenWidth = displayMetrivs.widthPixels
            if (screenHeight != displayMetrivs.heightPixels) screenHeight = displayMetrivs.heightPixels
            return Point((displayMetrivs.widthPixels * widthPercent).toInt(), (displayMetrivs.heightPixels * heightPercent).toInt())
        }
        "DensityUtil - getDisplaySize() 使用保存的系统宽度 ${screenWidth}，高度 ${screenHeight}".logError()
        // Until one of the sources above has succeeded, the saved values hold their declared
        // default 0, so this returns Point(0, 0).
        return Point((screenWidth * widthPercent).toInt(), (screenHeight * heightPercent).toInt())
    }

    private val screenWidthPreference = PreferenceUtils("screen_width", 0)
    // 屏幕的宽度，保存到SP中
    var screenWidth: Int by screenWidthPreference

    private val screenHeightPreference = PreferenceUtils("screen_height", 0)
    // 屏幕的高度，保存到SP中
    var screenHeight: Int by screenHeightPreference

    // 获取默认 Display 的尺寸
    fun getRealScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        val screenSize = Point()
        // Display.getSize fills the point in place.
        display.getSize(screenSize)
        return screenSize
    }

    // DP转成PX的转换公式：DP值 乘 屏幕密度 加上 0.5
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 15 dp at
        // density 1.5 is 22.5 + 0.5 = 23.
        return ((dp * density + 0.5F).toInt())
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means not found,
        // which gives height 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        return statusBarHeight
    }

    // Callers use these names too.
    fun dp2Px(context: Context, dp: Float) = dpToPx(context, dp)
    fun dp2px(context: Context, dp: Float) = dpToPx(context, dp)
    /**
     * Forwards to DialogUtil, whose fallbacks include 320 dp for width and 500 dp for height.
     */
    fun getPercentWidth2(percentWidth: Float = 1.0f) = DialogUtil.getPercentWidth2(percentWidth)
    fun getPercentHeight2(percentHeight: Float = 1.0f) = DialogUtil.getPercentHeight2(percentHeight)
    fun getDisplaySize2(activity: Activity, widthScale: Float = 1f, heightScale: Float = 1f) =
        getDisplaySize(activity, widthScale, heightScale)
}
