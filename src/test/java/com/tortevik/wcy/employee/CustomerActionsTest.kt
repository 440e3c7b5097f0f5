/*
 * Exercises a staff member's customer screens under Robolectric against a local backend: the
 * detail menu, the edit form, contacts, transfer to a colleague, return to the pool, and export to
 * the phone's contacts. Each test starts a fresh server signed in as STAFF and seeds customers
 * through the crm/addSeaNumber route with add. It then opens a screen and drives it through popup
 * menus with pick, dialogs with confirm, form rows and list taps. Finally it checks toasts,
 * started intents, result codes and the backend's tables. Menus that depend on edit permissions or
 * form fields need EditMenuPermissionUtil or LabelUtil loaded and awaited before the screen opens.
 */
package com.tortevik.wcy.employee

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.call.CallState
import app.dialog2.ConfirmDialog
import backend.BackendServer
import backend.Fail
import backend.num
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.ADMIN
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.fillRow
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.nextStarted
import com.tortevik.wcy.admin.AdminTestSupport.tapRow
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.clue.dialog.AddEditContactsDialog
import com.tortevik.wcy.employee.customer.ui.ContactsActivity
import com.tortevik.wcy.employee.customer.ui.CustomerActivity
import com.tortevik.wcy.employee.customer.ui.CustomerListActivity
import com.tortevik.wcy.employee.customer.ui.EditCustomerActivity
import com.tortevik.wcy.employee.customer.ui.ExportCustomerActivity
import com.tortevik.wcy.employee.customer.ui.PutBackCompanyActivity
import com.tortevik.wcy.employee.customer.ui.StaffListActivity
import com.tortevik.wcy.employee.customer.widget.CustomerWindow
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A customer's menu, editing it and its contacts, transfer, back into the pool, export. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CustomerActionsTest {
    private lateinit var server: BackendServer
    /**
     * A getter, so every read reflects the current server's customer table.
     */
    private val customers get() = server.store.t("customer")

    @Before fun start() { server = AdminTestSupport.startSignedIn(STAFF) }
    @After fun stop() = server.shutdown()

    /**
     * Adds a customer through the backend route, then finds its id by name in the store; the first
     * match is taken, so names must be unique within a test. type defaults to 1, and each contact
     * pair becomes a contact_name/contact_mobile map.
     */
    private fun add(name: String, mobile: String, type: Int = 1, contacts: List<Pair<String, String>> = emptyList()): Int {
        AdminTestSupport.call(server, AdminTestSupport.token(), "crm/addSeaNumber", mapOf("custom_name" to name, "mobile" to mobile, "custom_type" to type,
            "contact_arr" to contacts.map { (n, m) -> mapOf("contact_name" to n, "contact_mobile" to m) }))
        return num(customers.first { it["custom_name"] == name }["id"]).toInt()
    }

    private fun pick(text: String) {
        // The cast fails unless the latest popup window is the CustomerWindow that the previous
        // click opened.
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as CustomerWindow
        val adapter = window.customerWindowAdapter
        Thread.sleep(350)
        // Calls the adapter's item listener directly at the index of the text in window.datas, so
        // the text must match an entry exactly.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(app), window.datas.indexOf(text))
        waitFor { true }
    }

    /**
     * Presses the confirm button of the latest dialog, which must be a ConfirmDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as ConfirmDialog).mBtnConfirm.performClick()

    @Test fun customerMenuTransfersAndDeletes() {
        // The menu's entries depend on edit permissions, so these are loaded and awaited before
        // the screen opens.
        EditMenuPermissionUtil.init()
        waitFor { EditMenuPermissionUtil.permissionData != null }
        val id = add("星河科技", "13912340000", 2, listOf("赵经理" to "13912340001"))
        val intent = Intent(app, CustomerActivity::class.java).putExtra("id", id).putExtra("custom_type", 2)
        val screen = Robolectric.buildActivity(CustomerActivity::class.java, intent).setup().get()
        waitFor { screen.viewBinding.tv7.text.toString() == "星河科技" }
        click(screen.viewBinding.title.rightIcon)
        // With permissions loaded, a type-2 customer's menu lists six entries in this order: edit,
        // add contact, transfer, put into the pool, add reminder, delete.
        assertEquals(listOf("编辑", "添加联系人", "转让", "放入公海", "添加待办提醒", "删除"), (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as CustomerWindow).datas)
        pick("转让")
        val started = nextStarted(screen)
        assertEquals(StaffListActivity::class.java.name, started.component!!.className)
        // Transfer passes the customer's id as a one-element int array extra named id, the same
        // shape the staff list gets for several customers.
        assertArrayEquals(intArrayOf(id), started.getIntArrayExtra("id"))
        click(screen.viewBinding.title.rightIcon)
        pick("删除")
        confirm()
        waitFor { screen.isFinishing }
        // Deleting removes the row from the store entirely, so find returns null.
        assertEquals(null, server.store.find("customer", id))
    }

    @Test fun editsACustomerAndRefusesAnEmptyName() {
        val id = add("星河科技", "13912340000", 2, listOf("赵经理" to "13912340001"))
        // The edit screen takes its id as a string extra, while CustomerActivity takes an int.
        val intent = Intent(app, EditCustomerActivity::class.java).putExtra("id", id.toString())
        val screen = Robolectric.buildActivity(EditCustomerActivity::class.java, intent).setup().get()
        val b = screen.mViewBinding
        // Both lists bind asynchronously: rv2 holds the customer's fields and rv the contacts.
        waitFor { b.rv2.childCount > 0 && b.rv.childCount > 0 }
        // An emptied company name is refused with a toast before anything is saved.
        fillRow(b.rv2, "公司名称", "")
        click(b.addNewAgent)
        assertEquals("请填写公司名称", lastToast())
        fillRow(b.rv2, "公司名称", "星河科技集团")
        // Each contact row carries its own nested field list under rv_list; here the first
        // contact's position field is filled.
        fillRow(b.rv.getChildAt(0).findViewById(R.id.rv_list), "职位", "总经理")
        click(b.addNewAgent)
        waitFor { screen.isFinishing }
        // A successful save finishes the screen with result code 1002.
        assertEquals(1002, shadowOf(screen).resultCode)
        assertEquals("星河科技集团", server.store.find("customer", id)!!["custom_name"])
        assertEquals("总经理", server.store.t("contact").single()["contact_position"])
    }

    @Test fun addsEditsAndDeletesContacts() {
        LabelUtil.requestCommunicationData(null) // the form's fields, which the app holds once signed in
        waitFor { LabelUtil.getCommunicationData3() != null }
        val id = add("星河科技", "13912340000", 2, listOf("赵经理" to "13912340001"))
        val intent = Intent(app, ContactsActivity::class.java).putExtra("id", id.toString()).putExtra("custom_type", "2")
        val screen = Robolectric.buildActivity(ContactsActivity::class.java, intent).setup().get()
        val list = screen.mViewBinding.rvList
        waitFor { list.childCount == 1 }
        // Waits until the most recently added AddEditContactsDialog has a bound field list, then
        // returns that list.
        fun dialogForm(): RecyclerView {
            lateinit var form: RecyclerView
            waitFor { screen.supportFragmentManager.fragments.filterIsInstance<AddEditContactsDialog>().lastOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recyclerview)?.takeIf { it.childCount > 0 }?.also { form = it } != null }
            return form
        }
        // The save button is looked up in the list's parent view, the dialog layout around the
        // form.
        fun save(form: RecyclerView) = click((form.parent as View).findViewById(R.id.save))

        click(screen.mViewBinding.btnConfirm)
        var form = dialogForm()
        // An empty form is refused on the missing contact name.
        save(form)
        assertEquals("请填写联系人姓名", lastToast())
        fillRow(form, "联系人姓名", "钱助理")
        fillRow(form, "联系人电话", "13912340002")
        save(form)
        // The list grows to two rows once the new contact is stored and reloaded.
        waitFor { list.childCount == 2 }

        // Each row's edit icon opens a CustomerWindow, so pick works here as on the detail screen.
        click(list.getChildAt(1).findViewById(R.id.ivEdit))
        pick("编辑")
        form = dialogForm()
        fillRow(form, "联系人姓名", "钱主管")
        save(form)
        waitFor { server.store.t("contact").any { it["contact_name"] == "钱主管" } }

        // Deletes the original first contact after confirmation, leaving only the renamed one.
        click(list.getChildAt(0).findViewById(R.id.ivEdit))
        pick("删除")
        confirm()
        waitFor { server.store.t("contact").map { it["contact_name"] } == listOf("钱主管") }
    }

    @Test fun renamingAContactShownMaskedKeepsItsNumber() {
        LabelUtil.requestCommunicationData(null)
        waitFor { LabelUtil.getCommunicationData3() != null }
        val id = add("星河科技", "13912340000", 2, listOf("赵经理" to "13712345604"))
        val screen = Robolectric.buildActivity(ContactsActivity::class.java,
            Intent(app, ContactsActivity::class.java).putExtra("id", id.toString()).putExtra("custom_type", "2")).setup().get()
        waitFor { screen.mViewBinding.rvList.childCount == 1 }
        click(screen.mViewBinding.rvList.getChildAt(0).findViewById(R.id.ivEdit))
        pick("编辑")
        lateinit var form: RecyclerView
        waitFor { screen.supportFragmentManager.fragments.filterIsInstance<AddEditContactsDialog>().lastOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.recyclerview)?.takeIf { it.childCount > 0 }?.also { form = it } != null }
        fillRow(form, "联系人姓名", "赵总")
        click((form.parent as View).findViewById(R.id.save))
        waitFor { server.store.t("contact").single()["contact_name"] == "赵总" }
        // After only the name is edited, the stored mobile is still the full number given at
        // creation.
        assertEquals("13712345604", server.store.t("contact").single()["contact_mobile"])
    }

    @Test fun transfersChosenCustomersToAColleague() {
        add("张三", "13911112222"); add("李四", "13933334444")
        val list = Robolectric.buildActivity(CustomerListActivity::class.java, Intent(app, CustomerListActivity::class.java)).setup().get()
        waitFor { list.adapter.data.size == 2 }
        click(list.viewBinding.addNewAgent)
        // Submitting with no customer selected is refused with a toast.
        assertEquals("至少选择1个客户", lastToast())
        tapRow(list.viewBinding.rcvAgent, 0); tapRow(list.viewBinding.rcvAgent, 1)
        click(list.viewBinding.addNewAgent)
        // The intent started by the list is used to build StaffListActivity, so the chosen ids
        // reach the staff screen as extras.
        val staff = Robolectric.buildActivity(StaffListActivity::class.java, nextStarted(list)).setup().get()
        val adapter = staff.binding.staffList.adapter as BaseQuickAdapter<*, *>
        // The staff list loads asynchronously; confirming before anyone is chosen is refused with
        // a toast.
        waitFor { adapter.data.size == 2 }
        click(staff.binding.addButton)
        assertEquals("至少选择1个接收客户的员工!", lastToast())
        val admin = server.store.userByMobile(ADMIN)!!
        // Finds the admin's row by matching Staff.id with the admin user's id, so the test does
        // not depend on list order.
        tapRow(staff.binding.staffList, adapter.data.indexOfFirst { (it as com.tortevik.wcy.employee.customer.data.entity.Staff).id == num(admin["id"]).toInt() })
        click(staff.binding.addButton)
        waitFor { staff.isFinishing }
        // Result code 100, and every customer's user_id equal to the admin's id, show that both
        // chosen customers were transferred.
        assertEquals(100, shadowOf(staff).resultCode)
        assertEquals(listOf(admin["id"], admin["id"]).map { num(it).toInt() }, customers.map { num(it["user_id"]).toInt() })
    }

    @Test fun staffListOpenedWithoutCustomersCloses() {
        // Opened without an id extra, the staff screen finishes during setup.
        val staff = Robolectric.buildActivity(StaffListActivity::class.java, Intent(app, StaffListActivity::class.java)).setup().get()
        assertEquals(true, staff.isFinishing)
    }

    @Test fun putsACustomerBackIntoThePool() {
        val first = add("张三", "13911112222")
        // An employee (no company account, as the login marks it) of a company without separate pools:
        // the menu asks, then puts it into the company pool.
        CallState.setCompanyAccount(false)
        EditMenuPermissionUtil.init()
        waitFor { EditMenuPermissionUtil.permissionData != null }
        val detail = Robolectric.buildActivity(CustomerActivity::class.java,
            Intent(app, CustomerActivity::class.java).putExtra("id", first).putExtra("custom_type", 1)).setup().get()
        waitFor { detail.viewBinding.tv7.text.toString() == "张三" }
        click(detail.viewBinding.title.rightIcon)
        pick("放入公海")
        waitFor { ShadowDialog.getLatestDialog() is ConfirmDialog }
        confirm()
        // The put-back is done once the customer's user_id is 0.
        waitFor { num(server.store.find("customer", first)!!["user_id"]).toInt() == 0 }

        // With pools per department (sea_switch on), the pool screen offers the company pool (chosen first) and each department.
        val second = add("李四", "13933334444")
        // Sets sea_switch on the user record named by the staff user's parent_id, before the
        // put-back screen loads.
        server.store.user(num(server.store.userByMobile(STAFF)!!["parent_id"]))!!["sea_switch"] = 1
        val screen = Robolectric.buildActivity(PutBackCompanyActivity::class.java,
            Intent(app, PutBackCompanyActivity::class.java).putExtra("id", second.toString())).setup().get()
        // relativeLayout4 becomes visible once the pool options load; labelsView then holds one
        // label.
        waitFor { screen.viewBinding.relativeLayout4.visibility == View.VISIBLE }
        assertEquals(1, screen.viewBinding.labelsView.childCount)
        click(screen.viewBinding.button)
        confirm()
        waitFor { screen.isFinishing }
        assertEquals(0, num(server.store.find("customer", second)!!["user_id"]).toInt())
    }

    /** The phone's contacts, as the export writes them. */
    class Contacts : ContentProvider() {
        /**
         * Every inserted row is copied, so the test reads exactly what the export wrote; the
         * returned URI ends in the 1-based row count, e.g. the third insert ends in /3.
         */
        val rows = mutableListOf<ContentValues>()
        override fun onCreate() = true
        /**
         * Queries return an empty cursor with the requested columns, so the phone seems to hold no
         * contacts.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(p)
        override fun insert(uri: Uri, values: ContentValues?): Uri { rows.add(ContentValues(values)); return ContentUris.withAppendedId(uri, rows.size.toLong()) }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test fun exportsAtMost15Customers() {
        // Registered under com.android.contacts, the authority ContactsContract uses, so the
        // export's inserts land in rows.
        val phone = Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        (1..16).forEach { add("客户$it", "139000000%02d".format(it)) }
        val screen = Robolectric.buildActivity(ExportCustomerActivity::class.java, Intent(app, ExportCustomerActivity::class.java)).setup().get()
        val b = screen.viewBinding
        // The first page holds 15; the 16th arrives only after autoLoadMore.
        waitFor { screen.customers.size == 15 }
        click(b.button)
        assertEquals("至少选择1个客户", lastToast())
        b.refreshLayout.autoLoadMore()
        waitFor { screen.customers.size == 16 }
        (0 until 16).forEach { tapRow(b.recyclerView, it) }
        assertEquals("每次最多导出15个客户", lastToast())
        assertEquals("确定导出（15/15）", b.button.text.toString())
        click(b.button)
        // The export runs asynchronously, so this wait gets a longer limit of 8000.
        waitFor(8000) { screen.isFinishing }
        assertEquals("导出完成", lastToast())
        // mapNotNull keeps only rows that carry Phone.NUMBER, so there is one number per exported
        // customer, in the order of the checked customers.
        val numbers = phone.rows.mapNotNull { it.getAsString(Phone.NUMBER) }
        assertEquals(15, numbers.size)
        assertEquals(screen.customers.filter { it.check }.map { it.mobile }, numbers)
    }

    @Test fun exportListLoadsAFailedPageAgain() {
        (1..16).forEach { add("客户$it", "139000000%02d".format(it)) }
        val screen = Robolectric.buildActivity(ExportCustomerActivity::class.java, Intent(app, ExportCustomerActivity::class.java)).setup().get()
        val b = screen.viewBinding
        waitFor { screen.customers.size == 15 }
        // Keeps the original handler for crm/customerall so it can be put back after the failure.
        val list = server.routes.map.getValue("crm/customerall")
        // Page requests now fail with a backend error whose message shows as a toast.
        server.routes.post("crm/customerAll") { throw Fail("服务繁忙") }
        b.refreshLayout.autoLoadMore()
        waitFor { lastToast() == "服务繁忙" }
        // Puts the saved handler back under the same key so the retry can succeed.
        server.routes.map["crm/customerall"] = list
        // autoLoadMore is retried until it reports that it started; the 16th customer then
        // arrives, showing the failed page was requested again.
        waitFor { b.refreshLayout.autoLoadMore() }
        waitFor { screen.customers.size == 16 }
    }
}
