/*
 * Handles a label picked in the call result dialog. It logs the chosen code and resets callEnded
 * to false. It then uploads a quick registration for that code on the thread pool, and goes
 * straight on to CallUtil.nextCall.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean
import app.util.ThreadPoolManager

class CallResultLabelListener(
    private val callData: CallData,
    private val data: CallCustomerInformationBean
) : (Int, Boolean) -> Unit {

    companion object {

        /**
         * Passes the code, call data and customer information unchanged to
         * CallUtil.quickUploadCallRegistration.
         */
        private fun uploadCallLabel(
            code: Int,
            callData: CallData,
            data: CallCustomerInformationBean
        ) {
            CallUtil.quickUploadCallRegistration(code, callData, data)
        }
    }

    override fun invoke(code: Int, value: Boolean) {
        logError(
            "CallUtil - showCallResultDialog() CallResultDialog onLabels() 被调用 快速上传沟通登记结果 " +
                    "选中的 code 为 $code"
        )
        CallCoreManager.callEnded.set(false)
        // The upload is handed to ThreadPoolManager, and nextCall below does not wait for it, so
        // the upload and the next call can overlap.
        ThreadPoolManager.execute2 {
            uploadCallLabel(code, callData, data)
        }
        CallUtil.nextCall(callData, false, value)
    }
}
