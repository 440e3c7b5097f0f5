/*
 * Shows a centred yes/no dialog that only its two buttons can close. initViews sizes the window
 * and makes this dialog the click handler for both buttons. onViewClick then dismisses the dialog
 * and passes the choice to the listener given to setListener.
 */
package app.dialog4

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.Button
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import com.tortevik.wcy.R

open class ConfirmDialog @JvmOverloads constructor(context: Context) :
    BaseCenterDialog(context, R.layout.dialog_confirm) {

    private var btnCancel: Button? = null
    private var btnConfirm: Button? = null
    private var listener: ConfirmListener? = null

    override fun initViews() {
        val dialogWindow = window
        var lp: LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        if (lp != null) {
            lp.height = LayoutParams.WRAP_CONTENT
        }
        if (lp != null) {
            val size = ScreenUtil.getRealScreenSize(context)
            // Width is 70% of the real screen width, truncated; for example, 1080 px gives 756 px.
            lp.width = (size!!.x * 0.7).toInt()
        }
        if (lp != null) {
            lp.gravity = Gravity.CENTER
        }
        //点击外部不可关闭
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        btnCancel = findView(R.id.cancelButton)
        btnConfirm = findView(R.id.confirmButton)
        btnCancel?.setOnClickListener(this)
        btnConfirm?.setOnClickListener(this)
    }

    override fun onViewClick(v: View?) {
        // The dialog is dismissed before the listener is told, so a click on any view closes it
        // even when no listener is set or the id matches neither button.
        cancel()
        when (v?.id) {
            R.id.cancelButton -> {
                listener?.onCancel()
            }
            R.id.confirmButton -> {
                listener?.onConfirm()
            }
        }
    }

    interface ConfirmListener {
        fun onCancel()
        fun onConfirm()
    }

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }
}
