/*
 * Shows a non-cancelable dialog with a message, cancel and confirm buttons, and an optional title
 * line. The primary constructor fills the texts once. The secondary constructor then replaces the
 * message and calls onAfterShow again so the views pick up the change. Each button click dismisses
 * the dialog, then calls the listener's matching callback if a listener is set.
 */
package dialog

import com.tortevik.wcy.R
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.dialog.BaseCenterDialog

open class ConfirmDialog(context: Context, tipMessage: String, confirm: String) : BaseCenterDialog(context, R.layout.dialog_confirm) {

    private var tipMessage = tipMessage
    private var message = tipMessage
    /**
     * These are the default button labels. confirmText is replaced only by a non-empty confirm
     * argument, and cancelText never changes.
     */
    private var cancelText = "取消"
    private var confirmText = "确定"
    private var messageText: TextView? = null
    private var titleText: TextView? = null
    lateinit var mBtnCancel: Button
    lateinit var mBtnConfirm: Button

    init {
        if (!TextUtils.isEmpty(confirm))
            confirmText = confirm
        onAfterShow()
    }

    /** A title line above the message, as the purchase result uses it. */
    constructor(context: Context, tipMessage: String, message: String, confirm: String) : this(context, tipMessage, confirm) {
        // The primary constructor copied tipMessage into message, and here it is overwritten. For
        // example, ("Paid", "Order done", "") shows the title Paid, the message Order done and the
        // default confirm label.
        this.message = message
        if (!TextUtils.isEmpty(tipMessage)) titleText?.visibility = View.VISIBLE
        onAfterShow()
    }

    override fun onAfterShow() {
        // The safe calls leave the text unchanged while titleText or messageText is null.
        titleText?.text = tipMessage
        messageText?.text = message
        mBtnCancel.text = cancelText
        mBtnConfirm.text = confirmText
    }

    override fun initViews() {
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        titleText = findView(R.id.tv_title)
        messageText = findView(R.id.message)
        mBtnCancel = findView(R.id.cancelButton)
        mBtnConfirm = findView(R.id.confirmButton)

        mBtnCancel.setOnClickListener(this)
        mBtnConfirm.setOnClickListener(this)
    }

    override fun onViewClick(view: View?) {
        this.cancel()
        if (listener == null)
            return
        when (view?.id) {
            R.id.cancelButton -> {
                listener?.onCancel()
            }
            R.id.confirmButton -> {
                listener?.onConfirm()
            }
        }
    }

    private var listener: OnDialogClickListener? = null

    fun setListener(listener: OnDialogClickListener?) {
        this.listener = listener
    }

    interface OnDialogClickListener {

        /*** 确定按钮 */
        fun onConfirm()

        /*** 取消按钮 */
        fun onCancel()

    }

}
