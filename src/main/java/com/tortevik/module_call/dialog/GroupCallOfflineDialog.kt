/*
 * Shows a fixed offline notice with a single confirm button, with its text supplied by the layout.
 * initArgs turns off both outside-touch and dialog cancelling, so that button is the only way to
 * close it.
 */
package com.tortevik.module_call.dialog

import androidx.appcompat.widget.AppCompatTextView
import com.tortevik.module_call.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import app.util.ActionThrottle
import app.util.ScreenUtil

class GroupCallOfflineDialog : BaseDialogFragment() {
    override fun initEvent() {
        // 先从缓存中取控件，没有则查找并放入缓存
        val tvConfirm = viewCache[R.id.tv_confirm] as? AppCompatTextView
            ?: requireView().findViewById<AppCompatTextView>(R.id.tv_confirm).also { viewCache[R.id.tv_confirm] = it }
        // Throttled taps are dropped by ActionThrottle.isIntervalElapsed(300); a tap that passes
        // just dismisses the dialog.
        tvConfirm.setOnClickListener {
            if(ActionThrottle.isIntervalElapsed(300)){
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initArgs() {
        val padding= ScreenUtil.dpToPx(BaseApplication.getAppContext(),52f)
        setWidthRatio(padding)
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_group_call_offline
    }

}
