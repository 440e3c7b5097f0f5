/*
 * Checks two things: tracking started for a running visit plan queues work for
 * UploadLocationJobService, and running that work writes a visit_gps row built from the mock fix.
 * KeptJobScheduler replaces the job scheduler's shadow and records every enqueued job with its
 * work item. The test hands that work item to the service's onHandleWork by reflection instead of
 * waiting for the system to run it. located() sets the permission, the GPS provider, the fix and
 * cleared shared state, and must run before anything starts location. The second test shows that
 * nothing is queued when the stored plan id is empty.
 */
package com.tortevik.module_clockin.service

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.core.app.JobIntentService
import backend.BackendServer
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.call
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import location.service.LocationForegroundHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/** While a plan runs, the position the location client gives is uploaded by the job service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GpsTrackTest.KeptJobScheduler::class])
class GpsTrackTest {
    /** The system's job scheduler, keeping the work each job is given (Robolectric's drops it). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class KeptJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        /**
         * Records the pair, then calls Robolectric's implementation so that enqueue still returns
         * its usual result.
         */
        @Implementation override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
            works += job to work
            return super.enqueue(job, work)
        }
        /**
         * Kept in the companion so that tests can read it without the shadow instance. It lasts
         * across tests, which is why located() clears it.
         */
        companion object { val works = mutableListOf<Pair<JobInfo, JobWorkItem>>() }
    }

    /**
     * lateinit because each test starts its own server before using it.
     */
    private lateinit var server: BackendServer

    @After fun stop() {
        // Tracking is held by LocationForegroundHelper and not by the test, so it is stopped after
        // each test as well as in located().
        LocationForegroundHelper.stopLocation()
        LocationClient.setMockLocation(null)
        server.shutdown()
    }

    private fun located() {
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        LocationClient.setMockLocation(BDLocation().apply { latitude = 31.23; longitude = 121.47; addrStr = "上海市人民广场"; locType = 61 })
        LocationForegroundHelper.stopLocation()
        KeptJobScheduler.works.clear()
        // JobIntentService keeps the scheduler it met first (an earlier test's), whose shadow is not this one.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test fun theRunningPlansPositionIsUploadedByTheJobService() {
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)
        val token = AdminTestSupport.token()
        // Seconds since the epoch, the unit in which plan_time and visit_time are sent.
        val now = System.currentTimeMillis() / 1000
        val plan = call(server, token, "visit/plan_add", mapOf("name" to "今日拜访", "plan_time" to now, "type" to 1,
            "plan_config" to listOf(mapOf("custom_id" to 1, "client_name" to "甲公司", "addr" to "一号路", "visit_time" to now, "lat" to 31.0, "lng" to 121.0))))
        val id = ((plan["data"] as Map<*, *>)["id"] as Number).toInt()
        // plan_status 1 makes the plan the running one that the workbench looks for.
        call(server, token, "visit/change_plan_status", mapOf("id" to id, "plan_status" to 1))
        located()

        // The workbench finds the running plan and starts recording the track.
        UserHelper.resetRequestingUserInfo()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        waitFor(10000) { KeptJobScheduler.works.isNotEmpty() }
        val (job, work) = KeptJobScheduler.works.first()
        assertEquals(UploadLocationJobService::class.java.name, job.service.className)

        // The system runs the job: the service handles the work it was given.
        val service = Robolectric.buildService(UploadLocationJobService::class.java).create().get()
        // onHandleWork is not public, so it is fetched by reflection and invoked on the test
        // thread with the intent saved in the recorded work item.
        UploadLocationJobService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, work.intent)
        waitFor { server.store.where("visit_gps") { true }.isNotEmpty() }
        val gps = server.store.where("visit_gps") { true }.single()
        assertEquals(id.toString(), gps["plan_id"].toString())
        // The coordinates come back as strings and the address comes from addrStr, which shows the
        // upload used the mock fix and not the plan's 31.0/121.0.
        assertEquals("31.23", gps["lat"]); assertEquals("121.47", gps["lng"]); assertEquals("上海市人民广场", gps["addr"])
        assertEquals(2, (gps["status"] as Number).toInt())
    }

    @Test fun withNoPlanIdStoredFixesAreNotQueued() {
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)
        located()
        // With mSplanId empty, startLocation is called directly from a plan screen.
        LocationForegroundHelper.mSplanId = ""
        val screen = Robolectric.buildActivity(com.tortevik.module_clockin.ui.client.EmployeeClockinSplanActivity::class.java).setup().get()
        LocationForegroundHelper.startLocation(screen)
        // Running every task queued on the main looper lets any fix callback happen before the
        // count is checked against 0.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, KeptJobScheduler.works.size)
    }
}
