/*
 * Checks the company's call report screens against two call_log rows for user 3 added before each
 * test. One row is a 65-second answered call a minute ago and the other an unanswered call 30
 * seconds ago, both from the same caller. The screen qualifier gives each screen a tall window.
 * Statistics, voice-pack consumption and history screens are built with Robolectric and polled
 * with waitFor, and screens opened from them are built from the intent their parent started. The
 * answered row is kept so tests can find it by id, read its time or write a recording into it.
 */
package com.tortevik.wcy.admin

import android.content.Intent
import backend.BackendServer
import backend.now
import backend.num
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.CallHistoryItem1
import com.tortevik.wcy.company.data.entity.GetPackPay
import com.tortevik.wcy.company.data.entity.PackPayOneItem
import com.tortevik.wcy.company.ui.new_.CallVoicePacketDetailsActivity
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.text.SimpleDateFormat
import java.util.Date
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.company.ui.new_.CallDetailsListActivity
import com.tortevik.wcy.company.ui.new_.CallHistoryDetailsActivity
import com.tortevik.wcy.company.ui.new_.CallHistoryListActivity
import com.tortevik.wcy.company.ui.new_.CallStatisticsActivity
import com.tortevik.wcy.company.ui.new_.CallVoicePacketActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Jobs: call statistics, voice-pack consumption and call history, from the calls the staff made. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CallReportsTest {
    private lateinit var server: BackendServer
    /**
     * The stored map of the answered call. One test writes record_url into it, so that change
     * shows in the backend's answers.
     */
    private lateinit var answered: Map<String, Any?>

    @Before fun start() {
        server = AdminTestSupport.startSignedIn()
        // One answered and one unanswered call by the employee.
        answered = server.store.add("call_log", mapOf("user_id" to 3, "mobile" to "13900000001", "caller" to "02100000001", "call_duration" to 65, "create_time" to now() - 60))
        server.store.add("call_log", mapOf("user_id" to 3, "mobile" to "13900000002", "caller" to "02100000001", "call_duration" to 0, "create_time" to now() - 30))
    }
    @After fun stop() = server.shutdown()

    @Test fun statisticsShowTheDayAndTheDetailsPerPerson() {
        val stats = Robolectric.buildActivity(CallStatisticsActivity::class.java, Intent(app, CallStatisticsActivity::class.java)).setup().get()
        waitFor { stats.viewBinding.lineChart.data != null }
        click(stats.viewBinding.button)
        val toDetails = shadowOf(stats).nextStartedActivity
        // setClass points the started intent at the details screen and keeps its extras.
        val details = Robolectric.buildActivity(CallDetailsListActivity::class.java, toDetails.setClass(app, CallDetailsListActivity::class.java)).setup().get()
        // The screen shows 2 and 1 for the two calls, of which only one has a call_duration above
        // zero.
        waitFor { details.viewBinding.infoText.text.toString() == "2" }
        assertEquals("1", details.viewBinding.countText.text.toString())
    }

    @Test fun eachConfirmedFilterShowsTheChartAtTheSameZoom() {
        val stats = Robolectric.buildActivity(CallStatisticsActivity::class.java, Intent(app, CallStatisticsActivity::class.java)).setup().get()
        val chart = stats.viewBinding.lineChart
        waitFor { chart.data != null }
        click(stats.viewBinding.topBar.rightIcon)
        // Each pass confirms the filter and waits for a new data object. scaleX must be 2 both
        // times, so a second confirm does not zoom the chart further.
        repeat(2) {
            val shown = chart.data
            // The filter dialog is found by its tag and confirmed through second_button.
            click((stats.supportFragmentManager.findFragmentByTag("CallStatisticsFilterDialogFragment") as androidx.fragment.app.DialogFragment).dialog!!.findViewById(R.id.second_button))
            waitFor { chart.data !== shown }
            assertEquals(2f, chart.scaleX)
        }
    }

    @Test fun aFilterWithoutCallsEmptiesTheLineChart() {
        val stats = Robolectric.buildActivity(CallStatisticsActivity::class.java, Intent(app, CallStatisticsActivity::class.java)).setup().get()
        waitFor { stats.viewBinding.lineChart.data != null }
        // The newly chosen range holds no calls.
        server.store.t("call_log").clear()
        val pie = stats.viewBinding.pieChart.data
        click(stats.viewBinding.topBar.rightIcon)
        click((stats.supportFragmentManager.findFragmentByTag("CallStatisticsFilterDialogFragment") as androidx.fragment.app.DialogFragment).dialog!!.findViewById(R.id.second_button))
        // New pie data marks the reload as done, and by then the line chart must hold no data.
        waitFor { stats.viewBinding.pieChart.data !== pie }
        assertEquals(null, stats.viewBinding.lineChart.data)
    }

    @Test fun voicePackConsumptionSumsTheTalkTime() {
        val consumption = Robolectric.buildActivity(CallVoicePacketActivity::class.java, Intent(app, CallVoicePacketActivity::class.java)).setup().get()
        // 65 + 0 = 65, the sum of the two calls' durations.
        waitFor { consumption.viewBinding.tvTurnover.text.toString() == "65" }
    }

    @Test fun aRecordedCallPlaysOnceTheBackendFindsItsRecording() {
        val url = "upload/record-${answered["id"]}.mp3"
        (answered as MutableMap<String, Any?>)["record_url"] = url
        // ShadowMediaPlayer only prepares a data source that has registered media info; this one
        // lasts 65000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(65000, 0))
        val history = Robolectric.buildActivity(CallHistoryListActivity::class.java, Intent(app, CallHistoryListActivity::class.java)).setup().get()
        val rows = history.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { rows.data.size == 2 }
        val at = rows.data.indexOfFirst { (it as CallHistoryItem1).record_url == url }
        AdminTestSupport.tapInRow(history.viewBinding.recyclerView, at, R.id.play_view_tv)
        // maxProgeress takes the player's duration, 65000, once the recording is loaded.
        waitFor { (rows.data[at] as CallHistoryItem1).maxProgeress == 65000 }
    }

    @Test fun detailsShowTheCallTimeAsADateAndTheTalkTimeInTheUnitsOfTheirLabels() {
        // Formats create_time as a date in the default time zone, as the screens are expected to
        // show it.
        val at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(num(answered["create_time"]).toLong() * 1000))
        val one = Robolectric.buildActivity(CallHistoryDetailsActivity::class.java, Intent(app, CallHistoryDetailsActivity::class.java)
            .putExtra("call_log_details_id", answered["id"].toString())).setup().get()
        val fields = one.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { fields.data.isNotEmpty() }
        val shown = fields.data.associate { it as Pair<*, *> }
        // 65 s appears as 2 under the minutes label, so a started minute counts whole, and as
        // 00:01:05 under the duration label.
        assertEquals(listOf(at, "2", "00:01:05"), listOf(shown["拨打时间"], shown["通话分钟数"], shown["通话时长"]))
        // The voice-pack consumption of the employee lists the call at the same time.
        val consumption = Robolectric.buildActivity(CallVoicePacketActivity::class.java, Intent(app, CallVoicePacketActivity::class.java)).setup().get()
        val people = consumption.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { people.data.any { (it as GetPackPay).user_id.toString() == "3" } }
        AdminTestSupport.tapRow(consumption.viewBinding.recyclerView, people.data.indexOfFirst { (it as GetPackPay).user_id.toString() == "3" })
        val detail = Robolectric.buildActivity(CallVoicePacketDetailsActivity::class.java, shadowOf(consumption).nextStartedActivity).setup().get()
        val calls = detail.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { calls.data.isNotEmpty() }
        // The row's id arrives as a string, so the stored id is compared through toString.
        assertEquals(at, calls.data.map { it as PackPayOneItem }.single { it.id == answered["id"].toString() }.create_time)
    }

    @Test fun anEmployeeWithoutANicknameIsListedAndOpensInTheConsumption() {
        // A blank nickname for user 3 is the case under test.
        server.store.user(3)!!["user_nickname"] = ""
        val consumption = Robolectric.buildActivity(CallVoicePacketActivity::class.java, Intent(app, CallVoicePacketActivity::class.java)).setup().get()
        val people = consumption.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { people.data.any { (it as GetPackPay).user_id.toString() == "3" } }
        val row = people.data.indexOfFirst { (it as GetPackPay).user_id.toString() == "3" }
        // The row is bound as the list would bind it.
        @Suppress("UNCHECKED_CAST") val rows = people as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds a holder for that row, so the adapter's binding code runs on the blank
        // nickname.
        rows.bindViewHolder(rows.createViewHolder(consumption.viewBinding.recyclerView, rows.getItemViewType(row)), row)
        AdminTestSupport.tapRow(consumption.viewBinding.recyclerView, row)
        val detail = Robolectric.buildActivity(CallVoicePacketDetailsActivity::class.java, shadowOf(consumption).nextStartedActivity).setup().get()
        // The detail screen opens, and its rounding field is empty for this employee.
        assertEquals("", detail.viewBinding.tvRounding.text.toString())
    }

    @Test fun historyListsTheCallsAndOpensOne() {
        val history = Robolectric.buildActivity(CallHistoryListActivity::class.java, Intent(app, CallHistoryListActivity::class.java)).setup().get()
        // Both calls are listed before one is opened by id.
        waitFor { history.viewBinding.recyclerView.adapter!!.itemCount == 2 }
        val one = Robolectric.buildActivity(CallHistoryDetailsActivity::class.java, Intent(app, CallHistoryDetailsActivity::class.java)
            .putExtra("call_log_details_id", answered["id"].toString())).setup().get()
        waitFor { one.viewBinding.recyclerView.adapter!!.itemCount > 0 }
    }
}
