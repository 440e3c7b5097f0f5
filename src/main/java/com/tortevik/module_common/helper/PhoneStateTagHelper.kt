/*
 * Shows a TextView as a rounded tag styled by the PhoneStateTag entry whose code matches, or hides
 * it when no entry matches.
 */
package com.tortevik.module_common.helper

import android.view.View
import android.widget.TextView

import com.tortevik.module_common.ktx.applyRoundedStyle

object PhoneStateTagHelper {
    fun showPhoneStateTag(targetView: TextView, code:Int) {
        // The first matching entry wins. With no match, the view is set to GONE.
        val filter = PhoneStateTag.values().find { it.code == code }
        filter?.let {
            targetView.visibility = View.VISIBLE
            targetView.applyRoundedStyle(it.bgColor, 1, it.strokeColor, 2f, it.tagName, it.textColor) { }
        } ?: run { targetView.visibility = View.GONE }
    }

    fun setPhoneStateTag(targetView: TextView, code: Int) = showPhoneStateTag(targetView, code)
}
