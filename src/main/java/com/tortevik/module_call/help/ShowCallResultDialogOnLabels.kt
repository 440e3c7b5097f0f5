/*
 * Handles a quick result label chosen in the call-result dialog: a seat still CALLING is set idle
 * on the calling thread, then the upload of the chosen code with the phone number and customer
 * data runs on a pool thread.
 */
package com.tortevik.module_call.help

import app.util.ThreadPoolManager
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean

class ShowCallResultDialogOnLabels(
    private val phoneNum: String, private val data: CallCustomerInformationBean, private val help: GroupCallHelp
) : (Int, Boolean) -> Unit {

    override fun invoke(code: Int, flag: Boolean) {
        logError("GroupCallHelp - showCallResultDialog() CallResultDialog onLabels() 被调用 快速上传沟通登记结果 选中的 code 为 ${code}, phoneNum = $phoneNum, data = $data")
        if (help.curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
            help.setSeatIdle()
        }
        // 切换线程
        ThreadPoolManager.execute2 {
            // 分发接口
            help.quickUploadCallRegistration(code, phoneNum, data)
        }
    }
}
