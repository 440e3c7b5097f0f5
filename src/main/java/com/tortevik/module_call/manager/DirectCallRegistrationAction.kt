/*
 * Bridges a plain callback to an activity: on invoke it passes a DirectCallDialAction with the
 * same number, Core and listener to ActivityUtil.runMainInActivity2, which runs the dial against
 * an activity.
 */
package com.tortevik.module_call.manager

import app.util.ActivityUtil
import com.tortevik.module_call.service.LinePhoneService
import org.linphone.core.Core

/**
 * 直拨账号就绪后切换到 Activity 中执行拨打
 */
class DirectCallRegistrationAction(
    private val phoneNum: String,
    private val core: Core?,
    private val listener: LinePhoneService.CallStateListener,
) : () -> Unit {

    override fun invoke() {
        ActivityUtil.runMainInActivity2(
            DirectCallDialAction(
                phoneNum, core, listener
            )
        )
    }
}
