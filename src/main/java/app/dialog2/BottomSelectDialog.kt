/*
 * Shows a dialog pinned to the bottom of the screen with edit, cancel and finish buttons, and
 * passes each tap to a BottomSelectListener along with the dialog itself. initViews makes this
 * class the click handler for all three buttons and sets bottom gravity on the window. The
 * three-argument constructor stretches the window to the screen width, stores the listener and
 * then runs the caller's configuration block.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import com.tortevik.module_common.R

open class BottomSelectDialog(context: Context) :
    BaseCenterDialog(context, R.layout.common_bottom_select_dialog) {

    var listener: BottomSelectListener? = null

    init {
        onAfterShow()
    }

    /**
     * The listener is stored before action runs, so the block can read or replace it. The !! on
     * the screen size throws if getRealScreenSize returns null.
     */
    constructor(
        context: Context,
        listener: BottomSelectListener,
        action: BottomSelectDialog.() -> Unit
    ) : this(context) {
        val params = window?.attributes
        val size = ScreenUtil.getRealScreenSize(context)
        params?.width = size?.x!!
        this.listener = listener
        action.invoke(this)
    }

    override fun onAfterShow() {

    }

    override fun initViews() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val windows = window?.attributes
        windows?.gravity = Gravity.BOTTOM

        val editBtn: Button = findViewById(R.id.btn_dialog_edit)
        val cancelText: Button = findViewById(R.id.btn_dialog_cancel)
        val finishBtn: Button = findViewById(R.id.btn_dialog_common_finish)
        editBtn.setOnClickListener(this)
        cancelText.setOnClickListener(this)
        finishBtn.setOnClickListener(this)
    }


    /**
     * Taps never close the dialog here. The listener receives the dialog and decides whether to
     * dismiss it, and with no listener set a tap does nothing.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.btn_dialog_edit -> listener?.onEdit(this)
            R.id.btn_dialog_cancel -> listener?.onCancel(this)
            R.id.btn_dialog_common_finish -> listener?.onFinish(this)

        }
    }

    interface BottomSelectListener {
        fun onEdit(dialog: Dialog)
        fun onFinish(dialog: Dialog)
        fun onCancel(dialog: Dialog)
    }
}
