/*
 * Shows a confirm dialog when fetching end-of-call customer information fails. Cancel runs
 * CustomerInfoCancelAction, and confirm runs CustomerInfoRetryAction.
 */
package com.tortevik.module_call.manager

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_data.call.CallCustomerInformationBean

/**
 * 获取拨号弹窗数据失败时需要显示是否重新获取用户数据的Dialog
 */
class RxFailureConfirmDialogHandler(
    private val callData: CallData,
    private val block: (CallData, CallCustomerInformationBean) -> Unit
) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        // The same callData and block are forwarded, so a retried fetch ends in the same handler.
        CommonConfirmDialog.newInstance(
            title = "当前网络波动，获取拨号弹窗失败，\n是否重新获取",
            onCancel = CustomerInfoCancelAction,
            onConfirm = CustomerInfoRetryAction(callData, block)
        ).show2(activity)
    }
}
