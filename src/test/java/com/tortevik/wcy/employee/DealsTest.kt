/*
 * Robolectric tests of the signed-deal screens. start seeds one customer through
 * "crm/addSeaNumber" and one unpaid bill for it through "business/addBill", with collection_status
 * 1 and deal_money 8800. The tests open the list and follow the started intent into the detail,
 * then mark the payment through a date dialog. Other tests try to add a deal without a customer,
 * open the edit screen from a hand-built BillInfo, and read the statistics screen after an older,
 * paid deal is added. Every check reads either the screen's bindings or the server's store
 * afterwards.
 */
package com.tortevik.wcy.employee

import android.app.DatePickerDialog
import android.content.DialogInterface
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
import com.tortevik.wcy.employee.company.data.entity.BillInfo
import com.tortevik.wcy.employee.company.ui.AddBillActivity
import com.tortevik.wcy.employee.company.ui.BillActivity
import com.tortevik.wcy.employee.company.ui.BillInfoActivity
import com.tortevik.wcy.employee.company.ui.BillStatisticsActivity
import backend.now
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Signed deals — the list, a deal's detail, marking its payment received; adding checks its customer first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DealsTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = AdminTestSupport.startSignedIn(STAFF)
        val token = AdminTestSupport.token()
        AdminTestSupport.call(server, token, "crm/addSeaNumber", mapOf("custom_name" to "王五", "mobile" to "13955556666", "custom_type" to 1))
        // The customer table holds only the row just added, so first is that customer, and its id
        // links the bill to it.
        val id = num(server.store.t("customer").first()["id"])
        AdminTestSupport.call(server, token, "business/addBill", mapOf("customer_id" to id, "deal_money" to "8800", "collection_status" to 1, "contract_number" to "HT-1"))
    }
    @After fun stop() = server.shutdown()

    @Test fun opensADealAndMarksItsPaymentReceived() {
        val list = Robolectric.buildActivity(BillActivity::class.java, Intent(app, BillActivity::class.java)).setup().get()
        // The list loads asynchronously, and waiting for its one row gives the tap below a target.
        waitFor { (list.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        AdminTestSupport.tapRow(list.mViewBinding.recyclerView, 0)
        // nextStarted hands back the intent the list started on the tap, so the detail opens with
        // the extras the app itself passed.
        val info = Robolectric.buildActivity(BillInfoActivity::class.java, AdminTestSupport.nextStarted(list)).setup().get()
        waitFor { info.mViewBinding.infoText2.text.toString() == "未收款" }
        assertEquals("王五", info.mViewBinding.infoText10.text.toString())
        // The button opens a date dialog, and confirming it without changing the date submits the
        // payment.
        click(info.mViewBinding.button)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { info.mViewBinding.infoText2.text.toString() == "已收款" }
        // single asserts the store still has one bill: the payment updates it in place, setting
        // collection_status 2 and a positive collection_time.
        val bill = server.store.t("bill").single()
        assertEquals(2, num(bill["collection_status"]).toInt())
        assert(num(bill["collection_time"]) > 0)
    }

    @Test fun addingADealNeedsACustomerFirst() {
        val add = Robolectric.buildActivity(AddBillActivity::class.java, Intent(app, AddBillActivity::class.java)).setup().get()
        click(add.mViewBinding.button)
        assertEquals("请选择客户", lastToast())
        // Still only the bill from start, so the rejected submit wrote nothing.
        assertEquals(1, server.store.t("bill").size)
    }

    @Test fun editsADealThatHasNoProductList() {
        // Built by hand with product_arr null, the case this test covers: the edit screen must
        // still open and fill its fields from the other values.
        val bill = BillInfo(id = 1, user_id = 0, contacts_id = 0, customer_id = 1, show_status = 0, contract_number = "HT-1",
            create_time = "", deal_time = "", deal_money = "8800", collection_status = 1, collection_time = "", custom_name = "王五",
            custom_type = 1, remarks = "", deal_title = "", mobile = "13955556666", update_time = "", user_name = "", contact_name = "",
            custom_status_name = "", custom_grade_name = "", product_arr = null)
        // The entity travels under the extra key this screen reads to switch into edit mode, which
        // shows in its title.
        val edit = Robolectric.buildActivity(AddBillActivity::class.java,
            Intent(app, AddBillActivity::class.java).putExtra("COMMON_CALL_INTENT_ENTITY", bill)).setup().get()
        assertEquals("编辑签单", edit.mViewBinding.toolbar.titleText.text.toString())
        assertEquals("8800", edit.mViewBinding.secondEditText.text.toString())
    }

    @Test fun statisticsCountTheLastSevenDaysDeals() {
        // A deal signed a month ago, already paid, stays out of the last seven days.
        AdminTestSupport.call(server, AdminTestSupport.token(), "business/addBill", mapOf("customer_id" to server.store.t("customer").first()["id"],
            "deal_money" to "100", "collection_status" to 2, "deal_time" to now() - 30 * 86400))
        // The statistics screen is reached through the right icon in the list header.
        val list = Robolectric.buildActivity(BillActivity::class.java, Intent(app, BillActivity::class.java)).setup().get()
        click(list.mViewBinding.commonHeader.rightIcon)
        val stats = Robolectric.buildActivity(BillStatisticsActivity::class.java, AdminTestSupport.nextStarted(list)).setup().get()
        // statText5 counts 1: only the 8800 bill from start, because the 100 bill dated 30 × 86400
        // seconds back falls outside the seven days. statText6 sums that bill's money with two
        // decimals, and statText2 reads 0.
        waitFor { stats.viewBinding.statText5.text.toString() == "1" }
        assertEquals("8800.00", stats.viewBinding.statText6.text.toString())
        assertEquals("0", stats.viewBinding.statText2.text.toString())
    }
}
