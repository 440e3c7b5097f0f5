/*
 * Handles a successful call-back request by acting on CallCoreManager.curCallData rather than the
 * constructor's callData, which is only passed on to the high-frequency dialog. If the user has
 * intellect set to 1 and the code qualifies, the current call goes to
 * CallCoreManager.startIntellect. Otherwise any tel_x is saved as a contact, and the response code
 * picks the next step: a card dial for 400, a reset plus reactivation dialog for 300, a confirm
 * dialog for 201, or a blocking wait for the incoming call-back. Nothing runs when there is no
 * user info or no current call.
 */
package com.tortevik.module_call.manager

import android.net.Uri
import com.tortevik.module_call.R
import com.tortevik.module_call.data.entity.RequestCallEntity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.common.CommonLoadingCancelDialog
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_user.help.UserHelper
import app.util.ActivityUtil

/**
 * 回拨开始请求的成功回调处理类
 *
 * @param callData 需要回拨的信息
 */
class BackCallResultHandler(private val callData: CallData) : (RequestCallEntity) -> Unit {

    override fun invoke(requestCallEntity: RequestCallEntity) {
        logError("CallCoreManager - backCall() 回拨调用成功 phoneNum = ${CallCoreManager.curCallData?.phoneNumber}")
        UserHelper.getUserInfo()?.let { userInfo ->
            val user = userInfo.data
            CallCoreManager.curCallData?.run {
                // The hand-off below needs intellect 1, a code of 201, 1002 or 400, and an
                // intellect_mode from 1 to 9 other than 6. For example, mode 6 with code 400 skips
                // it and reaches the card-dial branch.
                logError("CallCoreManager - backCall() intellect = ${user.intellect}, data.code = ${requestCallEntity.code}, intellect_mode = ${user.intellect_mode}")
                // 当用户开启了智能轮拨并且回拨检测到了异常，交给智能轮拨进行处理
                if (user.intellect == 1
                    && (requestCallEntity.code in arrayOf(201, 1002, 400))
                    && (user.intellect_mode in 1..9 && user.intellect_mode != 6)
                ) {
                    logDebug("CallCoreManager - backCall() 发生了异常并且开启了智能轮拨 callData.callId = ${callId}, data.call_id = ${requestCallEntity.call_id}")
                    // 更新呼叫状态和callId
                    status = 1
                    callId = requestCallEntity.call_id
                    isAnswered = true
                    // 设置递归的方向
                    direction = user.intellect_mode
                    // 直接调用recursionIntellect方法来启用递归
                    CallCoreManager.startIntellect(this)
                    // status, callId, isAnswered and direction are written before startIntellect
                    // so it sees them, and returning here skips the contact save and the code
                    // handling below.
                    return
                }
                logError("CallCoreManager - backCall() 将回拨号码添加到系统通讯录 custom_name = ${requestCallEntity.custom_name}, tel_x = ${requestCallEntity.tel_x}")
                // 将telX和客户名称一起保存到系统通讯录中，当有来电进来之后系统能够直接显示对应的名称
                if (requestCallEntity.tel_x.isNotEmptyString()) {
                    // extraInfo keeps tel_x on the current call, and a null custom_name falls back
                    // to the app name as the contact label.
                    extraInfo = requestCallEntity.tel_x
                    CallUtil.addContact(
                        requestCallEntity.custom_name ?: BaseApplication.mInstance.applicationContext.getString(
                            R.string.app_name),
                        requestCallEntity.tel_x
                    )
                }
                // 使用状态码进行类型判断，判断接下来的行为
                logError("CallCoreManager - backCall() 开始处理不是智能轮拨的异常信息 data.code = ${requestCallEntity.code}")
                // A code such as 1002 reaches this point only when the intellect condition failed,
                // and then it falls into the else branch and waits.
                when (requestCallEntity.code) {
                    400 -> {
                        logDebug("CallCoreManager - backCall() 回拨发生了 400 异常，需要转卡拨进行拨号 phoneNum = $phoneNumber")
                        callId = requestCallEntity.call_id
                        CallCoreManager.callStartTime = System.currentTimeMillis()
                        // The call is switched to CARD_CALL's type code and its start time is
                        // reset before the number is dialed directly.
                        callType = CallDataHelper.CallType.CARD_CALL.typeCode
                        logError("CallCoreManager - backCall() 准备开始拨打卡拨 phoneNum = $phoneNumber")
                        val uri = Uri.parse("tel:${phoneNumber}")
                        logError("CallCoreManager - backCall() 开始拨打卡拨 uri = $uri")
                        ActivityUtil.runMainInActivity2 { activity ->
                            CallUtil.callPhone2(activity, uri)
                        }
                    }
                    300 -> {
                        // The call state is cleared before the reactivation dialog is posted to
                        // the resumed activity.
                        logDebug("CallCoreManager - backCall() 回拨发生了 300 异常，需要进行复机拨号 tel_x = ${requestCallEntity.tel_x}, mobile = ${UserHelper.getUserInfo()?.data?.mobile}")
                        // 重置拨号状态
                        CallCoreManager.resetCallState()
                        // 显示复机申请弹窗
                        ActivityUtil.runMainInResumeActivity2(BackCallHintDialogAction(requestCallEntity))
                    }
                    201 -> {
                        // Here this is curCallData and callData is the constructor value, and the
                        // dialog action gets both along with the response.
                        logDebug("CallCoreManager - backCall() 回拨发生了 201 呼叫高频 异常 无法拨打该号码 phoneNum = $phoneNumber, msg = ${requestCallEntity.msg}")
                        // 在主线程中弹窗提示呼叫高频
                        ActivityUtil.runMainInResumeActivity2(BackCallConfirmDialogAction(this, requestCallEntity, callData))
                    }
                    else -> {
                        // The loading dialog shows its cancel button after 10 s. The loop below polls 50 times
                        // at 200 ms, also about 10 s, and blocks the current thread that long.
                        logError("CallCoreManager - backCall() 补充回拨请求成功后没收到回拨电话打进来，超时查询后台，根据结果处理 isInMainThread = ${ActivityUtil.isInMainThread2()}")
                        // BackCallLoadingTimeout wraps the current call and is the dialog's
                        // callback once the cancel button appears.
                        val loadingDialog = CommonLoadingCancelDialog.create(
                            tips = "等待回拨来电...",
                            cancelTime = 10 * 1000L,
                            callback = BackCallLoadingTimeout(this))
                        // 弹窗代码需要放到主线程中，否则会抛出异常
                        ActivityUtil.runMainInResumeActivity2(BackCallLoadingDialogAction(loadingDialog))
                        // 轮询检测是否有回拨电话打进来
                        var count = 0
                        // Post-increment runs the body exactly 50 times with count from 1 to 50
                        // inside, so a timeout leaves count at 51.
                        while (count++ < 50) {
                            try {
                                // An interrupted or failed sleep is only logged, and polling
                                // continues.
                                Thread.sleep(200L)
                            } catch (e: Exception) {
                                logDebug("CallCoreManager - backCall() 线程休眠过程中发生异常 e.message = ${e.message}, e = ${e}")
                            }
                            // The wait ends as soon as CallCoreManager.isOpenSystemCallView reads
                            // true.
                            if (CallCoreManager.isOpenSystemCallView.get()) {
                                logError("CallCoreManager - backCall() 回拨检测到了来电信息 retryCount = $count")
                                // dismissAllowingStateLoss avoids the exception a plain dismiss
                                // throws after the activity's state has been saved.
                                if (loadingDialog.dialog?.isShowing == true || loadingDialog.isAdded) loadingDialog.dismissAllowingStateLoss()
                                logError("CallCoreManager - backCall() 关闭回电等待弹窗 isAdded = ${loadingDialog.isAdded}, isShowing = ${loadingDialog.dialog?.isShowing}")
                                return
                            }
                        }
                        // On timeout the dialog stays; its cancel button resets the call and asks the server.
                        logDebug("CallCoreManager - backCall() 回拨一直检测不到来电信息，此处回拨拨打失败 retryCount = $count")
                    }
                }
            }
        }
    }
}
