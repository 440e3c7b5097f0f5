/*
 * Converts dp and sp to pixels, reads the screen width and linearly blends two ARGB colors channel
 * by channel.
 */
package ui.util

import android.content.Context

object DisplayUtils {
    fun dp2px(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5f before truncation rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5 + 0.5, which is 28.
        return (dp * density + 0.5f).toInt()
    }

    fun screenWidth(context: Context) =
        context.resources.displayMetrics.widthPixels


    fun sp2px(context: Context, sp: Float): Int {
        // This works like dp2px but uses scaledDensity, so the user's font scale is included.
        val density = context.resources.displayMetrics.scaledDensity
        return (sp * density + 0.5f).toInt()
    }


    /**
     * 混合两个颜色，注意fraction不是透明度，假设fraction=0, 那么返回开始颜色，假设fraction=1，那么返回结束颜色.
     */
    fun blendColor(startColor: Int, endColor: Int, fraction: Float): Int {
        if (fraction <= 0) {
            return startColor
        }
        if (fraction >= 1) {
            return endColor
        }
        /*
            找到两个颜色各自的三原色分别进行线性插值，然后再进行组装即可
             */
        val alpha1 = startColor ushr 24
        val red1 = (startColor shr 16) and 0xFF
        val green1 = (startColor shr 8) and 0xFF
        val blue1 = startColor and 0xFF
        // ushr keeps alpha unsigned, so an opaque color's alpha reads as 255 rather than a
        // negative number.
        val alpha2 = endColor ushr 24
        val red2 = (endColor shr 16) and 0xFF
        val green2 = (endColor shr 8) and 0xFF
        val blue2 = endColor and 0xFF
        // Each channel is start + (end − start) × fraction, truncated toward zero. Blending
        // 0xFF000000 with 0xFFFFFFFF at 0.5 gives 0xFF7F7F7F, since 255 × 0.5 truncates to 127.
        return (alpha1 + ((alpha2 - alpha1) * fraction).toInt()) shl 24 or
                ((red1 + ((red2 - red1) * fraction).toInt()) shl 16) or
                ((green1 + ((green2 - green1) * fraction).toInt()) shl 8) or
                (blue1 + ((blue2 - blue1) * fraction).toInt())
    }

}
