/*
 * Cancel action of the retry dialog: it skips refetching customer information and clears
 * CallCoreManager.callEnded.
 */
package com.tortevik.module_call.manager

import com.tortevik.module_common.ktx.logError

/**
 * 当用户点击取消、不再重新获取用户数据时的处理定义
 */
object CustomerInfoCancelAction : () -> Unit {

    override fun invoke() {
        logError("CallCoreManager - getCustomerInformation() 用户点击了取消按钮，选择不去重新获取用户数据")
        // 这里选择不再重新获取拨号弹窗数据了
        CallCoreManager.callEnded.set(false)
    }
}
