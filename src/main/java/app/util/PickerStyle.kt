/*
 * Gives the app's date pickers a shared look: a DatePicker2 builder preset with colors, sizes and
 * cancel/confirm labels, for callers to finish and show.
 */
package app.util

import android.content.Context
import androidx.core.content.ContextCompat
import picker.DatePicker2
import com.tortevik.module_common.R

/**
 * 选择器的样式
 */
object PickerStyle {

    /**
     * Makes a fresh builder on each call, so one caller's changes never reach another's. Colors
     * are resolved from resources through the given context each time, and the builder is returned
     * unbuilt.
     */
    fun buildStyle(context: Context): DatePicker2.Builder {
        return DatePicker2.builder(context)
            .setLeftTextColor(ContextCompat.getColor(context, R.color.black))
            .setRightTextColor(ContextCompat.getColor(context, R.color.black))
            .setTitleTextColor(ContextCompat.getColor(context, R.color.common_textColor_333333))
            .setBackgroundColor(ContextCompat.getColor(context, R.color.common_bgcolor_FFFFFF))
            .setSubTextColor(ContextCompat.getColor(context, R.color.common_textColor_999999))
            .setDividerColor(ContextCompat.getColor(context, R.color.common_textColor_CCCCCC))
            .setLeftTextColor(ContextCompat.getColor(context, R.color.common_textColor_3E6EF1))
            .setRightTextColor(ContextCompat.getColor(context, R.color.common_textColor_3E6EF1))
            .setAlpha(0.5f)
            .setTextSize(0.8f)
            .setItemHeight(0.7f)
            .setCancelText("取消").setConfirmText("确定")
    }
}
