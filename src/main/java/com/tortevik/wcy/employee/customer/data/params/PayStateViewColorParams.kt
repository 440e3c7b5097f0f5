/*
 * Android colour resource ids per pay state; only the background differs, since all four share the
 * same stroke and text colours.
 */
package com.tortevik.wcy.employee.customer.data.params

import androidx.annotation.ColorRes

enum class PayStateViewColorParams constructor(@ColorRes val bgColor:Int, @ColorRes val strokeColor:Int,@ColorRes val textColor:Int) {
    SUCCESS(2131099789, 2131099770, 2131099741),
    FAILURE(2131099756, 2131099770, 2131099741),
    WAIT(2131099797, 2131099770, 2131099741),
    PROCESS(2131099748, 2131099770, 2131099741);
}
