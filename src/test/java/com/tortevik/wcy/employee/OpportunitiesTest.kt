/*
 * Exercises the sales-opportunity screens against an in-process BackendServer signed in as the
 * STAFF account. The @Before step seeds one customer through crm/addSeaNumber and then one
 * opportunity for that customer through business/addOpportunity, so every test starts with exactly
 * one opportunity in the store. @After shuts the server down. One test opens the list screen and
 * expects that single row. The other taps save on an empty add form and checks both the validation
 * toast and that the store still holds only the seeded row.
 */
package com.tortevik.wcy.employee

import android.content.Intent
import backend.BackendServer
import backend.num
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.company.ui.AddOpportunityActivity
import com.tortevik.wcy.employee.company.ui.OpportunityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sales opportunities — the list, and what adding one checks first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class OpportunitiesTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = AdminTestSupport.startSignedIn(STAFF)
        val token = AdminTestSupport.token()
        AdminTestSupport.call(server, token, "crm/addSeaNumber", mapOf("custom_name" to "李四", "mobile" to "13933334444", "custom_type" to 2))
        // The seeding call's result is not used, so the new customer's id is found in the store by
        // its name; num turns the stored value into a number for the next request.
        val id = num(server.store.t("customer").first { it["custom_name"] == "李四" }["id"])
        AdminTestSupport.call(server, token, "business/addOpportunity", mapOf("customer_id" to id, "title" to "年度采购", "money" to "5000"))
    }
    @After fun stop() = server.shutdown()

    @Test fun listsTheOpportunities() {
        val screen = Robolectric.buildActivity(OpportunityActivity::class.java, Intent(app, OpportunityActivity::class.java)).setup().get()
        // The adapter is cast with star projections because only its data list size is read.
        val adapter = screen.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { adapter.data.size == 1 }
    }

    @Test fun addingNeedsTheExpectedAmountFirst() {
        val b = Robolectric.buildActivity(AddOpportunityActivity::class.java, Intent(app, AddOpportunityActivity::class.java)).setup().get().viewBinding
        click(b.button)
        assertEquals("请填写预计成交金额", lastToast())
        // The count is 1, not 0, because the row counted is the one seeded in start, so the
        // rejected save added nothing.
        assertEquals(1, server.store.t("opportunity").size)
    }
}
