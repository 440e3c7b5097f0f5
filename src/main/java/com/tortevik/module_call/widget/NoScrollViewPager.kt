/*
 * Disables swiping in a ViewPager: while the lock flag is set, the pager neither handles nor
 * intercepts touches, so dragging never turns a page.
 */
package com.tortevik.module_call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 说明：ViewPager禁止左右滑动
 */
class NoScrollViewPager(context: Context?, attrs: AttributeSet?)
    : ViewPager(context!!, attrs) {

    /**
     * Fixed at true and never reassigned, so neither super call below is reached.
     */
    private val scrollLocked = true //true 禁止
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollLocked) {
            false
        } else super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollLocked) {
            false
        } else super.onInterceptTouchEvent(ev)
        //这里需要return false，否则子view无法接收touch事件
    }

}
