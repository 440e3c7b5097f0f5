/*
 * Tests the customer tab and the add-customer form under Robolectric against a local backend
 * signed in as STAFF. The form tests open AddCustomerActivity and wait for its two field lists to
 * bind: recyclerViewSecond for the customer, and recyclerViewFirst for contacts, each contact with
 * a nested rv_list. They fill rows by label and check either the refusal toast or the saved
 * customer and contact rows. The tab tests open MainActivity, select bottom tab 3 to reach the
 * visible CustomerFragment, and drive its search popup and its more menu. They destroy the
 * activity at the end so it stops reacting after the test.
 */
package com.tortevik.wcy.employee

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.num
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.adapter.CommonUserInfoAdapter
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.fillRow
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.nextStarted
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.module_common.common.CommonMoreOperatorPw
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.employee.customer.ui.AddCustomerActivity
import com.tortevik.wcy.employee.customer.ui.CustomerListActivity
import com.tortevik.wcy.employee.customer.ui.ExportCustomerActivity
import com.tortevik.wcy.home.adapter.CustomerAdapter
import com.tortevik.wcy.home.ui.CustomerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The customer tab lists and searches; the add form checks its fields, then saves. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CustomerListAndAddTest {
    private lateinit var server: BackendServer

    @Before fun start() { server = AdminTestSupport.startSignedIn(STAFF) }
    @After fun stop() = server.shutdown()

    @Test fun theAddFormRefusesAnEmptyName() {
        // custom_type 2 opens the form whose first required field is the company name.
        val intent = Intent(app, AddCustomerActivity::class.java).putExtra("custom_type", 2)
        val screen = Robolectric.buildActivity(AddCustomerActivity::class.java, intent).setup().get()
        val b = screen.mViewBinding
        // Waits only for both adapters to hold items, since the test checks validation alone.
        waitFor { (b.recyclerViewSecond.adapter?.itemCount ?: 0) > 0 && (b.recyclerViewFirst.adapter?.itemCount ?: 0) > 0 }
        click(b.button)
        // The toast may come asynchronously, so it is awaited before the comparison.
        waitFor { lastToast() != null }
        assertEquals("请填写公司名称", lastToast())
    }

    @Test fun savesAFilledCompanyFormWithItsContact() {
        val intent = Intent(app, AddCustomerActivity::class.java).putExtra("custom_type", 2)
        val screen = Robolectric.buildActivity(AddCustomerActivity::class.java, intent).setup().get()
        val b = screen.mViewBinding
        waitFor { b.recyclerViewSecond.childCount > 0 && b.recyclerViewFirst.childCount > 0 }
        fillRow(b.recyclerViewSecond, "公司名称", "星河科技")
        fillRow(b.recyclerViewSecond, "手机号", "13912340000")
        // Contact fields sit in a list nested inside the first contact row, which binds after its
        // parent, hence the extra wait.
        val contact = b.recyclerViewFirst.getChildAt(0).findViewById<RecyclerView>(R.id.rv_list)
        waitFor { contact.childCount > 0 }
        fillRow(contact, "联系人姓名", "赵经理")
        click(b.button)
        // Validation names the contact by its 1-based number and the missing field, here contact
        // 1's phone.
        assertEquals("请填写联系人1的联系人电话", lastToast())
        fillRow(contact, "联系人电话", "13912340001")
        click(b.button)
        waitFor { screen.isFinishing }
        val saved = server.store.t("customer").single { it["custom_name"] == "星河科技" }
        // The customer is stored with its mobile and type 2; its contact is found by a customer_id
        // equal to the new customer's id.
        assertEquals("13912340000" to 2, saved["mobile"] to num(saved["custom_type"]).toInt())
        assertEquals("赵经理", server.store.t("contact").single { num(it["customer_id"]) == num(saved["id"]) }["contact_name"])
    }

    @Test fun aRowBoundToAnotherFieldKeepsTheValueTypedBefore() {
        val intent = Intent(app, AddCustomerActivity::class.java).putExtra("custom_type", 2)
        val list = Robolectric.buildActivity(AddCustomerActivity::class.java, intent).setup().get().mViewBinding.recyclerViewSecond
        waitFor { list.childCount > 0 }
        val adapter = list.adapter as CommonUserInfoAdapter
        // Takes the holders whose input is visible; destructuring needs at least two of them.
        val (first, second) = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as BaseViewHolder }
            .filter { it.getView<View>(R.id.et_input).visibility == View.VISIBLE }
        val typed = first.bindingAdapterPosition
        first.getView<EditText>(R.id.et_input).setText("星河科技")
        // Rebinds the holder that got the typed text to another row's position; the data item at
        // the original position must still hold the text.
        adapter.onBindViewHolder(first, second.bindingAdapterPosition)
        assertEquals("星河科技", adapter.data[typed].value)
    }

    @Test fun savesACompanyTypedAfterSwitchingTheFormToCompany() {
        // Opened without custom_type; tapping textViewThree switches to the company form, after
        // which the contact list and its nested fields bind.
        val screen = Robolectric.buildActivity(AddCustomerActivity::class.java, Intent(app, AddCustomerActivity::class.java)).setup().get()
        val b = screen.mViewBinding
        waitFor { b.recyclerViewSecond.childCount > 0 }
        click(b.textViewThree)
        waitFor { b.recyclerViewFirst.childCount > 0 && (b.recyclerViewFirst.getChildAt(0).findViewById<RecyclerView>(R.id.rv_list)?.childCount ?: 0) > 0 }
        fillRow(b.recyclerViewSecond, "公司名称", "星河科技")
        fillRow(b.recyclerViewSecond, "手机号", "13912340000")
        val contact = b.recyclerViewFirst.getChildAt(0).findViewById<RecyclerView>(R.id.rv_list)
        fillRow(contact, "联系人姓名", "赵经理")
        fillRow(contact, "联系人电话", "13912340001")
        click(b.button)
        waitFor { screen.isFinishing }
        assertEquals("13912340000" to 2, server.store.t("customer").single().let { it["mobile"] to num(it["custom_type"]).toInt() })
    }

    @Test fun listsAndSearchesCustomers() {
        for ((name, mobile) in listOf("张三" to "13911112222", "李四" to "13933334444"))
            // Seeds two company customers through the backend before the app opens.
            AdminTestSupport.call(server, AdminTestSupport.token(), "crm/addSeaNumber", mapOf("custom_name" to name, "mobile" to mobile, "custom_type" to 2))
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = screen.get()
        // Tab index 3 brings up the CustomerFragment.
        main.viewBinding.bottomBar.selectTab(3)
        lateinit var tab: CustomerFragment
        // Polls until a visible CustomerFragment exists and keeps a reference to it.
        waitFor { main.supportFragmentManager.fragments.any { it is CustomerFragment && !it.isHidden }.also { if (it) tab = main.supportFragmentManager.fragments.first { f -> f is CustomerFragment && !f.isHidden } as CustomerFragment } }
        val adapter = tab.mViewBinding.recyclerView.adapter as CustomerAdapter
        fun names() = adapter.data.map { it.custom_name }.toSet()
        // Names are compared as sets, so list order does not matter.
        waitFor { names() == setOf("张三", "李四") }

        // tv_screen opens the filter popup; its search field and confirm button narrow the list by
        // name.
        click(tab.mViewBinding.commonBaseOrder.root.findViewById(com.tortevik.module_common.R.id.tv_screen))
        val pw = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        pw.contentView.findViewById<EditText>(com.tortevik.module_common.R.id.ed_search).setText("李四")
        click(pw.contentView.findViewById(com.tortevik.module_common.R.id.tv_confirm))
        waitFor { names() == setOf("李四") }
        // Closed, so the tab leaves the app's event bus: a later test's customer change would reload it against a stopped server.
        screen.pause().stop().destroy()
    }

    @Test fun theTabsMoreMenuOpensAddExportAndTransfer() {
        EditMenuPermissionUtil.init()
        waitFor { EditMenuPermissionUtil.permissionData != null }
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = screen.get()
        main.viewBinding.bottomBar.selectTab(3)
        waitFor { main.supportFragmentManager.fragments.any { it is CustomerFragment && !it.isHidden } }
        val tab = main.supportFragmentManager.fragments.first { it is CustomerFragment && !it.isHidden } as CustomerFragment
        // withIndex pairs each menu position with the activity it must start: 0 add, 1 export, 2
        // the customer list for transfer.
        for ((entry, target) in listOf(AddCustomerActivity::class.java, ExportCustomerActivity::class.java, CustomerListActivity::class.java).withIndex()) {
            click(tab.mViewBinding.imageView)
            val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as CommonMoreOperatorPw
            assertEquals(listOf("新增客户", "导出客户", "转让"), menu.adapter.data)
            // Calls the adapter's item listener at that position instead of tapping a view.
            menu.adapter.getOnItemClickListener()!!.onItemClick(menu.adapter, View(app), entry)
            assertEquals(target.name, nextStarted(main).component!!.className)
        }
        // Destroyed for the same reason as in the search test.
        screen.pause().stop().destroy()
    }
}
