package com.tortevik.module_call.manager

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.utils.CallUtil
import org.linphone.core.Core

/**
 * 直拨账号就绪后回调拨打
 */
class DirectCallRegistrationTask(
    private val callData: CallData,
    private val phoneNum: String,
    private val core: Core?,
    private val listener: StartDirectCallListener,
) : Runnable {

    override fun run() {
        // Dialing is passed as onReady, so whether and when it runs is left to
        // startDirectCallIfReady.
        CallUtil.startDirectCallIfReady(
            callData,
            onReady = DirectCallRegistrationAction(phoneNum, core, listener)
        )
    }
}
