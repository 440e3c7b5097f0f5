/*
 * Click listener that finishes the given ManagementStaffActivity, using the same debounce: clicks
 * within debounceMs of the last accepted click on target are dropped.
 */
package com.tortevik.wcy.employee.administration.ui

import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

/**
 * 防快速点击 结束当前页面
 *
 */
open class DebouncedFinishClickListener(
    private val target: View,
    private val debounceMs: Long,
    private val activity: ManagementStaffActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        val clickTime = target.getClickTime()

        if (now - clickTime > debounceMs || target is Checkable) {
            // Recording now before finishing turns a second tap inside the window into a no-op.
            target.setClickTime(now)

            //执行下行事件
            activity.finish()
        }
    }
}
