/*
 * Center dialog over dialog_call_forward with two text fields and two buttons. A click reads the
 * fields with whitespace trimmed and hands them to the single registered listener. The dialog
 * stores nothing and validates nothing; saving and forwarding happen in the listener.
 */
package forward

import android.content.Context
import android.view.View
import android.widget.EditText
import app.dialog.BaseCenterDialog
import com.tortevik.wcy.R

/**
 * Asks for the local number (saved) and the number calls are forwarded to; the listener checks both.
 */
class CallForwardDialog(context: Context) : BaseCenterDialog(context, R.layout.dialog_call_forward) {

    interface OnPhoneConfirmListener {
        fun onSaveLocalPhone(userPhone: String)
        fun onForward(userPhone: String, phone: String)
    }

    /**
     * Null until setOnPhoneConfirmListener is called, so clicks before that are silently dropped.
     */
    private var listener: OnPhoneConfirmListener? = null
    /**
     * lateinit, assigned in initViews, so onViewClick depends on initViews having run first.
     */
    private lateinit var localPhone: EditText
    private lateinit var targetPhone: EditText

    fun setOnPhoneConfirmListener(listener: OnPhoneConfirmListener) {
        this.listener = listener
    }

    override fun initViews() {
        localPhone = findView(R.id.et_call_forward_local_phone)
        targetPhone = findView(R.id.et_call_forward_target_phone)
        findView<View>(R.id.btn_call_forward_save).setOnClickListener(this)
        findView<View>(R.id.btn_call_forward_start).setOnClickListener(this)
    }

    /**
     * The local number is read for either button, but the target only for the forward button. Any
     * other view id does nothing.
     */
    override fun onViewClick(v: View?) {
        val userPhone = localPhone.text.toString().trim()
        when (v?.id) {
            R.id.btn_call_forward_save -> listener?.onSaveLocalPhone(userPhone)
            // Blank input arrives as an empty string, so "  " becomes "".
            R.id.btn_call_forward_start -> listener?.onForward(userPhone, targetPhone.text.toString().trim())
        }
    }
}
