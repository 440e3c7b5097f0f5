/*
 * Callback that records the current seat status as OFFLINE on GroupCallHelp when invoked.
 */
package com.tortevik.module_call.help

import com.tortevik.module_common.helper.GroupCallDataHelper

class SetSeatOfflineOnSuccessBlock(private val help: GroupCallHelp) : () -> Unit {

    override fun invoke() {
        // 更新座席状态 离线
        help.updateCurSeatStatus(GroupCallDataHelper.SeatStatus.OFFLINE.code)
    }
}
