/*
 * Walks the fixed-number voice-pack purchase from the pack list to the staff picker to the
 * purchase screen. Each screen is built from the intent the previous one started for result. Every
 * step is first tried without a selection to check its toast. The first purchase is refused for
 * lack of balance and must leave voice_pack empty. The test then recharges through the backend
 * API, marks the order paid and buys again, expecting result code 100 and one voice_pack row for
 * the chosen staff member, before checking that the per-staff details list has entries.
 */
package com.tortevik.wcy.admin

import android.content.Intent
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnel
import backend.num
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.administration.ui.BuyIxmeLinActivity
import com.tortevik.wcy.employee.administration.ui.IxmeLinDetailsActivity
import com.tortevik.wcy.employee.administration.ui.IxmeLinListActivity
import com.tortevik.wcy.employee.administration.ui.IxmeLinStaffActivity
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

/** Job: buy voice packs for chosen staff in the fixed-number model, and see each one's minutes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class FixedVoicePackTest {
    private lateinit var server: BackendServer
    /**
     * The staff user's id, looked up by mobile on each access and converted through num so it
     * compares with the Int ids of IxmeLinPersonnel.
     */
    private val staffId get() = num(server.store.userByMobile(AdminTestSupport.STAFF)!!["id"]).toInt()

    @Before fun start() { server = AdminTestSupport.startSignedIn() }
    @After fun stop() = server.shutdown()

    @Test fun choosesAPackAndStaffThenBuysOnceTheBalanceCoversIt() {
        val list = Robolectric.buildActivity(IxmeLinListActivity::class.java, Intent(app, IxmeLinListActivity::class.java)).setup().get()
        click(list.viewBinding.button)
        assertEquals("请选择语音包", lastToast())
        // A row can be clicked only after the adapter holds both packs and at least one child view
        // is laid out.
        waitFor { list.viewBinding.recyclerView.adapter!!.itemCount == 2 && list.viewBinding.recyclerView.childCount > 0 }
        click(list.viewBinding.recyclerView.getChildAt(0))
        click(list.viewBinding.button)
        val toStaff = shadowOf(list).nextStartedActivityForResult.intent
        // The first pack's id, 1, is passed on to the staff picker.
        assertEquals(1, toStaff.getIntExtra("id", 0))

        val staff = Robolectric.buildActivity(IxmeLinStaffActivity::class.java, toStaff.setClass(app, IxmeLinStaffActivity::class.java)).setup().get()
        click(staff.viewBinding.button)
        assertEquals("请选择员工", lastToast())
        waitFor { staffId in (staff.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.map { (it as IxmeLinPersonnel).id } }
        val row = (staff.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as IxmeLinPersonnel).id == staffId }
        // getChildAt reaches only laid-out views, so the row index must be below childCount before
        // clicking.
        waitFor { staff.viewBinding.recyclerView.childCount > row }
        click(staff.viewBinding.recyclerView.getChildAt(row))
        click(staff.viewBinding.button)
        val toBuy = shadowOf(staff).nextStartedActivityForResult.intent
        // The chosen staff travel as an int array, which here holds exactly the one selected id.
        assertEquals(listOf(staffId), toBuy.getIntArrayExtra("customer_id")!!.toList())

        val buy = Robolectric.buildActivity(BuyIxmeLinActivity::class.java, toBuy.setClass(app, BuyIxmeLinActivity::class.java)).setup().get()
        // Non-empty validity text shows that the pack details have loaded.
        waitFor { buy.viewBinding.validityText.text.isNotEmpty() }
        click(buy.viewBinding.button)
        assertEquals("请阅读并同意语言包购买协议", lastToast())
        click(buy.viewBinding.checkbox)
        click(buy.viewBinding.button)
        // Only the start of this toast is fixed, so only the prefix is matched.
        waitFor { lastToast()?.startsWith("余额不足") == true }
        assertTrue(server.store.t("voice_pack").isEmpty())

        // A recharge order of 100 is marked paid on the server, which gives the balance the second
        // attempt needs.
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "100", "pay_type" to "3"))
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        click(buy.viewBinding.button)
        waitFor { buy.isFinishing }
        // Result code 100 reports the purchase back to the screen that started this one.
        assertEquals(100, shadowOf(buy).resultCode)
        assertEquals(staffId, num(server.store.t("voice_pack").single()["user_id"]).toInt())

        // The per-staff usage list shows the new minutes.
        val details = Robolectric.buildActivity(IxmeLinDetailsActivity::class.java, Intent(app, IxmeLinDetailsActivity::class.java)).setup().resume().get()
        waitFor { details.viewBinding.recyclerView.adapter!!.itemCount > 0 }
    }
}
