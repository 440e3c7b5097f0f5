/*
 * Styles check boxes and text views, and wires the shared header and a flow layout of tag check
 * boxes. addTagCheckBoxes builds a box per TagData, styles it with setupTagCheckBox and stores the
 * TagData as its view tag, which getCheckedTags reads back. A per-view last-click time, kept as a
 * view tag under click_time_tag and exposed under several names, backs the 300 ms click debounce
 * in the header functions.
 */
package com.tortevik.module_common.ktx

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.children
import com.tortevik.module_common.R
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding
import com.tortevik.module_common.widget.FlowLayout
import com.tortevik.module_data.customer.TagData
import app.util.ResourceUtil
import app.util.ScreenUtil

/**
 * Draws a filled chip with 2dp corners and white 12sp text, and clearing the button drawable hides
 * the default box. Only the non-compact form shows the 14dp state icon and applies checked.
 * otherSet runs last, so it can override any of this.
 */
fun CheckBox.setupTagCheckBox(@ColorInt color : Int, content : String, compact: Boolean, checked : Boolean
,otherSet : CheckBox.() -> Unit) {
    val strokeColor = ResourceUtil.getColor2(R.color.common_color_line_gray)
    val corner = ScreenUtil.dp2Px(context, 2f).toFloat()

    val stateDrawable = ResourceUtil.getDrawable2(R.drawable.common_selector_tag_select_state)
    // setCompoundDrawables draws with the bounds the drawable already has, so they must be set
    // here.
    stateDrawable?.setBounds(Rect(0,0,ScreenUtil.dp2Px(context, 14f), ScreenUtil.dp2Px(context, 14f)))


    val paddingH4 = ScreenUtil.dp2Px(context, 4f)
    val paddingH2 = ScreenUtil.dp2Px(context, 2f)
    val paddingH8 = ScreenUtil.dp2Px(context, 8f)
    val colorWhite = ResourceUtil.getColor2(R.color.common_bgcolor_FFFFFF)

    background = GradientDrawable().apply {
        setColor(color)
        cornerRadius = corner
    }

    text = content
    textSize = 12f
    setTextColor(colorWhite)

    buttonDrawable = null
    if(!compact){
        setCompoundDrawables(stateDrawable, null, null, null)
        compoundDrawablePadding = paddingH4
        isChecked = checked
    }

    setPadding(paddingH8, 0,paddingH8, 0)
    gravity = Gravity.CENTER

    this.otherSet()
}


fun <T : View> T.setClickTime(l: Long) {
    setTag(R.id.click_time_tag, l)
}

/**
 * Each view keeps its own time, and a missing or non-Long tag reads as 0, which lets a first click
 * through.
 */
fun <T : View> T.getClickTime(): Long = getTag(R.id.click_time_tag) as? Long ?: 0L

// Callers read and write the same click time under these names too.
@JvmName("getLastClickTimeOf")
fun <T : View> T.getLastClickTime(): Long = getClickTime()

@JvmName("setLastClickTimeOf")
fun <T : View> T.setLastClickTime(l: Long) = setClickTime(l)

var View.lastClickTime: Long
    get() = getClickTime()
    set(value) = setClickTime(value)

var View.triggerLastTime: Long
    get() = getClickTime()
    set(value) = setClickTime(value)

/**
 * The background is set after otherSet, so the block cannot replace it.
 */
fun TextView.applyRoundedStyle(@ColorRes backgroundColorRes : Int,strokeWidth : Int,
                               @ColorRes strokeColorRes : Int, cornerRadius : Float, content : String, @ColorRes textColorRes : Int,
                               otherSet : TextView.() -> Unit) {
    val bg = GradientDrawable().apply {
        setColor(ResourceUtil.getColor2(backgroundColorRes))
        setStroke(strokeWidth, ResourceUtil.getColor2(strokeColorRes))
        setCornerRadius(cornerRadius)
    }
    this.text = content
    this.setTextColor(ResourceUtil.getColor2(textColorRes))
    this.otherSet()
    background = bg
}

fun TextView.applyCornerRadiiStyle(@ColorRes backgroundColorRes : Int,strokeWidth : Int,
                               @ColorRes strokeColorRes : Int, cornerRadius : Float, content : String, @ColorRes textColorRes : Int,
                               otherSet : TextView.() -> Unit) {
    val bg = GradientDrawable().apply {
        setColor(ResourceUtil.getColor2(backgroundColorRes))
        setStroke(strokeWidth, ResourceUtil.getColor2(strokeColorRes))
        // Eight values give x and y radii for top-left, top-right, bottom-right and bottom-left,
        // so only top-right and bottom-left are rounded, by 8dp.
        cornerRadii = floatArrayOf(0f, 0f, ScreenUtil.dp2Px(context, 8f).toFloat(), ScreenUtil.dp2Px(context, 8f).toFloat(),
            0f, 0f, ScreenUtil.dp2Px(context, 8f).toFloat(), ScreenUtil.dp2Px(context, 8f).toFloat())
    }
    this.text = content
    this.setTextColor(ResourceUtil.getColor2(textColorRes))
    this.otherSet()
    background = bg
}

fun CommonBaseHeaderBinding.initHeader(titleStr : String, leftArrowBlock : () -> Unit){
    leftArrowLayout.apply {
        visibility = View.VISIBLE
        setOnClickListener{
            // Ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Taps at 1000 and 1200 ms run the block once, because a tap passes only more than 300
            // ms after the last accepted one. A Checkable view skips the wait.
            if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                setClickTime(currentTimeMillis)
                leftArrowBlock.invoke()
            }
        }
    }
    titleText.apply {
        visibility = View.VISIBLE
        text = titleStr
    }
}

fun CommonBaseHeaderBinding.initHeaderWithRightArrow(titleStr : String, @DrawableRes iconRes : Int,
                             leftArrowBlock : () -> Unit, rightArrowBlock : () -> Unit){
    leftArrowLayout.apply {
        visibility = View.VISIBLE
        setOnClickListener{
            // Ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                setClickTime(currentTimeMillis)
                leftArrowBlock.invoke()
            }
        }
    }
    titleText.apply {
        visibility = View.VISIBLE
        text = titleStr
    }
    rightIcon.apply {
        visibility = View.VISIBLE
        setImageResource(iconRes)
        // rightIcon keeps its own click time, so taps on the two icons never throttle each other.
        setOnClickListener {
            // Ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                setClickTime(currentTimeMillis)
                rightArrowBlock.invoke()
            }
        }
    }
}

/**
 * Each child is cast to CheckBox and its tag to T, so the layout should hold only boxes from
 * addTagCheckBoxes. The sequence is lazy and reads checked states when iterated.
 */
fun <T> FlowLayout.getCheckedTags(): Sequence<T> {
    return children
        .filter { (it as CheckBox).isChecked }
        .map { it.tag as T }
}

fun FlowLayout.addTagCheckBoxes(
    custom_colour_name: List<TagData>,
    compact : Boolean,
    block: FlowLayout.() -> Unit
) {
    val paddingH = ScreenUtil.dp2Px(context, 6f)
    val paddingV = ScreenUtil.dp2Px(context, 6f)
    val height = ScreenUtil.dp2Px(context, if (compact) 18f else 24f)


    setHorizontalSpacing(paddingH)
    setVerticalSpacing(paddingV)



    // tag.colour must be a form that Color.parseColor accepts, or it throws
    // IllegalArgumentException.
    for (tag in custom_colour_name) {
        val checkBox = CheckBox(context).apply {
            setHeight(height)
            setupTagCheckBox(
                Color.parseColor(tag.colour),
                tag.name,
                compact,
                tag.isCheck
            ) {
                this.tag = tag
            }
        }
        addView(checkBox)
    }
    // block runs after every box is added, so it can adjust them.
    block()
}
