/*
 * Dialog callback that starts the point call by passing its stored CallData to
 * CallCoreManager.startPointCall.
 */
package com.tortevik.module_call.manager

import com.tortevik.module_call.entity.CallData

/**
 * 点名拨打提示弹窗的确认回调
 */
class PointCallRetryAction(
    private val callData: CallData
) : () -> Unit {

    override fun invoke() {
        CallCoreManager.startPointCall(callData)
    }
}
