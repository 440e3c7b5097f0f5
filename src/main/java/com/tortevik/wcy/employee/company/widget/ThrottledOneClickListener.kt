/*
 * Forwards taps on the second tab text of a SeaScreenWindow as tab index 1, throttled by the
 * view's last click time.
 */
package com.tortevik.wcy.employee.company.widget

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.tortevik.module_common.ktx.lastClickTime

class ThrottledOneClickListener(
    private val view: View,
    private val interval: Long, // ms，定义的时间间隔
    private val window: SeaScreenWindow
): View.OnClickListener{
    override fun onClick(v: View?) {
        //两次点击的间隔大于interval才允许响应，view实现Checkable时每次都响应
        val  currentTapTime = System.currentTimeMillis()
        // Example: with interval 300 and the last accepted tap at 1000 ms, a tap at 1250 is
        // ignored and a tap at 1301 fires.
        if (currentTapTime - view.lastClickTime > interval || view is Checkable) {
            view.lastClickTime = currentTapTime
            val v = view as TextView
            val l = window.getTabListener()
            if (l != null) {
                l(1)
            }
        }
    }
}
