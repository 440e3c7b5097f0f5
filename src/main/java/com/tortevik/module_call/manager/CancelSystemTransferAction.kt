/*
 * Cancels the system call transfer by dialing a tel: URI built from
 * SystemUtil.getDialCode(callData.pageSize) through CallUtil.callPhone2 on the given activity,
 * with callData.pageIndex passed as the extra argument.
 */
package com.tortevik.module_call.manager

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.ktx.logError
import app.util.SystemUtil

/**
 * 取消系统呼转的处理
 *
 * @param callData 当前需要进行系统的呼转的CallData
 */
class CancelSystemTransferAction(private val callData: CallData) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        val uri = Uri.parse("tel:${SystemUtil.getDialCode(callData.pageSize)}")
        logError("CallCoreManager - callEnd() 取消系统呼转的设置 uri = $uri")
        CallUtil.callPhone2(activity, uri, callData.pageIndex)
    }
}
