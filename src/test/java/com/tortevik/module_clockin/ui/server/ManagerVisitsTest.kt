/*
 * Drives the manager's visit screens against a backend opened with startSignedIn's default
 * account, while a second token for the staff member comes from user/login. The helpers build data
 * through the API as that staff member: plan adds a customer and a one-stop plan, visitedPlan also
 * checks in that stop, and checkStatus reads the plan's check_status back from the store. Screens
 * are built with Robolectric and their adapters polled with waitFor, and a screen reached from a
 * row is built from the intent the previous screen started, so it gets the same extras. The last
 * two tests swap in a backend route that refuses one paging request, to show the list asks for the
 * same page again.
 */
package com.tortevik.module_clockin.ui.server

import android.view.View
import backend.BackendServer
import android.content.Intent
import backend.Fail
import backend.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.constant.RefreshState
import android.view.inputmethod.EditorInfo
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.CustomVisitStatisticsItem
import com.tortevik.module_clockin.databinding.ActivityManageVisitStatisticsSearchBinding
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.call
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.nextStarted
import com.tortevik.wcy.admin.AdminTestSupport.startSignedIn
import com.tortevik.wcy.admin.AdminTestSupport.tapInRow
import com.tortevik.wcy.admin.AdminTestSupport.tapRow
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The manager checks staff plans, sees a plan's visit records and route, and the visit statistics. */
@RunWith(RobolectricTestRunner::class)
class ManagerVisitsTest {
    private lateinit var server: BackendServer
    private lateinit var staff: String

    @Before fun start() {
        server = startSignedIn()
        // The staff token is used only by the helpers' API calls; the screens keep the account
        // startSignedIn opened.
        staff = (call(server, "", "user/login", mapOf("username" to AdminTestSupport.STAFF, "password" to "staff123", "login_app" to "1"))["data"] as Map<*, *>)["token"] as String
    }

    @After fun stop() = server.shutdown()

    private fun plan(name: String): Int {
        // Both plan_time and visit_time are given in seconds.
        val now = System.currentTimeMillis() / 1000
        val me = server.store.userByMobile(AdminTestSupport.STAFF)!!
        // The customer takes the staff member's company_id and user_id, and the plan's single stop
        // refers to it through custom_id.
        val c = server.store.add("customer", mapOf("custom_name" to "甲公司", "mobile" to "13900000009", "custom_addr" to "一号路", "company_id" to me["company_id"], "user_id" to me["id"]))
        val p = call(server, staff, "visit/plan_add", mapOf("name" to name, "plan_time" to now, "type" to 1,
            "plan_config" to listOf(mapOf("custom_id" to c["id"], "client_name" to "甲公司", "addr" to "一号路", "visit_time" to now, "lat" to "31.0", "lng" to "121.0"))))
        // plan_add returns the new plan's id inside data.
        return ((p["data"] as Map<*, *>)["id"] as Number).toInt()
    }

    /**
     * In these tests this is 1 after approval and 2 after rejection.
     */
    private fun checkStatus(id: Int) = (server.store.find("visit_plan", id)!!["check_status"] as Number).toInt()

    /**
     * Approve and reject both open the common confirm dialog, and this taps confirm in the most
     * recent one.
     */
    private fun confirm() = click(ShadowDialog.getLatestDialog().findViewById<View>(com.tortevik.module_common.R.id.btn_dialog_common_confirm))

    /** A plan of the staff member whose one stop is checked in. */
    private fun visitedPlan(name: String): Int {
        val id = plan(name)
        // Each stop of a plan has a visit_route row, and with one stop the first row is the stop
        // to check in.
        val route = server.store.where("visit_route") { (it["plan_id"] as Number).toInt() == id }.first()
        // The address sent here is what the route preview later shows in tvAddress.
        call(server, staff, "visit/plan_sign", mapOf("id" to id, "route_id" to route["id"], "lat" to "31.23", "lng" to "121.47", "addr" to "上海市人民广场", "remark" to "已到"))
        return id
    }

    @Test fun aStaffPlanIsApprovedAndItsRecordsAndRouteAreShown() {
        val id = visitedPlan("周一拜访")

        val screen = Robolectric.buildActivity(CompanyClockinSplanActivity::class.java).setup().get()
        val rv = screen.mViewBinding.rvSplanList
        // A lambda, so each poll reads the adapter's current data after every reload.
        val rows = { (rv.adapter as BaseQuickAdapter<*, *>).data }
        waitFor { rows().isNotEmpty() }
        // Row 0 is the only plan in the list.
        tapInRow(rv, 0, R.id.tv_check_pass)
        confirm()
        waitFor { checkStatus(id) == 1 }

        tapInRow(rv, 0, R.id.tv_visit_history)
        val records = Robolectric.buildActivity(CompanyClockinVisitRecordActivity::class.java, nextStarted(screen)).setup().get()
        waitFor { (records.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        assertTrue(records.viewBinding.visitPersonNameText.text.contains("的拜访计划"))

        tapInRow(rv, 0, R.id.tv_more_option)
        val path = Robolectric.buildActivity(CompanyClockinPathPreviewActivity::class.java, nextStarted(screen)).setup().get()
        // The preview loads asynchronously, so the name is waited for before the address is
        // compared.
        waitFor { path.mViewBinding.tvName.text.toString() == "周一拜访" }
        assertEquals("上海市人民广场", path.mViewBinding.tvAddress.text.toString())
    }

    @Test fun aRejectedPlanIsMarkedSoAndTheUncheckedTabListsOnlyUncheckedPlans() {
        val id = plan("周二拜访")
        val screen = Robolectric.buildActivity(CompanyClockinSplanActivity::class.java).setup().get()
        val rv = screen.mViewBinding.rvSplanList
        val rows = { (rv.adapter as BaseQuickAdapter<*, *>).data }
        // Index 1 is the tab this test expects to list only unchecked plans.
        screen.mViewBinding.tabLayout.getTabAt(1)!!.select()
        waitFor { rows().isNotEmpty() }
        tapInRow(rv, 0, R.id.tv_check_deny)
        confirm()
        // Rejection is read from the store, so the confirm really reached the backend.
        waitFor { checkStatus(id) == 2 }
        // Checked, it leaves the unchecked tab once the list reloads.
        waitFor { rows().isEmpty() }
    }

    @Test fun visitStatisticsByCustomerAndStaffSearchAndCompletion() {
        visitedPlan("周一拜访")
        val screen = Robolectric.buildActivity(CompanyVisitStatisticsActivity::class.java).setup().get()
        val rv = screen.viewBinding.recyclerView
        // The unchecked cast lets the first row's custom_name be read.
        val rows = { (rv.adapter as BaseQuickAdapter<*, *>).data as List<CustomVisitStatisticsItem> }
        waitFor { rows().isNotEmpty() }
        assertEquals("甲公司", rows()[0].custom_name)
        tapRow(rv, 0)
        val customer = Robolectric.buildActivity(CompanyCustomerVisitingRecordDetailsActivity::class.java, nextStarted(screen)).setup().get()
        waitFor { customer.mViewBinding.tvNameValue.text.toString() == "甲公司" }
        waitFor { (customer.mViewBinding.rvList.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }

        // By staff: the row opens that person's visit records.
        screen.viewBinding.tabLayout.getTabAt(1)!!.select()
        // Both conditions are needed because the rows of the previous tab are still there until
        // the staff view is visible.
        waitFor { rows().isNotEmpty() && screen.viewBinding.staffStatisticsLayout.visibility == View.VISIBLE }
        tapRow(rv, 0)
        val person = Robolectric.buildActivity(CompanyStaffVisitingRecordDetailsActivity::class.java, nextStarted(screen)).setup().get()
        waitFor { (person.viewBinding.rvList.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }

        // Search (staff by default) by name.
        click(screen.viewBinding.iconSearch)
        val search = Robolectric.buildActivity(CompanyClockinVisitStatisticsSearchActivity::class.java, nextStarted(screen)).setup().get()
        val sb = search.viewBinding as ActivityManageVisitStatisticsSearchBinding
        val nick = server.store.userByMobile(AdminTestSupport.STAFF)!!["user_nickname"].toString()
        sb.searchClientInput.setText(nick)
        // The search only runs on the IME search action, and exactly one staff member has this
        // nickname.
        sb.searchClientInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { (sb.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size == 1 }

        // Completion: one finished-or-not bar per staff member.
        click(screen.viewBinding.titleBar.rightText)
        val done = Robolectric.buildActivity(CompanyVisitCompletionCaseActivity::class.java, nextStarted(screen)).setup().get()
        // The chart's data is null until the completion answer arrives.
        waitFor { done.viewBinding.hbcCompletionCase.data != null }
        assertEquals(View.VISIBLE, done.viewBinding.hbcCompletionCase.visibility)
    }

    @Test fun aRefusedLoadMoreOfAStaffMembersVisitsAsksForTheSamePageAgain() {
        // Sixteen plans give 15 rows on the first page and one on page 2.
        repeat(16) { plan("拜访$it") }
        // The server refuses the first request for page 2 and serves the next one.
        val real = server.routes.map.getValue("visit/manage_staff_visit_index")
        var refused = false
        // The replacement keeps the entity and public flag of the real route. refused flips only
        // once, so only the first page-2 request fails.
        server.routes.map["visit/manage_staff_visit_index"] = Route(real.entity, real.public) {
            if (!refused && i("page") == 2) { refused = true; throw Fail("服务繁忙") } else real.handler(this)
        }
        val userId = server.store.userByMobile(AdminTestSupport.STAFF)!!["id"].toString()
        val intent = Intent(AdminTestSupport.app, CompanyStaffVisitingRecordDetailsActivity::class.java).putExtra("staff_visiting_record_plan_id", userId)
        val person = Robolectric.buildActivity(CompanyStaffVisitingRecordDetailsActivity::class.java, intent).setup().get()
        val rows = { (person.viewBinding.rvList.adapter as BaseQuickAdapter<*, *>).data }
        // Waiting for RefreshState.None makes sure the first load finished before load-more
        // starts.
        waitFor { rows().size == 15 && person.viewBinding.smFresh.state == RefreshState.None }
        person.viewBinding.smFresh.autoLoadMore()
        waitFor { refused && person.viewBinding.smFresh.state == RefreshState.None }
        // The retry only brings the 16th row if it asks for page 2 again, as the refused page was
        // never loaded.
        person.viewBinding.smFresh.autoLoadMore()
        waitFor { rows().size == 16 }
    }

    @Test fun aRefusedLoadMoreOfACustomersVisitsAsksForTheSamePageAgain() {
        val id = plan("拜访")
        val route = server.store.where("visit_route") { (it["plan_id"] as Number).toInt() == id }.first()
        // Sixteen copies of the stop, each with visit_status 2, fill this customer's list.
        repeat(16) { server.store.add("visit_route", route + mapOf("visit_status" to 2)) }
        // The server refuses the first request for page 2 and serves the others.
        val real = server.routes.map.getValue("visit/manage_custom_visit_index")
        // pages records every page requested, in order. The throw happens only when the list is
        // exactly [1, 2], that is on the first page-2 request.
        val pages = mutableListOf<Int>()
        server.routes.map["visit/manage_custom_visit_index"] = Route(real.entity, real.public) {
            pages += i("page"); if (pages == listOf(1, 2)) throw Fail("服务繁忙") else real.handler(this)
        }
        val intent = Intent(AdminTestSupport.app, CompanyCustomerVisitingRecordDetailsActivity::class.java).putExtra("staff_visiting_record_plan_id", route["custom_id"].toString())
        val customer = Robolectric.buildActivity(CompanyCustomerVisitingRecordDetailsActivity::class.java, intent).setup().get()
        val fresh = customer.mViewBinding.smFresh
        waitFor { (customer.mViewBinding.rvList.adapter as BaseQuickAdapter<*, *>).data.size == 16 && fresh.state == RefreshState.None }
        fresh.autoLoadMore()
        waitFor { pages.size == 2 && fresh.state == RefreshState.None }
        fresh.autoLoadMore()
        waitFor { pages.size == 3 }
        // [1, 2, 2] shows the retry repeated page 2 instead of moving on to page 3.
        assertEquals(listOf(1, 2, 2), pages)
    }
}
