/*
 * workbench() signs in the given account, resets UserHelper's user-info flag, builds MainActivity
 * and waits until the WorkbenchFragment's adapter has data. That data is a list of pairs whose
 * second part holds the grid items. The routing tests call openWorkbenchItem on a one-item adapter
 * and record the simple class name of the activity that starts. The voice-pack tests add a
 * voice_pack row, dispatch a voiceRemind push, and wait for the banner to change.
 */
package com.tortevik.wcy.start

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.BackendServer
import cn.jpush.android.api.NotificationMessage
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.home.adapter.WorkbenchItemAdapter
import com.tortevik.wcy.home.ui.WorkbenchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.PushMessageDispatcher

/** The workbench grid opens each part by its function id; a renewal reminder shows on the employee's workbench. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchRoutingTest {
    private lateinit var server: BackendServer
    @After fun stop() = server.shutdown()

    private fun workbench(mobile: String, setup: (BackendServer) -> Unit = {}): Pair<MainActivity, WorkbenchFragment> {
        // setup runs against the new server as it starts, so tests can change the user's row
        // before the app signs in.
        server = AdminTestSupport.startSignedIn(mobile, setup = setup)
        UserHelper.resetRequestingUserInfo()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // single requires exactly one WorkbenchFragment among the activity's fragments.
        val wb = main.supportFragmentManager.fragments.filterIsInstance<WorkbenchFragment>().single()
        waitFor { wb.workbenchAdapter.data.isNotEmpty() }
        return main to wb
    }

    @Test fun theCompanyGridOpensEachPartByItsFunctionId() {
        val (main, wb) = workbench(AdminTestSupport.ADMIN)
        // Clearing earlier starts means each recorded start below belongs to the item just opened.
        shadowOf(main).clearNextStartedActivities()
        // Maps each item id to the simple name of the activity it started, or to null when it
        // started none.
        val opened = wb.workbenchAdapter.data.flatMap { it.second }.associate { item ->
            Thread.sleep(310)
            // A fresh adapter holding only this item, opened at position 0, makes
            // openWorkbenchItem act on exactly that item.
            wb.workbenchAdapter.openWorkbenchItem(WorkbenchItemAdapter(mutableListOf(item)), 0)
            // nextStartedActivity takes the start off the queue, so the next item's result cannot
            // pick it up.
            item.id to shadowOf(main).nextStartedActivity?.component?.className?.substringAfterLast('.')
        }
        assertEquals("ManagementStaffActivity", opened["1327"])
        assertEquals("CallStatisticsActivity", opened["1329"])
        // The seed company is in the fixed-number model: voice packs open its own list.
        assertEquals("IxmeLinListActivity", opened["1325"])
        assertEquals("BuyQuotaActivity", opened["1324"])
    }

    @Test fun aRenewalReminderShowsTheVoicePackOnTheEmployeeWorkbench() {
        val (_, wb) = workbench(AdminTestSupport.STAFF)
        val banner = wb.requireView().findViewById<View>(R.id.voice_validity_title)
        // The reminder tells of the account's pack on the server (each push also reloads the user from there).
        server.store.add("voice_pack", mapOf("user_id" to server.store.userByMobile(AdminTestSupport.STAFF)!!["id"], "surplus_min" to 1, "valid_time" to backend.now() + 30 * 86400))
        PushMessageDispatcher.dispatch(app, NotificationMessage().apply {
            notificationExtras = """{"type":"voiceRemind","data":{"title":"语音包即将到期","voice_valid_time":30,"voice_free_min":1}}"""
        })
        waitFor { banner.visibility == View.VISIBLE }
        // The reloaded user's voice_free_min is 1, the surplus_min of the pack added above.
        assertEquals(1, UserHelper.getUserInfo()!!.data.voice_free_min)
    }

    @Test fun theVoicePackBannerShowsTheMinutesLeft() {
        val (_, wb) = workbench(AdminTestSupport.STAFF)
        val title = wb.requireView().findViewById<TextView>(R.id.voice_validity_title_tv)
        server.store.add("voice_pack", mapOf("user_id" to server.store.userByMobile(AdminTestSupport.STAFF)!!["id"], "surplus_min" to 100, "valid_time" to backend.now() + 30 * 86400))
        PushMessageDispatcher.dispatch(app, NotificationMessage().apply {
            notificationExtras = """{"type":"voiceRemind","data":{"title":"语音包即将到期","voice_valid_time":30,"voice_free_min":100}}"""
        })
        waitFor { title.text.startsWith("语音包余量") }
        // The 100 minutes shown match both the pack's surplus_min and the push's voice_free_min.
        assertEquals("语音包余量：100分钟", title.text.toString())
    }

    @Test fun voicePacksNeedAKnownChargeModel() {
        // The admin's charge_model is set to 0 before sign-in, so the voice-pack item cannot be
        // routed.
        val (main, wb) = workbench(AdminTestSupport.ADMIN) { it.store.userByMobile(AdminTestSupport.ADMIN)!!["charge_model"] = 0 }
        val packs = wb.workbenchAdapter.data.flatMap { it.second }.single { it.id == "1325" }
        shadowOf(main).clearNextStartedActivities()
        Thread.sleep(310)
        wb.workbenchAdapter.openWorkbenchItem(WorkbenchItemAdapter(mutableListOf(packs)), 0)
        assertEquals("用户数据有误，请刷新当前页面数据!", AdminTestSupport.lastToast())
        // The open stops at the toast and starts no activity.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}
