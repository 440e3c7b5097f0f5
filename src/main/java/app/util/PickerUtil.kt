/*
 * Builds a PickOption builder with shared title colors, item text size and spacing, title height,
 * seven visible rows and cancel/confirm title texts.
 */
package app.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.tortevik.module_common.R

import com.wheelpicker.PickOption

/**
 * 创建统一样式的选择器 Builder
 */
fun createPickerBuilder(context: Context) = PickOption.getPickDefaultOptionBuilder(context)
    .setLeftTitleColor(ContextCompat.getColor(context, R.color.black))
    .setRightTitleColor(ContextCompat.getColor(context, R.color.black))
    .setMiddleTitleColor(ContextCompat.getColor(context, R.color.common_textColor_333333))
    .setTitleBackground(ContextCompat.getColor(context, R.color.common_bgcolor_FFFFFF))
    .setItemTextSize(context.resources.getDimensionPixelSize(com.wheelpicker.R.dimen.font_30px))
    .setItemSpace(context.resources.getDimensionPixelSize(com.wheelpicker.R.dimen.font_40px))
    .setTitleHeight(context.resources.getDimensionPixelSize(R.dimen.font_40px))
    .setVisibleItemCount(7).setLeftTitleText("取消").setRightTitleText("确定")

// Callers call it as PickerUtil.createPickerBuilder(context) too.
object PickerUtil {
    // Fully qualified so it calls the top-level function; an unqualified call would resolve to
    // this member and recurse.
    fun createPickerBuilder(context: Context) = app.util.createPickerBuilder(context)
}
