/*
 * Tests the department screens against an in-process signed-in backend, where departments are rows
 * of the role table linked by parent_id. A company root named 演示公司 is expected to exist among
 * those rows. Tests trigger each screen's validation toasts in order, pick a parent through the
 * bottom-sheet dialog, rename a department on the info screen and delete from the company tree.
 * Each test then asserts the resulting role rows in the store. deleteFirstRow bundles the tap and
 * the confirmation a delete needs, and callers do the waiting.
 */
package com.tortevik.wcy.admin

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.num
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.administration.ui.AddDepartmentActivity
import com.tortevik.wcy.employee.administration.ui.CompanyDetailsActivity
import com.tortevik.wcy.employee.administration.ui.DepartmentInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job: manage departments — the tree, adding, editing and deleting one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DepartmentsTest {
    private lateinit var server: BackendServer
    /**
     * A getter rather than an initializer, because server is only assigned in start(); each access
     * reads the table again.
     */
    private val roles get() = server.store.t("role")

    @Before fun start() { server = AdminTestSupport.startSignedIn() }
    @After fun stop() = server.shutdown()

    @Test fun addsADepartmentUnderTheCompany() {
        val add = Robolectric.buildActivity(AddDepartmentActivity::class.java, Intent(app, AddDepartmentActivity::class.java)).setup().get()
        val b = add.viewBinding
        // Saving checks the name before the parent, so the two toasts arrive in this order.
        click(b.button)
        assertEquals("请填写部门名称", lastToast())
        b.editText.setText("销售部")
        click(b.button)
        assertEquals("请选择上级部门", lastToast())

        // A fixed pause followed by one waitFor pass precedes opening the parent picker.
        Thread.sleep(300); waitFor { true }
        click(b.relativeLayout)
        // The picker is the most recent dialog; ticking the first entry of rv_children and
        // confirming selects it as the parent.
        val sheet = ShadowDialog.getLatestDialog()
        val children = sheet.findViewById<RecyclerView>(R.id.rv_children)
        waitFor { children.childCount > 0 }
        click(children.getChildAt(0).findViewById<View>(R.id.checkBox))
        click(sheet.findViewById<TextView>(R.id.tv_confirm))
        click(b.button)
        // The screen finishing is taken as the save having succeeded.
        waitFor { add.isFinishing }

        val root = roles.first { it["name"] == "演示公司" }
        // Both ids go through num and are compared with a delta of 0.0, so differently typed
        // numeric ids must still match exactly.
        assertEquals(num(root["id"]), num(roles.first { it["name"] == "销售部" }["parent_id"]), 0.0)
    }

    @Test fun opensALevelRenamesADepartmentAndDeletesIt() {
        val root = roles.first { it["name"] == "演示公司" }
        // The returned map is later checked for the new name, so the rename must be visible
        // through it.
        val sales = server.store.add("role", mapOf("name" to "销售部", "parent_id" to root["id"], "company_id" to root["company_id"]))

        val screen = Robolectric.buildActivity(CompanyDetailsActivity::class.java, Intent(app, CompanyDetailsActivity::class.java)).setup()
        val details = screen.get()
        // The first level lists the company root itself, and tapping it makes the root part of the
        // path.
        waitFor { details.childList.any { it.name == "演示公司" } }
        // Tapping a department opens its level: the path grows and its sub-departments are listed.
        AdminTestSupport.tapRow(details.viewBinding.contactLayout, 0)
        waitFor { details.parentList.any { it.name == "演示公司" } && details.childList.any { it.name == "销售部" } }

        // Renaming on the department's info screen.
        val info = Robolectric.buildActivity(DepartmentInfoActivity::class.java,
            Intent(app, DepartmentInfoActivity::class.java).putExtra("id", num(sales["id"]).toInt())).setup().get()
        // The info screen is opened with the department id as an Int extra and must first show the
        // current name.
        waitFor { info.viewBinding.addDepartmentName.text.toString() == "销售部" }
        // An empty name must be refused with a toast.
        info.viewBinding.addDepartmentName.setText("")
        click(info.viewBinding.addDepartment)
        assertEquals("部门名称不可为空", lastToast())
        info.viewBinding.addDepartmentName.setText("华东销售部")
        click(info.viewBinding.addDepartment)
        waitFor { info.isFinishing }
        assertEquals("华东销售部", sales["name"])

        // A department that still has sub-departments is not deleted; an empty one is.
        server.store.add("role", mapOf("name" to "一组", "parent_id" to sales["id"], "company_id" to root["company_id"]))
        // A sub-department has just been added, so the first delete attempt must be refused.
        // Emptying the list first means the entries waited for next come from the reload that
        // pausing and resuming triggers.
        details.childList.clear()
        screen.pause().resume()
        waitFor { details.childList.any { it.name == "华东销售部" } }
        deleteFirstRow(details)
        waitFor { lastToast() == "请先删除下级部门" }
        // Removing the sub-department makes the second delete allowed.
        server.store.remove("role", roles.first { it["name"] == "一组" }["id"])
        deleteFirstRow(details)
        waitFor { details.childList.none { it.name == "华东销售部" } }
        // The deletion must reach the store, not just the list.
        assertNull(roles.firstOrNull { it["name"] == "华东销售部" })
    }

    @Test fun cancellingADeleteKeepsTheScreenAndTheDepartment() {
        val root = roles.first { it["name"] == "演示公司" }
        server.store.add("role", mapOf("name" to "销售部", "parent_id" to root["id"], "company_id" to root["company_id"]))
        val details = Robolectric.buildActivity(CompanyDetailsActivity::class.java, Intent(app, CompanyDetailsActivity::class.java)).setup().get()
        waitFor { details.childList.any { it.name == "演示公司" } }
        AdminTestSupport.tapRow(details.viewBinding.contactLayout, 0)
        waitFor { details.childList.any { it.name == "销售部" } }
        AdminTestSupport.tapInRow(details.viewBinding.contactLayout, 0, R.id.address_delete_textview)
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_common_cancel))
        // Cancelling must neither finish the screen nor remove the single matching row.
        assertEquals(false, details.isFinishing)
        assertEquals(1, roles.count { it["name"] == "销售部" })
    }

    /**
     * Taps the delete control in row 0 and confirms the dialog it opens, without waiting for the
     * result.
     */
    private fun deleteFirstRow(details: CompanyDetailsActivity) {
        AdminTestSupport.tapInRow(details.viewBinding.contactLayout, 0, R.id.address_delete_textview)
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_common_confirm))
    }
}
