/*
 * Robolectric tests of the group-call task screens. Each test starts the server itself and may
 * pass startSignedIn a seeding block. The block writes qc_task, qc_number, qc_extension, call_log
 * and qc_operate rows for the staff user's company, taken from its parent_id. That is why there is
 * no @Before and stop only shuts the server down. Tests reach the detail screen either by tapping
 * the task list or directly through detail, using the task's id and group_id. rows switches a
 * detail tab and returns that fragment's adapter, while screen drives the shared 筛选 popup to
 * narrow a tab. Loads are asynchronous, so every check waits with waitFor.
 */
package com.tortevik.wcy.employee

import android.content.Intent
import android.view.View
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.task.ui.GroupCallOverviewFragment
import com.tortevik.wcy.employee.task.ui.GroupCallPhoneNumFragment
import com.tortevik.wcy.employee.task.ui.GroupCallSeatFragment
import com.tortevik.wcy.employee.task.ui.GroupCallCallLogFragment
import com.tortevik.wcy.employee.task.ui.GroupCallOperateLogFragment
import com.tortevik.module_call.data.entity.GroupCallPhoneNumItem
import com.tortevik.module_call.data.entity.GroupCallSeatItem
import com.tortevik.module_call.data.entity.GroupCallCallLogItem
import com.tortevik.module_call.data.entity.GroupCallOperateLogItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.tortevik.module_common.databinding.CommonBaseOrderBinding
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.tortevik.wcy.employee.task.ui.GroupCallTaskActivity
import com.tortevik.wcy.employee.task.ui.GroupCallTaskDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reviewing group-call tasks set up on the PC side. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class GroupCallTasksTest {
    private lateinit var server: BackendServer
    /**
     * Each test assigns server itself, so this shuts down whichever server that test started.
     */
    @After fun stop() = server.shutdown()

    /**
     * Opens a fresh task list, which loads its rows asynchronously.
     */
    private fun open() = Robolectric.buildActivity(GroupCallTaskActivity::class.java, Intent(app, GroupCallTaskActivity::class.java)).setup().get()

    @Test fun opensATaskAndSeesItsOverview() {
        server = AdminTestSupport.startSignedIn(STAFF) { s ->
            val company = s.store.userByMobile(STAFF)!!["parent_id"]
            val task = s.store.add("qc_task", mapOf("company_id" to company, "name" to "双十二回访", "group_id" to 7, "status" to 2, "extension_count" to 1))
            // Two of the four numbers carry call_status 2, which is why the overview below reports
            // 2 called and 50%.
            for ((mobile, status) in listOf("13900000011" to 2, "13900000012" to 0, "13900000013" to 0, "13900000014" to 2))
                s.store.add("qc_number", mapOf("task_id" to task["id"], "mobile" to mobile, "call_status" to status))
        }
        val list = open()
        val tasks = list.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { tasks.data.size == 1 }
        Thread.sleep(700) // past the list's 700 ms tap throttle (the last tap may be a previous test's)
        AdminTestSupport.tapRow(list.mViewBinding.recyclerView, 0)
        val detail = Robolectric.buildActivity(GroupCallTaskDetailActivity::class.java, AdminTestSupport.nextStarted(list)).setup().get()
        assertEquals("双十二回访", detail.viewBinding.takePhoneTextView.text.toString())
        // The overview is the fragment already attached when the detail opens, and single asserts
        // there is exactly one.
        val overview = detail.supportFragmentManager.fragments.filterIsInstance<GroupCallOverviewFragment>().single()
        val cells = overview.mViewBinding.overviewList.adapter as BaseQuickAdapter<*, *>
        // Two of the four numbers are called: half the task is done.
        waitFor { cells.data[0] == ("已呼号码数" to "2") }
        assertEquals("任务进度" to "50%", cells.data[1])
    }

    /**
     * Started with no seeding block, so there are no qc_task rows: the list shows its
     * loading-error view and keeps the bottom group hidden.
     */
    @Test fun withoutGroupCallsTheListStaysClosed() {
        server = AdminTestSupport.startSignedIn(STAFF)
        val list = open()
        waitFor { list.mViewBinding.gLoadingError.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.mViewBinding.bottomGroup.visibility)
    }

    /** A task of group 7 with four numbers, two seats of its group (one of another), two calls and an operation logged. */
    private fun seed(s: BackendServer): Map<String, Any?> {
        // Every seeded row is tied to the staff user's company. The admin user contributes only
        // its id, as a seat owner.
        val company = s.store.userByMobile(STAFF)!!["parent_id"]
        val staff = s.store.userByMobile(STAFF)!!["id"]
        val admin = s.store.userByMobile(AdminTestSupport.ADMIN)!!["id"]
        val task = s.store.add("qc_task", mapOf("company_id" to company, "name" to "双十二回访", "group_id" to 7, "status" to 2, "extension_count" to 2))
        for ((mobile, status) in listOf("13900000011" to 2, "13900000012" to 0, "13900000013" to 0, "13900000014" to 2))
            // phone_state follows call_status here: called numbers get 2, and the others get 0.
            s.store.add("qc_number", mapOf("task_id" to task["id"], "company_id" to company, "mobile" to mobile, "call_status" to status, "phone_state" to if (status == 2) 2 else 0))
        // Two seats are in group 7 (staff, then admin) and one is in group 8. Only the first two
        // match the task's group, so the seats tab lists two.
        for ((user, group) in listOf(staff to 7, admin to 7, admin to 8))
            s.store.add("qc_extension", mapOf("company_id" to company, "user_id" to user, "group_id" to group, "son_status" to 2))
        for (mobile in listOf("13900000011", "13900000014"))
            // Each of the two called numbers gets one call placed by STAFF, with an empty
            // record_url.
            s.store.add("call_log", mapOf("company_id" to company, "task_id" to task["id"], "mobile" to mobile, "caller" to STAFF, "call_duration" to 30, "record_url" to ""))
        s.store.add("qc_operate", mapOf("company_id" to company, "task_id" to task["id"], "username" to "管理员", "operation" to "启动任务", "message" to "任务开始外呼"))
        return task
    }

    /**
     * tab is the pager position, used by the tests as 1 numbers, 2 seats, 3 calls and 4
     * operations. The method clicks the tab header, then finds the attached fragment whose class
     * matches the pager adapter's item for that position. It compares classes, not instances,
     * because the object getItem returns need not be the attached one. A null list or a wrong cast
     * throws.
     */
    private fun rows(detail: GroupCallTaskDetailActivity, tab: Int, list: (Fragment) -> RecyclerView?): BaseQuickAdapter<*, *> {
        AdminTestSupport.click(detail.viewBinding.pagerIndicator.getPagerTabView(tab)!!)
        val page = detail.supportFragmentManager.fragments.first { (detail.viewBinding.viewPager.adapter as FragmentPagerAdapter).getItem(tab).javaClass == it.javaClass }
        return list(page)!!.adapter as BaseQuickAdapter<*, *>
    }

    @Test fun walksTheDetailTabs() {
        server = AdminTestSupport.startSignedIn(STAFF) { seed(it) }
        val list = open()
        waitFor { (list.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        Thread.sleep(700) // past the list's 700 ms tap throttle (the last tap may be a previous test's)
        AdminTestSupport.tapRow(list.mViewBinding.recyclerView, 0)
        val detail = Robolectric.buildActivity(GroupCallTaskDetailActivity::class.java, AdminTestSupport.nextStarted(list)).setup().get()
        // Tab 1 is the numbers tab, and its first row is the first seeded mobile.
        val numbers = rows(detail, 1) { (it as GroupCallPhoneNumFragment).mViewBinding.phoneNumList }
        waitFor { numbers.data.size == 4 }
        assertEquals("13900000011", (numbers.data[0] as GroupCallPhoneNumItem).mobile)
        val seats = rows(detail, 2) { (it as GroupCallSeatFragment).mViewBinding.seatList }
        waitFor { seats.data.size == 2 }
        // Only the group-7 seats appear, staff before admin, in the order they were seeded.
        assertEquals(listOf(STAFF, AdminTestSupport.ADMIN), seats.data.map { (it as GroupCallSeatItem).mobile })
        val calls = rows(detail, 3) { (it as GroupCallCallLogFragment).mViewBinding.callLogList }
        waitFor { calls.data.size == 2 }
        // The calls are sorted because the test does not assert the order the list shows them in.
        assertEquals(listOf("13900000011", "13900000014"), calls.data.map { (it as GroupCallCallLogItem).mobile!! }.sorted())
        val operations = rows(detail, 4) { (it as GroupCallOperateLogFragment).mViewBinding.operateLogList }
        waitFor { operations.data.size == 1 }
        assertEquals("启动任务", (operations.data[0] as GroupCallOperateLogItem).operation)
        // The seed gives the operation no create_time, so the value checked here comes from the
        // server, formatted as date and time to the second.
        assertTrue((operations.data[0] as GroupCallOperateLogItem).create_time!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
    }

    /**
     * Opens the detail directly, skipping the list and its tap throttle. The task map's id and
     * group_id are cast to Int, so the store must hold them as Int.
     */
    private fun detail(task: Map<String, Any?>) = Robolectric.buildActivity(GroupCallTaskDetailActivity::class.java,
        Intent(app, GroupCallTaskDetailActivity::class.java).putExtra("id", task["id"] as Int).putExtra("group_id", task["group_id"] as Int)).setup().get()

    /** Opens a tab's 筛选 popup, picks [label] of [group] (or resets it when null) and confirms. */
    private fun screen(order: CommonBaseOrderBinding, group: String, label: String?) {
        // tvCustomerStatus opens the popup, which is read back as the latest PopupWindow
        // Robolectric recorded for the application.
        AdminTestSupport.click(order.tvCustomerStatus)
        val pw = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        if (label == null) AdminTestSupport.click(pw.findViewById(com.tortevik.module_common.R.id.tv_reset)) else {
            val groups = pw.findViewById<RecyclerView>(com.tortevik.module_common.R.id.rv_label)
            // Finds the group row by its tv_name text. Only rows the RecyclerView has laid out as
            // children are searched, and first throws if none matches.
            val row = (0 until groups.childCount).map { groups.getChildAt(it) }.first { it.findViewById<TextView>(com.tortevik.module_common.R.id.tv_name).text == group }
            val labels = row.findViewById<ViewGroup>(com.tortevik.module_common.R.id.labels)
            (0 until labels.childCount).map { labels.getChildAt(it) as TextView }.first { it.text == label }.performClick()
        }
        // Confirm is clicked in both branches, so a reset also makes the tab load again.
        AdminTestSupport.click(pw.findViewById(com.tortevik.module_common.R.id.tv_confirm))
    }

    @Test fun numbersTabPagesAndNarrowsByItsFilter() {
        lateinit var task: Map<String, Any?>
        server = AdminTestSupport.startSignedIn(STAFF) { s ->
            task = seed(s)
            // 13 more numbers: 17 in all, five of them marked 接通率高 (phone_state 2).
            for (n in 5..17) s.store.add("qc_number", mapOf("task_id" to task["id"], "mobile" to "139000000%02d".format(n), "phone_state" to if (n % 4 == 0) 2 else 0))
        }
        val d = detail(task)
        val page = rows(d, 1) { (it as GroupCallPhoneNumFragment).mViewBinding.phoneNumList }
        val b = d.supportFragmentManager.fragments.filterIsInstance<GroupCallPhoneNumFragment>().single().mViewBinding
        // The first page holds 15 rows, and loading more brings in the remaining 2 of the 17.
        waitFor { page.data.size == 15 }
        b.refreshLayout.autoLoadMore()
        waitFor { page.data.size == 17 }
        screen(b.orderBinding, "号码状态", "接通率高")
        waitFor { page.data.size == 5 }
        assertEquals(setOf(2), page.data.map { (it as GroupCallPhoneNumItem).phone_state }.toSet())
        // Clearing the filter asks for every number again.
        screen(b.orderBinding, "号码状态", null)
        // After the reset, the tab loads from its first page again, so it shows 15 rows, not 17.
        waitFor { page.data.size == 15 }
    }

    @Test fun callsTabLoadsItsNextPage() {
        lateinit var task: Map<String, Any?>
        server = AdminTestSupport.startSignedIn(STAFF) { s ->
            task = seed(s)
            // 15 more calls: 17 in all, two pages.
            for (n in 5..19) s.store.add("call_log", mapOf("company_id" to s.store.userByMobile(STAFF)!!["parent_id"], "task_id" to task["id"],
                "mobile" to "139000000%02d".format(n), "caller" to STAFF, "call_duration" to 30, "record_url" to ""))
        }
        val d = detail(task)
        val calls = rows(d, 3) { (it as GroupCallCallLogFragment).mViewBinding.callLogList }
        val b = d.supportFragmentManager.fragments.filterIsInstance<GroupCallCallLogFragment>().single().mViewBinding
        // Also waits for the refresh layout to return to RefreshState.None, so the load-more below
        // starts only after the first load has settled.
        waitFor { calls.data.size == 15 && b.refreshLayout.state == RefreshState.None }
        b.refreshLayout.autoLoadMore()
        waitFor { calls.data.size == 17 }
    }

    @Test fun seatsNarrowByStatusAndSayWhenNoneAreLeft() {
        lateinit var task: Map<String, Any?>
        server = AdminTestSupport.startSignedIn(STAFF) { s -> task = seed(s) }
        // The last group-7 seat is the admin's, added second. Its son_status is set to 3 on the
        // map where returns, before the detail is opened, so the seats tab loads it with that
        // status.
        val busy = server.store.where("qc_extension") { it["group_id"] == 7 }.last().apply { this["son_status"] = 3 }
        val d = detail(task)
        val seats = rows(d, 2) { (it as GroupCallSeatFragment).mViewBinding.seatList }
        val b = d.supportFragmentManager.fragments.filterIsInstance<GroupCallSeatFragment>().single().mViewBinding
        waitFor { seats.data.size == 2 }
        // Picking 忙碌 leaves only the seat with son_status 3, the admin's.
        screen(b.orderBinding, "坐席状态", "忙碌")
        waitFor { seats.data.size == 1 }
        assertEquals(AdminTestSupport.ADMIN, (seats.data[0] as GroupCallSeatItem).mobile)
        // The busy seat leaves the group: pulling to refresh empties the list and the empty view names what is missing.
        server.store.remove("qc_extension", busy["id"])
        // autoRefresh loads the seats again after the row was removed from the store.
        b.refreshLayout.autoRefresh()
        waitFor { seats.data.isEmpty() }
        // The empty view's text is read through the R.id.tv_fragment_employee_main_workbench_txt
        // id inside the adapter's emptyLayout.
        assertEquals("暂无坐席", seats.emptyLayout!!.findViewById<TextView>(com.tortevik.wcy.R.id.tv_fragment_employee_main_workbench_txt).text.toString())
    }
}
