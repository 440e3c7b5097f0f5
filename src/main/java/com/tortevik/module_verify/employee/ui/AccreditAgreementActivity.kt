/*
 * Shows an agreement page in the base activity's web view and fills it with party details passed
 * in the intent. When the base class hides its loading state, the params are read from the
 * "accredit_agreement_params" extra and a custom WebViewClient is installed. That client shows a
 * cancelable loading dialog when each page starts and dismisses it when the page finishes. It then
 * calls the page's getBookContent JavaScript function with five escaped fields. Main-frame load
 * errors switch to the error view, and every link is loaded in the same web view.
 */
package com.tortevik.module_verify.employee.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import app.util.LogUtils

import com.tortevik.module_common.base.BaseHtmlActivity

class AccreditAgreementActivity : BaseHtmlActivity() {

    /**
     * Stays null until hideLoading runs, and the client reads it when injecting values.
     */
    private var params: Params? = null

    @SuppressLint("JavascriptInterface")
    override fun onWebViewCreated(webView: WebView) {
        super.onWebViewCreated(webView)
    }

    fun getAgreementParams(): Params? {
        return params
    }

    override fun hideLoading() {
        super.hideLoading()

        // Set before the client below is installed, so page callbacks see the loaded params.
        params = intent.getSerializableExtra("accredit_agreement_params") as Params
        mBinding().webView.webViewClient = webViewClient2
    }


    val webViewClient2 = object : WebViewClient() {

        // Escapes a value for use inside a single-quoted JavaScript string literal
        private fun escapeJs(value: String?): String? {
            return value?.replace("\\", "\\\\")?.replace("'", "\\'")
        }

        private fun loadBookContent(activity: AccreditAgreementActivity) {
            // A null field becomes the text null in the script, and escaping turns O'Neil into
            // O\'Neil.
            activity.mBinding().webView.loadUrl("javascript:getBookContent('${escapeJs(getAgreementParams()?.userName)}', '${escapeJs(getAgreementParams()?.userCard)}', '${escapeJs(getAgreementParams()?.userCardLable)}', '${escapeJs(getAgreementParams()?.employName)}', '${escapeJs(getAgreementParams()?.employCard)}')")
        }



        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtils.logInfo("webView=====onPageFinished")
            dismissLoading()

            mBinding().apply {
                // Posted so the script runs from the view's queue after the finish callback
                // returns.
                webView.post {
                    loadBookContent(this@AccreditAgreementActivity)
                }
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtils.logInfo("webView=====onPageStarted")
            showLoading()
            loadingDialog?.setCancelable(true)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Subresource failures are ignored, and only main-frame errors show the error view.
            if (request?.isForMainFrame == true) showError(true)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Loading the URL and returning true keeps navigation inside this view, and a null URL
            // loads an empty string.
            view?.loadUrl(request?.url?.toString() ?: "")
            LogUtils.logInfo("webView---url====${request?.url?.toString()}")
            return true
        }

    }
}
