/*
 * Exercises the voice-pack screens of the shared charge model under Robolectric against an
 * in-process backend. Each test instance creates its server in a field initializer, with the ADMIN
 * user's charge_model set to 2, and stop() shuts it down. Money is paid in by creating a recharge
 * order through the API and marking it paid on the server. Packs are often bought through
 * voice/buyPackVoice directly, so the screens open with data already there. Shared steps are
 * buyOnePack, buyAddOnAndFuelPack, openAllocation and tapSeat. Some tests put a failing or altered
 * handler in server.routes.map and then restore the real one, to check errors and retries.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.widget.TextView
import backend.BackendServer
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.tapInRow
import com.tortevik.wcy.admin.AdminTestSupport.tapRow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.tortevik.wcy.company.adapter.AllocationOfSeatsAdapter
import com.tortevik.wcy.company.adapter.VoicePacketDetailsAdapter
import com.tortevik.wcy.company.data.entity.VoiceEntity
import com.scwang.smart.refresh.layout.constant.RefreshState

/** In the shared model a voice pack is bought from the balance once it is paid in; a trial pack can't be renewed; its seats go to staff. */
@RunWith(RobolectricTestRunner::class)
class SharedVoicePackTest {
    /**
     * JUnit creates a new instance for each test, so this initializer gives each test its own
     * signed-in server.
     */
    private val server: BackendServer = AdminTestSupport.startSignedIn { it.store.userByMobile(AdminTestSupport.ADMIN)!!["charge_model"] = 2 }
    @After fun stop() = server.shutdown()

    @Test fun aSharedPackIsBoughtOnceTheBalanceCoversItAndATrialPackIsNotRenewed() {
        val list = Robolectric.buildActivity(SharedIxmeLinListActivity::class.java, Intent(app, SharedIxmeLinListActivity::class.java)).setup()
        // The shared catalogue lists two packs.
        waitFor { list.get().viewBinding.sharedPackList.adapter!!.itemCount == 2 }
        tapInRow(list.get().viewBinding.sharedPackList, 0, R.id.btn_buy)
        // Buying only starts ConfirmBuyIxmeLinActivity; the test builds it from that intent.
        val toConfirm = shadowOf(list.get()).nextStartedActivity
        assertEquals(ConfirmBuyIxmeLinActivity::class.java.name, toConfirm.component!!.className)

        val confirm = Robolectric.buildActivity(ConfirmBuyIxmeLinActivity::class.java, toConfirm).setup().get()
        waitFor { confirm.viewBinding.info.textView6.text.toString() == "100.00" }
        click(confirm.viewBinding.info.button)
        // With no balance, the purchase is refused with a toast and no voice_buy row is written.
        waitFor { lastToast()?.startsWith("余额不足") == true }
        assertTrue(server.store.t("voice_buy").isEmpty())

        // A recharge of 100 with pay_type 3, marked paid on the server, covers the 100.00 price.
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "100", "pay_type" to "3"))
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        click(confirm.viewBinding.info.button)
        waitFor { server.store.t("voice_buy").size == 1 }

        // Back on the list the pack is the company's own; as a trial pack it takes no renewal and no fuel pack.
        list.pause().resume()
        waitFor { list.get().viewBinding.packList.adapter!!.itemCount == 1 }
        tapInRow(list.get().viewBinding.packList, 0, R.id.btn_buy_first)
        // Renewal is refused for a trial pack.
        assertEquals("体验包暂时不支持续购", lastToast())
        tapInRow(list.get().viewBinding.packList, 0, R.id.btn_buy_packs)
        assertEquals("体验包暂时不支持加油包购买", lastToast())
        // Neither refusal starts a screen.
        assertNull(shadowOf(list.get()).nextStartedActivity)
    }

    @Test fun thePurchaseResultShowsItsTitleAboveTheMessage() {
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "100", "pay_type" to "3"))
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        val list = Robolectric.buildActivity(SharedIxmeLinListActivity::class.java, Intent(app, SharedIxmeLinListActivity::class.java)).setup().get()
        waitFor { list.viewBinding.sharedPackList.adapter!!.itemCount == 2 }
        tapInRow(list.viewBinding.sharedPackList, 0, R.id.btn_buy)
        val confirm = Robolectric.buildActivity(ConfirmBuyIxmeLinActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor { confirm.viewBinding.info.textView6.text.toString() == "100.00" }
        click(confirm.viewBinding.info.button)
        // Waits for the success dialog by its message, because a loading dialog may be the latest
        // one before that.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text?.startsWith("您已成功购买1个语音包") == true }
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title)
        // takeIf gives null when the title is hidden, which turns into the text "null" and fails
        // the assertion.
        assertEquals("您已成功购买语音包,语音包已生效", title?.takeIf { it.isShown }?.text.toString())
    }

    @Test fun anOwnedPackTakesAnAddOnAndAFuelPackUntilItsEnd() { buyAddOnAndFuelPack() }

    /** Buys a pack, then through the pack list an add-on for it and a fuel pack for the staff member; gives its end date. */
    private fun buyAddOnAndFuelPack(): String {
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "1000", "pay_type" to "3"))
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        // A balance of 1000 pays for voice_id 2; share_id names the purchase in the store.
        val share = (AdminTestSupport.call(server, AdminTestSupport.token(), "voice/buyPackVoice", mapOf("voice_id" to 2, "num" to 1))["data"] as Map<*, *>)["share_id"]
        // valid_time holds seconds, so it is multiplied by 1000 for Date and formatted as
        // yyyy-MM-dd to match the dialog text.
        val until = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(backend.num(server.store.find("voice_buy", share)!!["valid_time"]).toLong() * 1000))
        val list = Robolectric.buildActivity(SharedIxmeLinListActivity::class.java, Intent(app, SharedIxmeLinListActivity::class.java)).setup().get()
        waitFor { list.viewBinding.packList.adapter!!.itemCount == 1 }
        // 加购: one more pack on the same purchase, ending with it.
        tapInRow(list.viewBinding.packList, 0, R.id.btn_member_buy)
        val addOn = Robolectric.buildActivity(ConfirmBuyIxmeLinActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The add-on's price must have loaded before the purchase.
        waitFor { addOn.viewBinding.info.textView6.text.toString() == "360.00" }
        click(addOn.viewBinding.info.button)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text.toString() == "语音包已生效，有效期至$until，请尽快分配员工使用。" }
        // The add-on adds to the same purchase, so its num goes from 1 to 2.
        assertEquals(2, server.store.find("voice_buy", share)!!["num"])
        // 加油包: minutes for the chosen employee on that purchase.
        tapInRow(list.viewBinding.packList, 0, R.id.btn_buy_packs)
        val fuel = Robolectric.buildActivity(ShareBuyFuelPacksActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor { (fuel.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        tapRow(fuel.viewBinding.recyclerView, 0)
        click(fuel.viewBinding.button)
        // The fuel screen starts the staff picker for a result; the picker is built from that
        // intent.
        val staff = Robolectric.buildActivity(RefuelingSelectStaffActivity::class.java, shadowOf(fuel).nextStartedActivityForResult.intent).setup().get()
        waitFor { staff.seatsUsers.any { it.mobile == AdminTestSupport.STAFF } }
        // Picks the STAFF row by its index in seatsUsers.
        tapRow(staff.viewBinding.recyclerView, staff.seatsUsers.indexOfFirst { it.mobile == AdminTestSupport.STAFF })
        click(staff.viewBinding.button)
        val buy = Robolectric.buildActivity(ConfirmBuyIxmeLinActivity::class.java, shadowOf(staff).nextStartedActivityForResult.intent).setup().get()
        waitFor { buy.viewBinding.info.textView6.text.toString() == "100.00" }
        click(buy.viewBinding.info.button)
        // The fuel pack's end date is the purchase's valid_time formatted above.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text.toString() == "您已成功购买1个加油包,有效期至：$until。" }
        return until
    }

    @Test fun packDetailsShowDatesAndOneRowPerStaffMember() {
        val until = buyAddOnAndFuelPack()
        val list = Robolectric.buildActivity(VoicePacketListActivity::class.java, Intent(app, VoicePacketListActivity::class.java)).setup().get()
        waitFor { (list.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        tapRow(list.viewBinding.recyclerView, 0)
        val details = Robolectric.buildActivity(VoicePacketDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Keeps the adapter's data list; the waits below rely on the adapter filling this same
        // list.
        val rows = (details.viewBinding.recyclerView.adapter as VoicePacketDetailsAdapter).data
        waitFor { rows.isNotEmpty() }
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        // The validity runs from today to the purchase's end date.
        assertEquals("  有效期： ${today}至$until", details.viewBinding.tvValidity.text.toString())
        // One row per member: ADMIN with 4000 minutes and STAFF with the 500 the fuel pack added.
        assertEquals(listOf(AdminTestSupport.ADMIN to "4000", AdminTestSupport.STAFF to "500"), rows.map { it.mobile to it.buy_min })
    }

    @Test fun aRefusedRefreshOfTheFuelPackStaffStopsTheSpinner() {
        val staff = Robolectric.buildActivity(RefuelingSelectStaffActivity::class.java,
            Intent(app, RefuelingSelectStaffActivity::class.java).putExtra("type", VoiceEntity())).setup().get()
        // Waits for the first load to end so the later refresh is a new one.
        waitFor { staff.seatsUsers.isNotEmpty() && staff.viewBinding.refreshLayout.state == RefreshState.None }
        val real = server.routes.map.getValue("voice/getvoicedistributionuserlist")
        // Keeps the route's entity and public flag and replaces only the handler with one that
        // fails.
        server.routes.map["voice/getvoicedistributionuserlist"] = backend.Route(real.entity, real.public) { throw backend.Fail("服务繁忙") }
        staff.viewBinding.refreshLayout.autoRefresh()
        // After the refused refresh, the layout must return to RefreshState.None as well as show
        // the toast.
        waitFor { lastToast() == "服务繁忙" && staff.viewBinding.refreshLayout.state == RefreshState.None }
    }

    @Test fun aNewIntentShowsTheNewlyNamedPack() {
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "1000", "pay_type" to "3"))
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        // Two purchases, with voice_id 1 and 2; their share ids are given as small and big.
        val (small, big) = listOf(1, 2).map { (AdminTestSupport.call(server, AdminTestSupport.token(), "voice/buyPackVoice", mapOf("voice_id" to it, "num" to 1))["data"] as Map<*, *>)["share_id"].toString() }
        val open = { id: String -> Intent(app, VoicePacketDetailsActivity::class.java).putExtra("voice_packet_item_id", id) }
        val details = Robolectric.buildActivity(VoicePacketDetailsActivity::class.java, open(small)).setup()
        val rows = (details.get().viewBinding.recyclerView.adapter as VoicePacketDetailsAdapter).data
        // The small pack's details show one row of 500 minutes.
        waitFor { rows.map { it.buy_min } == listOf("500") }
        // The new intent must replace the shown pack in the same activity, filling the same list
        // with the big pack's 2000.
        details.newIntent(open(big))
        waitFor { rows.map { it.buy_min } == listOf("2000") }
    }

    @Test fun pullingUpThePackListAddsItsNextPage() {
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "1600", "pay_type" to "3"))
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        // 16 purchases at voice_id 1, paid from the 1600 put in, make 16 list rows.
        repeat(16) { AdminTestSupport.call(server, AdminTestSupport.token(), "voice/buyPackVoice", mapOf("voice_id" to 1, "num" to 1)) }
        val list = Robolectric.buildActivity(VoicePacketListActivity::class.java, Intent(app, VoicePacketListActivity::class.java)).setup().get()
        val rows = (list.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data
        waitFor { rows.size == 15 }
        // Retries until autoLoadMore starts a load, then the second page brings the total from 15
        // to exactly 16.
        waitFor { list.viewBinding.refreshLayout.autoLoadMore() }
        waitFor { rows.size > 15 }
        assertEquals(16, rows.size)
    }

    @Test fun aFailedLoadMoreOfThePackDetailsAsksForThatPageAgain() {
        val shareId = buyOnePack()
        val seat = server.store.t("voice_pack").first()
        (1..15).forEach { server.store.add("voice_pack", seat.filterKeys { k -> k != "id" } + ("user_id" to 100 + it)) }
        val details = Robolectric.buildActivity(VoicePacketDetailsActivity::class.java,
            Intent(app, VoicePacketDetailsActivity::class.java).putExtra("voice_packet_item_id", shareId)).setup().get()
        val rows = (details.viewBinding.recyclerView.adapter as VoicePacketDetailsAdapter).data
        // The first page stops at 15 rows.
        waitFor { rows.size == 15 }
        val real = server.routes.map.getValue("voice/voicedetailedinfo")
        server.routes.post("voice/voiceDetailedInfo") { throw backend.Fail("服务繁忙") }
        details.viewBinding.refreshLayout.autoLoadMore()
        waitFor { lastToast() == "服务繁忙" }
        // The real handler goes back under the lower-case key, so the retried page is served
        // normally.
        server.routes.map["voice/voicedetailedinfo"] = real
        waitFor { details.viewBinding.refreshLayout.autoLoadMore() }
        waitFor { rows.size == 16 }
    }

    @Test fun aRefundThatEndedAllowsAllocationAfterARefresh() {
        val shareId = buyOnePack()
        // Refund state to return; 2 means a refund is in progress. The handler reads it on each
        // request.
        var refund = 2
        // Counts the detail responses, so the test can wait for the one after the refresh.
        var served = 0
        val real = server.routes.map.getValue("voice/voicedetailedinfo")
        // The pack's valid-time entry carries its refund state (2: refund in progress).
        server.routes.map["voice/voicedetailedinfo"] = backend.Route(real.entity, real.public) {
            // Calls the real handler and copies its result, then sets refund_status on every
            // volid_time_list entry.
            @Suppress("UNCHECKED_CAST") val r = real.handler(this) as Map<String, Any?>
            served++
            r + ("volid_time_list" to (r["volid_time_list"] as List<Map<String, Any?>>).map { it + ("refund_status" to refund) })
        }
        val details = Robolectric.buildActivity(VoicePacketDetailsActivity::class.java,
            Intent(app, VoicePacketDetailsActivity::class.java).putExtra("voice_packet_item_id", shareId)).setup().get()
        // One seat is free to allocate.
        waitFor { details.viewBinding.tvPackage.text.toString() == "可分配: 1" }
        click(details.viewBinding.tvSubscribe)
        // Allocation is refused while the refund is in progress.
        assertEquals("退款中不允许分配坐席", lastToast())
        refund = 0
        details.viewBinding.refreshLayout.autoRefresh()
        // served reaches 2 only with the response after the refresh, which carries refund_status
        // 0.
        waitFor { served == 2 && details.viewBinding.refreshLayout.state == RefreshState.None }
        click(details.viewBinding.tvSubscribe)
        // With the refund ended, subscribing starts the allocation rules screen.
        assertEquals(AllocationOfSeatsOneActivity::class.java.name, shadowOf(details).nextStartedActivity?.component?.className)
    }

    /** Buys one shared pack (one seat) from a paid-in balance; gives its share id. */
    private fun buyOnePack(): String {
        // 100 paid in buys exactly one voice_id 1 pack with one seat.
        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "100", "pay_type" to "3"))
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        return (AdminTestSupport.call(server, AdminTestSupport.token(), "voice/buyPackVoice", mapOf("voice_id" to 1, "num" to 1))["data"] as Map<*, *>)["share_id"] as String
    }

    /** From the pack's details through the rules page to the seat list, as the screens start each other. */
    private fun openAllocation(shareId: String): AllocationOfSeatsTwoActivity {
        val details = Robolectric.buildActivity(VoicePacketDetailsActivity::class.java,
            Intent(app, VoicePacketDetailsActivity::class.java).putExtra("voice_packet_item_id", shareId)).setup().get()
        // Waits until one seat shows as free before subscribing.
        waitFor { details.viewBinding.tvPackage.text.toString() == "可分配: 1" }
        click(details.viewBinding.tvSubscribe)
        val rules = Robolectric.buildActivity(AllocationOfSeatsOneActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        click(rules.viewBinding.nextStep)
        val two = Robolectric.buildActivity(AllocationOfSeatsTwoActivity::class.java, shadowOf(rules).nextStartedActivity).setup().get()
        // Waits until STAFF is among the seats; nothing is selected yet, out of one free seat.
        waitFor { (two.viewBinding.rvSeats.adapter as AllocationOfSeatsAdapter).data.any { it.mobile == AdminTestSupport.STAFF } }
        assertEquals("已选: 0/1", two.viewBinding.tvSelectedCount.text.toString())
        return two
    }

    /** Taps the seat row of [mobile] (rows inside a refresh layout are not laid out here, so one is bound by hand). */
    private fun tapSeat(two: AllocationOfSeatsTwoActivity, mobile: String) {
        val rv = two.viewBinding.rvSeats; val adapter = rv.adapter as AllocationOfSeatsAdapter
        val pos = adapter.data.indexOfFirst { it.mobile == mobile }
        // Creates and binds a holder for the row by hand so its click listener acts on that
        // position.
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }
        holder.itemView.performClick()
    }

    @Test fun aSeatOfASharedPackGoesToTheChosenEmployee() {
        val two = openAllocation(buyOnePack())
        tapSeat(two, AdminTestSupport.STAFF)
        assertEquals("已选: 1/1", two.viewBinding.tvSelectedCount.text.toString())
        click(two.viewBinding.tvAllocate)
        val staffId = server.store.userByMobile(AdminTestSupport.STAFF)!!["id"]
        // The allocation marks a voice_pack row as a seat for STAFF with 500 minutes left.
        waitFor { server.store.t("voice_pack").any { it["seat"] == true && it["user_id"] == staffId && it["surplus_min"] == 500 } }
        // The allocation's confirmation, not a loading dialog shown before it.
        waitFor { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<android.view.View>(R.id.btn_dialog_common_confirm) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_dialog_common_confirm).performClick()
        // Confirming returns to the pack's details and finishes the seat screen.
        assertEquals(VoicePacketDetailsActivity::class.java.name, shadowOf(two).nextStartedActivity.component!!.className)
        assertTrue(two.isFinishing)
    }

    @Test fun noSeatChosenOrMoreThanAreFreeIsRefused() {
        val two = openAllocation(buyOnePack())
        // Allocating with nothing selected is refused with a toast.
        click(two.viewBinding.tvAllocate)
        assertEquals("请先选择坐席!", lastToast())
        tapSeat(two, AdminTestSupport.ADMIN)
        tapSeat(two, AdminTestSupport.STAFF)
        // With one free seat, the second selection is refused and the count stays at 1/1.
        assertEquals("坐席可分配数不能超出1个!", lastToast())
        assertEquals("已选: 1/1", two.viewBinding.tvSelectedCount.text.toString())
        // Refused selections write no seat to the store.
        assertTrue(server.store.t("voice_pack").none { it["seat"] == true })
    }

    @Test fun anEmployeeWithoutANicknameIsListedAndChosenForASeat() {
        val shareId = buyOnePack()
        // An empty nickname must not keep the employee out of the seat list or stop them being
        // selected.
        server.store.userByMobile(AdminTestSupport.STAFF)!!["user_nickname"] = ""
        val two = openAllocation(shareId)
        tapSeat(two, AdminTestSupport.STAFF)
        assertEquals("已选: 1/1", two.viewBinding.tvSelectedCount.text.toString())
    }
}
