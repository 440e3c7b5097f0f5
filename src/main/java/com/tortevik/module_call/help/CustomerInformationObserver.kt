/*
 * Handles the result of a customer-information lookup for a dialled number and hands the data to
 * the block with the task id. onResponse also sets the seat back to idle if it is still in the
 * calling state. On failure, the request is sent again through help.getCustomerInformation with
 * exit = true. In the foreground this happens straight away after a short sleep. In the background
 * it waits until an activity resumes. When showRetryDialog is set, a confirm dialog lets the user
 * decide.
 */
package com.tortevik.module_call.help

import app.userinfo.AppStatusHelper
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean
import app.util.ActivityUtil
import app.util.ThreadPoolManager

/**
 * 通过手机号获取客户信息的回调
 */
class CustomerInformationObserver(
    //收到请求数据后的回调
    private val block: (Int, CallCustomerInformationBean) -> Unit,

    //任务id
    private val taskId: Int,

    private val help: GroupCallHelp,

    //网络请求失败时，是否需要弹窗让用户自己选择是否重新获取
    private val showRetryDialog: Boolean,

    //是否进行第二次请求服务端的尝试
    private val secondAttempt: Boolean,

    //拨打的电话号码
    private val phoneNum: String
) : CallObserver<CallCustomerInformationBean>() {

    /**
     * The base handling runs first. The seat is then moved from CALLING to idle, so a finished
     * lookup does not leave the agent busy.
     */
    override fun onResponse(data: BaseResponse<CallCustomerInformationBean>) {
        super.onResponse(data)
        if (help.curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
            //当前为拨打电话的状态时，将坐席状态改为空闲
            help.setSeatIdle()
        }
    }

    override fun onSuccess(data: CallCustomerInformationBean) {
        block(taskId, data)
    }

    /**
     * With showRetryDialog set, the failure either ends here (secondAttempt) or goes to the user.
     * Without it, the retry is automatic and always passes fromDialog = false.
     */
    override fun onRxFailure(e1: Throwable) {
        if (showRetryDialog) {
            //直接按请求失败处理
            if (secondAttempt) {
                // A failed second attempt is final. The base handler reports it, and a seat left
                // in CALLING is set back to idle.
                super.onRxFailure(e1)
                if (help.curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
                    //当前为拨打电话的状态时，将坐席状态改为空闲
                    help.setSeatIdle()
                }
                return
            }

            //弹窗让用户自己决定是否重新获取客户数据
            logDebug("GroupCallHelp - getCustomerInformation() 两次获取客户数据都失败了，弹出 '当前网络波动，获取拨号弹窗失败，是否重新获取' 弹窗给用户自己去处理")
            // The dialog is shown on the main thread in a resumed activity. Cancel only restores
            // idle. Confirm sends the request again on a pool thread with fromDialog = true.
            ActivityUtil.runMainInResumeActivity2 { activity ->
                CommonConfirmDialog.newInstance(
                    title = "当前网络波动，获取拨号弹窗失败，\n是否重新获取",
                    onCancel = {
                        logError("GroupCallHelp - getCustomerInformation() 用户点击了取消按钮，选择不去重新获取用户数据")
                        if (help.curSeatStatus == GroupCallDataHelper.SeatStatus.CALLING.code) {
                            //当前为拨打电话的状态时，将坐席状态改为空闲
                            help.setSeatIdle()
                        }
                    },
                    onConfirm = {
                        logError("GroupCallHelp - getCustomerInformation() 用户点击了确定按钮，选择去重新获取用户数据")
                        ThreadPoolManager.execute2 {
                            help.getCustomerInformation(
                                exit = true,
                                fromDialog = true,
                                phoneNum = phoneNum,
                                taskId = taskId,
                                block = block
                            )
                        }
                    }
                ).show2(activity)
            }
            return
        }

        // In the foreground, the current thread blocks for 500 ms and retries on that same thread.
        // In the background, the retry waits for a resumed activity and then runs on a pool
        // thread.
        if (AppStatusHelper.isForeground) {
            //当前App处于前台，直接休眠 0.5 秒后从服务端去拿
            logError("GroupCallHelp - getCustomerInformation() 当前 App 处于前台，休眠 500 毫秒后再去尝试重新请求一次")
            try {
                Thread.sleep(500)
            } catch (e1: Exception) {
                logDebug("GroupCallHelp - getCustomerInformation() 线程休眠过程中发生异常 e.message = ${e1.message}, e = $e1")
            }
            help.getCustomerInformation(
                exit = true,
                fromDialog = false,
                phoneNum = phoneNum,
                taskId = taskId,
                block = block
            )
        } else {
            //当前 App 处于后台，后面再去拿
            ActivityUtil.runMainInResumeActivity2 {
                ThreadPoolManager.execute2 {
                    help.getCustomerInformation(
                        exit = true,
                        fromDialog = false,
                        phoneNum = phoneNum,
                        taskId = taskId,
                        block = block
                    )
                }
            }
        }
    }
}
