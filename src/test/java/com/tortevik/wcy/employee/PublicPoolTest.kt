/*
 * Tests the company public-pool screen, CompanySeaActivity, against an in-process backend. Each
 * test first calls start, which sets the STAFF user's sea_receive allowance, signs in as the
 * chosen account, and seeds three customers released to the company pool plus a fourth placed in a
 * department's independent pool before opening the screen. The tests then tap through the screen
 * and check both the adapter's rows and the backend store. They cover a one-click claim capped by
 * the allowance, a hint instead of a claim when the allowance is zero, deletion from a row's
 * portrait, and switching between the company pool and a department pool.
 */
package com.tortevik.wcy.employee

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import backend.num
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_common.common.CommonHintDialog
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.ADMIN
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.company.data.entity.SeaList
import com.tortevik.wcy.employee.company.ui.CompanySeaActivity
import app.dialog3.AloneSeasDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Claiming customers from the company public pool. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PublicPoolTest {
    private lateinit var server: BackendServer

    /** Three customers put back into the company pool (sea_type 2); [claimable] is the admin's one-click setting. */
    private fun start(claimable: Int, mobile: String = STAFF): CompanySeaActivity {
        // The allowance is always written onto the STAFF user, even when mobile signs in as ADMIN,
        // and it is set in the callback passed to startSignedIn.
        server = AdminTestSupport.startSignedIn(mobile) { it.store.userByMobile(STAFF)!!["sea_receive"] = claimable }
        for (n in 1..3) {
            AdminTestSupport.call(server, AdminTestSupport.token(), "crm/addSeaNumber", mapOf("custom_name" to "客户$n", "mobile" to "1390000000$n", "custom_type" to 2))
            // Each new customer is the last row of the customer table, so its id is read from
            // there right after it is added and then passed to crm/releaseSea.
            val id = num(server.store.t("customer").last()["id"])
            AdminTestSupport.call(server, AdminTestSupport.token(), "crm/releaseSea", mapOf("id" to id, "sea_type" to 2))
        }
        // A fourth customer in the independent pool of a department (role) "销售一部".
        val role = server.store.add("role", mapOf("name" to "销售一部", "parent_id" to 0, "company_id" to server.store.userByMobile(ADMIN)!!["id"]))
        AdminTestSupport.call(server, AdminTestSupport.token(), "crm/addSeaNumber", mapOf("custom_name" to "部门客户", "mobile" to "13900000004", "custom_type" to 1))
        // The customer id comes from the last customer row, the one just added, and role_id is
        // sent as text.
        AdminTestSupport.call(server, AdminTestSupport.token(), "crm/addComSea", mapOf("id" to server.store.t("customer").last()["id"], "role_id" to role["id"].toString()))
        return Robolectric.buildActivity(CompanySeaActivity::class.java, Intent(app, CompanySeaActivity::class.java)).setup().get()
    }
    @After fun stop() = server.shutdown()

    /**
     * Returns the most recently added DialogFragment held by the screen's fragment manager, or
     * null when there is none; callers cast it to the dialog they expect.
     */
    private fun CompanySeaActivity.dialog() = supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    @Test fun claimsAsManyAsTheAdminAllows() {
        val screen = start(claimable = 2)
        val adapter = screen.mViewBinding.contactList.adapter as BaseQuickAdapter<*, *>
        // All four seeded customers are listed before any action.
        waitFor { adapter.data.size == 4 }
        click(screen.mViewBinding.slLocation)
        val confirm = screen.dialog() as CommonConfirmDialog
        click(confirm.requireView().findViewById<View>(R.id.tv_confirm))
        // With sea_receive at 2, confirming claims two of the four rows, which leaves 2 in the
        // list and exactly two customers in the store owned by STAFF.
        waitFor { adapter.data.size == 2 }
        assertEquals(2, server.store.t("customer").count { num(it["user_id"]).toInt() == num(server.store.userByMobile(STAFF)!!["id"]).toInt() })
    }

    @Test fun withoutTheAdminsSettingNothingIsClaimed() {
        val screen = start(claimable = 0)
        waitFor { (screen.mViewBinding.contactList.adapter as BaseQuickAdapter<*, *>).data.size == 4 }
        click(screen.mViewBinding.slLocation)
        assert(screen.dialog() is CommonHintDialog)
        // A user_id of 0 marks an unowned customer, and all four stay unowned because only a hint
        // dialog was shown.
        assertEquals(4, server.store.t("customer").count { num(it["user_id"]).toInt() == 0 })
    }

    @Test fun aRowsPortraitDeletesTheCustomerFromThePool() {
        val screen = start(claimable = 0)
        val list = screen.mViewBinding.contactList
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        waitFor { adapter.data.size == 4 }
        // The id is taken before the click so the store can be checked for that same customer once
        // its row is gone.
        val id = (adapter.data[0] as SeaList).id
        // The list is measured and laid out by hand so that getViewByPosition can find the first
        // row's portrait view.
        layOut(list)
        click(adapter.getViewByPosition(0, R.id.portraitImageView)!!)
        waitFor { adapter.data.size == 3 }
        assertNull(server.store.find("customer", id))
    }

    @Test fun aCompanyAccountPicksADepartmentsIndependentPool() {
        val screen = start(claimable = 0, mobile = ADMIN)
        val adapter = screen.mViewBinding.contactList.adapter as BaseQuickAdapter<*, *>
        waitFor { adapter.data.size == 4 }
        click(screen.mViewBinding.tvLocation)
        val pools = ShadowDialog.getLatestDialog() as AloneSeasDialog
        // The picker lists the company's own pool first and the department role added in start
        // second.
        assertEquals(listOf("演示公司", "销售一部"), pools.items.map { it.name })
        // Row 1 is the department, so afterwards only its single customer remains and the title
        // shows the department's name.
        AdminTestSupport.tapRow(pools.recyclerView, 1)
        waitFor { adapter.data.size == 1 }
        assertEquals("部门客户", (adapter.data[0] as SeaList).custom_name)
        assertEquals("销售一部", screen.mViewBinding.title.text.toString())
    }

    @Test fun anEmployeeWithoutAnIndependentPoolFindsItEmpty() {
        val screen = start(claimable = 0)
        val adapter = screen.mViewBinding.contactList.adapter as BaseQuickAdapter<*, *>
        waitFor { adapter.data.size == 4 }
        click(screen.mViewBinding.tvLocation)
        // STAFF is given no department pool, so switching shows the independent-pool title and an
        // empty list.
        assertEquals("独立公海", screen.mViewBinding.title.text.toString())
        waitFor { adapter.data.isEmpty() }
    }

    private fun layOut(v: View) {
        // Exact specs of 1000 by 2000 px give the list a fixed size to lay its rows out in.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1000, 2000)
    }
}
