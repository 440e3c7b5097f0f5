/*
 * Drives the app's phone-state handling by setting the shadow TelephonyManager's call state and
 * broadcasting the state-change intent with the caller's number. The card screen opens only when
 * the settings preference is on and an off-hook follows ringing, and the started intent carries
 * the number. Hanging up posts a disconnect state with the number to the server, which the test
 * reads from the store's call_state table.
 */
package com.tortevik.wcy.common.incoming_call

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import backend.BackendServer
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.module_common.utils.PreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job: the caller's CRM card on an answered incoming call, and the call states reported. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class IncomingCallTest {
    private lateinit var server: BackendServer
    private val caller = "13900000009"

    @Before fun start() {
        // An employee whose company shows the card (call_show) and who dials by callback (call_type 0), with a customer on file.
        server = AdminTestSupport.startSignedIn(STAFF) {
            it.store.userByMobile(STAFF)!!.putAll(mapOf("call_show" to 1, "call_type" to listOf("0")))
            it.store.add("customer", mapOf("company_id" to 1, "user_id" to 2, "custom_name" to "李先生", "mobile" to caller,
                "custom_type" to 2, "custom_status" to 2, "custom_grade" to 1))
        }
        // Granted on the application so that permission checks for reading the phone state pass.
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
    }
    @After fun stop() = server.shutdown()

    /**
     * Sets the shadow call state before broadcasting, so whatever handles the broadcast reads the
     * new state. It then idles the main looper so the receiver has run before the caller checks
     * anything.
     */
    private fun phone(state: Int) {
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setCallState(state)
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", caller))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The settings switch (SettingsActivity's toggle writes this preference). */
    private fun switchCardOn() {
        // PreferenceUtils is used as a property delegate, so assigning the local variable writes
        // the preference under that key.
        var cardOn by PreferenceUtils("settings_incoming_is_start", false)
        cardOn = true
    }

    @Test fun answeringOpensTheCardScreenAndHangingUpReportsTheState() {
        switchCardOn()
        phone(TelephonyManager.CALL_STATE_RINGING)
        phone(TelephonyManager.CALL_STATE_OFFHOOK)
        // The card's intent is read from the application's record of started activities.
        val opened = shadowOf(app as android.app.Application).nextStartedActivity
        assertEquals(ShowIncomingUserInfoActivity::class.java.name, opened.component!!.className)
        assertEquals(caller, opened.getStringExtra("incoming_phone_num"))

        // Hanging up reports the state with the number, through the screen in front.
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        phone(TelephonyManager.CALL_STATE_IDLE)
        // The state is posted asynchronously, so the test waits for a row.
        waitFor { server.store.t("call_state").isNotEmpty() }
        assertEquals("disconnect", server.store.t("call_state")[0]["state"])
        assertEquals(caller, server.store.t("call_state")[0]["mobile"])
    }

    @Test fun nothingOpensWhileTheCardIsOffOrWithoutRinging() {
        // The switch is off: an answered call opens nothing.
        phone(TelephonyManager.CALL_STATE_RINGING)
        phone(TelephonyManager.CALL_STATE_OFFHOOK)
        // nextStartedActivity is null when nothing has been started since the last read.
        assertNull(shadowOf(app as android.app.Application).nextStartedActivity)
        // On, but an off-hook without ringing first (an outgoing call) opens nothing either.
        switchCardOn()
        phone(TelephonyManager.CALL_STATE_OFFHOOK)
        assertNull(shadowOf(app as android.app.Application).nextStartedActivity)
    }

}
