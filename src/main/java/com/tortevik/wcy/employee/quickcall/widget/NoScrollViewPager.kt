/*
 * A ViewPager whose scrollDisabled flag is always true, so both touch handlers return false,
 * swipes never turn pages and the page changes only from code.
 */
package com.tortevik.wcy.employee.quickcall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager: ViewPager {

    private val scrollDisabled = true

    /**
     * A null context throws at the !! before the superclass is built.
     */
    constructor(context: Context?, attrs: AttributeSet?): super(context!!,attrs)
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollDisabled) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollDisabled) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }
}
