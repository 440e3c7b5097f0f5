/*
 * Finishes the activity when the view is clicked, dropping any click within the interval of the
 * last accepted one, timed on the view.
 */
package com.tortevik.module_clockin.ui.client

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class DebounceClickListener(
	val targetView: View,//记录点击事件时间戳的View
	val intervalMillis: Long,//点击间隔
	val activity: PlanRouteLocationMapActivity
) : View.OnClickListener {
	override fun onClick(v: View?) {
		val currentTimeMillis = System.currentTimeMillis()
		val prevClickTimeMillis = targetView.getClickTime()
		// With 300 ms, a click 200 ms after the last accepted one is dropped; Checkable views
		// bypass the check.
		if (((currentTimeMillis - prevClickTimeMillis) > intervalMillis) || (targetView is Checkable)) {
			targetView.setClickTime(currentTimeMillis)
			(targetView as LinearLayout).apply {
				activity.finish()
			}
		}
	}
}
