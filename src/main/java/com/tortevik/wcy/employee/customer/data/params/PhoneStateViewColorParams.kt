/*
 * Colour resource triples (background, stroke, text) for each phone state, used through
 * GetColorByStateCode.
 */
package com.tortevik.wcy.employee.customer.data.params

import androidx.annotation.ColorRes
import com.sensetime.sample.common.motion.R

/**
 * Each field holds a colour resource ID, not a resolved colour, so callers must resolve it against
 * a Context.
 */
enum class PhoneStateViewColorParams(@ColorRes val bgColor:Int,
                                     @ColorRes val strokeColor:Int,
                                     @ColorRes val textColor:Int) {
    /**
     * KONGHAO and TINGJI use the same three colours, so they look alike on screen.
     */
    KONGHAO(R.color.common_color_a000000,R.color.common_color_26000000,R.color.common_bgcolor_666666),
    JTL_GAO(R.color.common_color_f6ffed,R.color.common_color_B7EB8F,R.color.common_color_52C41A),
    TINGJI(R.color.common_color_a000000,R.color.common_color_26000000,R.color.common_bgcolor_666666),
    JTL_DI(R.color.common_color_FFF1F0,R.color.common_color_FFA39E,R.color.common_color_F26845);
}
