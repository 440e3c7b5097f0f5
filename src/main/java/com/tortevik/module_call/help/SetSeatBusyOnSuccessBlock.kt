/*
 * Moves the seat to busy: cancels and clears the registration timer, clears isRegister,
 * unregisters when LinePhoneService.core exists, then records BUSY even if core is null.
 */
package com.tortevik.module_call.help

import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_common.helper.GroupCallDataHelper

class SetSeatBusyOnSuccessBlock(private val help: GroupCallHelp) : () -> Unit {

    override fun invoke() {
        // 移除并取消注册定时器
        help.registerTimer?.cancel()
        help.registerTimer = null

        // 置反注册标志
        help.isRegister.set(false)

        // 执行反注册
        LinePhoneService.core?.let { core ->
            help.unRegister(core)
        }

        // 更新座席状态 忙碌
        help.updateCurSeatStatus(GroupCallDataHelper.SeatStatus.BUSY.code)
    }
}
