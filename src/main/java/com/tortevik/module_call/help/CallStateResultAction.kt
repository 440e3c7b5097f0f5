/*
 * Callback that sends a status and a customer-information bean, along with the stored phone
 * number, to GroupCallHelp.showCallResultDialog, wherever an (Int, CallCustomerInformationBean) ->
 * Unit is expected.
 */
package com.tortevik.module_call.help

import com.tortevik.module_data.call.CallCustomerInformationBean

/**
 * 获取到客户信息后展示通话结果的行为
 */
class CallStateResultAction(
    private val help: GroupCallHelp,
    private val phoneNum: String
) : (Int, CallCustomerInformationBean) -> Unit {
    override fun invoke(status: Int, data: CallCustomerInformationBean) {
        // Behaves exactly like CallStateRecordAction; both forward to showCallResultDialog.
        help.showCallResultDialog(phoneNum, status, data)
    }
}
