/*
 * Runs under Robolectric with an Application that stores a chosen base URL in preferences before
 * BaseApplication starts. It then checks that ApiConfig returns that URL at start and again after
 * toLogin. A second test checks BaseUrlManager's list of lines.
 */
package app.baseurl

import android.content.Context
import app.call.ApiConfig
import app.userinfo.AppStatusHelper
import com.tortevik.module_common.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A loopback address that nothing contacts; the tests only compare this string.
 */
private const val LOCAL_URL = "http://127.0.0.1:1/api/home/"

/** The app as installed after the user (or a test) chose a server line. */
class ChosenLineApplication : BaseApplication() {
    override fun onCreate() {
        // commit() writes synchronously, so the value is stored before super.onCreate runs.
        getSharedPreferences("Realnen", Context.MODE_PRIVATE).edit().putString("app_base_url_dynamic", LOCAL_URL).commit()
        super.onCreate()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ChosenLineApplication::class)
class BaseUrlPreferenceTest {

    @Test
    fun theChosenLineHoldsFromStartAndAfterLogout() {
        assertEquals(LOCAL_URL, ApiConfig.getCurrentBaseUrl())

        // Logging out must not reset the chosen line, which the second assertion checks.
        AppStatusHelper.toLogin()

        assertEquals(LOCAL_URL, ApiConfig.getCurrentBaseUrl())
    }

    @Test
    fun eachLineNamesItsUrl() {
        // Index 1 must pair its display name with ApiConfig.apiBaseUrl, and exactly four lines
        // must exist.
        assertEquals("线路2" to ApiConfig.apiBaseUrl, BaseUrlManager.getBaseUrlPair(1))
        assertEquals(4, BaseUrlManager.getBaseUrlKeys().size)
    }
}
