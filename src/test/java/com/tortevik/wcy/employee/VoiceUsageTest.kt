/*
 * Tests the employee's voice-pack screen, VoiceDetailActivity, against an in-process backend. Each
 * test seeds voice_pack rows in the startup callback before the screen opens, so server is
 * assigned inside each test rather than in a @Before step. @After shuts the server down. One test
 * checks that only the signed-in employee's packs are listed, each with a status, and that
 * free_min carries the remaining minutes. The other picks today as the end date in the filter
 * popup and expects only the already-expired pack to remain.
 */
package com.tortevik.wcy.employee

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import backend.BackendServer
import backend.now
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.voice.data.entity.ItemData
import com.tortevik.wcy.employee.voice.ui.VoiceDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** An employee's own voice packs, minutes left and whether each is still valid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class VoiceUsageTest {
    private lateinit var server: BackendServer
    @After fun stop() = server.shutdown()

    @Test fun showsMyPacksInUseAndExpired() {
        server = AdminTestSupport.startSignedIn(STAFF) { s ->
            val me = s.store.userByMobile(STAFF)!!
            // Packs the admin gave this employee: one running, one that ran out last week; and a colleague's.
            s.store.add("voice_pack", mapOf("user_id" to me["id"], "company_id" to me["parent_id"], "voice_name" to "月包", "surplus_min" to 80, "free_min" to 100, "valid_time" to now() + 30 * 86400))
            // Seven days in the past, so this pack has already run out.
            s.store.add("voice_pack", mapOf("user_id" to me["id"], "company_id" to me["parent_id"], "voice_name" to "周包", "surplus_min" to 5, "free_min" to 20, "valid_time" to now() - 7 * 86400))
            // This pack's user_id is the company id (parent_id), not the employee's, so it must
            // not be listed.
            s.store.add("voice_pack", mapOf("user_id" to me["parent_id"], "company_id" to me["parent_id"], "voice_name" to "年包", "surplus_min" to 900, "free_min" to 1000, "valid_time" to now() + 86400))
        }
        val screen = Robolectric.buildActivity(VoiceDetailActivity::class.java, Intent(app, VoiceDetailActivity::class.java)).setup().get()
        @Suppress("UNCHECKED_CAST") val rows = screen.mViewBinding.recyclerView.adapter as BaseQuickAdapter<ItemData, *>
        waitFor { rows.data.size == 2 }
        // The rows are sorted by name so the check does not depend on list order.
        assertEquals(listOf("周包" to "过期", "月包" to "使用中"), rows.data.map { it.voice_name to it.status }.sortedBy { it.first })
        // The row's free_min shows 80, the seeded surplus_min, not the seeded free_min of 100.
        assertEquals(80, rows.data.single { it.voice_name == "月包" }.free_min)
    }

    @Test fun aPickedEndDateIsShownAndFiltersThePacks() {
        server = AdminTestSupport.startSignedIn(STAFF) { s ->
            val me = s.store.userByMobile(STAFF)!!
            s.store.add("voice_pack", mapOf("user_id" to me["id"], "company_id" to me["parent_id"], "voice_name" to "月包", "surplus_min" to 80, "free_min" to 100, "valid_time" to now() + 30 * 86400))
            s.store.add("voice_pack", mapOf("user_id" to me["id"], "company_id" to me["parent_id"], "voice_name" to "周包", "surplus_min" to 5, "free_min" to 20, "valid_time" to now() - 7 * 86400))
        }
        val screen = Robolectric.buildActivity(VoiceDetailActivity::class.java, Intent(app, VoiceDetailActivity::class.java)).setup().get()
        @Suppress("UNCHECKED_CAST") val rows = screen.mViewBinding.recyclerView.adapter as BaseQuickAdapter<ItemData, *>
        waitFor { rows.data.size == 2 }
        // The filter: today is picked as the end date, then confirmed.
        click(screen.mViewBinding.header.rightIcon)
        // The filter opens as a popup window, found as the application's latest one.
        val filter = shadowOf(app as android.app.Application).latestPopupWindow.contentView
        click(filter.findViewById(R.id.tv_valid_time))
        // Confirming without changing the picker accepts its preset date, which the next assertion
        // expects to be today.
        click((ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        // The picked end date is shown with 23:59:59 appended, the last second of that day.
        assertEquals("$today 23:59:59", filter.findViewById<TextView>(R.id.tv_valid_time).text.toString())
        click(filter.findViewById(R.id.tv_confirm))
        // With today as the end date, the month pack valid for thirty more days drops out and the
        // week pack that expired seven days ago remains.
        waitFor { rows.data.map { it.voice_name } == listOf("周包") }
    }
}
