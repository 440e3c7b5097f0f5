/*
 * Loads the base HTML page and exposes a CommonJsListener bound to this activity to the page's
 * JavaScript under the name sharemarket.
 */
package com.tortevik.wcy.employee.my.ui

import android.annotation.SuppressLint
import android.webkit.WebView
import com.tortevik.module_common.base.BaseHtmlActivity
import com.tortevik.wcy.employee.my.help.CommonJsListener

class ShareMarketActivity: BaseHtmlActivity() {

    @SuppressLint("JavascriptInterface")
    override fun onWebViewCreated(webView: WebView) {
        super.onWebViewCreated(webView)
        webView.addJavascriptInterface(CommonJsListener(this), "sharemarket")
    }
}
