/*
 * Shows the push card-call hint dialog only while time remains before cancelTime, and closes it
 * when that time is up. invoke works out the remaining milliseconds, shows the dialog with its
 * open and cancel handlers, and posts a delayed task on the main handler. On a resumed activity,
 * that task dismisses the dialog and uploads receive status 2, but only if the dialog is still up.
 * The cancel button reports status 2 on its own, through HandlePushCardCallCancel.
 */
package com.tortevik.module_call.utils

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.dialog.CardCallHintDialog
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.CallAction
import app.util.ActivityUtil

class HandlePushCardCallTimeout(
    private val cancelTime: Long,
    private val action: CallAction
) : (AppCompatActivity) -> Unit {

    companion object {

        private fun dismissDialogAfterTimeout(dialog: CardCallHintDialog, action: CallAction) {
            logError("CallUtil - handlePushCardCall() 推送卡拨到达限制时间了，准备自动关闭弹窗")
            // Status 2 is uploaded only for a dialog still open; a tapped button has already
            // closed it and reported its own status.
            ActivityUtil.runMainInResumeActivity2 { resumeActivity ->
                logError(
                    "CallUtil - handlePushCardCall() 关闭卡拨推送的弹窗 dialog = $dialog, " +
                            "isShowing = ${dialog.dialog?.isShowing}, isAdded = ${dialog.isAdded}, " +
                            "isVisible = ${dialog.isVisible}"
                )
                // The test accepts either showing or added, so a dialog that is attached but not
                // yet drawn is still closed and reported; dismissAllowingStateLoss lets the
                // dismissal go through even after the activity has saved its state.
                if (dialog.dialog?.isShowing == true || dialog.isAdded) {
                    dialog.dismissAllowingStateLoss()
                    // 等待时间结束后，上传接收状态 2
                    CallUtil.uploadJpushReceiveStatus(
                        action.list_id ?: 0,
                        2,
                        action.call_id ?: "",
                        PushCardEmptyCallback
                    )
                }
            }
        }
    }

    override fun invoke(activity: AppCompatActivity) {
        // 距离取消时间的剩余时间
        val diffTime = cancelTime - System.currentTimeMillis()
        logError("CallUtil - handlePushCardCall() 当前 App 处于前台，判断超时时间后就可以弹出弹窗 diffTime = $diffTime")
        // Example: with cancelTime 10 000 ms ahead of now, diffTime is 10 000, so the dialog shows
        // and the close task runs 10 s later. With cancelTime already passed, diffTime is zero or
        // less, and nothing is shown or uploaded.
        if (diffTime > 0) {
            // 弹出卡拨推送弹窗
            val dialog = CardCallHintDialog.newInstance(
                PushCardDialogAction(action, activity),
                HandlePushCardCallCancel(action)
            )
            // The delayed close uses diffTime as it was worked out above, so the dialog closes at
            // about cancelTime whenever show2 happens.
            dialog.show2(activity)

            // 剩余时间过后，关闭当前卡拨推送弹窗
            ActivityUtil.getMainHandler().postDelayed({
                dismissDialogAfterTimeout(dialog, action)
            }, diffTime)
        }
    }
}
