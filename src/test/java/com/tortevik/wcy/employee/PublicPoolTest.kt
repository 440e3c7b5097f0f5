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
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.company.ui.CompanySeaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 9, job 9: claiming customers from the company public pool. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PublicPoolTest {
    private lateinit var server: BackendServer

    /** Three customers put back into the company pool (sea_type 2); [claimable] is the admin's one-click setting. */
    private fun start(claimable: Int): CompanySeaActivity {
        server = AdminTestSupport.startSignedIn(STAFF) { it.store.userByMobile(STAFF)!!["sea_receive"] = claimable }
        for (n in 1..3) {
            AdminTestSupport.call(server, AdminTestSupport.token(), "crm/addSeaNumber", mapOf("custom_name" to "客户$n", "mobile" to "1390000000$n", "custom_type" to 2))
            val id = num(server.store.t("customer").last()["id"])
            AdminTestSupport.call(server, AdminTestSupport.token(), "crm/releaseSea", mapOf("id" to id, "sea_type" to 2))
        }
        return Robolectric.buildActivity(CompanySeaActivity::class.java, Intent(app, CompanySeaActivity::class.java)).setup().get()
    }
    @After fun stop() = server.shutdown()

    private fun CompanySeaActivity.dialog() = supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    @Test fun claimsAsManyAsTheAdminAllows() {
        val screen = start(claimable = 2)
        val adapter = screen.mViewBinding.contactList.adapter as BaseQuickAdapter<*, *>
        waitFor { adapter.data.size == 3 }
        click(screen.mViewBinding.slLocation)
        val confirm = screen.dialog() as CommonConfirmDialog
        click(confirm.requireView().findViewById<View>(R.id.tv_confirm))
        waitFor { adapter.data.size == 1 }
        assertEquals(2, server.store.t("customer").count { num(it["user_id"]).toInt() == num(server.store.userByMobile(STAFF)!!["id"]).toInt() })
    }

    @Test fun withoutTheAdminsSettingNothingIsClaimed() {
        val screen = start(claimable = 0)
        waitFor { (screen.mViewBinding.contactList.adapter as BaseQuickAdapter<*, *>).data.size == 3 }
        click(screen.mViewBinding.slLocation)
        assert(screen.dialog() is CommonHintDialog)
        assertEquals(3, server.store.t("customer").count { num(it["user_id"]).toInt() == 0 })
    }
}
