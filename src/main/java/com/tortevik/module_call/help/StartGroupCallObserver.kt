/*
 * Observer for the login-info fetch started by StartGroupCallRegisterCallback; on success it logs
 * the bean and posts StartGroupCallOnSuccessBlock to the main thread to try registration.
 */
package com.tortevik.module_call.help

import app.util.ActivityUtil
import com.tortevik.module_call.data.entity.GroupCallLoginInfoBean
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.ktx.logError

class StartGroupCallObserver(private val help: GroupCallHelp) : CallObserver<GroupCallLoginInfoBean>() {

    override fun onSuccess(data: GroupCallLoginInfoBean) {
        logError("GroupCallHelp - startGroupCall() 获取群呼的登录信息成功 data = $data")
        ActivityUtil.runOnMainThread(StartGroupCallOnSuccessBlock(help, data))
    }
}
