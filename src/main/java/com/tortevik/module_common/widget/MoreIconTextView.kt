/*
 * Text view that, when given text containing an asterisk, drops the last character and shows a 24
 * dp triangle drawable at its right end. updateIconTint switches that drawable's tint between a
 * selected colour and an unselected colour.
 */
package com.tortevik.module_common.widget

import android.content.Context
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tortevik.module_common.R
import app.util.ScreenUtil

/**
 * Description: 自定义带箭头TextView
 */
 class MoreIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0,
) : AppCompatTextView(context, attrs, defStyleRes) {

    private var showMoreIcon = false

    /**
     * Created on first use and shared by later setText and updateIconTint calls; the cast requires
     * the resource to load as a VectorDrawable.
     */
    private val moreIconDrawable by lazy {
        (ContextCompat.getDrawable(context, R.drawable.common_ic_inverted_triangle) as VectorDrawable).apply {
            setBounds(
                0,
                0,
                ScreenUtil.dpToPx(context, 24f),
                ScreenUtil.dpToPx(context, 24f)
            )
        }
    }


    fun updateIconTint(selected: Boolean) {
        // Without this check, calling the method while no icon is shown would force the lazy
        // drawable to be created.
        if (showMoreIcon) {
            moreIconDrawable.setTint(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.common_textColor_3E6EF1 else R.color.common_bgcolor_CCCCCC
                )
            )
            invalidate()
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        var realText = text
        if (text?.contains("*") == true) {
            // Removes the final character, which assumes the asterisk is the last one: "News*"
            // becomes "News".
            realText = text.toString().substring(0, text.length - 1)
            showMoreIcon = true
        }
        super.setText(realText, type)
        // setCompoundDrawables uses the bounds already set on the drawable when it was created,
        // not its intrinsic size.
        compoundDrawablePadding = ScreenUtil.dpToPx(context, 4f)
        setCompoundDrawables(
            null,
            null,
            if (showMoreIcon) moreIconDrawable else null,
            null
        )
    }
}
