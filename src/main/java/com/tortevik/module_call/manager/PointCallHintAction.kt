/*
 * Shows a hint dialog telling the agent to put their own mobile number in card slot 1; its
 * callback is PointCallRetryAction, which starts the point call.
 */
package com.tortevik.module_call.manager

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_common.common.CommonHintDialog
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_user.help.UserHelper

/**
 * 点名拨打提示弹窗
 */
class PointCallHintAction(
    private val isPointCallHint: PreferenceUtils<Boolean>, private val callData: CallData,
) : (AppCompatActivity) -> Unit {
    
    override fun invoke(activity: AppCompatActivity) {
        // The flag is written before the dialog is shown, so the stored value is false whether or
        // not the dialog appears.
        isPointCallHint.put(isPointCallHint.key, false)
        CommonHintDialog.create(
            "请务必将坐席号码${UserHelper.getUserInfo()?.data?.mobile}的手机号放在卡槽1",
            callback = PointCallRetryAction(
                callData
            )
        ).show2(activity)
        logError("CallCoreManager - pointCall() 成功显示弹窗提示 activity = ${activity.javaClass.simpleName}")
    }
}
