/*
 * Runs the supplied block, then records the seat as CALLING; if the block throws, the status stays
 * unchanged.
 */
package com.tortevik.module_call.help

import com.tortevik.module_common.helper.GroupCallDataHelper

class SetSeatCallingOnSuccessBlock(
    private val block: () -> Unit,
    private val help: GroupCallHelp
) : () -> Unit {

    override fun invoke() {
        block()

        // 更新座席状态 通话中
        help.updateCurSeatStatus(GroupCallDataHelper.SeatStatus.CALLING.code)
    }
}
