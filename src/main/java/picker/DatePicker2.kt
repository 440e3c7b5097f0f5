/*
 * Collects style settings into the wheel library's PickOption builder, seeded with the library
 * defaults for the context. Each setter returns this Builder so calls can be chained, and build()
 * returns the finished option. Many setters are aliases that forward to another setter under a
 * different name.
 */
package picker

import android.content.Context
import com.wheelpicker.PickOption

/**
 * 选择器样式：按界面的叫法设置标题栏、按钮文字和条目的颜色、字号，build() 得到滚轮选择器（com.wheelpicker）的 PickOption。
 * 滚轮选择器没有对应项的设置（外圈文字颜色、透明度、副文字颜色、条目高度、标题字号）不起作用。
 */
class DatePicker2 {

    class Builder(context: Context) {
        /**
         * Every setter writes into this one builder, so the last call for a given property wins.
         */
        private val option = PickOption.getPickDefaultOptionBuilder(context)

        fun setTitle(text: String) = apply { option.setMiddleTitleText(text) }
        fun setTitleText(text: String) = setTitle(text)
        fun setTitleTextColor(color: Int) = apply { option.setMiddleTitleColor(color) }
        fun setTitleTextSize(size: Int) = this
        fun setLeftTextColor(color: Int) = apply { option.setLeftTitleColor(color) }
        fun setCancelTextColor(color: Int) = setLeftTextColor(color)
        fun setRightTextColor(color: Int) = apply { option.setRightTitleColor(color) }
        fun setSubmitTextColor(color: Int) = setRightTextColor(color)
        fun setCancelText(text: String) = apply { option.setLeftTitleText(text) }
        fun setConfirmText(text: String) = apply { option.setRightTitleText(text) }
        fun setSubmitText(text: String) = setConfirmText(text)
        fun setBackgroundColor(color: Int) = apply { option.setTitleBackground(color) }
        fun setTopBackgroundColor(color: Int) = setBackgroundColor(color)
        fun setTopBarHeight(height: Int) = apply { option.setTitleHeight(height) }
        fun setTextColorCenter(color: Int) = apply { option.setItemTextColor(color) }
        fun setTextColorOut(color: Int) = this
        fun setSubTextColor(color: Int) = this
        fun setDividerColor(color: Int) = apply { option.setItemLineColor(color) }
        fun setItemTextSize(size: Int) = apply { option.setItemTextSize(size) }
        fun setTextSize(size: Int) = setItemTextSize(size)
        /**
         * This overload differs from setTextSize(Int) only in parameter type. setTextSize(1.2f)
         * lands here and changes nothing, while setTextSize(14) sets the item text size.
         */
        fun setTextSize(scale: Float) = this
        fun setAlpha(alpha: Float) = this
        fun setItemHeight(scale: Float) = this
        fun build(): PickOption = option.build()
    }

    companion object {
        /**
         * Returns a new Builder on every call, so settings are never shared between pickers.
         */
        fun builder(context: Context) = Builder(context)
    }
}
