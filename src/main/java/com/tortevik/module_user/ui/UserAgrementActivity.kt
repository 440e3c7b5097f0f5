/*
 * Shows either the user agreement and privacy policy or a platform disclaimer as HTML in a
 * WebView, chosen by an int intent extra. showEmptyView reads that type and sets the title and the
 * back arrow. hideLoading then takes the agreement text from the cached user info when the type is
 * 1, or fetches it through UserViewModel, and loads it into the WebView. The WebView client keeps
 * followed links in the same view and shows a loading dialog while each page loads.
 */
package com.tortevik.module_user.ui

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Checkable

import androidx.activity.viewModels
import androidx.annotation.RequiresApi

import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.data.entity.AgreementData
import com.tortevik.module_user.databinding.ActivityMyDisclaimerBinding
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.vmodel.UserViewModel

import dagger.hilt.android.AndroidEntryPoint

import common.ktx.ioToMainWithLifecycle as bindLifecycle

@AndroidEntryPoint(BaseActivity::class)
class UserAgrementActivity : Hilt_UserAgrementActivity<ActivityMyDisclaimerBinding>() {
    val viewModel by viewModels<UserViewModel>()
    var agreementText: String? = null

    override fun createViewBinding(): ActivityMyDisclaimerBinding {
        return ActivityMyDisclaimerBinding.inflate(layoutInflater)
    }

    override fun showEmptyView() {
        // A missing extra defaults to 1, and any value other than 1 selects the disclaimer.
        agreementType = intent.getIntExtra("user_agrement_type_key", 1)
        viewBinding.header.titleText?.run {
            visibility = View.VISIBLE
            text = if (agreementType == 1) "用户协议与隐私政策" else "示例平台免责声明"
        }
        viewBinding.header.leftArrowLayout?.run {
            visibility = View.VISIBLE
            setOnClickListener {
                // Ignore repeated taps within 300 ms
                val currentTimeMillis = System.currentTimeMillis()
                // Passes only when more than 300 ms have passed since the stored click time, or
                // when the view is Checkable.
                if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                    setClickTime(currentTimeMillis)
                    finish()
                }
            }
        }
    }

    override fun showErrorView() {
    }

    /**
     * Uses the agreement cached with the user info, otherwise fetches it from the server.
     */
    override fun hideLoading() {
        // For the user agreement, a non-empty agreement cached with the user info skips the network
        // request entirely.
        agreementText = if (agreementType == 1) UserHelper.getUserInfo()?.data?.agreement else null
        // For any type other than 1 the text was just set to null, so those types always go to the
        // network; an empty cached agreement for type 1 does too.
        if (TextUtils.isEmpty(agreementText)) {
            viewModel.fetchAgreement()
                .showRxLoading()
                .bindLifecycle(this)
                .subscribe(object : BaseObserver<AgreementData>() {
                    override fun onSuccess(data: AgreementData) {
                        // The same response carries both texts: agreement is used for type 1 and
                        // relief_agreement for any other type.
                        this@UserAgrementActivity.agreementText =
                            if (agreementType == 1)
                                data.agreement
                            else data.relief_agreement
                        loadAgreementIntoWebView()
                    }

                    override fun disLoadingDialog() {
                        super.disLoadingDialog()
                        dismissLoading()
                    }
                })
        } else {
            loadAgreementIntoWebView()
        }
    }

    private fun loadAgreementIntoWebView() {
        // agreementText must be non-null here, or the !! below throws. The string is loaded as
        // UTF-8 text/html with no base URL.
        viewBinding.webView?.let { webView ->
            webView.loadDataWithBaseURL(
                null, agreementText!!, "text/html", "UTF-8", null
            )
            webView.webViewClient = webViewClient
        }
    }

    /**
     * Holds 1 until showEmptyView reads the intent, and hideLoading relies on it having been set
     * by then.
     */
    var agreementType: Int = 1

    private val webViewClient = object: WebViewClient() {
        /**
         * Opens followed links inside this WebView.
         */
        @RequiresApi(21)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request loads an empty URL. Returning true tells WebView the app has handled
            // the navigation itself by loading it into this view.
            view?.loadUrl(request?.url?.toString() ?: "")
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Paired with dismissLoading in onPageFinished, so a loading dialog covers each page
            // load, including navigations from followed links.
            showLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            dismissLoading()
        }
    }
}
