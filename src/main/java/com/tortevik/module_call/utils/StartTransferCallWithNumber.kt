/*
 * Dials calledNum on the given SIM once forwarding is in place. It first stores the number in
 * callData.title, then starts CallCoreManager.checkPhoneStatus after dialing.
 */
package com.tortevik.module_call.utils

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_common.ktx.logError

class StartTransferCallWithNumber(
    private val callData: CallData,
    private val calledNum: String,
    private val sim: Int
) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        // title is set before dialing, so it already holds calledNum when checkPhoneStatus runs
        // below.
        callData.title = calledNum
        val uri = Uri.parse("tel:$calledNum")
        logError("CallUtil - startTransferCall() 开始拨打设置了呼转的号码 uri = $uri")
        CallUtil.callPhone2(activity, uri, sim)
        // Runs only after callPhone2 has returned, so the status check comes after the dial
        // request.
        CallCoreManager.checkPhoneStatus()
    }
}
