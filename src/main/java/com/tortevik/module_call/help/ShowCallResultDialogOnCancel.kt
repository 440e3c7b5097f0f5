/*
 * Handles closing the call-result dialog: logs the number and, only if the seat is still CALLING,
 * sets it idle.
 */
package com.tortevik.module_call.help

import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.module_common.ktx.logError

class ShowCallResultDialogOnCancel(private val phoneNum: String,
                                   private val help: GroupCallHelp) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        logError("GroupCallHelp - showCallResultDialog() CallResultDialog onCancel() 被调用 关闭弹窗 phoneNum = ${phoneNum}")
        // Other statuses, such as busy or offline, are left as they are.
        if (help.curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
            help.setSeatIdle()
        }
    }
}
