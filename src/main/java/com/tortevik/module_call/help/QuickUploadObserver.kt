/*
 * Watches the quick upload of a call registration. Success only logs. A failure calls
 * help.quickUploadCallRegistration again with the same task, number and bean and the count plus
 * one.
 */
package com.tortevik.module_call.help

import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean

/**
 * 快速上传沟通登记的情况，失败时重试
 */
class QuickUploadObserver(
    //当前重试上传的次数
    private val retryCount: Int,

    private val help: GroupCallHelp,
    //任务id
    private val taskId: Int,
    //当前通话的电话号码
    private val phoneNum: String,
    //电话登记的参数，在重试的时候需要用
    private val bean: CallCustomerInformationBean
) : CallObserver<Any>() {

    override fun onSuccess(data: Any) {
        logError("GroupCallHelp - quickUploadCallRegistration() 快速上传沟通登记结果 上传成功 retryCount = $retryCount, curSeatStatus = ${help.curSeatStatus}")
    }

    override fun onRxFailure(e: Throwable) {
        // Counts 0 and 1 retry after a blocking one-second sleep. From 2 on, the error goes to the
        // base handler, so a chain that starts at 0 makes at most three uploads.
        if (retryCount < 2) {
            try {
                Thread.sleep(1000)
            } catch (e1: Exception) {
                logDebug("GroupCallHelp - quickUploadCallRegistration() 线程休眠过程中发生异常 e.message = ${e1.message}, e = $e1")
            }
            help.quickUploadCallRegistration(
                taskId,
                phoneNum,
                bean,
                retryCount + 1
            )
        } else {
            super.onRxFailure(e)
        }
    }
}
