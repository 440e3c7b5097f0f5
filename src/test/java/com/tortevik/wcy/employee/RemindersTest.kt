/*
 * Tests the reminder screens against an in-process backend signed in as STAFF. Reminders are
 * seeded through Remind/addRemind to start one hour from now, so they appear in today's list when
 * RemindListActivity opens. One test checks a row's content. Another opens the row's detail
 * dialog, deletes the reminder through a confirm dialog and checks that the store is empty. The
 * last test drives AddRemindActivity's save button to see its two validation toasts in order and
 * confirms that nothing was stored.
 */
package com.tortevik.wcy.employee

import android.content.Intent
import backend.BackendServer
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.tapRow
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.remind.ui.AddRemindActivity
import com.tortevik.wcy.employee.remind.ui.RemindListActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.employee.remind.data.entity.Remind
import android.widget.TextView
import app.dialog2.ConfirmDialog
import com.tortevik.wcy.R
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reminders on the month calendar — the day's list, and what adding one checks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class RemindersTest {
    private lateinit var server: BackendServer

    @Before fun start() { server = AdminTestSupport.startSignedIn(STAFF) }
    @After fun stop() = server.shutdown()

    @Test fun showsTodaysReminders() {
        // Times are Unix seconds: the start is one hour ahead and the end 1800 s, half an hour,
        // after that.
        val inAnHour = System.currentTimeMillis() / 1000 + 3600
        AdminTestSupport.call(server, AdminTestSupport.token(), "Remind/addRemind",
            mapOf("content" to "回访张三", "remind_start_time" to inAnHour, "remind_end_time" to inAnHour + 1800))
        val screen = Robolectric.buildActivity(RemindListActivity::class.java, Intent(app, RemindListActivity::class.java)).setup().get()
        val adapter = screen.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { adapter.data.size == 1 }
        assertEquals("回访张三", (adapter.data[0] as Remind).content)
    }

    @Test fun aDaysReminderShowsItsDetailAndIsDeleted() {
        val inAnHour = System.currentTimeMillis() / 1000 + 3600
        AdminTestSupport.call(server, AdminTestSupport.token(), "Remind/addRemind",
            mapOf("content" to "回访张三", "remind_start_time" to inAnHour, "remind_end_time" to inAnHour + 1800))
        val screen = Robolectric.buildActivity(RemindListActivity::class.java, Intent(app, RemindListActivity::class.java)).setup().get()
        // Waiting on itemCount means the row exists before tapRow targets position 0.
        waitFor { screen.viewBinding.recyclerView.adapter!!.itemCount == 1 }
        tapRow(screen.viewBinding.recyclerView, 0)
        // The dialog is captured before its content loads, so the wait below watches this same
        // dialog fill in.
        val detail = ShadowDialog.getLatestDialog()
        waitFor { detail.findViewById<TextView>(R.id.tv_remind_detail_content).text.toString() == "回访张三" }
        click(detail.findViewById(R.id.tv_remind_detail_delete))
        (ShadowDialog.getLatestDialog() as ConfirmDialog).mBtnConfirm.performClick()
        // The detail dialog closing marks the delete as finished, after which the store is
        // checked.
        waitFor { !detail.isShowing }
        assertEquals(0, server.store.t("remind").size)
    }

    @Test fun addingNeedsContentThenADate() {
        // The form opens with these extras and with its content field empty.
        val intent = Intent(app, AddRemindActivity::class.java).putExtra("type", 1).putExtra("id", 7).putExtra("custom_name", "张三")
        val b = Robolectric.buildActivity(AddRemindActivity::class.java, intent).setup().get().viewBinding
        click(b.button)
        assertEquals("请填写提醒内容", lastToast())
        b.editText.setText("回访张三")
        click(b.button)
        // Once content is filled in, the next check is the date, which this test never picks.
        assertEquals("请先选择提醒日期", lastToast())
        assertEquals(0, server.store.t("remind").size)
    }
}
