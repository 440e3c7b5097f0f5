/*
 * Waits for a resumed activity before opening the push card-call flow, by handing
 * HandlePushCardCallOpen to ActivityUtil.runMainInResumeActivity2.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_common.utils.CallAction
import app.util.ActivityUtil

class HandlePushCardCallWhenVisible(private val action: CallAction) : () -> Unit {

    override fun invoke() {
        ActivityUtil.runMainInResumeActivity2(HandlePushCardCallOpen(action))
    }
}
