/*
 * Closes the given activity when the target view is clicked, but ignores clicks that come within
 * interval milliseconds of the last accepted one. The last accepted time is stored on the view
 * through the getLastClickTime and setLastClickTime extensions.
 */
package com.tortevik.wcy.employee.customer.ui

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.tortevik.module_common.ktx.getLastClickTime
import com.tortevik.module_common.ktx.setLastClickTime

/**
 * 防重复点击: 间隔内的重复点击被忽略(Checkable 视图除外), 触发时关闭页面
 */
class DebouncedClickListener(private val target: View, private val interval: Long, private val activity: SearchCustomersActivity) : View.OnClickListener {
  override fun onClick(view: View?) {
    val currtentTime = System.currentTimeMillis()
    // With interval 300, an accepted click at 1000 records 1000, and a click at 1200 is dropped
    // because the gap of 200 is not over 300.
    if (currtentTime - target.getLastClickTime() > interval || target is Checkable) {
      target.setLastClickTime(currtentTime)
      val view = target as TextView
      activity.finish()
    }
  }
}
