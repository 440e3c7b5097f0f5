/*
 * Shows a single-button hint that, unlike the other dialogs here, can be dismissed with back or an
 * outside touch. The message and button text default to a resource string and a fixed label.
 * onAfterShow writes them into the views that initViews finds. The optional callback runs at the
 * end of construction, after the texts are applied, so it can set the listener or otherwise
 * configure the dialog.
 */
package app.dialog2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.dialog.BaseCenterDialog
import app.util.ResourceUtil
import com.tortevik.module_common.R

class HintDialog(
    context: Context,
    private var tipMessage: String = ResourceUtil.getString2(R.string.loading_progress),
    private var btnConfirmContent: String = "我知道了",
    private var callback: (HintDialog.() -> Unit)? = null
) :
    BaseCenterDialog(context, R.layout.common_dialog_base_hint_user) {
    private var contentView: TextView? = null
    private var confirmView: TextView? = null
    var listener: HintListener? = null


    init {
        onAfterShow()
        callback?.invoke(this)
    }

    override fun onAfterShow() {
        contentView?.text = tipMessage
        confirmView?.text = btnConfirmContent
    }

    override fun initViews() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        contentView = findViewById(R.id.tv_dialog_base_hint_content);
        confirmView = findViewById(R.id.tv_dialog_base_hint_confirm);
        confirmView?.setOnClickListener(this)
    }

    /**
     * Closes the dialog first, then reports the confirm tap, giving the listener this dialog for
     * any follow-up.
     */
    override fun onViewClick(v: View?) {
        cancel()
        if (listener == null) return
        when (v?.id) {
            R.id.tv_dialog_base_hint_confirm -> listener?.onConfirm(this)
        }
    }

    interface HintListener {
        fun onConfirm(dialog: HintDialog)
    }
}
