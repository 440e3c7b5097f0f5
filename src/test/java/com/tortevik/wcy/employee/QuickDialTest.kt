/*
 * Drives the quick-dial screen under Robolectric: dialling from the keypad fragment, and browsing,
 * copying, paging and dialling from the call-log fragment. start() signs in a verified STAFF
 * allowed both call types, grants phone and location permissions, enables GPS and fixes a mock
 * location. stop() resets the call manager and the mock location before shutting the server down.
 * Calls are seeded through call/callRecord, and the log shows one row per number. Tests that dial
 * wait for SelectCallTypeDialog to appear, and one also waits for the ACTION_CALL intent.
 */
package com.tortevik.wcy.employee

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quickcall.CallInfoDialog
import app.userinfo.PermissionList
import backend.BackendServer
import backend.Fail
import backend.Route
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_call.dialog.SelectCallTypeDialog
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.tapRow
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.quickcall.QuickCallActivity
import com.tortevik.wcy.employee.quickcall.fragment.CallLogFragment
import com.tortevik.wcy.employee.quickcall.fragment.DialUpKeyboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Quick dial from the keypad or the call log. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class QuickDialTest {
    /**
     * Started fresh per test; stop() shuts it down last, after the call manager and mock location
     * are reset.
     */
    private lateinit var server: BackendServer

    @Before fun start() {
        // A verified employee allowed to call back or dial directly, in China, with phone permissions.
        server = AdminTestSupport.startSignedIn(STAFF) { it.store.userByMobile(STAFF)!!.putAll(mapOf("auth_status" to 1, "call_type" to listOf("1", "2"))) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionList.permissions.toTypedArray(),
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Enables the provider on Android's LocationManager, alongside the mocked location below.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The location is set on LocationClient itself, so location requests the screen makes are
        // answered with these coordinates; stop() clears it.
        LocationClient.setMockLocation(BDLocation().apply { latitude = 31.23; longitude = 121.47; locType = 61; locationWhere = 1 })
    }
    @After fun stop() {
        // Resets the call manager's state, including the curCallData read by one test, so the next
        // test starts with no call in progress.
        CallCoreManager.resetCallState()
        LocationClient.setMockLocation(null)
        server.shutdown()
    }

    /**
     * Builds and fully starts the screen; its keypad and call-log fragments are then looked up
     * from the fragment manager.
     */
    private fun open() = Robolectric.buildActivity(QuickCallActivity::class.java, Intent(app, QuickCallActivity::class.java)).setup().get()

    /** Types [mobile] on the keypad of a freshly opened quick-dial screen and taps call. */
    private fun dialOnKeypad(mobile: String): QuickCallActivity {
        val screen = open()
        val keypad = screen.supportFragmentManager.fragments.filterIsInstance<DialUpKeyboardFragment>().single().mViewBinding.callerKeyboard
        mobile.forEach { keypad.appendInput(it.toString()) }
        click(keypad.findViewById<View>(R.id.btnCall))
        return screen
    }

    @Test fun aNumberTypedOnTheKeypadIsDialled() {
        val screen = open()
        val keypad = screen.supportFragmentManager.fragments.filterIsInstance<DialUpKeyboardFragment>().single().mViewBinding.callerKeyboard
        "13912345678".forEach { keypad.appendInput(it.toString()) }
        click(keypad.findViewById<View>(R.id.btnCall))
        // SelectCallTypeDialog appearing shows that the typed number was accepted for a call.
        waitFor { screen.supportFragmentManager.fragments.any { it is SelectCallTypeDialog } }
    }

    @Test fun theCallLogListsMyCallsAndCopiesANumberMasked() {
        // One call to this number, recorded through the backend route the app uses.
        AdminTestSupport.call(server, AdminTestSupport.token(), "call/callRecord", mapOf("mobile" to "13987654321"))
        // Marks the log row as coming from a company that hides numbers, before the screen loads
        // it.
        server.store.t("call_log").single()["show_status"] = 1 // the company hides full numbers
        val log = open().supportFragmentManager.fragments.filterIsInstance<CallLogFragment>().single()
        waitFor { log.adapter.data.size == 1 }
        (log.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).getOnItemLongClickListener()!!.onItemLongClick(log.adapter, View(app), 0)
        assertEquals("号码复制成功", lastToast())
        val copied = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // 13987654321 keeps 139 and 21 around six stars.
        assertEquals("139******21", copied)
    }

    @Test fun aRefusedLoadMoreOfTheCallLogAsksForTheSamePageAgain() {
        // "it" runs from 0 to 15, so the numbers 13987654300 to 13987654315 give 16 distinct rows:
        // a first page of 15 and a page 2 of one.
        repeat(16) { AdminTestSupport.call(server, AdminTestSupport.token(), "call/callRecord", mapOf("mobile" to "139876543%02d".format(it))) }
        // The server refuses the first request for page 2 and serves the next one.
        val real = server.routes.map.getValue("call/calllist")
        var refused = false
        // The wrapper keeps the real route's entity and public settings and changes only the
        // handler.
        server.routes.map["call/calllist"] = Route(real.entity, real.public) {
            // The refused flag makes only the first page-2 request fail; every other request goes
            // to the real handler.
            if (!refused && i("page") == 2) { refused = true; throw Fail("服务繁忙") } else real.handler(this)
        }
        val log = open().supportFragmentManager.fragments.filterIsInstance<CallLogFragment>().single()
        // Waiting for the idle state keeps the first load-more from being ignored while the first
        // page is still finishing.
        waitFor { log.adapter.data.size == 15 && log.viewBinding.refreshLayout.state == RefreshState.None }
        log.viewBinding.refreshLayout.autoLoadMore()
        // refused together with the idle state means the failed load has ended, so the next
        // load-more can start.
        waitFor { refused && log.viewBinding.refreshLayout.state == RefreshState.None }
        log.viewBinding.refreshLayout.autoLoadMore()
        // Sixteen rows: page 2 was requested again and its one row appended.
        waitFor { log.adapter.data.size == 16 }
    }

    @Test fun aCallLogRowShowsTheNumbersCallsAndDialsIt() {
        // Two calls to the same number make one log row, shown below with the count 2.
        repeat(2) { AdminTestSupport.call(server, AdminTestSupport.token(), "call/callRecord", mapOf("mobile" to "13987654321")) }
        val screen = open()
        val log = screen.supportFragmentManager.fragments.filterIsInstance<CallLogFragment>().single()
        waitFor { log.adapter.data.size == 1 }
        Thread.sleep(200) // with tapRow's wait, past the row's 500 ms throttle (shared by every screen)
        tapRow(log.viewBinding.recyclerView, 0)
        // The dialog appears only after the throttled tap is handled.
        waitFor { ShadowDialog.getLatestDialog() is CallInfoDialog }
        val dialog = ShadowDialog.getLatestDialog() as CallInfoDialog
        // The number followed by its call count in full-width brackets.
        assertEquals("13987654321（2）", dialog.findViewById<TextView>(R.id.tv_call_dialog_phone_number).text.toString())
        val calls = dialog.findViewById<RecyclerView>(R.id.rv_call_dialog_log)
        // Each of the number's two calls is a row in the dialog's list.
        assertEquals(2, calls.adapter!!.itemCount)
        // Tapping a call of the number leads on to the call-type choice.
        tapRow(calls, 1)
        waitFor { screen.supportFragmentManager.fragments.any { it is SelectCallTypeDialog } }
    }

    @Test fun aNumberCalledTwiceOffersItsCallsAndThePickedOneIsDialled() {
        repeat(2) { AdminTestSupport.call(server, AdminTestSupport.token(), "call/callRecord", mapOf("mobile" to "15900112233")) }
        val screen = dialOnKeypad("15900112233")
        // Dialling a number with earlier calls opens a popup listing them before any call type is
        // offered.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<RecyclerView>(R.id.rv_info)
        // One row per earlier call.
        assertEquals(2, rows.adapter!!.itemCount)
        tapRow(rows, 1)
        waitFor { screen.supportFragmentManager.fragments.any { it is SelectCallTypeDialog } }
    }

    @Test fun aKnownCustomersNumberIsDialledAsTheCustomer() {
        val staff = server.store.userByMobile(STAFF)!!
        // The customer shares the mobile dialled below and is owned by the signed-in employee.
        val customer = server.store.add("customer", mapOf("company_id" to staff["parent_id"], "user_id" to staff["id"], "custom_name" to "王五", "mobile" to "15900112233", "custom_type" to 1))
        // One earlier call, so the number already has history when it is dialled.
        AdminTestSupport.call(server, AdminTestSupport.token(), "call/callRecord", mapOf("mobile" to "15900112233"))
        val screen = dialOnKeypad("15900112233")
        waitFor { screen.supportFragmentManager.fragments.any { it is SelectCallTypeDialog } }
        // Picks the option whose view id is tv_point_call.
        click(screen.supportFragmentManager.fragments.filterIsInstance<SelectCallTypeDialog>().single().requireView().findViewById(R.id.tv_point_call))
        // The call goes out with the customer's id, typed as a customer's.
        val call = CallCoreManager.curCallData!!
        assertEquals(listOf(customer["id"], 1), listOf(call.duration, call.rating))
        // The call's upload is answered and the number dialled before the test ends: an upload the stopped server refused
        // would be sent again a second later, to the next test's server, and add a call to its log.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action == Intent.ACTION_CALL }
    }

    /** The app reports only the talk time; the number's calls list an answered one with it. */
    @Test fun anAnsweredCallListsItsTalkTime() {
        AdminTestSupport.call(server, AdminTestSupport.token(), "call/callRecord", mapOf("mobile" to "13987654321"))
        // call_duration "3725" is in seconds: 3725 = 3600 + 2 × 60 + 5, which the row shows as 1
        // hour 2 minutes 5 seconds.
        AdminTestSupport.call(server, AdminTestSupport.token(), "call/updateCallStatus", mapOf("call_id" to server.store.t("call_log").single()["call_id"], "call_duration" to "3725"))
        val log = open().supportFragmentManager.fragments.filterIsInstance<CallLogFragment>().single()
        waitFor { log.adapter.data.size == 1 }
        Thread.sleep(200) // with tapRow's wait, past the row's 500 ms throttle
        tapRow(log.viewBinding.recyclerView, 0)
        waitFor { ShadowDialog.getLatestDialog() is CallInfoDialog }
        val calls = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_call_dialog_log)
        // Creates and binds a holder for position 0 directly from the adapter, so the text is read
        // from a bound row view.
        val row = calls.adapter!!.let { it.createViewHolder(calls, it.getItemViewType(0)).also { h -> it.bindViewHolder(h, 0) } }.itemView
        assertEquals("1小时2分钟5秒", row.findViewById<TextView>(R.id.tv_type).text.toString())
    }

    /** A number called three times is one log row with its count and its customer's company. */
    @Test fun theCallLogHasOneRowPerNumberWithItsCountAndCompany() {
        val staff = server.store.userByMobile(STAFF)!!
        // A customer with this mobile and a company name, owned by the employee.
        server.store.add("customer", mapOf("company_id" to staff["parent_id"], "user_id" to staff["id"], "custom_name" to "周先生", "company_name" to "周氏贸易",
            "mobile" to "13987654321", "custom_type" to 2))
        repeat(3) { AdminTestSupport.call(server, AdminTestSupport.token(), "call/callRecord", mapOf("mobile" to "13987654321")) }
        val log = open().supportFragmentManager.fragments.filterIsInstance<CallLogFragment>().single()
        waitFor { log.adapter.data.isNotEmpty() }
        assertEquals(1, log.adapter.data.size)
        Thread.sleep(200) // with tapRow's wait, past the row's 500 ms throttle
        tapRow(log.viewBinding.recyclerView, 0)
        waitFor { ShadowDialog.getLatestDialog() is CallInfoDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // The count 3 follows the number in full-width brackets.
        assertEquals("13987654321（3）", dialog.findViewById<TextView>(R.id.tv_call_dialog_phone_number).text.toString())
        // The company name comes from the customer whose mobile matches the logged number.
        assertEquals("周氏贸易", dialog.findViewById<TextView>(R.id.tv_call_dialog_company_name).text.toString())
    }
}
