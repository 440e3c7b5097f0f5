/*
 * Drives EmployeeClockinSplanActivity for a signed-in staff account, seeding plans through the
 * backend's visit endpoints and then reading planRouteList and the store. Plans are added with
 * visit/plan_add at the current time in seconds. Where a plan must be startable, an admin logs in
 * and approves it with visit/manage_plan_check. Row controls are reached with tapInRow, and
 * confirm or option dialogs through ShadowDialog.getLatestDialog(). The plan_status values checked
 * are 0 for an approved new plan, 1 once started and 3 once cancelled. The last test builds a plan
 * through the create, client-pick and address screens and passes each result back by hand.
 */
package com.tortevik.module_clockin.ui.client

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.Fail
import backend.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.tortevik.module_clockin.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.call
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.startSignedIn
import com.tortevik.wcy.admin.AdminTestSupport.tapInRow
import com.tortevik.wcy.admin.AdminTestSupport.tapRow
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The employee's own visit plans: today's list and starting a plan, against the backend. */
@RunWith(RobolectricTestRunner::class)
class EmployeeClockinSplanTest {
    /**
     * Assigned at the start of every test; stop() shuts it down afterwards.
     */
    private lateinit var server: BackendServer

    @After fun stop() = server.shutdown()

    /** The phone's position is known (permission, GPS on, a fix). */
    private fun located() {
        // Each test calls this after seeding and before building the plan screen.
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        LocationClient.setMockLocation(BDLocation().apply { latitude = 31.23; longitude = 121.47; addrStr = "上海市人民广场"; locType = 61 })
    }

    @Test fun todaysApprovedPlanIsListedAndStartingItRunsItOnTheServer() {
        server = startSignedIn(STAFF)
        val token = AdminTestSupport.token()
        val now = System.currentTimeMillis() / 1000
        val plan = call(server, token, "visit/plan_add", mapOf("name" to "今日拜访", "plan_time" to now, "type" to 1,
            "plan_config" to listOf(mapOf("custom_id" to 1, "client_name" to "甲公司", "addr" to "一号路", "visit_time" to now, "lat" to 31.23, "lng" to 121.47))))
        // The id is read through Number because the response map may hold it as any numeric type.
        val id = ((plan["data"] as Map<*, *>)["id"] as Number).toInt()
        // The manager approves it, so it may be started.
        val admin = (call(server, "", "user/login", mapOf("username" to AdminTestSupport.ADMIN, "password" to "admin123", "login_app" to "1"))["data"] as Map<*, *>)["token"] as String
        // check_status 1 approves the plan.
        call(server, admin, "visit/manage_plan_check", mapOf("id" to id, "check_status" to 1))

        located()

        Robolectric.buildActivity(EmployeeClockinSplanActivity::class.java, Intent(app, EmployeeClockinSplanActivity::class.java)).setup().use { controller ->
            val screen = controller.get()
            // The list loads asynchronously after setup, so the test waits for it to fill.
            waitFor { screen.planRouteList.isNotEmpty() }
            assertEquals("今日拜访", screen.planRouteList[0].splan_name)
            assertEquals(0, screen.planRouteList[0].plan_status)

            tapInRow(screen.viewBinding.rvSplanList, 0, R.id.tv_start_clockin)
            // Starting a plan asks for confirmation in the common dialog, and the test confirms
            // it.
            click(ShadowDialog.getLatestDialog().findViewById<View>(com.tortevik.module_common.R.id.btn_dialog_common_confirm))
            waitFor { screen.planRouteList.firstOrNull()?.plan_status == 1 }
            // The running status is checked both in the screen's list and in the stored row.
            assertEquals(1, (server.store.find("visit_plan", id)!!["plan_status"] as Number).toInt())
        }
    }

    /**
     * This plan is not approved, yet its more menu still offers edit and cancel.
     */
    @Test fun aPlansMoreOffersEditAndCancelsIt() {
        server = startSignedIn(STAFF)
        val now = System.currentTimeMillis() / 1000
        val plan = call(server, AdminTestSupport.token(), "visit/plan_add", mapOf("name" to "今日拜访", "plan_time" to now, "type" to 1,
            "plan_config" to listOf(mapOf("custom_id" to 1, "client_name" to "甲公司", "addr" to "一号路", "visit_time" to now, "lat" to 31.23, "lng" to 121.47))))
        val id = ((plan["data"] as Map<*, *>)["id"] as Number).toInt()
        located()
        Robolectric.buildActivity(EmployeeClockinSplanActivity::class.java, Intent(app, EmployeeClockinSplanActivity::class.java)).setup().use { controller ->
            val screen = controller.get()
            waitFor { screen.planRouteList.isNotEmpty() }
            tapInRow(screen.viewBinding.rvSplanList, 0, R.id.tv_more_option)
            click(ShadowDialog.getLatestDialog().findViewById(com.tortevik.module_common.R.id.btn_dialog_edit))
            // Edit opens another screen and passes the plan id as the string extra edit_splan_id.
            assertEquals(id.toString(), shadowOf(screen).nextStartedActivity.getStringExtra("edit_splan_id"))
            tapInRow(screen.viewBinding.rvSplanList, 0, R.id.tv_more_option)
            click(ShadowDialog.getLatestDialog().findViewById(com.tortevik.module_common.R.id.btn_dialog_cancel))
            // Cancelling also needs a confirmation before it is sent.
            click(ShadowDialog.getLatestDialog().findViewById<View>(com.tortevik.module_common.R.id.btn_dialog_common_confirm))
            waitFor { (server.store.find("visit_plan", id)!!["plan_status"] as Number).toInt() == 3 }
        }
    }

    @Test fun cancellingAnotherPlanKeepsThePlanInProgress() {
        server = startSignedIn(STAFF)
        val now = System.currentTimeMillis() / 1000
        val ids = listOf("进行中", "待取消").map { name ->
            val plan = call(server, AdminTestSupport.token(), "visit/plan_add", mapOf("name" to name, "plan_time" to now, "type" to 1,
                "plan_config" to listOf(mapOf("custom_id" to 1, "client_name" to "甲公司", "addr" to "一号路", "visit_time" to now, "lat" to 31.23, "lng" to 121.47))))
            ((plan["data"] as Map<*, *>)["id"] as Number).toInt()
        }
        // The first plan is made running directly in the store, without going through start.
        server.store.find("visit_plan", ids[0])!!["plan_status"] = 1
        val prefs = app.getSharedPreferences("Realnen", Context.MODE_PRIVATE)
        // Its id is also saved as clockin_start_location_splan_id in the "Realnen" preferences,
        // the value the last assertion expects to stay unchanged.
        prefs.edit().putString("clockin_start_location_splan_id", ids[0].toString()).commit()
        located()
        Robolectric.buildActivity(EmployeeClockinSplanActivity::class.java, Intent(app, EmployeeClockinSplanActivity::class.java)).setup().use { controller ->
            val screen = controller.get()
            waitFor { screen.planRouteList.size == 2 }
            // The row is found by name, so the test does not rely on the order of the list.
            tapInRow(screen.viewBinding.rvSplanList, screen.planRouteList.indexOfFirst { it.splan_name == "待取消" }, R.id.tv_more_option)
            click(ShadowDialog.getLatestDialog().findViewById(com.tortevik.module_common.R.id.btn_dialog_cancel))
            click(ShadowDialog.getLatestDialog().findViewById<View>(com.tortevik.module_common.R.id.btn_dialog_common_confirm))
            waitFor { (server.store.find("visit_plan", ids[1])!!["plan_status"] as Number).toInt() == 3 }
            // The cancelled plan stays listed with status 3, and the list keeps both rows.
            waitFor { screen.planRouteList.size == 2 && screen.planRouteList.any { it.plan_status == 3 } }
            assertEquals(ids[0].toString(), prefs.getString("clockin_start_location_splan_id", ""))
        }
    }

    @Test fun aFailedLoadMoreAsksForTheSamePageAgain() {
        server = startSignedIn(STAFF)
        val now = System.currentTimeMillis() / 1000
        // 16 plans are one more than the 15 shown by the first load, so exactly one more page is
        // needed.
        repeat(16) {
            call(server, AdminTestSupport.token(), "visit/plan_add", mapOf("name" to "拜访$it", "plan_time" to now, "type" to 1,
                "plan_config" to listOf(mapOf("custom_id" to 1, "client_name" to "甲公司", "addr" to "一号路", "visit_time" to now, "lat" to 31.23, "lng" to 121.47))))
        }
        located()
        Robolectric.buildActivity(EmployeeClockinSplanActivity::class.java, Intent(app, EmployeeClockinSplanActivity::class.java)).setup().use { controller ->
            val screen = controller.get()
            waitFor { screen.planRouteList.size == 15 }
            // loadPlans is not public, so it is fetched by reflection; false is the argument this
            // test uses to ask for the next page.
            val loadMore = EmployeeClockinSplanActivity::class.java.getDeclaredMethod("loadPlans", Boolean::class.javaPrimitiveType).apply { isAccessible = true }
            val index = server.routes.map.getValue("visit/plan_index")
            // Swaps the plan_index route for one that throws Fail with the same entity, so the
            // next request fails and its message shows as a toast.
            server.routes.map["visit/plan_index"] = Route(index.entity, false) { throw Fail("服务器繁忙") }
            loadMore.invoke(screen, false)
            waitFor { lastToast() == "服务器繁忙" }
            // With the route restored, the list reaching 16 shows the retry asked for the same
            // page. Had the failed request moved the page on, this one would ask past the last
            // plan and the list would stay at 15.
            server.routes.map["visit/plan_index"] = index
            loadMore.invoke(screen, false)
            waitFor { screen.planRouteList.size == 16 }
        }
    }

    @Test fun aPlanMadeOnItsScreensIsListedTodayAndStarts() {
        server = startSignedIn(STAFF)
        // Adds a customer so that the client picker has a row to select.
        call(server, AdminTestSupport.token(), "crm/addSeaNumber", mapOf("custom_name" to "甲公司", "mobile" to "13911112222", "custom_type" to 2))
        located()
        // The list is laid out before every lookup, because each screen's list changes between
        // taps.
        fun RecyclerView.row(i: Int) = apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(i)!!.itemView
        fun ok() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // the date or time picker
        Robolectric.buildActivity(EmployeeClockinSplanActivity::class.java, Intent(app, EmployeeClockinSplanActivity::class.java)).setup().use { controller ->
            val list = controller.get()
            click(list.viewBinding.fabAdd)
            // The intent from the add button is kept twice over: once to build the create screen
            // and later to hand its result back.
            val toCreate = shadowOf(list).nextStartedActivity
            val create = Robolectric.buildActivity(CreateClockinSplanActivity::class.java, toCreate).setup().get()
            val b = create.viewBinding
            b.tvCreateSplanName.setText("今日拜访")
            click(b.tvCreateSplanTime); ok()
            click(b.rvSplanAddClientList.row(0).findViewById(R.id.tv_add_client_name_value))
            val toPick = shadowOf(create).nextStartedActivity
            val pick = Robolectric.buildActivity(CreateClockinSplanSelectClientActivity::class.java, toPick).setup().get()
            waitFor { pick.viewBinding.rvList.row(0).findViewById<View>(R.id.acb_select_address) != null }
            pick.viewBinding.rvList.row(0).findViewById<View>(R.id.acb_select_address).performClick()
            click(pick.viewBinding.btnConfirm)
            // The two activities are built separately, so the picker's result is passed to the
            // create screen with receiveResult.
            shadowOf(create).receiveResult(toPick, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
            click(b.rvSplanAddClientList.row(0).findViewById(R.id.tv_add_client_address_value))
            lateinit var addresses: RecyclerView
            // Waits until the address dialog's list has data, then keeps that list for the tap
            // below.
            waitFor { create.supportFragmentManager.fragments.filterIsInstance<SelectAddressDialog>().firstOrNull()?.dialog
                ?.findViewById<RecyclerView>(R.id.rv_address)?.takeIf { (it.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }?.also { addresses = it } != null }
            tapRow(addresses, 0)
            click(b.rvSplanAddClientList.row(0).findViewById(R.id.tv_add_client_time)); ok()
            click(b.tvSubmitReport)
            // The create screen finishes once the submit has gone through.
            waitFor { create.isFinishing }
            // The manager approves it, so it may be started.
            val admin = (call(server, "", "user/login", mapOf("username" to AdminTestSupport.ADMIN, "password" to "admin123", "login_app" to "1"))["data"] as Map<*, *>)["token"] as String
            // The only stored plan is approved by its stored id.
            call(server, admin, "visit/manage_plan_check", mapOf("id" to server.store.t("visit_plan").single()["id"], "check_status" to 1))
            // The list gets the create screen's result code with no data, and the wait below
            // expects the new plan to appear.
            shadowOf(list).receiveResult(toCreate, shadowOf(create).resultCode, null)
            waitFor { list.planRouteList.firstOrNull()?.splan_name == "今日拜访" }
            // The listed customer name is the one picked on the client screen.
            assertEquals("甲公司", list.planRouteList[0].custom_name)
            tapInRow(list.viewBinding.rvSplanList, 0, R.id.tv_start_clockin)
            click(ShadowDialog.getLatestDialog().findViewById<View>(com.tortevik.module_common.R.id.btn_dialog_common_confirm))
            waitFor { list.planRouteList.firstOrNull()?.plan_status == 1 }
        }
    }
}
