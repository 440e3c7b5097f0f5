/*
 * Starts MainActivity and a LongLinkService by hand, reports that service as running through the
 * shadow ActivityManager, and watches the backend's sockets list. That list holds pairs of a
 * socket and the user id it logged in as. The first test closes the socket from the server side,
 * waits for a new one, then pushes group-call events and checks which dialogs MainActivity shows.
 * The second test posts a CallState.Poller event and checks that every socket is gone. Both fields
 * are built when the test class is constructed, so each test gets a fresh server, which stop()
 * shuts down.
 */
package com.tortevik.wcy.start

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.call.CallState
import app.util.EventBusHelper
import backend.BackendServer
import backend.num
import com.tortevik.module_call.dialog.GroupCallOfflineDialog
import com.tortevik.module_call.dialog.GroupCallTaskPauseDialog
import com.tortevik.module_call.help.GroupCallHelp
import com.tortevik.module_common.longlink.LongLinkService
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The long link logs in to the user's room, comes back after a drop, and hands on group-call events. */
@RunWith(RobolectricTestRunner::class)
class LongLinkTest {
    private val server: BackendServer = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)
    /**
     * num turns the stored id into a number, and toInt makes it comparable with the user ids in
     * server.sockets.
     */
    private val staffId = num(server.store.userByMobile(AdminTestSupport.STAFF)!!["id"]).toInt()
    @After fun stop() = server.shutdown()

    @Test fun theLinkLogsInComesBackAfterADropAndPassesOnGroupCallEvents() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The service MainActivity asked for runs (Android would create it).
        val link = Robolectric.buildService(LongLinkService::class.java).create().startCommand(0, 1)
        // The shadow ActivityManager now lists LongLinkService as running, for any code that asks
        // the system whether it is.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, LongLinkService::class.java) }))
        // The wait ends only when there is exactly one socket and it belongs to the staff user; an
        // extra socket or a different id keeps it waiting.
        waitFor { server.sockets.map { it.second } == listOf(staffId) }

        // The server drops the link: the service reconnects after 3 s and logs in again.
        val first = server.sockets.single().first
        first.close(1001, "restart")
        // A 15000 timeout leaves room around the 3 s reconnect. The !== check makes sure the
        // socket found is a new one, not the closed one still listed.
        waitFor(15000) { server.sockets.size == 1 && server.sockets.single().first !== first }

        // A task paused on the PC reaches the seat as the pause notice.
        assertEquals(1, server.pushGroupCall("taskPause", 3, "秋季回访", 7, "一组", staffId))
        waitFor { main.supportFragmentManager.fragments.any { it is GroupCallTaskPauseDialog } }
        // After the pause notice, GroupCallHelp's task id is -1.
        assertEquals(-1, GroupCallHelp.getInstance().taskId)
        // The seat logged in elsewhere is told it went offline.
        assertEquals(1, server.pushGroupCall("extensionLogout", 3, "秋季回访", 7, "一组", staffId))
        waitFor { main.supportFragmentManager.fragments.any { it is GroupCallOfflineDialog } }
        // The service is destroyed so it stops running and reconnecting after the test.
        link.destroy()
    }

    @Test fun afterLogoutTheLinkStaysClosed() {
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val link = Robolectric.buildService(LongLinkService::class.java).create().startCommand(0, 1)
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, LongLinkService::class.java) }))
        waitFor { server.sockets.map { it.second } == listOf(staffId) }
        EventBusHelper.post(CallState.Poller())
        // 250 rounds of 20 ms looper time plus 20 ms of real sleep give about 5 s of each, so a
        // reconnect 3 s after the close would still show up in the count below.
        repeat(250) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        // Zero sockets means the link was closed and was not reopened during the wait.
        assertEquals(0, server.sockets.size)
        link.destroy()
    }
}
