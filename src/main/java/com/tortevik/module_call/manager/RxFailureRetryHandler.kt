/*
 * Retries a failed customer-information fetch without asking the user. It calls
 * CallCoreManager.getCustomerInformation on a ThreadPoolManager worker with the same callData and
 * block, passing false as the second flag where the confirm retry passes true.
 */
package com.tortevik.module_call.manager

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_data.call.CallCustomerInformationBean
import app.util.ThreadPoolManager

/**
 * 获取拨号数据失败时直接在子线程中重新获取
 *
 * @param callData 需要重新进行请求的CallData
 * @param block 重新获取拨号弹窗数据的高阶函数定义
 */
class RxFailureRetryHandler(
    private val callData: CallData,
    private val block: (CallData, CallCustomerInformationBean) -> Unit
) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        ThreadPoolManager.execute {
            CallCoreManager.getCustomerInformation(true, false, callData, block)
        }
    }
}
