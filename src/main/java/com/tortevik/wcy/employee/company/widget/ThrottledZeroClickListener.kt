/*
 * Forwards taps on the first tab text of a SeaScreenWindow as tab index 0, ignoring taps within
 * interval ms of the last accepted one.
 */
package com.tortevik.wcy.employee.company.widget

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.tortevik.module_common.ktx.lastClickTime

class ThrottledZeroClickListener(
    private val view: View,
    private val interval: Long, // ms，定义的时间间隔
    private val window: SeaScreenWindow
): View.OnClickListener{
    override fun onClick(v: View?) {

        //两次点击的间隔大于interval才允许响应，view实现Checkable时每次都响应
        val  currentTapTime = System.currentTimeMillis()
        if (currentTapTime - view.lastClickTime > interval || view is Checkable) {
            // Stored only for accepted taps, so ignored taps don't push the next allowed time
            // later. Checkable views skip the check entirely.
            view.lastClickTime = currentTapTime
            val v = view as TextView
            val l = window.getTabListener()
            if (l != null) {
                l(0)
            }
        }
    }
}
