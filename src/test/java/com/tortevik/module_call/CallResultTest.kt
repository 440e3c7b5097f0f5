package com.tortevik.module_call

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.call.CallState
import app.userinfo.PermissionList
import app.util.EventBusHelper
import backend.BackendServer
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.donkingliang.labels.LabelsView
import com.tortevik.module_call.dialog.CallResultDialog
import com.tortevik.module_call.dialog.SelectCallTypeDialog
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_message.ui.MessageListActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 8 job 2: when a call ends the result dialog comes up, and the result chosen in it is kept with the call on the server. */
@RunWith(RobolectricTestRunner::class)
class CallResultTest {
    private val mobile = "13900000031"
    private val server: BackendServer = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) {
        val staff = it.store.userByMobile(AdminTestSupport.STAFF)!!.apply { this["auth_status"] = 1; this["call_type"] = listOf("0", "2") }
        it.store.add("customer", mapOf("company_id" to staff["parent_id"], "user_id" to staff["id"], "custom_name" to "周先生", "mobile" to mobile, "custom_type" to 1))
    }

    @After fun stop() {
        CallCoreManager.resetCallState()
        LocationClient.setMockLocation(null)
        server.shutdown()
    }

    /** A screen of the app with the checks before a call passing; a callback to [mobile] placed from it, answered and hung up. */
    private fun callAndHangUp(): AppCompatActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionList.permissions.toTypedArray(),
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        LocationClient.setMockLocation(BDLocation().apply { latitude = 31.23; longitude = 121.47; locType = 61; locationWhere = 1 })
        CallCoreManager.resetCallState()
        val controller = Robolectric.buildActivity(MessageListActivity::class.java,
            Intent(app, MessageListActivity::class.java).putExtra("message_list_type", 1)).create()
        val gps = GpsHelper(controller.get())
        val host = controller.start().resume().visible().get()
        CallManager.start(host, gps, CallDataHelper.createCustomerData(mobile, 0))
        waitFor { host.supportFragmentManager.fragments.any { it is SelectCallTypeDialog } }
        click(host.supportFragmentManager.fragments.filterIsInstance<SelectCallTypeDialog>().single().requireView().findViewById(R.id.tv_back_call))
        waitFor { server.store.where("call_log") { it["mobile"] == mobile }.isNotEmpty() }
        // The callback rings, is picked up and hung up: the phone's call-state listener reports each state.
        for (state in listOf(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE)) {
            EventBusHelper.post2(CallState.CallRecord(-1, state, null))
            Thread.sleep(300)
        }
        return host
    }

    private fun resultDialog(host: AppCompatActivity): CallResultDialog {
        waitFor { host.supportFragmentManager.fragments.any { it is CallResultDialog } }
        return host.supportFragmentManager.fragments.filterIsInstance<CallResultDialog>().single()
    }

    @Test fun theResultChosenAfterTheCallIsSavedWithIt() {
        val dialog = resultDialog(callAndHangUp())
        val labels = dialog.requireView().findViewById<LabelsView>(R.id.labels_progress)
        assertEquals(listOf("忙碌", "无法接通", "拒接", "关机", "停机", "空号"), (0 until labels.childCount).map { (labels.getChildAt(it) as TextView).text.toString() })
        click(labels.getChildAt(2))
        val call = server.store.where("call_log") { it["mobile"] == mobile }.single()
        waitFor { call["missed_status"] != null }
        assertEquals(2, (call["missed_status"] as Number).toInt())
    }
}
