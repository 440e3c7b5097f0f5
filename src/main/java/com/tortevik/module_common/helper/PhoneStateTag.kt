/*
 * Each constant carries a backend code, a label and three color resource ids used to draw the tag.
 */
package com.tortevik.module_common.helper

import androidx.annotation.ColorRes
import com.tortevik.module_common.R

/**
 * 号码状态标签：code 与后端 phone_state 一致，颜色为标签的底色、描边色和文字色
 */
enum class PhoneStateTag(
    val code: Int,
    val tagName: String,
    @ColorRes val bgColor: Int,
    @ColorRes val strokeColor: Int,
    @ColorRes val textColor: Int
) {
    /**
     * Codes run from 1 to 5, one per constant. EMPTY_NUM and OFTEN_COMPLAINT share background and
     * stroke colors and differ only in text color.
     */
    EMPTY_NUM(1, "空号", R.color.common_color_FFF1F0, R.color.common_color_FFA39E, R.color.common_color_F25745),
    CONNECT_HIGH(2, "接通率高", R.color.common_color_f6ffed, R.color.common_color_B7EB8F, R.color.common_color_52C41A),
    SHUTDOWN(3, "停机", R.color.common_bgcolor_f8f8f8, R.color.common_textColor_CCCCCC, R.color.common_textColor_999999),
    CONNECT_LOW(4, "接通率低", R.color.common_bgcolor_E1E6F9, R.color.common_color_B5C1E5, R.color.common_color_5B8FF9),
    OFTEN_COMPLAINT(5, "常投诉", R.color.common_color_FFF1F0, R.color.common_color_FFA39E, R.color.common_color_F26845)
}
