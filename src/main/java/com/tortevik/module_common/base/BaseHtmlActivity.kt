/*
 * Shows a web page or raw HTML in a WebView, with a header holding a back arrow and the page
 * title. showEmptyView reads the URL, title and HTML-mode flag from intent extras and sets up the
 * header. hideLoading applies the WebView clients and settings, then loads the content, so it
 * relies on url already being set. The WebView and the failure view are swapped whenever a
 * main-frame load fails or a received title looks like an error page, and tapping the failure view
 * runs hideLoading again. Back presses and the header arrow move through WebView history before
 * closing the screen.
 */
package com.tortevik.module_common.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Checkable
import androidx.annotation.RequiresApi
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.util.LogUtils
import app.util.ToastHelper
import com.tortevik.module_common.databinding.CommonActivityWebviewHtmlBinding
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

open class BaseHtmlActivity: BaseActivity<CommonActivityWebviewHtmlBinding>() {
    var url: String? = null
    var pageTitle: String? = null
    var htmlData = false

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtils.logInfo("webView=====onPageFinished")
            dismissLoading()
        }

        // The loading dialog opens on every page start and closes on finish; making it cancelable
        // lets the user dismiss a slow load.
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
            // Only main-frame failures bring up the failure view; a failed sub-resource such as an
            // image leaves the page visible.
            if (request?.isForMainFrame == true) showError(true)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true after loading the URL here keeps every navigation, link taps
            // included, inside this WebView.
            view?.loadUrl(request?.url?.toString() ?: "")
            LogUtils.logInfo("webView---url====${request?.url?.toString()}")
            return true
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            LogUtils.logInfo("title===$title")
            // Each title re-decides the error state, so a normal title arriving after an error
            // title shows the WebView again.
            val isOthers = isErrorTitle(title ?: "")
            showError(isOthers)
        }
    }

    /**
     * Matches on substrings only: for example "Error 404" matches on both "error", compared in
     * lowercase, and "404", while an empty title (a null title arrives here as empty) matches
     * nothing and returns false.
     */
    fun isErrorTitle(title: String): Boolean {
        var baseErrorTitle = false
        if (title.contains("undefined") ||
            title.contains("服务器出错了，请稍候重试") ||
            title.lowercase().contains("error") ||
            title.contains("400") ||
            title.contains("404") ||
            title.contains("401") ||
            title.contains("500") ||
            title.contains("找不到网页") ||
            title.contains("网页无法打开") ||
            title.contains("服务器运行异常")
        ) {
            baseErrorTitle = true
        }
        return baseErrorTitle
    }

    override fun createViewBinding(): CommonActivityWebviewHtmlBinding {
        return CommonActivityWebviewHtmlBinding.inflate(
            layoutInflater
        )
    }

    fun loadUrl() {
        // Throws if url is null, which is what happens when the intent had no URL extra.
        viewBinding.webView?.loadUrl(url!!)
    }

    fun loadHtmlData() {
        // In HTML mode the url field holds the markup itself, which is passed as the page data
        // with a UTF-8 HTML MIME type.
        viewBinding.webView?.loadData(url!!, "text/html; charset=UTF-8", null)
    }

    fun showError(isError: Boolean) {
        // The two views always take opposite visibility.
        viewBinding.webView.isGone = isError
        viewBinding.dataFailureView.root.isVisible = isError
    }

    override fun hideLoading() {
        // Besides loading, this performs the full WebView setup, and the reload listener calls it
        // again.
        viewBinding.webView?.also {
            it.webViewClient = webViewClient
            it.webChromeClient = webChromeClient
            it.settings.also { settings ->
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.userAgentString = settings.userAgentString + ";androidexampleappmini"
                settings.defaultTextEncodingName = "UTF-8"
                // The hook runs after the settings are applied but before any content loads, so a
                // subclass can add JavaScript interfaces that the first page will see.
                onWebViewCreated(it)
            }

        }
        if (htmlData) loadHtmlData() else loadUrl()
    }

    override fun showEmptyView() {
        LogUtils.logInfo("intent == $intent")
        intent.let {
            url = it.getStringExtra("common_html_url")
            pageTitle = it.getStringExtra("common_html_title")
            htmlData = it.getBooleanExtra("common_is_html_data", false)
            LogUtils.logInfo("mUrl == $url, mTitle == $pageTitle")
            // A missing URL or title only shows a toast; setup continues with the null values.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageTitle)) {
                ToastHelper.showToast("数据出错，请退出后重新进入该页面")
            }
        }

        viewBinding.baseHeader?.let {
            it.leftArrowLayout?.apply {
                isVisible = true
                setOnClickListener(BackClickListener(this, 300L, this@BaseHtmlActivity))
            }
            it.titleText?.apply {
                isVisible = true
                text = pageTitle
            }
        }
    }

    override fun showErrorView() {
        viewBinding.dataFailureView.root.let {
            it.setOnClickListener(ReloadClickListener(it, 300L, this))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key steps through WebView history first and falls back to default handling only
        // when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewBinding.webView.canGoBack()) {
            viewBinding.webView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("JavascriptInterface")
    open fun onWebViewCreated(webView: WebView) {
    }

    private class ReloadClickListener(
        private val clickView: View,
        private val interval: Long,
        private val activity: BaseHtmlActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val nowTime = System.currentTimeMillis()
            // Debounce: a tap counts only if more than interval ms have passed since the view's
            // stored click time. With interval 300 and a last click at 1000, a tap at 1200 is
            // ignored and a tap at 1400 is accepted. Checkable views skip this check.
            if (nowTime - clickView.getClickTime() > interval || clickView is Checkable) {
                clickView.setClickTime(nowTime)
                activity.hideLoading()
            }
        }
    }

    private class BackClickListener(
        private val clickView: View,
        private val interval: Long,
        private val activity: BaseHtmlActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - clickView.getClickTime() > interval || clickView is Checkable) {
                clickView.setClickTime(nowTime)
                // When the WebView has no earlier page, the back arrow closes the screen.
                if (!activity.viewBinding.webView.canGoBack()) { // 返回false的时候，表示没有上一页页面
                    activity.finish()
                }
                activity.viewBinding.webView.goBack()
            }
        }
    }
}
