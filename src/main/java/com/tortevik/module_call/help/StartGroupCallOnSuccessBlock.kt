/*
 * On the main thread, registers with the fetched group-call login info unless a call is in
 * progress or the call-result flow is unfinished; either case shows the same toast and skips
 * registering.
 */
package com.tortevik.module_call.help

import app.util.ToastHelper
import com.tortevik.module_call.data.entity.GroupCallLoginInfoBean
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_common.ktx.logDebug

class StartGroupCallOnSuccessBlock(private val help: GroupCallHelp,
                                   private val data: GroupCallLoginInfoBean) : () -> Unit {

    override fun invoke() {
        if (CallCoreManager.isStartCall.get()) {
            logDebug("GroupCallHelp - startGroupCall() 当前正在拨打电话，禁止开始群呼任务")
            ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            return
        }

        if (CallCoreManager.callEnded.get()) {
            logDebug("GroupCallHelp - startGroupCall() 当前处于 沟通登记结果弹窗 的流程中，禁止开始群呼任务")
            ToastHelper.showToast("当前通话流程未结束，请稍后再加入群呼任务！")
            return
        }

        // Null fs_uri, hash_key or password go in as empty strings; id is passed as is.
        help.register(data.fs_uri ?: "", data.hash_key ?: "", data.password ?: "", data.id)
    }
}
