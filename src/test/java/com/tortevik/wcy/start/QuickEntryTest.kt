/*
 * Opens the quick-entry panel activity and reads its entries, which are CommonK items, from the
 * BaseQuickAdapter. EditMenuPermissionUtil.permissionData is shared across tests, so every test
 * sets it to null first. panelWithMenus() also calls init and waits for the data to be filled, so
 * the panel shows the account's menus; the first test builds the panel with the data still null.
 * Tests change the user or role rows before sign-in to change what the panel lists or asks.
 */
package com.tortevik.wcy.start

import android.content.Intent
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_user.data.entity.CommonK
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.common.main.ui.Iterator9MainWindowQuickEntryActivity
import com.tortevik.wcy.employee.remind.ui.AddRemindActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.ui.AddCustomerActivity

/** Job: the quick-entry panel — its entries by permission, opening one, closing the panel. */
@RunWith(RobolectricTestRunner::class)
class QuickEntryTest {
    private lateinit var server: BackendServer
    @After fun stop() = server.shutdown()

    @Test fun employeePanelOpensAReminderAndCloses() {
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)
        // With no menu data loaded, the panel lists the two entries asserted below.
        EditMenuPermissionUtil.permissionData = null
        val panel = Robolectric.buildActivity(Iterator9MainWindowQuickEntryActivity::class.java,
            Intent(app, Iterator9MainWindowQuickEntryActivity::class.java)).setup().get()
        val list = panel.viewBinding.recyclerView
        assertEquals(listOf("添加待办提醒", "扫一扫"), (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as CommonK).name })
        AdminTestSupport.tapRow(list, 0)
        val next = shadowOf(panel).nextStartedActivity
        assertEquals(AddRemindActivity::class.java.name, next.component!!.className)
        // The getIntExtra default of 0 means this passes only if the panel really put 1 under
        // "type".
        assertEquals(1, next.getIntExtra("type", 0))
        // Tapping firstImage finishes the panel.
        click(panel.viewBinding.firstImage)
        assertTrue(panel.isFinishing)
    }

    /** The panel after the app loaded the account's menus (as it does once the user is loaded). */
    private fun panelWithMenus(): Iterator9MainWindowQuickEntryActivity {
        EditMenuPermissionUtil.permissionData = null
        // init runs after the null reset, and the wait makes sure the data is loaded before the
        // panel is built and reads it.
        EditMenuPermissionUtil.init()
        AdminTestSupport.waitFor { EditMenuPermissionUtil.permissionData != null }
        return Robolectric.buildActivity(Iterator9MainWindowQuickEntryActivity::class.java,
            Intent(app, Iterator9MainWindowQuickEntryActivity::class.java)).setup().get()
    }

    @Test fun addCustomerWithoutADefaultTypeAsksTheType() {
        // The staff user's default_custom_type is set to 0 before sign-in, which is the case where
        // the type has to be asked.
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) { it.store.userByMobile(AdminTestSupport.STAFF)!!["default_custom_type"] = 0 }
        val panel = panelWithMenus()
        val list = panel.viewBinding.recyclerView
        // The row is found by its id "1332" rather than by position, so the tap reaches the same
        // entry whatever order the list has.
        AdminTestSupport.tapRow(list, (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as CommonK).id == "1332" })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.message).text.isNotEmpty())
        // Confirming the dialog with its preset choice leads to the add-customer screen.
        click(dialog.findViewById(R.id.confirmButton))
        var next: Intent? = null
        AdminTestSupport.waitFor { shadowOf(panel).nextStartedActivity?.also { next = it } != null }
        assertEquals(AddCustomerActivity::class.java.name, next!!.component!!.className)
        // The confirmed type arrives as custom_type 2; the default of 0 would mean the extra was
        // missing.
        assertEquals(2, next!!.getIntExtra("custom_type", 0))
    }

    @Test fun theMenusAreNamedAndOnlyTheGrantedShown() {
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) {
            // add returns the new role row, and its id becomes the user's role_id, so the account
            // is granted only the three listed menu ids.
            it.store.userByMobile(AdminTestSupport.STAFF)!!["role_id"] = it.store.add("role", mapOf("name" to "销售", "menu_ids" to "1296,1333,1336"))["id"]
        }
        val data = (panelWithMenus().viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data
        // Only the granted menus appear, and the reminder entry is named differently from the one
        // in the first test.
        assertEquals(listOf("添加提醒", "扫一扫"), data.map { (it as CommonK).name })
    }
}
