/*
 * Shows agreement HTML from an AgreementData in a WebView inside a bottom-anchored dialog that
 * neither back press nor an outside touch can dismiss. The base dialog has to run initViews, which
 * sizes the window and binds the views, before this class's init block calls onAfterShow to load
 * the HTML. Tapping the close image or the save button dismisses the dialog. Only the save button
 * then reports agreement to the listener set through setListener.
 */
package dialog

import com.tortevik.wcy.R
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import com.tortevik.module_user.data.entity.AgreementData

open class AgreementDialog(context: Context, bean: AgreementData) : BaseCenterDialog(context, R.layout.dialog_agreement) {

    private var agreement: AgreementData? = bean
    lateinit var img_cancel: ImageView
    lateinit var bt_save: Button
    lateinit var webView: WebView

    init {
        // Relies on initViews having already assigned webView, because reading an unassigned
        // lateinit property throws.
        onAfterShow()
    }

    override fun onAfterShow() {
        val webSettings: WebSettings = webView.getSettings()
        webSettings.setJavaScriptEnabled(true) //设置JS可用
        webSettings.setDisplayZoomControls(false) //不显示webview缩放按钮
        webSettings.setSupportZoom(true) //支持缩放
        // The HTML is loaded as plain UTF-8 text, so it is not percent-decoded. agreement
        // must be non-null.
        webView.loadDataWithBaseURL(null, agreement!!.agreement, "text/html", "UTF-8", null)
    }

    override fun initViews() {
        //设置Dialog宽高
        val wlp = window?.attributes
        wlp?.let {
            val screenPoint = ScreenUtil.getRealScreenSize(context)!!
            val navPoint = ScreenUtil.getRealScreenSize(context)!!
            // Both points come from the same call, so the height is the screen height minus a
            // tenth of it: a 2000-pixel-tall screen gives 1800.
            it.height = screenPoint.y - navPoint.y / 10
        }
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.gravity = Gravity.BOTTOM
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        webView = findView(R.id.webView)
        img_cancel = findView(R.id.cancelImage)
        bt_save = findView(R.id.saveButton)
        img_cancel.setOnClickListener(this)
        bt_save.setOnClickListener(this)
    }

    override fun onViewClick(view: View?) {
        // Every click dismisses first. Without a listener nothing else happens, and the close
        // image never reaches the listener.
        this.cancel()
        if (listener == null)
            return
        when (view?.id) {
            R.id.saveButton -> {
                listener?.onAgree()
            }
        }
    }

    private var listener: OnAgreeListener? = null

    fun setListener(listener: OnAgreeListener?) {
        this.listener = listener
    }

    interface OnAgreeListener {

        /*** 确定按钮 */
        fun onAgree()
    }


}
