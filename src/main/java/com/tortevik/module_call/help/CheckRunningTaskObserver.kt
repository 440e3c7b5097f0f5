/*
 * Handles the answer to a running-task check. A complete task record runs RunningTaskSuccessAction
 * on the main thread and passes the group id to the callback. An incomplete record ends the task
 * through help.dispatchTaskOver. A failed request is retried through help.retryCheckRunningTask
 * with the count plus one, so each retry gets a new observer.
 */
package com.tortevik.module_call.help

import com.tortevik.module_call.data.entity.RunningTaskBean
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import app.util.ActivityUtil

/**
 * 检测当前是否有群呼任务正在进行
 */
class CheckRunningTaskObserver(
    //当前网络请求的次数
    private val retryCount: Int,

    private val help: GroupCallHelp,

    private val callback: (Int) -> Unit
) : CallObserver<RunningTaskBean>() {

    override fun onSuccess(data: RunningTaskBean) {
        logError("GroupCallHelp - checkRunningTask() 获取群呼的 是否群呼任务正在进行 信息成功 retryCount = $retryCount, data = $data")

        // All four fields must hold: both ids positive and both names non-empty. For example, id =
        // 3 with group_id = 0 counts as no running task.
        if (data.id != null && data.id!! > 0
            && !isEmptyString(data.name) && data.group_id != null
            && data.group_id!! > 0 && !isEmptyString(data.group_name)
        ) {
            ActivityUtil.runOnMainThread(RunningTaskSuccessAction(this, help, data))
            callback(data.group_id ?: -1)
        } else {
            logError("GroupCallHelp - checkRunningTask() 当前没有群呼任务正在进行 id = ${data.id}, name = ${data.name}, group_id = ${data.group_id}")
            help.dispatchTaskOver()
        }
    }

    override fun onRxFailure(e: Throwable) {
        // Counts 0 and 1 retry after a blocking one-second sleep. From 2 on, the error goes to the
        // base handler, so a chain that starts at 0 sends at most three requests.
        if (retryCount < 2) {
            try {
                Thread.sleep(1000)
            } catch (e1: Exception) {
                logDebug("GroupCallHelp - checkRunningTask() 线程休眠过程中发生异常 e.message = ${e1.message}, e = $e1")
            }

            help.retryCheckRunningTask(retryCount + 1, callback)
        } else {
            super.onRxFailure(e)
            logDebug("GroupCallHelp - checkRunningTask() 请求了 ${retryCount} 次还是失败了")
        }
    }
}
