/*
 * On a click, closes the given activity unless the last accepted click on targetView was within
 * delayMillis; that time is kept on targetView through setClickTime.
 */
package com.tortevik.module_clockin.ui.client

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class DebouncedClickListener(private val targetView: View, private val delayMillis: Long, private val activity: ClockinPreviewPathActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        //1.判断是否可以执行操作
        val currentTime = System.currentTimeMillis()
        // With 300 ms, if the last click was at 1000 and the new one is at 1200, the difference of
        // 200 is ignored; Checkable views always pass.
        if (currentTime - targetView.getClickTime() > delayMillis || targetView is Checkable) {
            targetView.setClickTime(currentTime)
            //2.具体操作
            (targetView as LinearLayout).apply {
                activity.finish()
            }
        }
    }
}
