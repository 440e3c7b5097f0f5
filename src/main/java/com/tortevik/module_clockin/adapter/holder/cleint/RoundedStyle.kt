package com.tortevik.module_clockin.adapter.holder.cleint

import android.widget.TextView
import com.tortevik.module_common.ktx.applyRoundedStyle

/**
 * The holders pass the view first and the corner radius in whole pixels; this hands both to the
 * common [TextView.applyRoundedStyle].
 */
fun applyRoundedStyle(
    view: TextView, backgroundColorRes: Int, strokeWidth: Int, strokeColorRes: Int, cornerRadius: Int,
    content: String, textColorRes: Int, otherSet: (TextView) -> Unit
) = view.applyRoundedStyle(backgroundColorRes, strokeWidth, strokeColorRes, cornerRadius.toFloat(), content, textColorRes) { otherSet(this) }
