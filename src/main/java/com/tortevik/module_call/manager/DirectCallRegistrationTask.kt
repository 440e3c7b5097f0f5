package com.tortevik.module_call.manager

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_call.service.LinePhoneService
import org.linphone.core.Core

/**
 * 直拨账号就绪后回调拨打
 */
class DirectCallRegistrationTask(
    private val callData: CallData,
    private val phoneNum: String,
    private val core: Core?,
    private val listener: LinePhoneService.CallStateListener,
) : Runnable {

    override fun run() {
        // Dialing is passed as the block, so it runs only after the direct call is reported to
        // the server.
        CallUtil.updateDirectCall(
            callData,
            block = DirectCallRegistrationAction(phoneNum, core, listener)
        )
    }
}
