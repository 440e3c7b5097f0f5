/*
 * Checks that BaseHtmlActivity shows the title from common_html_title and loads the address from
 * common_html_url. It also checks that a failed load of an image inside the page leaves the
 * WebView visible. The first test also asserts that the Robolectric application is a
 * BaseApplication.
 */
package com.tortevik.module_common.base

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseHtmlActivityTest {

    @Test
    fun showsTheTitleAndLoadsTheAddressFromItsIntent() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApplication)
        val intent = Intent(app, BaseHtmlActivity::class.java)
            .putExtra("common_html_url", "https://h5.example/agreement.html")
            .putExtra("common_html_title", "用户协议")

        // use closes the controller, tearing the activity down after the checks.
        Robolectric.buildActivity(BaseHtmlActivity::class.java, intent).setup().use { controller ->
            val binding = controller.get().viewBinding
            assertEquals("用户协议", binding.baseHeader.titleText.text.toString())
            // The WebView shadow records the last address passed to loadUrl.
            assertEquals("https://h5.example/agreement.html", shadowOf(binding.webView).lastLoadedUrl)
        }
    }

    @Test
    fun aFailedImageLeavesThePageShown() {
        val app = RuntimeEnvironment.getApplication()
        // No title extra here, since only the page matters.
        val intent = Intent(app, BaseHtmlActivity::class.java).putExtra("common_html_url", "https://h5.example/agreement.html")
        Robolectric.buildActivity(BaseHtmlActivity::class.java, intent).setup().use { controller ->
            val webView = controller.get().viewBinding.webView
            // A GET that is not for the main frame, standing for an image on the page.
            val image = object : WebResourceRequest {
                override fun getUrl() = Uri.parse("https://h5.example/logo.png")
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // Calls the client the activity installed, passing a null error, as the WebView would
            // on a failed load.
            shadowOf(webView).webViewClient.onReceivedError(webView, image, null)
            // A failure of a subresource must not hide the page.
            assertEquals(View.VISIBLE, webView.visibility)
        }
    }
}
