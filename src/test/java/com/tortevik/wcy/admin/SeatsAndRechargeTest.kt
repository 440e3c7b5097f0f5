/*
 * Tests buying employee seats from the company's balance and topping that balance up, each test on
 * a fresh signed-in BackendServer. Orders are created and marked paid directly on the server with
 * AdminTestSupport.call and markOrderPaid, and the screens see the paid state when they reload.
 * Seat purchases go through BuyQuotaActivity and its confirmation dialogs. The recharge record
 * list is driven through its tabs, its row buttons and its load-more. One test swaps the server's
 * list route for a failing one and then restores it.
 */
package com.tortevik.wcy.admin

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.company.ui.new_.RechargeNewActivity
import com.tortevik.wcy.company.ui.new_.RechargeRecordListActivity
import com.tortevik.wcy.employee.administration.ui.AddStaffActivity
import com.tortevik.wcy.employee.administration.ui.BuyQuotaActivity
import com.tortevik.wcy.employee.administration.ui.RechargeActivity
import dialog.PaySuccessDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Jobs: buy seats (the balance must cover them) and top up the balance (payment apps answer unpaid). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SeatsAndRechargeTest {
    private lateinit var server: BackendServer
    /**
     * Reads user 1 from the store on every access; its balance string is checked after a purchase.
     */
    private val company get() = server.store.user(1)!!

    @Before fun start() { server = AdminTestSupport.startSignedIn() }
    @After fun stop() = server.shutdown()

    /**
     * Adds one seat with the plus button, submits and confirms the first dialog. The dialog that
     * follows depends on the balance, so callers wait for it themselves.
     */
    private fun buyOneSeat(): BuyQuotaActivity {
        val buy = Robolectric.buildActivity(BuyQuotaActivity::class.java, Intent(app, BuyQuotaActivity::class.java)).setup().get()
        // The unit price reads "50" once the screen's price request has returned, so the clicks
        // below act on a loaded form.
        waitFor { buy.viewBinding.tvPriceUnit.text.toString() == "50" }
        click(buy.findViewById<View>(R.id.ivAdd))
        click(buy.viewBinding.button)
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton))
        return buy
    }

    @Test fun seatsWaitForTheBalanceThenLeadToAddingStaff() {
        val empty = Robolectric.buildActivity(BuyQuotaActivity::class.java, Intent(app, BuyQuotaActivity::class.java)).setup().get()
        waitFor { empty.viewBinding.tvPriceUnit.text.toString() == "50" }
        // With the seat count still at zero, the screen refuses before sending anything.
        click(empty.viewBinding.button)
        assertEquals("坐席数必须大于0", lastToast())

        // With a balance of 0 the purchase is refused and leads to recharging.
        val poor = buyOneSeat()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message)?.text?.startsWith("余额不足") == true }
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton))
        assertEquals(RechargeActivity::class.java.name, shadowOf(poor).nextStartedActivity.component!!.className)
        // No seat row is written when the balance falls short.
        assertTrue(server.store.t("seat").isEmpty())

        // Once a recharge order is paid, the seat is bought from the balance.
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "100", "pay_type" to "3"))
        // Paying in 100 for one seat at 50 leaves the balance at "50.00", which is checked at the
        // end.
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        val rich = buyOneSeat()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message)?.text?.startsWith("您已成功购买1个员工坐席") == true }
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton))
        assertEquals(AddStaffActivity::class.java.name, shadowOf(rich).nextStartedActivity.component!!.className)
        assertEquals(1, server.store.t("seat").size)
        assertEquals("50.00", company["balance"])
    }

    @Test fun aPendingOrderCanBeCancelledFromTheRecords() {
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "20", "pay_type" to "4"))
        val orderId = (order["data"] as Map<*, *>)["order_id"] as String
        val records = Robolectric.buildActivity(RechargeRecordListActivity::class.java, Intent(app, RechargeRecordListActivity::class.java)).setup().get()
        // The third tab lists the orders awaiting payment.
        records.viewBinding.tabLayout.getTabAt(2)!!.select()
        val list = records.viewBinding.recyclerView
        waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() } // (an empty view counts as an item)
        AdminTestSupport.tapInRow(list, 0, R.id.tv_cancel)
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_common_confirm))
        // Cancelling sets the order's status in the store to 2; the test waits for it because the
        // request completes asynchronously.
        waitFor { server.store.t("recharge").first { it["order_id"] == orderId }["status"] == 2 }
    }

    @Test fun comingBackFromWechatPayReloadsTheOrders() {
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "20", "pay_type" to "4"))
        val records = Robolectric.buildActivity(RechargeRecordListActivity::class.java, Intent(app, RechargeRecordListActivity::class.java)).setup()
        records.get().viewBinding.tabLayout.getTabAt(2)!!.select()
        val rows = records.get().viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { rows.data.isNotEmpty() }
        // 去支付 opens the WeChat mini-program; the order is paid there, and the list is back in front.
        AdminTestSupport.tapInRow(records.get().viewBinding.recyclerView, 0, R.id.tv_pay)
        // The order is paid on the server without the screen knowing, so only the pause and resume
        // below can make the unpaid tab reload and drop it.
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        records.pause().resume()
        waitFor { rows.data.isEmpty() }
    }

    @Test fun comingBackFromWechatPayOnTheRechargeScreenShowsItPaid() {
        // Installing a package under WeChat's package name makes the screen find the app present,
        // so the default WeChat route is taken.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) })
        val recharge = Robolectric.buildActivity(RechargeNewActivity::class.java, Intent(app, RechargeNewActivity::class.java)).setup()
        recharge.get().mViewBinding.editText.setText("66.60")
        // 微信 (the default) opens the mini-program, which makes the order itself; it is paid there.
        click(recharge.get().mViewBinding.button)
        // No mini-program runs here, so the order it would make is created through the API with
        // the same amount.
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "66.60", "pay_type" to "4"))
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        recharge.pause().resume()
        // Advances the main looper's clock by three seconds so that work the screen posts with a
        // delay after resuming can run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { ShadowDialog.getLatestDialog() is PaySuccessDialog }
    }

    @Test fun aLoneDecimalPointIsRefusedAsNoAmount() {
        val recharge = Robolectric.buildActivity(RechargeNewActivity::class.java, Intent(app, RechargeNewActivity::class.java)).setup().get()
        // A lone "." must be treated as no amount and stopped by the amount check with a toast.
        recharge.mViewBinding.editText.setText(".")
        click(recharge.mViewBinding.button)
        assertEquals("充值金额不可小于0!", lastToast())
    }

    @Test fun aFailedLoadMoreIsAskedForAgainAndNoPageIsSkipped() {
        // Sixteen unpaid orders of 1 to 16: the first page shows 15 rows, so the second page holds
        // exactly one.
        repeat(16) { AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "${it + 1}", "pay_type" to "4")) }
        val records = Robolectric.buildActivity(RechargeRecordListActivity::class.java, Intent(app, RechargeRecordListActivity::class.java)).setup().get()
        records.viewBinding.tabLayout.getTabAt(2)!!.select()
        val rows = records.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { rows.data.size == 15 }
        // The next page is refused once, then served.
        val list = server.routes.map.getValue("recharge/recharge_list")
        // The replacement route keeps the original entity and public flag but always throws Fail,
        // whose message the screen shows as a toast.
        server.routes.map["recharge/recharge_list"] = backend.Route(list.entity, list.public) { throw backend.Fail("服务器繁忙") }
        records.viewBinding.refreshLayout.autoLoadMore()
        waitFor { lastToast() == "服务器繁忙" }
        // Puts the original route back so the retried request is served.
        server.routes.map["recharge/recharge_list"] = list
        // autoLoadMore is called until it returns true. Ending at 16 rows shows that the failed
        // page was requested again and that no page was skipped.
        waitFor { records.viewBinding.refreshLayout.autoLoadMore() }
        waitFor { rows.data.size == 16 }
    }

    @Test fun theTransferVoucherFormChecksTheAmountFirst() {
        // The older transfer screen checks the amount first and only then whether a voucher has
        // been chosen.
        val old = Robolectric.buildActivity(RechargeActivity::class.java, Intent(app, RechargeActivity::class.java)).setup().get()
        click(old.viewBinding.button)
        assertEquals("请输入充值金额", lastToast())
        old.viewBinding.editText.setText("100")
        click(old.viewBinding.button)
        assertEquals("请选择转账凭证", lastToast())
    }
}
