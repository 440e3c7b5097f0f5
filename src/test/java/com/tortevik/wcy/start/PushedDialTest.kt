/*
 * Robolectric tests that dispatch JPush-shaped messages through PushMessageDispatcher while
 * MainActivity runs against an in-process BackendServer. They check the server's call_log and
 * push_receipt rows, the posted notification and the last toast. Each test starts signed in as
 * staff, with every permission in PermissionList granted and call state reset. Afterwards the
 * server shuts down, each screen that main() built is destroyed, and call state is reset again.
 */
package com.tortevik.wcy.start

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.userinfo.PermissionList
import backend.BackendServer
import cn.jpush.android.api.NotificationMessage
import push.PushMessageDispatcher
import com.tortevik.module_call.dialog.CardCallHintDialog
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import app.userinfo.AppStatusHelper

/** A number pushed from the PC is dialled by the main screen, or waits behind a notification. */
@RunWith(RobolectricTestRunner::class)
class PushedDialTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)
        // Permissions are granted on the shadow application before any screen is built by main().
        shadowOf(app as android.app.Application).grantPermissions(*PermissionList.permissions.toTypedArray())
        CallCoreManager.resetCallState()
    }
    /**
     * Filled only by main(), so stop() tears down exactly the screens this test created.
     */
    private val screens = mutableListOf<ActivityController<MainActivity>>()
    @After fun stop() {
        server.shutdown()
        screens.forEach { it.pause().stop().destroy() }
        CallCoreManager.resetCallState()
    }

    /**
     * setup() takes the activity through create, start and resume, so a push sent right after
     * meets a shown screen.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().also { screens += it }
    /**
     * Counts call_log rows on the server for one number; the tests wait for this count to reach 1.
     */
    private fun calls(mobile: String) = server.store.where("call_log") { it["mobile"] == mobile }.size
    /** A push from the PC as JPush hands it over: "call", or "intellect_call" for the smart callback. */
    private fun push(mobile: String, intellect: Boolean = false) = PushMessageDispatcher.dispatch(app, NotificationMessage().apply {
        // Only the top-level type changes with intellect; data always carries call_type
        // "intellect_call", id "9" and list ids 0.
        notificationExtras = """{"type":"${if (intellect) "intellect_call" else "call"}","data":{"mobile":"$mobile","call_type":"intellect_call","id":"9","list_id":0,"list_type":0}}"""
    })

    @Test fun aPushedNumberIsDialledByCallbackOnTheServer() {
        main()
        push("13900000011")
        waitFor { calls("13900000011") == 1 }
    }

    @Test fun inTheBackgroundANotificationWaitsAndTheDialRunsOnReturn() {
        // Screens that other tests of this JVM left started would count as shown: only this one counts.
        AppStatusHelper::class.java.getDeclaredField("startedCount").apply { isAccessible = true }.setInt(null, 0)
        // Pausing and stopping leaves the app in the background before the push arrives.
        val main = main().pause().stop()
        push("13900000012")
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification must exist, and no call is placed until the screen resumes.
        assertEquals("点击进行回拨", shadowOf(nm).allNotifications.single().extras.getCharSequence("android.title").toString())
        assertEquals(0, calls("13900000012"))
        main.start().resume()
        waitFor { calls("13900000012") == 1 }
    }

    @Test fun aSecondPushInTheBackgroundIsDialledOnReturnToo() {
        // The same field handle is reset again before the second backgrounding, so the second push
        // also finds the app hidden.
        val started = AppStatusHelper::class.java.getDeclaredField("startedCount").apply { isAccessible = true }
        started.setInt(null, 0)
        val main = main().pause().stop()
        push("13900000014")
        main.restart().resume()
        waitFor { calls("13900000014") == 1 }
        // Call state is cleared so the second push is not treated as arriving during the first
        // call.
        CallCoreManager.resetCallState()
        main.pause().stop()
        started.setInt(null, 0)
        push("13900000015")
        main.restart().resume()
        waitFor { calls("13900000015") == 1 }
    }

    @Test fun aCancelledCardPushIsReportedOnceAndNotAgainWhenItsTimeRunsOut() {
        val main = main().get()
        PushMessageDispatcher.dispatch(app, NotificationMessage().apply {
            // An entity_card push with a call_id and a one-second show time, which opens
            // CardCallHintDialog instead of dialling.
            notificationExtras = """{"type":"call","data":{"mobile":"13900000016","call_type":"entity_card","id":"9","list_id":7,"list_type":"0","call_id":"c7","show_seconds":1}}"""
        })
        waitFor { main.supportFragmentManager.fragments.any { it is CardCallHintDialog } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<CardCallHintDialog>().single()
        click(dialog.requireView().findViewById(com.tortevik.module_call.R.id.tv_cancel))
        // The cancel answer reaches the server as a push_receipt row.
        waitFor { server.store.t("push_receipt").isNotEmpty() }
        // The dialog's second runs out; the answer given stays the only one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The sleep gives work on other threads time to post back; the following idle runs
        // whatever it posted.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A single receipt with status 2 shows that the timeout sent no second report.
        assertEquals(listOf(2), server.store.t("push_receipt").map { it["status"] })
    }

    @Test fun theSameNumberPushedAgainWithinThreeMinutesIsRefused() {
        main()
        push("13900000013", intellect = true)
        waitFor { calls("13900000013") == 1 }
        CallCoreManager.resetCallState()
        push("13900000013", intellect = true)
        assertEquals("发起拨号太过于频繁!", AdminTestSupport.lastToast())
        // The sleep allows any late dial to reach the server before the count is checked.
        Thread.sleep(300)
        assertEquals(1, calls("13900000013"))
    }
}
