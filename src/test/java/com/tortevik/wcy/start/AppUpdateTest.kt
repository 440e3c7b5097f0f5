/*
 * Each test seeds the backend with one app_version row that names a release version, opens
 * MainActivity or LoginPwdActivity, and watches which activity is started. release() both starts
 * the server and resets UserHelper's user-info flag, so it must run before any screen is built;
 * mainWithRelease does these in that order. In the newer-version case the test follows the started
 * intent into AppUpdateDialogActivity and inspects its AlertDialog. The same-version cases assert
 * that no update screen starts.
 */
package com.tortevik.wcy.start

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_common.appupdate.ui.AppUpdateDialogActivity
import com.tortevik.module_login.ui.LoginPwdActivity
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen offers a newer release the server publishes, and only a newer one. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private lateinit var server: BackendServer
    /**
     * server is only assigned inside release(), so every test must call release() or
     * mainWithRelease() before this runs.
     */
    @After fun stop() = server.shutdown()

    private fun mainWithRelease(version: String): MainActivity {
        release(version)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    }

    private fun release(version: String) {
        // The block writes the release row into the new server's store as part of starting it, so
        // the row already exists when a screen asks for it.
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) {
            // forcedUpgrade true is what the hidden negative button in the first test depends on.
            it.store.add("app_version", mapOf("type" to "2", "apkVersionCode" to 2, "apkUrl" to "http://127.0.0.1/wcy.apk", "apkName" to "wcy",
                "apkVersionName" to version, "apkDescription" to "修复若干问题", "apkSize" to "30M", "apkTime" to "2026-12-01", "forcedUpgrade" to true))
        }
        // The update check follows the user-info request, which an earlier screen may have left flagged as running.
        UserHelper.resetRequestingUserInfo()
    }

    @Test fun aNewerReleaseOpensTheForcedUpdateDialog() {
        val main = mainWithRelease("1.1")
        var started: Intent? = null
        // The intent is captured on the same check that ends the wait.
        waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(AppUpdateDialogActivity::class.java.name, started!!.component!!.className)
        // The update activity is built from the exact intent MainActivity started, so its extras
        // carry the version shown in the title.
        Robolectric.buildActivity(AppUpdateDialogActivity::class.java, started).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("发现新版本 V1.1", dialog.findViewById<android.widget.TextView>(com.tortevik.wcy.R.id.alertTitle)!!.text.toString())
        // A forced upgrade can't be put off.
        assertEquals(android.view.View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
    }

    @Test fun theInstalledVersionIsNoUpdate() {
        val main = mainWithRelease("1.0")
        // The sleep and the single pass through waitFor give any pending update check time to
        // finish before the absence is asserted.
        Thread.sleep(500)
        waitFor { true }
        // Only a start of the update screen fails this check; takeIf turns any other started
        // activity into null.
        assertNull(shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == AppUpdateDialogActivity::class.java.name })
    }

    @Test fun theLoginScreenTakesTheInstalledVersionForNoUpdate() {
        release("1.0")
        val login = Robolectric.buildActivity(LoginPwdActivity::class.java).setup().get()
        Thread.sleep(500)
        waitFor { true }
        // Here any started activity fails the test, not only the update screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
