/*
 * Passes received page titles to the default WebChromeClient handling unchanged.
 */
package com.tortevik.wcy.company.ui

import android.webkit.WebChromeClient
import android.webkit.WebView

class PageTitleChromeClient : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }
}
