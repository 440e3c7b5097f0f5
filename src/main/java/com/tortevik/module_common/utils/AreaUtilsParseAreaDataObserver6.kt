/*
 * When the observed owner is destroyed, clears AreaUtils.task while holding this observer's lock,
 * logs the exit, then posts AreaUtils.clearRunnable to AreaUtils.handler to run ten seconds later,
 * if a handler exists.
 */
package com.tortevik.module_common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tortevik.module_common.ktx.logError

// 页面销毁时释放任务，并延时清除省市区数据
class AreaUtilsParseAreaDataObserver6 : DefaultLifecycleObserver {

	override fun onDestroy(owner: LifecycleOwner) {
		synchronized(this) {
			AreaUtils.task = null
		}
		logError("AreaUtils - ${owner.javaClass} 退出页面，开始执行定时清除省市区数据任务")
		AreaUtils.handler?.postDelayed(AreaUtils.clearRunnable, 10 * 1000)
	}
}
