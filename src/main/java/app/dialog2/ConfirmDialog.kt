/*
 * Shows a centred message with cancel and confirm buttons whose labels can be customised, and the
 * dialog cannot be dismissed by back or an outside touch. initViews looks up the message view and
 * both buttons. onAfterShow copies the stored message and labels into them, so it needs initViews
 * to have run first. Either button closes the dialog before the ConfirmListener, if one is set, is
 * told which button was pressed.
 */
package app.dialog2

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import com.tortevik.module_common.R

open class ConfirmDialog(
    context: Context,
    private var tipMessage: String
) : BaseCenterDialog(context, R.layout.common_base_dialog) {

    private var tipView: TextView? = null
    lateinit var mBtnCancel: Button
    lateinit var mBtnConfirm: Button

    var listener: ConfirmListener? = null

    /**
     * Default button labels, used by the primary constructor and replaced by the secondary ones.
     */
    private var btnCancelContent: String = "取消"
    private var btnConfirmContent: String = "确定"

    init {

        onAfterShow()
    }


    /**
     * The primary init block has already filled the buttons with the default labels, so
     * onAfterShow runs again once the custom labels are stored.
     */
    constructor(
        context: Context,
        tipMessage: String,
        btnCancelContent: String,
        btnConfirmContent: String
    ) : this(context, tipMessage) {
        this.btnCancelContent = btnCancelContent
        this.btnConfirmContent = btnConfirmContent
        onAfterShow()
    }


    constructor(
        context: Context,
        tipMessage: String,
        btnCancelContent: String,
        btnConfirmContent: String,
        action: ConfirmDialog.() -> Unit
    ) : this(context, tipMessage, btnCancelContent, btnConfirmContent) {
        val params = window?.attributes
        val size = ScreenUtil.getRealScreenSize(context)
        // The window takes 80% of the real screen width, truncated toward zero: a 1080-pixel-wide
        // screen gives 864. The !! throws if no size is returned.
        params?.width = (size?.x!! * 0.8).toInt()
        action()
    }

    override fun onAfterShow() {
        tipView?.text = tipMessage
        mBtnCancel.text = btnCancelContent
        mBtnConfirm.text = btnConfirmContent
    }

    override fun initViews() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tipView = findViewById(R.id.tv_dialog_common_txt)
        mBtnCancel = findViewById(R.id.btn_dialog_common_cancel)
        mBtnConfirm = findViewById(R.id.btn_dialog_common_confirm)

        mBtnCancel.setOnClickListener(this)
        mBtnConfirm.setOnClickListener(this)
    }

    /**
     * cancel() runs first, so every tap closes the dialog even when no listener is set.
     */
    override fun onViewClick(v: View?) {
        cancel()
        if (listener == null) return
        when (v?.id) {
            R.id.btn_dialog_common_cancel -> listener?.onCancel()
            R.id.btn_dialog_common_confirm -> listener?.onConfirm2()
        }
    }

    interface ConfirmListener {
        fun onConfirm2()
        fun onCancel()
    }
}
