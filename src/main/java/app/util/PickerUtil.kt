package app.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.tortevik.module_common.R

import r5.h

/**
 * 创建统一样式的选择器 Builder
 */
fun createPickerBuilder(context: Context) = h.r(context)
    .L(ContextCompat.getColor(context, R.color.black))
    .Q(ContextCompat.getColor(context, R.color.black))
    .N(ContextCompat.getColor(context, R.color.common_textColor_333333))
    .U(ContextCompat.getColor(context, R.color.common_bgcolor_FFFFFF))
    .K(context.resources.getDimensionPixelSize(com.wheelpicker.R.dimen.font_30px))
    .I(context.resources.getDimensionPixelSize(com.wheelpicker.R.dimen.font_40px))
    .V(context.resources.getDimensionPixelSize(R.dimen.font_40px))
    .W(7).M("取消").R("确定")
