/*
 * Shows a non-cancelable dialog for a failed call-forwarding setup. Its confirm button reports
 * back through a callback, and its help icon replaces it with CallForwardFailed2Dialog.
 * newInstance turns two optional lambdas into a DefaultCallbacks listener, and initEvent sends
 * button taps to dismissal and that listener.
 */
package com.tortevik.wcy.employee.my.dialog

import com.tortevik.wcy.R
import android.view.View
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.ScreenUtil
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment

class CallForwardFailedDialog : BaseDialogFragment() {

    companion object {
        /**
         * Either lambda may be null. A null onClose makes the close callback a no-op.
         */
        fun newInstance(onClose: (() -> Unit)?
            , onNext: (() -> Unit)?): CallForwardFailedDialog {
            val dialog = CallForwardFailedDialog()
            dialog.setListener(object : DefaultCallbacks() {
                override fun onEvent(arg: Any) {
                    // Only an event argument equal to 3 runs onNext; any other value is ignored.
                    when (arg) {
                        3 -> onNext?.invoke()
                    }
                }
                override fun onClose() {
                    if (onClose != null) {
                        onClose()
                    }
                }
            })
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_call_forward_failed
    }

    override fun initEvent() {

        // The close icon dismisses without calling the listener, unlike confirm.
        requireView().findViewById<View>(R.id.ib_close).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) dismissAllowingStateLoss()
        }

        requireView().findViewById<View>(R.id.tv_confirm).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                dismissAllowingStateLoss()
                // This is how the onClose lambda given to newInstance is reached from the buttons.
                // The close icon does not reach it.
                listener?.onClose()
            }
        }

        requireView().findViewById<View>(R.id.iv_help).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                // Dismisses this dialog before opening the help dialog on the same activity. If
                // activity is null, the help dialog is not shown.
                dismissAllowingStateLoss()
                showCallForwardFailed()
            }
        }

    }

    private fun showCallForwardFailed() {
        activity?.apply {
            CallForwardFailed2Dialog().show2(this)
        }
    }

    override fun initArgs() {
        // Width is set from 32 dp converted to pixels, and false is passed to both cancel setters.
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.getBaseUrl2(), 32F))
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

}
