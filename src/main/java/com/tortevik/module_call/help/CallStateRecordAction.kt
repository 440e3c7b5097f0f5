/*
 * Callback that binds a GroupCallHelp to a phone number and passes each status and
 * customer-information pair on to showCallResultDialog.
 */
package com.tortevik.module_call.help

import com.tortevik.module_data.call.CallCustomerInformationBean

/**
 * 获取到客户信息后展示通话结果的行为
 */
class CallStateRecordAction(
    private val help: GroupCallHelp,
    private val phoneNum: String
) : (Int, CallCustomerInformationBean) -> Unit {
    override fun invoke(status: Int, data: CallCustomerInformationBean) {
        help.showCallResultDialog(phoneNum, status, data)
    }
}
