/*
 * Exercises each call mode other than callback against a backend whose staff record allows call
 * types 1 to 4 and carries a SIP host, user and password. AdminTestSupport.dial chooses a mode in
 * the call-type dialog, and the helpers read what the app did. nextDial takes the next started
 * ACTION_CALL intent, phoneCallRunsAndEnds moves the shadow TelephonyManager to off-hook and then
 * idle, and calls returns the backend's call_log rows for one number. CallCoreManager's call flags
 * outlive a test, so stop resets them before it destroys any line-phone service, clears the mock
 * location and shuts the server down.
 */
package com.tortevik.module_call

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.appcompat.widget.AppCompatTextView
import backend.BackendServer
import com.baidu.location.LocationClient
import com.google.gson.Gson
import com.tortevik.module_call.dialog.CallResultDialog
import com.tortevik.module_call.dialog.DirectCallDialog
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The call modes other than callback, each chosen in the call-type dialog once the checks pass. */
@RunWith(RobolectricTestRunner::class)
class CallModesTest {
    /**
     * Each test instance starts its own server. The block edits the staff record before any test
     * body runs, and tests that need another setup change the same record afterwards.
     */
    private val server: BackendServer = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) {
        it.store.userByMobile(AdminTestSupport.STAFF)!!.apply {
            this["auth_status"] = 1; this["call_type"] = listOf("1", "2", "3", "4")
            this["sip_host"] = "sip.example"; this["telUser"] = "8002"; this["telPwd"] = "pw8002"
        }
    }
    /**
     * Only the tests that build LinePhoneService set this; it stays null otherwise, so stop skips
     * destroy.
     */
    private var service: ServiceController<LinePhoneService>? = null

    @After fun stop() {
        // isCallSuccess and isStartCall are read with get() across tests, so a later test would
        // otherwise start with them left set.
        CallCoreManager.resetCallState()
        service?.destroy()
        LocationClient.setMockLocation(null)
        server.shutdown()
    }

    /**
     * Tests call single() or size on this result to check that a dial wrote exactly one log and to
     * read its call_type.
     */
    private fun calls(mobile: String) = server.store.where("call_log") { it["mobile"] == mobile }

    /** The number of the next call the app hands to the phone's dialler. */
    private fun nextDial(timeoutMs: Long = 5000): String {
        // The intent is kept from inside the wait because nextStartedActivity removes it, and a
        // second read would return the following start or null.
        var call: Intent? = null
        // Polls for up to timeoutMs; the forwarding test passes 8000 because its second dial only
        // follows a network callback.
        waitFor(timeoutMs) { shadowOf(app as android.app.Application).nextStartedActivity?.also { call = it } != null }
        assertEquals(Intent.ACTION_CALL, call!!.action)
        // The whole tel: URI is returned, for example "tel:13900000032", so callers also compare
        // any forwarding code it carries.
        return call!!.dataString!!
    }

    /** The phone's own call screen: Android reports the line off the hook, then idle again. */
    private fun phoneCallRunsAndEnds() {
        val tm = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // Waiting for isCallSuccess before going idle makes sure the app has handled off-hook
        // before the idle state arrives.
        tm.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        waitFor { CallCoreManager.isCallSuccess.get() }
        tm.setCallState(TelephonyManager.CALL_STATE_IDLE)
    }

    @Test fun aDirectCallRegistersTheSipLineAndDialsThroughIt() {
        // The line-phone service runs, as Android has it after the app's start request.
        service = Robolectric.buildService(LinePhoneService::class.java).create().startCommand(0, 1)
        // The shadow ActivityManager reports only the services given to setServices, so the
        // running-service list holds just this component.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { this.service = ComponentName(app, LinePhoneService::class.java) }))
        val host = AdminTestSupport.dial("13900000031", R.id.tv_direct_call)

        // Registered with the account's SIP line, reported to the server, dialled with the default prefix 92; the call runs.
        waitFor { CallCoreManager.isCallSuccess.get() }
        // The proxy string shows registration with the server record's user 8002 at sip.example,
        // in state Ok.
        assertEquals("ProxyConfig{sip:8002@sip.example, state=Ok}", LinePhoneService.core!!.defaultProxyConfig.toString())
        assertEquals("direct", calls("13900000031").single()["call_type"])
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<DirectCallDialog>().single()
        assertEquals("13900000031", dialog.requireView().findViewById<AppCompatTextView>(R.id.tv_phone).text.toString())
        // The SIP call's address carries the default prefix before the number: 92 + 13900000031 =
        // 9213900000031.
        assertEquals(true, LinePhoneService.core!!.currentCall.toString().contains("9213900000031"))

        // Hanging up ends the SIP call; the result dialog follows.
        click(dialog.requireView().findViewById(R.id.iv_ring_off))
        waitFor { host.supportFragmentManager.fragments.any { it is CallResultDialog } }
        assertEquals(false, CallCoreManager.isStartCall.get())
        // After hang-up the core has no current call, so the SIP call itself ended and not only
        // the dialog.
        assertEquals(null, LinePhoneService.core!!.currentCall)
    }

    @Test fun theLinePhoneCoreFindsBothConfigFilesWhereItReadsThem() {
        service = Robolectric.buildService(LinePhoneService::class.java).create()
        // The folder whose .linphonerc and linphonerc createCore hands to the core.
        val base = (LinePhoneService::class.java.getDeclaredField("linePhoneBasePath\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>).value
        assertTrue(File("$base/.linphonerc").exists() && File("$base/linphonerc").exists())
    }

    @Test fun aPayloadTypeTheCoreLacksLeavesTheCoresOwnCodecs() {
        // The server now asks for G729, and the refreshed user info goes into app_prefs so that
        // the service reads it when create builds the core.
        server.store.userByMobile(AdminTestSupport.STAFF)!!["payload_type"] = "G729"
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("userInfo",
            Gson().toJson(AdminTestSupport.call(server, AdminTestSupport.token(), "user/get_user_info", emptyMap())["data"])).commit()
        service = Robolectric.buildService(LinePhoneService::class.java).create()
        // PCMU still enabled shows that the core kept its own codecs when the requested type was
        // missing.
        assertTrue(LinePhoneService.core!!.audioPayloadTypes.any { it != null && it.mimeType == "PCMU" && it.enabled() })
    }

    @Test fun aCardCallDialsTheNumberOnTheSimCard() {
        val host = AdminTestSupport.dial("13900000032", R.id.tv_card_call)
        // Card mode dials the customer's number as it is, with no prefix.
        assertEquals("tel:13900000032", nextDial())
        assertEquals("card", calls("13900000032").single()["call_type"])

        phoneCallRunsAndEnds()
        waitFor { host.supportFragmentManager.fragments.any { it is CallResultDialog } }
        assertEquals(false, CallCoreManager.isStartCall.get())
    }

    @Test fun aClickCallDialsTheAccountsMiddleNumber() {
        server.store.userByMobile(AdminTestSupport.STAFF)!!["tel_x"] = "17100000001"
        val host = AdminTestSupport.dial("13900000033", R.id.tv_point_call)
        // Click mode dials the account's tel_x rather than the customer's number.
        assertEquals("tel:17100000001", nextDial())
        assertEquals("point", calls("13900000033").single()["call_type"])

        phoneCallRunsAndEnds()
        waitFor { host.supportFragmentManager.fragments.any { it is CallResultDialog } }
    }

    @Test fun aForwardedCallSetsForwardingDialsTheOwnLineAndCancelsItAfter() {
        // The forwarding set up in the app's settings (CallForwardActivity): SIM 1, the seat's own number, forwards to itself.
        app.getSharedPreferences("Realnen", Context.MODE_PRIVATE).edit().putString("sim_number_1", AdminTestSupport.STAFF)
            .putString("sim_state_nub_1", AdminTestSupport.STAFF).putInt("call_forwarding_mode", 0).commit()
        val host = AdminTestSupport.dial("13900000034", R.id.tv_transfer_call)
        // The first dial is the forwarding code with the customer's number between **21* and #.
        assertEquals("tel:**21*13900000034#", nextDial())
        assertEquals("transfer", calls("13900000034").single()["call_type"])
        // The network turns forwarding on; the own line is dialled and reaches the customer.
        val tm = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        (tm.lastTelephonyCallback as TelephonyCallback.CallForwardingIndicatorListener).onCallForwardingIndicatorChanged(true)
        assertEquals("tel:" + AdminTestSupport.STAFF, nextDial(8000))

        phoneCallRunsAndEnds()
        // Once the call ends, the app dials ##21# to cancel forwarding before the result dialog
        // appears.
        assertEquals("tel:##21#", nextDial())
        waitFor { host.supportFragmentManager.fragments.any { it is CallResultDialog } }
    }

    @Test fun aModeWithoutItsSetupIsRefused() {
        // The account has no SIP password: no direct call.
        server.store.userByMobile(AdminTestSupport.STAFF)!!["telPwd"] = ""
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("userInfo",
            Gson().toJson(AdminTestSupport.call(server, AdminTestSupport.token(), "user/get_user_info", emptyMap())["data"])).commit()
        AdminTestSupport.dial("13900000035", R.id.tv_direct_call)
        waitFor { lastToast() == "直拨配置异常，请联系客服" }
        // Forwarding was never set up in the app's settings.
        AdminTestSupport.dial("13900000035", R.id.tv_transfer_call)
        waitFor { lastToast() == "App 本地没有设置呼转相关的参数，请前往设置中设置之后再尝试转移电话" }
        // Neither refused mode set the start flag, launched a dialler or wrote a call_log row.
        assertEquals(false, CallCoreManager.isStartCall.get())
        assertEquals(null, shadowOf(app as android.app.Application).nextStartedActivity)
        assertEquals(0, calls("13900000035").size)
    }
}
