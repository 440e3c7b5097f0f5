/*
 * Callback that takes a status and a custom name and shows the group-call dialog for the call and
 * phone number fixed at construction.
 */
package com.tortevik.module_call.help

import com.tortevik.module_call.manager.GroupCallDialogManager
import org.linphone.core.Call

/**
 * 显示群呼通话弹窗的行为
 */
class CallStateGroupCallAction(
    private val call: Call,
    private val phoneNum: String
) : (Int, String) -> Unit {
    override fun invoke(status: Int, customName: String) {
        GroupCallDialogManager.showGroupCallDialog(
            call,
            phoneNum,
            status,
            customName
        )
    }
}
