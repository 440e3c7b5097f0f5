/*
 * Tests the call-forwarding dialog from CallForwardUtils on a host activity. Each test signs in
 * with a chosen card_type, and that value decides whether the dialog offers the service at all.
 * Button clicks on the dialog check the local number, save it, and dial the forward code as an
 * ACTION_CALL intent. A delayed post later dials a second call, so the tests advance the main
 * looper's clock to trigger it, including after the host has been destroyed.
 */
package com.tortevik.module_user.utils

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job: call forwarding on a free-service (card) account: the local number is kept, the forward code dialled. */
@RunWith(RobolectricTestRunner::class)
class CallForwardUtilsTest {
    private lateinit var server: BackendServer

    private fun signIn(cardType: Int) {
        // card_type is set before login, so the saved user carries it. With 1 the dialog offers
        // forwarding, and with 0 it shows the not-enabled message.
        server = AdminTestSupport.startSignedIn(STAFF) { it.store.userByMobile(STAFF)!!["card_type"] = cardType }
    }
    @After fun stop() = server.shutdown()

    private fun screen() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat) }

    @Test fun theLocalNumberIsKeptAndTheForwardCodeDialled() {
        signIn(1)
        val activity = screen()
        CallForwardUtils.openCallForwardDialog(activity)
        val dialog = ShadowDialog.getLatestDialog()
        // A 10-digit local number is refused and the dialog stays.
        dialog.findViewById<EditText>(R.id.et_call_forward_local_phone).setText("1380000000")
        // The save button checks the length first: 10 digits give the 11-digit toast and leave the
        // dialog open.
        click(dialog.findViewById(R.id.btn_call_forward_save))
        assertEquals("手机号位数不是11位！", lastToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.et_call_forward_local_phone).setText("13800000002")
        dialog.findViewById<EditText>(R.id.et_call_forward_target_phone).setText("13900000009")
        // Start saves the local number, closes the dialog and dials at once.
        click(dialog.findViewById(R.id.btn_call_forward_start))
        assertFalse(dialog.isShowing)
        assertEquals("13800000002", CallForwardUtils.getLocalPhone())
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action)
        // The target number is wrapped as **21*13900000009#, the dialled string taken from the
        // tel: URI.
        assertEquals("**21*13900000009#", dial.data!!.schemeSpecificPart)
        // After 5 s the forward is cancelled again (the help shows at 3 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // A second ACTION_CALL follows the first in the started-activity queue.
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).nextStartedActivity.action)
    }

    @Test fun theScreenClosedSoonAfterForwardingDoesNotCrash() {
        signIn(1)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        // Registering the utility as a lifecycle observer ties its delayed work to this host.
        controller.get().lifecycle.addObserver(CallForwardUtils)
        CallForwardUtils.openCallForwardDialog(controller.get())
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_call_forward_local_phone).setText("13800000002")
        dialog.findViewById<EditText>(R.id.et_call_forward_target_phone).setText("13900000009")
        click(dialog.findViewById(R.id.btn_call_forward_start))
        // The host is destroyed before the delayed posts are due. The idle that follows must run
        // without throwing, which is all this test asserts.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    @Test fun aCompanyWithoutTheServiceIsTold() {
        signIn(0)
        CallForwardUtils.openCallForwardDialog(screen())
        assertEquals("当前企业未开通该服务，请联系企业管理员。",
            ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.message).text.toString())
    }
}
