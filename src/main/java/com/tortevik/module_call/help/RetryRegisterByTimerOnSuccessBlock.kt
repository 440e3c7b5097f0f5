/*
 * Run on the main thread by RetryRegisterByTimerObserver, it overwrites the help's phoneNumber,
 * contactName and callId from the fetched login bean, then configures the account again; if
 * LinePhoneService.core is null, the values are saved but no registration is tried.
 */
package com.tortevik.module_call.help

import com.tortevik.module_call.data.entity.GroupCallLoginInfoBean
import com.tortevik.module_call.service.LinePhoneService

class RetryRegisterByTimerOnSuccessBlock(
    private val help: GroupCallHelp,
    private val data: GroupCallLoginInfoBean
) : () -> Unit {

    override fun invoke() {
        // 获取到群呼信息 覆盖保存
        help.phoneNumber = data.fs_uri ?: ""
        help.contactName = data.hash_key ?: ""
        help.callId = data.password ?: ""
        // 重新触发注册，再次尝试注册群号码
        LinePhoneService.core?.let { core ->
            help.configureAccount(core, help.phoneNumber, help.contactName, help.callId)
        }
    }
}
