/*
 * Drives CallManager.start three times for a signed-in staff account on a local BackendServer.
 * Between attempts it changes the account so that each run stops at a later check. Permissions, an
 * enabled GPS provider and a mock location are set first, so only the verification and call-type
 * fields decide the outcome. reloadUser must run before each retry, because the checks read the
 * user cached in the "app_prefs" preferences and not the server row.
 */
package com.tortevik.module_call

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import app.userinfo.PermissionList
import backend.BackendServer
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.google.gson.Gson
import com.tortevik.module_call.dialog.SelectCallTypeDialog
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_message.ui.MessageListActivity
import com.tortevik.module_verify.employee.ui.SelectDocumentsActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The checks before a call: phone permissions, location in China, face verified, a call type allowed. */
@RunWith(RobolectricTestRunner::class)
class CallStartChecksTest {
    /**
     * The server starts when the test instance is built, so each test method gets a fresh
     * signed-in staff account; stop() shuts it down.
     */
    private val server: BackendServer = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)

    @After fun stop() {
        // The mock location is held on LocationClient itself and not on this test object, so it is
        // cleared here or it would carry into later tests.
        LocationClient.setMockLocation(null)
        server.shutdown()
    }

    /** The user as the app caches it, after a change made on the server's side. */
    private fun reloadUser(change: MutableMap<String, Any?>.() -> Unit) {
        // Edits the stored server row first, then fetches get_user_info so that the cached JSON
        // matches what the backend now returns. commit() writes synchronously, so the next call()
        // already sees the change.
        server.store.userByMobile(AdminTestSupport.STAFF)!!.change()
        val user = AdminTestSupport.call(server, AdminTestSupport.token(), "user/get_user_info", emptyMap())["data"]
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("userInfo", Gson().toJson(user)).commit()
    }

    @Test fun aCallWaitsForFaceVerificationAndAnAllowedCallType() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionList.permissions.toTypedArray(),
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        LocationClient.setMockLocation(BDLocation().apply { latitude = 31.23; longitude = 121.47; locType = 61; locationWhere = 1 })
        val controller = Robolectric.buildActivity(MessageListActivity::class.java,
            Intent(app, MessageListActivity::class.java).putExtra("message_list_type", 1)).create()
        val gps = GpsHelper(controller.get())
        val host = controller.start().resume().visible().get()
        val call = { Thread.sleep(300); CallManager.start(host, gps, CallDataHelper.createCustomerData("13900000001", 0)) }

        // Not yet verified: the employee is sent to real-name verification.
        call()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == SelectDocumentsActivity::class.java.name }

        // auth_status 1 passes the verification check, but call_type is still unset, so this
        // attempt ends in the toast checked below instead of a dialog.
        reloadUser { this["auth_status"] = 1 }
        call()
        waitFor { lastToast() == "请联系管理员，开启拨号权限" }

        reloadUser { this["call_type"] = listOf("1", "2") }
        call()
        waitFor { host.supportFragmentManager.fragments.any { it is SelectCallTypeDialog } }
        // Counting exactly one dialog shows that this attempt opened it once and that the earlier
        // attempts left none behind.
        assertEquals(1, host.supportFragmentManager.fragments.count { it is SelectCallTypeDialog })
    }
}
