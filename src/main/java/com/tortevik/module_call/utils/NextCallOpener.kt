/*
 * Offers the next-call choice on the given activity. Unless a new call has already begun, it shows
 * NewClueNextCallDialog, where NextCallClueListener dials the next number and
 * NextCallCompanyListener the next company.
 */
package com.tortevik.module_call.utils

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.dialog.NewClueNextCallDialog
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_common.ktx.logError

class NextCallOpener(private val callData: CallData) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        // isStartCall is read when the opener runs, not when it is built, so a call started in
        // between still stops the dialog from showing.
        if (CallCoreManager.isStartCall.get()) {
            // 用户开始了新的拨打，不需要调用下一个拨打的方法了
            logError("CallUtil - startNextCall() 用户开始了新的拨打，不需要调用下一个拨打的方法了")
            return
        }

        // 弹出，是拨打下一个号码还是拨打下一个企业
        val dialog = NewClueNextCallDialog.newInstance(
            callData, NextCallClueListener(callData), NextCallCompanyListener(callData)
        )
        dialog.show2(activity)
    }
}
