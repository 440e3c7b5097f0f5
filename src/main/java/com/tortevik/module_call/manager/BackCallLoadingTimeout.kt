/*
 * Resets call state at once on the caller's thread, then queries the number's status on a pool
 * thread. A "disconnect" event ends the call through CallCoreManager.callEnd.
 */
package com.tortevik.module_call.manager

import app.util.ThreadPoolManager
import com.tortevik.module_call.data.entity.MunberStatusBean
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

/**
 * 回电等待弹窗取消时重置状态并查询号码状态
 */
class BackCallLoadingTimeout(private val safeCallData: CallData) : (() -> Unit) {
    override fun invoke() {
        CallCoreManager.resetCallState()
        ThreadPoolManager.execute2 { onLoadingTimeout(safeCallData) }
    }

    companion object {
        fun onLoadingTimeout(safeCallData: CallData) {
            logError("CallCoreManager - backCall() 回拨超时，用户主动点击取消按钮")
            // Only onSuccess is overridden, so any other outcome is left to CallObserver's own
            // handling.
            CallCoreManager.api.getNumberStatus(safeCallData.phoneNumber)
                .subscribe(object : CallObserver<MunberStatusBean>() {

                    override fun onSuccess(data: MunberStatusBean) {
                        // Any other eventType leaves the call as it is.
                        if (data.eventType == "disconnect") {
                            logDebug("CallCoreManager - backCall() 回拨一直连接不成功，让后端检查下回拨线路")
                            CallCoreManager.callEnd()
                        }
                    }

                })
        }
    }
}
