/*
 * Click listener that opens AddStaffActivity from the given ManagementStaffActivity, dropping
 * clicks that arrive within debounceMs of the last accepted click on target.
 */
package com.tortevik.wcy.employee.administration.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

/**
 * 防快速点击 跳转添加人员页面
 *
 */
open class DebouncedAddStaffClickListener(
    private val target: View,
    private val debounceMs: Long,
    private val activity: ManagementStaffActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        val clickTime = target.getClickTime()

        // With debounceMs 300, a last accepted click at 1000 ms and a click at 1250 ms differ by
        // 250, so the click is ignored; Checkable views always pass.
        if (now - clickTime > debounceMs || target is Checkable) {
            target.setClickTime(now)

            //执行下行事件
            val intent = Intent(activity, AddStaffActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
