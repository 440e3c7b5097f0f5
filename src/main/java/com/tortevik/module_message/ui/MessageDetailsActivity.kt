package com.tortevik.module_message.ui

import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Checkable
import androidx.annotation.RequiresApi
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_message.data.entity.MessageDetails
import com.tortevik.module_message.databinding.ActivityMessageDetailsWebviewHtmlBinding
import java.util.Locale
import app.util.LogUtils

class MessageDetailsActivity : BaseActivity<ActivityMessageDetailsWebviewHtmlBinding>() {

    var htmlTitle: String? = null
    var details: MessageDetails? = null

    private val webClient = object : WebViewClient() {

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?, error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            LogUtils.logInfo("error====${error?.description}")
            if (request?.isForMainFrame == true) showErrorView(true)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            view?.loadUrl(request?.url?.toString() ?: "")
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // 停止加载loading
            dismissLoading()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // 页面开始加载时显示loading
            showLoading()
            loadingDialog?.setCancelable(true)
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            LogUtils.logInfo("title===$title")
            showErrorView(isErrorTitle(title ?: ""))
        }
    }

    fun isErrorTitle(title: String): Boolean {
        return title.contains("undefined") ||
                title.contains("服务器出错了，请稍候重试") ||
                "error" in title.lowercase(Locale.getDefault()) ||
                title.contains("找不到网页") ||
                title.contains("网页无法打开") ||
                title.contains("服务器运行异常")

    }

    override fun createViewBinding() = ActivityMessageDetailsWebviewHtmlBinding.inflate(
        layoutInflater
    )

    private fun loadContent() {
        viewBinding.webView?.run {
            LogUtils.logInfo("mData!!.content=====${details!!.content}")
            loadDataWithBaseURL(null, "<div style=\"font-size: 30px;\">${details!!.content}</div>", "text/html", "UTF-8", null);
        }
    }

    fun showErrorView(isError: Boolean) {
        viewBinding.run {
            webView.visibility = if (isError) View.GONE else View.VISIBLE
            loadErrorView.root.visibility = if (isError) View.VISIBLE else View.GONE
        }
    }

    override fun initView() {
        viewBinding.webView?.run {
            this.webViewClient = webClient
            this.webChromeClient = chromeClient

            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
            }
        }
    }

    override fun initData() {
        LogUtils.logInfo("intent == $intent")
        intent.run {
            htmlTitle = getStringExtra("common_html_title")
            details = getSerializableExtra("message_details_data_list") as MessageDetails
        }
        if (details != null && !TextUtils.isEmpty(htmlTitle)) {
            loadContent()
        }
        viewBinding?.run {
            header.run {
                leftArrowLayout?.run {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // 300ms 内的重复点击忽略
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                            setClickTime(currentTimeMillis)
                            finish()
                        }
                    }
                }

                titleText?.run {
                    visibility = View.VISIBLE
                    text = htmlTitle
                }
            }
            tvMessageDetailsTitle.text = details!!.title
            tvMessageDetailsDate.text = details!!.create_time
        }

    }

    override fun initListener() {
        val root = viewBinding.loadErrorView.root
        root.setOnClickListener {
            // 300ms 内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - root.getClickTime() > 300L || root is Checkable) {
                root.setClickTime(currentTimeMillis)
                loadContent()
            }
        }
    }
}
