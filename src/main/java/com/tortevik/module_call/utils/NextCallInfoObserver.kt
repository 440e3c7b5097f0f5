/*
 * Receives the next-call lookup result and copies it field by field into callData, whose field
 * names do not match what they now hold. For example, token is the next mobile, memo the company
 * mobile, and priority and flag their ids. The callback gets true after the copy and false on a
 * server or network failure, so callData holds fresh next-number data only after true.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.data.entity.NextCallInfo
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logError

/**
 * @ Description:本类为获取下一个数据之后的结果
 *
 */
class NextCallInfoObserver(
    val callData: CallData,
    val callback: (Boolean) -> Unit
) : CallObserver<NextCallInfo>() {

    override fun onSuccess(data: NextCallInfo) {
        // Overwrites callData in place; a null customer_contacts leaves code null.
        callData.priority = data.id
        callData.token = data.mobile
        callData.callId = data.company_name
        callData.reference = data.custom_name
        callData.customerId = data.phone_state
        callData.ownerId = data.com_phone_state
        callData.flag = data.com_id
        callData.memo = data.com_mobile
        callData.code = data.customer_contacts?.id
        callData.mode = data.com_next_data_id
        callData.label = data.com_company_name
        callData.note = data.com_custom_name
        logError("CallUtil - checkNextCall() 获取到的下一个号码的信息 nextId = ${callData.priority}, " +
                "nextMobile = ${callData.token}, " +
                "nextCompanyName = ${callData.callId}, " +
                "nextComId = ${callData.flag}, " +
                "nextComMobile = ${callData.memo}, " +
                "nextCustomerContactsId = ${callData.code}, " +
                "nextListId = ${callData.mode}, " +
                "nextContactName = ${callData.reference}, " +
                "nextPhoneState = ${callData.customerId}, " +
                "nextComPhoneState = ${callData.ownerId}, " +
                "nextComCompanyName = ${callData.label}, " +
                "nextComContactName = ${callData.note}"
        )
        callback.invoke(true)
    }

    /**
     * A server-side error only reports false; no base handling is called here.
     */
    override fun onServerFailed(data: BaseResponse<NextCallInfo>) {
        callback.invoke(false)
    }

    override fun onRxFailure(e: Throwable) {
        callback.invoke(false)
        // The callback runs before the base failure handling.
        super.onRxFailure(e)
    }
}
