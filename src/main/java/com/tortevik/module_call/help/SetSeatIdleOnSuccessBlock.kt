/*
 * Callback that records the current seat status as IDLE on GroupCallHelp when invoked.
 */
package com.tortevik.module_call.help

import com.tortevik.module_common.helper.GroupCallDataHelper

class SetSeatIdleOnSuccessBlock(private val help: GroupCallHelp) : () -> Unit {

    override fun invoke() {
        // 更新座席状态 闲置
        help.updateCurSeatStatus(GroupCallDataHelper.SeatStatus.IDLE.code)
    }
}
