/*
 * Shows a hint dialog that the user can leave only through its confirm or cancel button.
 * newInstance wraps the caller's two lambdas in a DefaultCallbacks listener, and each click
 * dismisses the dialog, then calls that listener.
 */
package com.tortevik.module_call.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DefaultCallbacks
import app.util.ActionThrottle
import app.util.ScreenUtil
import com.tortevik.module_call.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment

class CardCallHintDialog : BaseDialogFragment() {

    companion object {
        /**
         * Cancel is bound to onReset and confirm to onClose. A null lambda makes its button only
         * dismiss the dialog.
         */
        fun newInstance(confirmAction: (() -> Unit)?, cancelAction: (() -> Unit)?): CardCallHintDialog {
            val dialog = CardCallHintDialog()
            val action = object : DefaultCallbacks() {
                override fun onReset() {
                    cancelAction?.invoke()
                }

                override fun onClose() {
                    confirmAction?.invoke()
                }

            }
            dialog.setListener(action)
            return dialog
        }
    }

    override fun getLayoutId() = R.layout.dialog_card_call_hint
    //设置窗口宽度
    override fun initArgs() {
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.instance, 52f))
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }


    override fun initView2() {


    }

    override fun initEvent() {
        cachedView<AppCompatTextView>(R.id.tv_confirm).setOnClickListener {
            // The click goes through only when ActionThrottle reports the 300 ms interval as
            // elapsed; otherwise the dialog stays open and no callback runs.
            if (ActionThrottle.isIntervalElapsed(300L)) {
                dismissAllowingStateLoss()
                listener?.onClose()
            }
        }
        cachedView<AppCompatTextView>(R.id.tv_cancel).setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                dismissAllowingStateLoss()
                listener?.onReset()
            }
        }
    }

    // Takes the view from the base class cache, otherwise finds it and caches it
    private inline fun <reified T : View> cachedView(id: Int): T {
        // A missing id, or a cached view of another type, falls through to findViewById, which
        // replaces the entry. requireView needs the fragment's view to exist.
        val cached = if (viewCache.containsKey(id)) viewCache[id] else null
        if (cached is T) {
            return cached
        }
        val found: T = requireView().findViewById(id)
        viewCache[id] = found
        return found
    }
}
