package com.tortevik.wcy.company.ui

import android.content.Intent
import backend.BackendServer
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.tapInRow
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

/** Issue 12 job 4: in the shared model a voice pack is bought from the balance once it is paid in; a trial pack can't be renewed. */
@RunWith(RobolectricTestRunner::class)
class SharedVoicePackTest {
    private val server: BackendServer = AdminTestSupport.startSignedIn { it.store.userByMobile(AdminTestSupport.ADMIN)!!["charge_model"] = 2 }
    @After fun stop() = server.shutdown()

    @Test fun aSharedPackIsBoughtOnceTheBalanceCoversItAndATrialPackIsNotRenewed() {
        val list = Robolectric.buildActivity(SharedIxmeLinListActivity::class.java, Intent(app, SharedIxmeLinListActivity::class.java)).setup()
        waitFor { list.get().viewBinding.sharedPackList.adapter!!.itemCount == 2 }
        tapInRow(list.get().viewBinding.sharedPackList, 0, R.id.btn_buy)
        val toConfirm = shadowOf(list.get()).nextStartedActivity
        assertEquals(ConfirmBuyIxmeLinActivity::class.java.name, toConfirm.component!!.className)

        val confirm = Robolectric.buildActivity(ConfirmBuyIxmeLinActivity::class.java, toConfirm).setup().get()
        waitFor { confirm.viewBinding.info.textView6.text.toString() == "100.00" }
        click(confirm.viewBinding.info.button)
        waitFor { lastToast()?.startsWith("余额不足") == true }
        assertTrue(server.store.t("voice_buy").isEmpty())

        val order = AdminTestSupport.call(server, AdminTestSupport.token(), "recharge/newRecharge", mapOf("money" to "100", "pay_type" to "3"))
        server.markOrderPaid((order["data"] as Map<*, *>)["order_id"]!!)
        click(confirm.viewBinding.info.button)
        waitFor { server.store.t("voice_buy").size == 1 }

        // Back on the list the pack is the company's own; as a trial pack it takes no renewal and no fuel pack.
        list.pause().resume()
        waitFor { list.get().viewBinding.packList.adapter!!.itemCount == 1 }
        tapInRow(list.get().viewBinding.packList, 0, R.id.btn_buy_first)
        assertEquals("体验包暂时不支持续购", lastToast())
        tapInRow(list.get().viewBinding.packList, 0, R.id.btn_buy_packs)
        assertEquals("体验包暂时不支持加油包购买", lastToast())
        assertNull(shadowOf(list.get()).nextStartedActivity)
    }
}
