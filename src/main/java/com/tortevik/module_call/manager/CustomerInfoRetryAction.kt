/*
 * Confirm action of the retry dialog: it calls CallCoreManager.getCustomerInformation again for
 * the same callData and block on a ThreadPoolManager worker, keeping the request off the calling
 * thread.
 */
package com.tortevik.module_call.manager

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean
import app.util.ThreadPoolManager

/**
 * 当用户点击确定按钮之后重新获取用户数据的处理定义
 *
 * @param callData 需要重新获取数据的CallData
 * @param block 重新获取拨号数据后的高阶函数回调
 */
class CustomerInfoRetryAction(
    private val callData: CallData,
    private val block: (CallData, CallCustomerInformationBean) -> Unit
) : () -> Unit {

    override fun invoke() {
        logError("CallCoreManager - getCustomerInformation() 用户点击了确定按钮，选择去重新获取用户数据")
        // 在子线程中重新获取拨号弹窗数据
        ThreadPoolManager.execute {
            // The second flag is true here, whereas RxFailureRetryHandler passes false.
            CallCoreManager.getCustomerInformation(true, true, callData, block)
        }
    }
}
