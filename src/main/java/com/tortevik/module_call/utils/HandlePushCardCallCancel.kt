/*
 * Runs when the user taps cancel on the push card-call dialog and reports receive status 2 through
 * CallUtil.uploadJpushReceiveStatus. A missing list_id is sent as 0 and a missing call_id as an
 * empty string.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.CallAction

class HandlePushCardCallCancel(private val action: CallAction) : () -> Unit {

    override fun invoke() {
        logError(
            "CallUtil - handlePushCardCall() 用户点击了推送卡拨的取消按钮 " +
                    "time = ${System.currentTimeMillis()}"
        )
        // 用户点击取消按钮，上传接收状态 2
        CallUtil.uploadJpushReceiveStatus(
            action.list_id ?: 0,
            2,
            action.call_id ?: "",
            HandlePushCardCallNoOp
        )
    }
}
