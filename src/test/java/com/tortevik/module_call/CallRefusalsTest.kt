/*
 * Covers the guards CallManager.start runs before it shows the call-type dialog. openHost builds a
 * MessageListActivity as host, can grant the app's permission list and location, and enables GPS.
 * It makes the GpsHelper from the created activity before starting it. typeDialogs counts
 * SelectCallTypeDialog fragments: a refused call leaves the count unchanged and an accepted one
 * raises it. located feeds LocationClient a mock fix. lastInChinaCheck uses reflection to write
 * CallManager's private preference, which ages the cached in-China finding.
 */
package com.tortevik.module_call

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import app.userinfo.PermissionList
import backend.BackendServer
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.tortevik.module_call.dialog.SelectCallTypeDialog
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_message.ui.MessageListActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The checks that refuse a call: proxy or VPN, phone permission denied, a position outside mainland China. */
@RunWith(RobolectricTestRunner::class)
class CallRefusalsTest {
    private val server: BackendServer = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) {
        // The staff account is authorised and allowed only call type "0".
        it.store.userByMobile(AdminTestSupport.STAFF)!!.apply { this["auth_status"] = 1; this["call_type"] = listOf("0") }
    }
    private lateinit var host: BaseActivity<*>
    private lateinit var gps: GpsHelper

    @After fun stop() {
        LocationClient.setMockLocation(null)
        server.shutdown()
    }

    private fun openHost(granted: Boolean = true) {
        // With granted false nothing is granted, including the location permissions.
        if (granted) shadowOf(app as android.app.Application).grantPermissions(*PermissionList.permissions.toTypedArray(),
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val controller = Robolectric.buildActivity(MessageListActivity::class.java,
            Intent(app, MessageListActivity::class.java).putExtra("message_list_type", 1)).create()
        gps = GpsHelper(controller.get())
        host = controller.start().resume().visible().get()
    }

    private fun call() {
        Thread.sleep(300)
        CallManager.start(host, gps, CallDataHelper.createCustomerData("13900000041", 0))
    }

    private fun typeDialogs() = host.supportFragmentManager.fragments.count { it is SelectCallTypeDialog }

    private fun located(inChina: Boolean) =
        LocationClient.setMockLocation(BDLocation().apply { latitude = 31.23; longitude = 121.47; locType = 61; locationWhere = if (inChina) 1 else 0 })

    /** When CallManager last found the phone inside China (its own preference). */
    @Suppress("UNCHECKED_CAST")
    private fun lastInChinaCheck(time: Long) = (CallManager::class.java.getDeclaredField("checkInCnPref")
        .apply { isAccessible = true }.get(CallManager) as PreferenceUtils<Long>).put("check_in_cn_time", time)

    @Test fun aProxyOrAVpnRefusesTheCall() {
        openHost()
        located(true)
        // The proxy system properties are set only around this call, and finally clears them even
        // if call throws, so the VPN check below and other tests see no proxy.
        System.setProperty("http.proxyHost", "10.0.0.8"); System.setProperty("http.proxyPort", "8080")
        try {
            call()
        } finally {
            System.clearProperty("http.proxyHost"); System.clearProperty("http.proxyPort")
        }
        assertEquals("暂不支持代理网络时使用拨打功能！", lastToast())

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is given a VPN transport while the proxy properties are already
        // cleared, so this refusal comes from the VPN check alone.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN) })
        call()
        assertEquals("暂不支持VPN用户使用拨打功能！", lastToast())
        waitFor { true }
        assertEquals(0, typeDialogs())
    }

    @Test fun withoutPhonePermissionTheSystemAsksAndADenialLeadsToTheSettings() {
        openHost(granted = false)
        located(true)
        call()
        // The host's last permission request must include READ_PHONE_STATE.
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(true, request.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))

        @Suppress("DEPRECATION")
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(true, dialog.findViewById<TextView>(com.tortevik.module_common.R.id.tv_dialog_common_txt).text.contains("无法获取“APP所需的”权限"))
        click(dialog.findViewById(com.tortevik.module_common.R.id.btn_dialog_common_confirm))
        // Confirming the dialog opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).nextStartedActivity.action)
        assertEquals(0, typeDialogs())
    }

    @Test fun outsideChinaTheCallIsRefusedAndAnInChinaFindingHoldsFor30Hours() {
        openHost()
        // The cached finding is cleared before the first call, so that call must check the
        // position.
        lastInChinaCheck(0L)
        located(false)
        call()
        // Four Baidu fixes a second apart, then one AMap fix; neither places the phone in mainland China.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { lastToast() == "检测您现在所在位置不在中国大陆，暂不支持使用拨号功能！" }
        assertEquals(0, typeDialogs())

        located(true)
        call()
        // With an in-China fix the call gets through and the first type dialog appears.
        waitFor { typeDialogs() == 1 }
        // Within 30 hours of that finding no position is asked for.
        located(false)
        call()
        // The fix is now outside China, but the count still reaches 2, because the finding from
        // the previous call is younger than 30 hours.
        waitFor { typeDialogs() == 2 }

        // 31 * 3600_000 ms is 31 hours, past the window. The check runs again against the
        // out-of-China fix and refuses, so the count stays 2.
        lastInChinaCheck(System.currentTimeMillis() - 31 * 3600_000L)
        // Old toasts are cleared so the wait below cannot match the earlier refusal toast.
        ShadowToast.reset()
        call()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { lastToast() == "检测您现在所在位置不在中国大陆，暂不支持使用拨号功能！" }
        assertEquals(2, typeDialogs())
    }
}
