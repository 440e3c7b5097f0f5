/*
 * Observer for the login fetch made by StartRegisterCallback; on success it logs the bean and
 * posts StartOnSuccessBlock to the main thread to show the add-task dialog.
 */
package com.tortevik.module_call.help

import app.util.ActivityUtil
import com.tortevik.module_call.data.entity.GroupCallLoginInfoBean
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.ktx.logError

class StartObserver(private val help: GroupCallHelp) : CallObserver<GroupCallLoginInfoBean>() {

    override fun onSuccess(data: GroupCallLoginInfoBean) {
        logError("GroupCallHelp - onGroupCallStart() 获取群呼的登录信息成功 data = $data")

        // 切换线程
        ActivityUtil.runOnMainThread(StartOnSuccessBlock(help, data))
    }
}
