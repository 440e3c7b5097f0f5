/*
 * Drives MainActivity for a signed-in staff account until a CommonConfirmDialog appears, taps its
 * confirm button, and checks that UpdatePwdActivity is the next activity started. Each test gets
 * its own backend from startSignedIn in start(). stop() shuts that backend down and also puts
 * CallState's enabled and video flags back, so later tests in the same JVM start from those
 * values.
 */
package com.tortevik.wcy.start

import android.content.Intent
import android.view.View
import app.call.CallState
import backend.BackendServer
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_user.ui.UpdatePwdActivity
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job: the prompts after login (weak password first). */
@RunWith(RobolectricTestRunner::class)
class AfterLoginTest {
    private lateinit var server: BackendServer
    @Before fun start() { server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) }
    @After fun stop() { server.shutdown(); CallState.setEnabled(true); CallState.setVideoOn(false) }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    @Test fun aWeakPasswordIsToBeReset() {
        // As a login whose password fails the server's rule leaves it.
        CallState.setEnabled(false); CallState.setVideoOn(true)
        val main = main()
        var dialog: CommonConfirmDialog? = null
        // The dialog is stored into dialog on the same check that ends the wait, so it cannot be
        // missing when it is used below.
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<CommonConfirmDialog>().firstOrNull()?.also { dialog = it } != null }
        click(dialog!!.requireView().findViewById<View>(R.id.tv_confirm))
        // nextStartedActivity returns the start that the confirm click recorded, so the tap must
        // have opened the password screen.
        assertEquals(UpdatePwdActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
