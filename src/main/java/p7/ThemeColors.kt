/*
 * Every call parses its hex string again and returns the same colour int, so callers cannot change
 * these colours at run time.
 */
package p7

import android.graphics.Color

/**
 * GradeView's default colours: the theme blue for the reached grades, greys for the rest.
 */
object ThemeColors {
    fun circleSelectColor() = Color.parseColor("#3E6EF1")
    fun circleNormalColor() = Color.parseColor("#E6E6E6")
    fun circleTextSelectColor() = Color.WHITE
    fun circleTextNormalColor() = Color.parseColor("#999999")
    fun showTextSelectColor() = Color.parseColor("#3E6EF1")
    fun showTextNormalColor() = Color.parseColor("#999999")
}
