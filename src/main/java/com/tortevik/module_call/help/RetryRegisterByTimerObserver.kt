/*
 * Observer for the login-info fetch in the timed registration retry; on success it logs the bean
 * and posts RetryRegisterByTimerOnSuccessBlock to the main thread, which saves the values and
 * registers again.
 */
package com.tortevik.module_call.help

import app.util.ActivityUtil
import com.tortevik.module_call.data.entity.GroupCallLoginInfoBean
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.ktx.logError

class RetryRegisterByTimerObserver(private val help: GroupCallHelp) :
    CallObserver<GroupCallLoginInfoBean>() {

    override fun onSuccess(data: GroupCallLoginInfoBean) {
        logError("GroupCallHelp - startGroupCall() 获取群呼的登录信息成功 data = $data")
        // 切换线程
        ActivityUtil.runOnMainThread(RetryRegisterByTimerOnSuccessBlock(help, data))
    }
}
