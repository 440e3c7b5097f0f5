/*
 * Renders a disclaimer page whose HTML comes from the relief_agreement field of the cached user
 * info, and shows an error view in place of the WebView when that field is null or empty. The
 * header gets a title and a debounced back arrow that finishes the activity. The header is set up
 * in showEmptyView and the content is loaded in hideLoading; showErrorView does nothing. The
 * WebView client brackets each page load with showLoading and dismissLoading, and keeps link
 * navigation inside the same WebView.
 */
package com.tortevik.module_user.ui

import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import app.dialog.LoadingView
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.databinding.ActivityMyDisclaimerBinding
import com.tortevik.module_user.help.UserHelper

class AppDisclaimerActivity : BaseActivity<ActivityMyDisclaimerBinding>() {


    override fun createViewBinding(): ActivityMyDisclaimerBinding {
        return ActivityMyDisclaimerBinding.inflate(layoutInflater)
    }

    override fun showErrorView() {

    }

    override fun showEmptyView() {
        viewBinding.header.run {
            titleText.visibility = View.VISIBLE
            titleText.text = "软件使用免责声明"
            leftArrowLayout.visibility = View.VISIBLE
            // The arrow closes the screen through a 300 ms debounce, so a fast double tap reaches
            // finish only once.
            leftArrowLayout.setOnClickListener(DebounceClickListener(leftArrowLayout, 300L, this@AppDisclaimerActivity))
        }
    }

    override fun hideLoading() {
        var reliefAgreement = UserHelper.getUserInfo()?.data?.relief_agreement
        if(TextUtils.isEmpty(reliefAgreement)){
            viewBinding.webView.visibility = View.GONE
            viewBinding.errorView.root.visibility = View.VISIBLE
        }else{
            viewBinding.webView.run {
                // The non-null assertion holds because isEmpty returned false. The HTML is loaded
                // as plain UTF-8 text, so it is not percent-decoded.
                loadDataWithBaseURL(null, reliefAgreement!!, "text/html", "UTF-8", null);
                webViewClient = this@AppDisclaimerActivity.webViewClient
            }
        }
    }

    /**
     * onPageStarted and onPageFinished run in pairs for each load, so the loading indicator shown
     * when a page starts is dismissed when that page completes.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            dismissLoading()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            this@AppDisclaimerActivity.showLoading()
        }

        // Keeps every navigation inside this WebView
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (view != null) {
                // Returning true after loading the URL here stops the system from handing the link
                // to another app; a null request or URL loads an empty string instead.
                view.loadUrl(request?.url?.toString() ?: "")
                return true
            }
            return true
        }

    }

    /**
     * A click passes when more than debounceMillis have elapsed since the time stored on the view,
     * or always when the view is Checkable; with 300 ms and a stored time of 1000, a click at 1200
     * is dropped and one at 1301 passes and stores 1301.
     */
    private class DebounceClickListener(private val clickedView: View, private val debounceMillis: Long, private val activity: AppDisclaimerActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - clickedView.getClickTime() > debounceMillis || clickedView is Checkable) {
                clickedView.setClickTime(currentTime)

                (clickedView as LinearLayout?)?.let {
                    activity.finish()
                }
            }
        }
    }
}
