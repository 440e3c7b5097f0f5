/*
 * Shows a hint dialog with the server message. When the request's tel_x equals the logged-in
 * user's mobile, its button dials resumePhone and first sets a reboot start flag held by a
 * PreferenceUtils delegate. No dialog is shown while CallCoreManager.isStartCall is set.
 */
package com.tortevik.module_call.manager

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.data.entity.RequestCallEntity
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.common.CommonHintDialog
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_user.help.UserHelper

/**
 * 在当前页面显示复机拨号弹窗
 */
class BackCallHintDialogAction(private val entity: RequestCallEntity) : ((AppCompatActivity) -> Unit){
    override fun invoke(activity: AppCompatActivity) {

        // The button reads "拨号" only for the user's own number; any other number gets "确定", and
        // its click does nothing here.
        val tip = if (entity.tel_x == UserHelper.getUserInfo()?.data?.mobile) "拨号" else "确定"

        logError("CallCoreManager - backCall() 准备在 ${activity::class.java.simpleName} 中显示复机拨号弹窗 tip = $tip")

        if (CallCoreManager.isStartCall.get()) return

        // 获取当前App视图后调用
        CommonHintDialog.create(entity.msg.replace("\\n", "\n"), tip) {
            // The user info is read again at click time instead of reusing tip, so the check
            // reflects the login at the moment of the click.
            if (entity.tel_x == UserHelper.getUserInfo()?.data?.mobile) {
                val uri = Uri.parse("tel:${entity.resumePhone}")
                logError("CallCoreManager - backCall() 发起复机拨号 resumePhone = ${entity.resumePhone}, uri = $uri")
                saveRebootFlag(true)
                CallUtil.callPhone2(activity, uri)
            }
        }.show2(activity)

        logError("CallCoreManager - backCall() 成功在 ${activity::class.java.simpleName} 中显示复机拨号弹窗")
    }




    // 复机拨号发起标记
    private var rebootFlag by PreferenceUtils<Boolean>("call_back_reboot_start_flag", false)

    /**
     * This is only called with true here, and each call writes the flag through the delegate.
     */
    private fun saveRebootFlag(flag: Boolean) {
        rebootFlag = flag
    }
}
