/*
 * Collects one line of text in a centred dialog that back presses and outside touches cannot
 * close. A TextWatcher copies the field's text into value after every edit. A button click
 * dismisses the dialog and reports either cancel, or confirm with the stored value, to the
 * listener.
 */
package app.dialog4

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.dialog.BaseCenterDialog
import com.tortevik.wcy.R

open class InputDialog @JvmOverloads constructor(context: Context) :
    BaseCenterDialog(context, R.layout.dialog_input) {

    /**
     * Stays null until the first edit, so confirming an untouched field passes null rather than an
     * empty string.
     */
    private var value: String? = null
    lateinit var mBtnCancel: Button
    lateinit var mBtnConfirm: Button
    lateinit var ed_value: EditText
    private var listener: InputListener? = null

    override fun initViews() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        ed_value = findView(R.id.edValue)
        mBtnCancel = findView(R.id.btnCancel)
        mBtnConfirm = findView(R.id.btnConfirm)
        mBtnCancel.setOnClickListener(this)
        mBtnConfirm.setOnClickListener(this)
        ed_value.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                setValue(s.toString())
            }
        })
    }

    override fun onViewClick(v: View?) {
        cancel()
        // The dialog is already dismissed at this point, so without a listener a click only closes
        // it.
        if (listener == null)
            return
        when (v?.id) {
            R.id.btnCancel -> {
                listener?.onCancel()
            }
            R.id.btnConfirm -> {
                // Sends the last text the watcher stored, not a fresh read of the field.
                listener?.onConfirm(value)
            }
        }
    }

    fun setListener(listener: InputListener?) {
        this.listener = listener
    }

    fun setValue(value: String?) {
        this.value = value
    }

    override fun onAfterShow() {}

    interface InputListener {
        fun onCancel()
        fun onConfirm(value: String?)
    }

    init {
        onAfterShow()
    }
}
