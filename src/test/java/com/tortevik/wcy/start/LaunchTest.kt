/*
 * Launches SplashActivity from the package's launch intent and drives its dialogs: AuthorizeDialog
 * for the agreement, and CommonConfirmDialog after a refusal. shown() returns the newest dialog of
 * a type that is still added, so a re-shown agreement is found, and tap() clicks a view by id
 * inside it. Tests that need a backend start one themselves; otherwise server stays null and
 * stop() skips it. The outcomes checked are the next started activity and whether the splash is
 * finishing.
 */
package com.tortevik.wcy.start

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_login.ui.LoginPwdActivity
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.R
import com.tortevik.wcy.SplashActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.common.main.ui.AuthorizeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job: the launch — the privacy agreement on first start, then login or, with a saved token, the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private var server: BackendServer? = null
    @After fun stop() { server?.shutdown() }

    /**
     * The manifest's launcher intent gives the splash the same intent the system would give it on
     * a normal start.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /**
     * Only fragments that are still added count, and the last one in the list is taken when a
     * dialog has been shown more than once.
     */
    private inline fun <reified T : DialogFragment> SplashActivity.shown() =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isAdded }

    private fun DialogFragment.tap(id: Int) = click(requireView().findViewById<View>(id))

    @Test fun firstStartAsksForConsentThenOpensLogin() {
        server = BackendServer.start(app)
        val splash = launch()
        // Refusing asks again; "去同意" brings the agreement back.
        splash.shown<AuthorizeDialog>()!!.tap(R.id.btn_cancel)
        splash.shown<CommonConfirmDialog>()!!.tap(R.id.tv_confirm)
        splash.shown<AuthorizeDialog>()!!.tap(R.id.btn_confirm)
        // waitFor gets 4000 here instead of its default, because the move to login happens only
        // after the splash has run.
        waitFor(4000) { shadowOf(splash).nextStartedActivity?.component?.className == LoginPwdActivity::class.java.name }
        // The splash finishes itself once it hands over to login.
        assertTrue(splash.isFinishing)
        // Consent is kept: the next start goes straight on.
        val again = launch()
        assertEquals(null, again.shown<AuthorizeDialog>())
    }

    /**
     * No backend is started here, because this path only taps the two dialogs.
     */
    @Test fun refusingTwiceCloses() {
        val splash = launch()
        splash.shown<AuthorizeDialog>()!!.tap(R.id.btn_cancel)
        splash.shown<CommonConfirmDialog>()!!.tap(R.id.tv_cancel)
        assertTrue(splash.isFinishing)
    }

    @Test fun aSavedTokenOpensTheMainScreen() {
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)
        val splash = launch()
        var next: Intent? = null
        // The next intent is captured on the same check that ends the wait, whichever activity it
        // names.
        waitFor(4000) { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }

    @Test fun leavingDuringTheSplashOpensNoScreen() {
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The splash is torn down right after setup, before any delayed step posted during its
        // start has run.
        splash.pause().stop().destroy()
        // Advancing the main looper by 3 s runs anything still posted. Because the activity is
        // already destroyed, it must start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(null, shadowOf(splash.get()).nextStartedActivity)
    }
}
