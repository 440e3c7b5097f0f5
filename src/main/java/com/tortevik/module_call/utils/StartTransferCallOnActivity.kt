/*
 * Dials a tel: URI built by SystemUtil.buildDialCode from the call's phone number and simType, on
 * SIM slot transferSlot, to set up system call forwarding.
 */
package com.tortevik.module_call.utils

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_common.ktx.logError
import app.util.SystemUtil

class StartTransferCallOnActivity(
    private val callData: CallData,
    private val simType: Int,
    private val transferSlot: Int
) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        val uri = Uri.parse("tel:${SystemUtil.buildDialCode(callData.phoneNumber, simType)}")
        logError("CallUtil - startTransferCall() 开始设置系统呼转号码 uri = $uri")
        // simType is used only to shape the dial code, and transferSlot only to choose the slot
        // that callPhone2 dials on.
        CallUtil.callPhone2(activity, uri, transferSlot)
    }
}
