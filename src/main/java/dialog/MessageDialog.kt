/*
 * Center dialog over dialog_confirm with the cancel button hidden and the confirm text fixed. The
 * message is written into the view on each show(), and any click cancels the dialog.
 */
package dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.dialog.BaseCenterDialog
import com.tortevik.wcy.R

/**
 * A message with one button ("我知道了" unless given); the button closes the dialog.
 */
open class MessageDialog(context: Context, private val message: String) : BaseCenterDialog(context, R.layout.dialog_confirm) {

    override fun initViews() {
        findView<View>(R.id.cancelButton).visibility = View.GONE
        findView<Button>(R.id.confirmButton).apply { text = "我知道了" }.setOnClickListener(this)
    }

    /**
     * The text is set here, not in initViews, so the message is applied every time the dialog is
     * shown.
     */
    override fun show() {
        findView<TextView>(R.id.message).text = message
        super.show()
    }

    override fun onViewClick(v: View?) {
        // cancel() rather than dismiss(), so a cancel listener set by the caller also fires.
        cancel()
    }
}
