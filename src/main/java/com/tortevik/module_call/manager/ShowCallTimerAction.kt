/*
 * Refreshes the call timer in the direct-call dialog from CallCoreManager.call, and does nothing
 * when there is no call or no dialog.
 */
package com.tortevik.module_call.manager

/**
 * 直拨通话时刷新直拨弹窗中的通话时间
 */
object ShowCallTimerAction : () -> Unit {

    override fun invoke() {
        val call = CallCoreManager.call
        if (call != null) {
            CallCoreManager.directCallDialog?.showCallTimer(call)//实时更新通话时间
        }
    }
}
