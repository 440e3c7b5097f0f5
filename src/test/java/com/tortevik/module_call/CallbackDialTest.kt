/*
 * Places calls from a visible MessageListActivity after the account has passed every pre-call
 * check. The server setup gives the account auth_status 1, allowed call types "0" and "2", and
 * is_open_dx_recovery 1. The first test picks the callback option in SelectCallTypeDialog and
 * reads the call_log row the backend writes. The second test makes the backend ask for line
 * reactivation, follows the dial to the resume number and drives the phone state through off-hook
 * and idle. It then fills in the CallRebootEditActivity report until a recovery_code row appears.
 * CallCoreManager.resetCallState() runs before and after each test so call state does not pass
 * from one test to the next.
 */
package com.tortevik.module_call

import android.Manifest
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.telephony.TelephonyManager
import android.widget.Button
import app.userinfo.PermissionList
import backend.BackendServer
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.tortevik.module_call.dialog.SelectCallTypeDialog
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.common.CommonHintDialog
import com.tortevik.module_common.ui.CallRebootEditActivity
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_message.ui.MessageListActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.wheelpicker.BottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Once the checks pass, the callback chosen in the call-type dialog is placed through the backend. */
@RunWith(RobolectricTestRunner::class)
class CallbackDialTest {
    /**
     * The lambda is given the server and edits the staff row, so every test in this class starts
     * from these values.
     */
    private val server: BackendServer = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) {
        it.store.userByMobile(AdminTestSupport.STAFF)!!.apply { this["auth_status"] = 1; this["call_type"] = listOf("0", "2"); this["is_open_dx_recovery"] = 1 }
    }

    @After fun stop() {
        // Call state is kept on CallCoreManager, outside any test instance, so it is reset here as
        // well as before the dial.
        CallCoreManager.resetCallState()
        LocationClient.setMockLocation(null)
        server.shutdown()
    }

    @Test fun theChosenCallbackIsPlacedOnTheServer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionList.permissions.toTypedArray(),
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        LocationClient.setMockLocation(BDLocation().apply { latitude = 31.23; longitude = 121.47; locType = 61; locationWhere = 1 })
        CallCoreManager.resetCallState()
        val controller = Robolectric.buildActivity(MessageListActivity::class.java,
            Intent(app, MessageListActivity::class.java).putExtra("message_list_type", 1)).create()
        val gps = GpsHelper(controller.get())
        val host = controller.start().resume().visible().get()

        CallManager.start(host, gps, CallDataHelper.createCustomerData("13900000021", 0))
        waitFor { host.supportFragmentManager.fragments.any { it is SelectCallTypeDialog } }
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<SelectCallTypeDialog>().single()
        click(dialog.requireView().findViewById(R.id.tv_back_call))
        // Dialing completes asynchronously, so the store is polled until a row for this number
        // exists before it is read.
        waitFor { server.store.where("call_log") { it["mobile"] == "13900000021" }.isNotEmpty() }
        // single() also proves that choosing callback once wrote exactly one log row.
        assertEquals("callback", server.store.where("call_log") { it["mobile"] == "13900000021" }.single()["call_type"])
    }

    @Test fun aLineNeedingReactivationDialsItAndTheReportReachesTheServer() {
        // The staff row gets back_call_code 300 and resume_phone "10010" before dialing. With
        // these values the test expects a hint dialog and then a dial to tel:10010, the resume
        // number.
        server.store.userByMobile(AdminTestSupport.STAFF)!!.apply { this["back_call_code"] = 300; this["resume_phone"] = "10010" }
        val host = AdminTestSupport.dial("13900000022", R.id.tv_back_call)
        waitFor { host.supportFragmentManager.fragments.any { it is CommonHintDialog } }
        click(host.supportFragmentManager.fragments.filterIsInstance<CommonHintDialog>().single().requireView().findViewById(com.tortevik.module_common.R.id.tv_confirm))
        // Confirming the hint starts a dial intent whose data is the resume_phone number with the
        // tel: scheme.
        assertEquals("tel:10010", shadowOf(host).nextStartedActivity.dataString)
        // The reactivation call runs and ends; the user comes back to the app.
        val tm = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // The state moves to off-hook and then to idle, the same order as a call that was placed
        // and then ended. The pause and resume that follow are the user returning to the app, and
        // that return is what opens the report screen.
        tm.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        tm.setCallState(TelephonyManager.CALL_STATE_IDLE)
        Instrumentation().run { callActivityOnPause(host); callActivityOnResume(host) }
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(CallRebootEditActivity::class.java.name, opened.component!!.className)
        // The report activity is built from the same intent the host started, so it receives the
        // same extras.
        val report = Robolectric.buildActivity(CallRebootEditActivity::class.java, opened).setup().get()
        // The click is repeated inside waitFor until the outcome picker is the latest dialog.
        waitFor { click(report.viewBinding.tvCallRebootStatusTrigger); ShadowDialog.getLatestDialog() is BottomSheet }
        // The picker's confirm button takes the first outcome.
        ShadowDialog.getLatestDialog().window!!.decorView.touchables.filterIsInstance<Button>().last().performClick()
        click(report.viewBinding.btnRebootNextStep)
        // The report is sent asynchronously, so the recovery_code table is polled. The desc
        // checked next is the outcome picked above.
        waitFor { server.store.t("recovery_code").isNotEmpty() }
        assertEquals("已接通，线路恢复", server.store.t("recovery_code").single()["desc"])
    }
}
