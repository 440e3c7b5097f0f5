/*
 * The first test walks MainActivity through its bottom bar. It waits for the workbench, switches
 * tabs once through an event and once through selectTab, posts an unread count, reads the services
 * that were started, and then presses back twice. shown() finds the single fragment in fl_content
 * that is not hidden, so hidden tab fragments are ignored. The second test lets the delayed
 * group-call check run and asserts that no toast appeared.
 */
package com.tortevik.wcy.start

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import backend.BackendServer
import com.tortevik.module_common.longlink.LongLinkService
import com.tortevik.module_data.eventbus.ShowMessageNumEventBus
import com.tortevik.module_data.eventbus.SwitchBottomBarEventBus
import com.tortevik.module_message.ui.MessageFragment
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.home.ui.TaskFragment
import com.tortevik.wcy.home.ui.WorkbenchFragment
import app.util.EventBusHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job: the main screen — five tabs, the unread badge, double back to leave, the long link started on resume. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var server: BackendServer
    @Before fun start() { server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) }
    @After fun stop() = server.shutdown()

    @Test fun tabsBadgeBackAndLongLink() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val bar = main.viewBinding.bottomBar
        // single throws if no fragment or more than one fragment in the content area is visible,
        // which would fail the wait.
        fun shown() = main.supportFragmentManager.fragments.single { !it.isHidden && it.id == R.id.fl_content }
        waitFor { shown() is WorkbenchFragment }
        // The workbench's module grid switches tabs by name: tasks is the second tab.
        EventBusHelper.post(SwitchBottomBarEventBus("任务"))
        waitFor { shown() is TaskFragment }
        // Index 4 is the fifth tab, which the next wait expects to be messages.
        bar.selectTab(4)
        waitFor { shown() is MessageFragment }
        EventBusHelper.post(ShowMessageNumEventBus("3"))
        // The badge keeps the count as the same string the event carried.
        assertEquals("3", bar.mMessageNum)

        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        // generateSequence drains the shadow's queue of started services until it returns null, so
        // every start is seen, not just the first.
        val services = generateSequence { shadowApp.nextStartedService }.map { it.component?.className }.toList()
        assertTrue(LongLinkService::class.java.name in services)

        // The first back press returns false and only shows the toast; the second returns true and
        // finishes the activity.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals("再次返回键将退出沃创云APP", AdminTestSupport.lastToast())
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(main.isFinishing)
    }

    @Test fun noRunningGroupCallTaskIsNothingToTell() {
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // 3 s after the user info loads, the main screen asks for a running group-call task; there is none, nor a seat.
        repeat(12) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
        waitFor { true }
        // A null toast means the empty answer was passed over silently.
        assertNull(AdminTestSupport.lastToast())
    }
}
