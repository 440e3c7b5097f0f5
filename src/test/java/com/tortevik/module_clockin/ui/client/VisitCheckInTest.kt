/*
 * Drives an employee's check-in at one stop of a visit plan, from the plan list to the stored
 * record, against an in-process BackendServer. start signs in as STAFF and creates a one-stop plan
 * through plan_add. It approves and starts the plan, grants the permissions, and sets the place
 * LocationClient reports and the photo UTakePhoto returns. stop clears both static settings. The
 * test opens the stop from the plan list and checks that the note, then the photo, is required. It
 * then submits, reads the route back from the store, and reopens the stop to see the read-only
 * record and its map link.
 */
package com.tortevik.module_clockin.ui.client

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.view.View
import backend.BackendServer
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.sl.utakephoto.manager.UTakePhoto
import com.tortevik.module_clockin.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.call
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.nextStarted
import com.tortevik.wcy.admin.AdminTestSupport.startSignedIn
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Checking in at a stop of today's plan with a note, a photo and the place, and the record shown after. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VisitCheckInTest {
    /**
     * Started signed in for each test and shut down in stop.
     */
    private lateinit var server: BackendServer
    /**
     * Id of the visit_route row created in start; the test reads that row back from the store
     * after submitting.
     */
    private var routeId = 0

    @Before fun start() {
        server = startSignedIn(STAFF)
        // Seconds since the epoch; the same value is sent as the plan time and the stop's visit
        // time.
        val now = System.currentTimeMillis() / 1000
        call(server, AdminTestSupport.token(), "visit/plan_add", mapOf("name" to "今日拜访", "plan_time" to now, "type" to 1,
            "plan_config" to listOf(mapOf("custom_id" to 1, "client_name" to "甲公司", "addr" to "一号路", "visit_time" to now, "lat" to 31.0, "lng" to 121.0))))
        // The predicate matches every row, so last() takes the newest, the route plan_add just
        // made; the call's reply is not read.
        val route = server.store.where("visit_route") { true }.last()
        routeId = (route["id"] as Number).toInt()
        // Approved by the manager and started: the stop's visit button is offered.
        server.store.find("visit_plan", route["plan_id"])!!["check_status"] = 1
        // plan_status 1 is sent after check_status is written, so the plan is approved before it
        // is started.
        call(server, AdminTestSupport.token(), "visit/change_plan_status", mapOf("id" to route["plan_id"], "plan_status" to 1))
        // Granted up front so neither the location lookup nor the photo step stops at a permission
        // prompt.
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The GPS provider is switched on as well as permitted.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Every fix in this test returns this place; its addrStr is what the screen shows and what
        // is stored as visit_addr.
        LocationClient.setMockLocation(BDLocation().apply { latitude = 31.23; longitude = 121.47; addrStr = "上海市人民广场"; locType = 61 })
        val photo = File(app.cacheDir, "visit.png")
        // Writes a real 40x30 PNG so the photo step yields an existing file, which the test waits
        // for before submitting.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // UTakePhoto hands back this Uri when the picture icon is tapped.
        UTakePhoto.setMockResult(listOf(Uri.fromFile(photo)))
    }

    @After fun stop() {
        // Both settings are static, so they are reset to keep them out of later tests.
        UTakePhoto.setMockResult(null)
        LocationClient.setMockLocation(null)
        server.shutdown()
    }

    /** The stop's row on the employee's plan list opens the check-in screen (status 0 while unvisited). */
    private fun openStopFromPlanList(): Intent {
        // setup() runs the activity to resumed; the rows then load from the server asynchronously,
        // hence the wait.
        val list = Robolectric.buildActivity(EmployeeClockinSplanActivity::class.java, Intent(app, EmployeeClockinSplanActivity::class.java)).setup().get()
        waitFor { list.planRouteList.isNotEmpty() }
        val rv = list.viewBinding.rvSplanList
        // A RecyclerView only binds holders once laid out; measuring it and laying it out at
        // 1080x1920 makes row 0's holder available.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        // Row 0 is the only stop created in start.
        click(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tv_visit_history))
        // Returns the Intent the list fired, which the caller uses to build the check-in screen.
        return nextStarted(list)
    }

    @Test fun aStopIsCheckedInWithNotePhotoAndPlaceAndShownAfterwards() {
        val intent = openStopFromPlanList()
        // The default -1 tells a missing extra apart from the unvisited status 0.
        assertEquals(0, intent.getIntExtra("plan_route_curr_status", -1))
        val controller = Robolectric.buildActivity(ClientPlanRouteDetailActivity::class.java, intent).setup()
        val screen = controller.get()
        val vb = screen.vb
        // Waits until the place from the fix is shown, so the location is known before the submit
        // taps.
        waitFor { vb.visitPhoneKeyText.text.toString() == "上海市人民广场" }
        assertEquals("甲公司", vb.visitAddressValueText.text.toString())

        // The note is required first, then the photo.
        click(vb.visitPhoneValueText)
        assertEquals("外勤记录为必填项!", lastToast())
        // With the note filled, the same tap now stops at the photo check.
        vb.remarkEditText.setText("谈妥下月订单")
        click(vb.visitPhoneValueText)
        assertEquals("打卡地图为必填项", lastToast())

        // The tap goes through UTakePhoto, which returns the PNG written in start.
        click(vb.punchPictureIcon)
        waitFor { screen.imageFile?.exists() == true }
        click(vb.visitPhoneValueText)
        // A longer limit than the default wait, since the screen only finishes after the photo and
        // the check-in reach the server.
        waitFor(10000) { screen.isFinishing }
        // The screen finishes with result code 18 after a successful check-in.
        assertEquals(18, shadowOf(screen).resultCode)
        val route = server.store.find("visit_route", routeId)!!
        // visit_status 1 marks the stop visited.
        assertEquals(1, (route["visit_status"] as Number).toInt())
        assertEquals("谈妥下月订单", route["remark"])
        // The stored image path starts with upload/, so the photo was sent to the server and not
        // kept as a local file path.
        assertTrue((route["visit_img"] as String).startsWith("upload/"))
        assertEquals("上海市人民广场", route["visit_addr"])

        // Opened again once visited: the stored record, read only, and its place on the map.
        val detail = Robolectric.buildActivity(ClientPlanRouteDetailActivity::class.java, openStopFromPlanList()).setup().get()
        // Waits until the stored record has loaded from the server.
        waitFor { detail.planRouteDetail != null }
        assertEquals("谈妥下月订单", detail.vb.remarkEditText.text.toString())
        // Once visited, the note is disabled and the check-in block is hidden.
        assertEquals(false, detail.vb.remarkEditText.isEnabled)
        assertEquals(View.GONE, detail.vb.clientVisitingLayout.visibility)
        click(detail.vb.lookLocationIcon)
        val map = nextStarted(detail as Activity)
        assertEquals(PlanRouteLocationMapActivity::class.java.name, map.component!!.className)
        // The latitude is passed as a string and comes from the check-in fix, 31.23, not from the
        // stop's planned 31.0.
        assertEquals("31.23", map.getStringExtra("plan_route_location_map_lat"))
        assertEquals("上海市人民广场", map.getStringExtra("plan_route_location_map_address_name"))
    }
}
