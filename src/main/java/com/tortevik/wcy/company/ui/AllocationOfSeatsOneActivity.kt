/*
 * Shows seat-allocation rules in a WebView and moves on to AllocationOfSeatsTwoActivity when the
 * next-step button is tapped. It picks one of two inline HTML texts from CallState.status. The
 * hideLoading override stores the share id from the launch intent, showEmptyView sets up the
 * header and WebView, and initListener wires the button. The WebView client shows the loading
 * dialog when a page starts and dismisses it when the page finishes. The share id goes to the next
 * screen under the same extra key it arrived with.
 */
package com.tortevik.wcy.company.ui

import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import app.call.CallState
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.wcy.databinding.ActivityAllocationOfSeatsOneBinding

class AllocationOfSeatsOneActivity : BaseActivity<ActivityAllocationOfSeatsOneBinding>() {

    private var shareId: String = ""

    /**
     * Exposes the private shareId to NextStepClickListener, which forwards it in the intent for
     * the next screen.
     */
    companion object {
        @JvmStatic
        fun getShareId(activity: AllocationOfSeatsOneActivity): String = activity.shareId
    }

    override fun createViewBinding(): ActivityAllocationOfSeatsOneBinding {
        return ActivityAllocationOfSeatsOneBinding.inflate(layoutInflater)
    }

    override fun hideLoading() {
        // Falls back to an empty string when the launching intent has no allocation_seats_share_id
        // extra, so shareId is never null.
        shareId = intent.getStringExtra("allocation_seats_share_id") ?: ""
    }

    override fun showEmptyView() {
        viewBinding.commonHeader.apply {
            leftArrowLayout.visibility = View.VISIBLE
            // FinishClickListener ignores a second tap that comes within 300 ms of the last
            // accepted one, then closes this activity.
            leftArrowLayout.setOnClickListener(FinishClickListener(leftArrowLayout, 300, this@AllocationOfSeatsOneActivity))
            titleText.visibility = View.VISIBLE
            titleText.text = "分配坐席"
        }
        // Status 2 selects the per-seat rules and status 3 the per-employee rules; any other
        // status leaves the page without rule text.
        val rulesHtml = when {
            CallState.status == 2 -> rulesHtmlTypeTwo
            CallState.status == 3 -> rulesHtmlTypeThree
            else -> ""
        }
        viewBinding.webView.loadData(rulesHtml, "text/html; charset=UTF-8", null)
        viewBinding.webView.webViewClient = webViewClient
        viewBinding.webView.webChromeClient = webChromeClient
        viewBinding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true  // 支持通过Js打开新的窗口
            defaultTextEncodingName = "UTF-8"
        }
    }

    override fun initListener() {
        val nextStep = viewBinding.nextStep
        nextStep.setOnClickListener(NextStepClickListener(nextStep, 300, this))
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            dismissLoading()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showLoading()
            // The dialog is made cancellable so the user can dismiss it with back while a page is
            // still loading; otherwise onPageFinished closes it.
            loadingDialog?.setCancelable(true)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true stops the WebView's default handling; a non-null view loads the
            // requested URL itself, so links open inside this WebView.
            return if (null == view) {
                true
            } else {
                view.loadUrl(request?.url?.toString() ?: "")
                true
            }
        }
    }

    private val webChromeClient = PageTitleChromeClient()

    /**
     * Rule text used when CallState.status is 2, laid out as a heading and a square-bulleted list
     * with blue markers and black text.
     */
    private val rulesHtmlTypeTwo: String = """<h3 style="padding-left: 6px;margin-bottom: -8px;">请您仔细阅读以下内容：</h3>
                    <ul type="square" style="padding-left: 26px;line-height: 28px;">
                    <li style="color: rgb(62, 110, 241);"><span style="color: black; font-size: 16px;">语音包可分配坐席数为语音包数量；</span></li>
                    <li style="color: rgb(62, 110, 241);"><span style="color: black; font-size: 16px;">在语音包未过期前，如要增加坐席，请按需加购语音包；</span></li>
                    <li style="color: rgb(62, 110, 241);"><span style="color: black; font-size: 16px;">坐席分配后，不允许重新分配，请准确选择分配期数；</span></li>
                    <li style="color: rgb(62, 110, 241);"><span style="color: black; font-size: 16px;">分配到坐席的员工，将共用语音包的分钟数；</span></li>
                    <li style="color: rgb(62, 110, 241);"><span style="color: black; font-size: 16px;">在语音包未过期前，共用分钟数用完时，请购买加油包。</span></li>
                    </ul>"""

    /**
     * Rule text used when CallState.status is 3, in the same layout as the status 2 text.
     */
    private val rulesHtmlTypeThree: String = """<h3 style="padding-left: 6px;margin-bottom: -8px;">请您仔细阅读以下内容：</h3>
                    <ul type="square" style="padding-left: 26px;line-height: 28px;">
                    <li style="color: rgb(62, 110, 241);"><span style="color: black; font-size: 16px;">语音包只能分配给当前无同款语音包的员工使用；</span></li>
                    <li style="color: rgb(62, 110, 241);"><span style="color: black; font-size: 16px;">语音包分配后，不允许重新分配；</span></li>
                    <li style="color: rgb(62, 110, 241);"><span style="color: black; font-size: 16px;">在语音包未过期前，分钟数用完后，请购买加油包续增分钟数。</span></li>
                    </ul>"""
}
