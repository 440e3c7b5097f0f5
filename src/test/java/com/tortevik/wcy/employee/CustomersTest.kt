/*
 * Exercises an employee's customer screens under Robolectric, against a backend started signed in
 * as STAFF in which one customer, 张三, is created through the same crm/addSeaNumber call the app
 * uses. Tests look the customer up by name to get its id, open a screen with it, wait for
 * asynchronous loads, and check what the backend stored. One test swaps a route to make a page
 * request fail, then restores it.
 */
package com.tortevik.wcy.employee

import android.content.Intent
import backend.BackendServer
import backend.Fail
import backend.num
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.customer.fragment.CustomLogFragment
import com.tortevik.wcy.employee.customer.ui.AddCommunicateLogActivity
import com.tortevik.wcy.employee.customer.ui.CustomerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An employee's customers — seeing one, logging a communication. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CustomersTest {
    /**
     * Started fresh in start() and shut down in stop().
     */
    private lateinit var server: BackendServer
    /**
     * A getter, so each read sees the table as it is now rather than a snapshot.
     */
    private val customers get() = server.store.t("customer")

    @Before fun start() {
        server = AdminTestSupport.startSignedIn(STAFF)
        AdminTestSupport.call(server, AdminTestSupport.token(), "crm/addSeaNumber",
            mapOf("custom_name" to "张三", "mobile" to "13911112222", "custom_type" to 2))
    }
    @After fun stop() = server.shutdown()

    /**
     * Looks the customer up by name on each call; num converts the stored id, whatever its numeric
     * type, before toInt.
     */
    private fun customerId() = num(customers.first { it["custom_name"] == "张三" }["id"]).toInt()

    @Test fun showsACustomer() {
        // The custom_type extra matches the type the customer was created with.
        val intent = Intent(app, CustomerActivity::class.java).putExtra("id", customerId()).putExtra("custom_type", 2)
        val screen = Robolectric.buildActivity(CustomerActivity::class.java, intent).setup().get()
        waitFor { screen.viewBinding.tv7.text.toString() == "张三" }
    }

    @Test fun theLogListLoadsAFailedPageAgain() {
        (1..16).forEach { AdminTestSupport.call(server, AdminTestSupport.token(), "crm/addGjLog", mapOf("customer_id" to customerId(), "remarks" to "沟通$it")) }
        val intent = Intent(app, CustomerActivity::class.java).putExtra("id", customerId()).putExtra("custom_type", 2)
        val screen = Robolectric.buildActivity(CustomerActivity::class.java, intent).setup().get()
        lateinit var logs: CustomLogFragment
        // The fragment is attached asynchronously, so the predicate captures it into logs once it
        // appears.
        waitFor { screen.supportFragmentManager.fragments.filterIsInstance<CustomLogFragment>().firstOrNull()?.also { logs = it } != null }
        val rows = logs.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        // Fifteen rows means only the first page has arrived.
        waitFor { rows.data.size == 15 }
        val list = server.routes.map.getValue("crm/getconnectlog")
        // Replaces the handler so the next page request fails with this message, which the screen
        // shows as a toast.
        server.routes.post("crm/getConnectLog") { throw Fail("服务繁忙") }
        logs.mViewBinding.refreshLayout.autoLoadMore()
        waitFor { lastToast() == "服务繁忙" }
        // Puts the saved route back under the lower-case key it was read from, so the retry is
        // served normally.
        server.routes.map["crm/getconnectlog"] = list
        // autoLoadMore reports false while the layout cannot start a load, so the call is retried
        // until a load actually starts.
        waitFor { logs.mViewBinding.refreshLayout.autoLoadMore() }
        // Sixteen rows shows that page 2 was requested again after its failure and appended once.
        waitFor { rows.data.size == 16 }
    }

    @Test fun logsACommunicationAndNeedsItsResult() {
        val intent = Intent(app, AddCommunicateLogActivity::class.java).putExtra("id", customerId().toString())
        val screen = Robolectric.buildActivity(AddCommunicateLogActivity::class.java, intent).setup().get()
        val b = screen.mViewBinding
        waitFor { b.textViewFive.text.toString() == "张三" }
        click(b.button)
        assertEquals("沟通结果不能为空", lastToast())
        b.editText.setText("客户有意向，下周再联系")
        // The four status labels load asynchronously; the label at index 1 is stored as
        // custom_status "2", on the log and also on the customer row.
        waitFor { b.labelsSecond.childCount == 4 }
        click(b.labelsSecond.getChildAt(1)) // the status "有意向"
        Thread.sleep(500) // the submit button ignores taps within 800 ms
        click(b.button)
        waitFor { screen.isFinishing }
        val log = server.store.t("connect_log").single()
        assertEquals("客户有意向，下周再联系", log["remarks"])
        assertEquals("2", log["custom_status"])
        assertEquals("2", customers.first { it["custom_name"] == "张三" }["custom_status"])
    }
}
