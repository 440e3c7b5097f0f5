/*
 * Tests a customer's contact list and a call task's undialled-number tab against an in-process
 * backend signed in as STAFF. The contact test creates a customer with one contact through
 * crm/addSeaNumber and opens ContactsActivity with that customer's id. The task tests add a
 * call_task and its task_number rows straight into the store, all owned by STAFF in STAFF's
 * company, and then open TaskDetailActivity. The undialled tab, TaskUnCallFragment, should list
 * only numbers with status 0, and tapping one should open a UserInfoDialog that shows a mobile
 * number.
 */
package com.tortevik.wcy.employee

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.taskinfo.UserInfoDialog
import backend.BackendServer
import backend.num
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.ui.ContactsActivity
import com.tortevik.wcy.employee.task.TaskDetailActivity
import com.tortevik.wcy.employee.task.TaskUnCallFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A customer's contacts, and a call task's undialled numbers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class TasksAndContactsTest {
    private lateinit var server: BackendServer

    @Before fun start() { server = AdminTestSupport.startSignedIn(STAFF) }
    @After fun stop() = server.shutdown()

    @Test fun listsACustomersContacts() {
        AdminTestSupport.call(server, AdminTestSupport.token(), "crm/addSeaNumber", mapOf("custom_name" to "王五公司", "mobile" to "13955556666",
            "custom_type" to 2, "contact_arr" to listOf(mapOf("contact_name" to "王经理", "contact_mobile" to "13955557777"))))
        // The id is converted to Int here and passed to the screen as a string extra.
        val id = num(server.store.t("customer").first { it["custom_name"] == "王五公司" }["id"]).toInt()
        val screen = Robolectric.buildActivity(ContactsActivity::class.java, Intent(app, ContactsActivity::class.java).putExtra("id", id.toString())).setup().get()
        val adapter = screen.mViewBinding.rvList.adapter as BaseQuickAdapter<*, *>
        // One row is expected: the single contact from contact_arr.
        waitFor { adapter.data.size == 1 }
    }

    @Test fun showsATasksUndialledNumbers() {
        val me = num(server.store.userByMobile(STAFF)!!["id"]).toInt()
        val company = num(server.store.userByMobile(STAFF)!!["parent_id"]).toInt()
        // store.add returns the stored row, and its id links the numbers to this task.
        val task = server.store.add("call_task", mapOf("company_id" to company, "user_id" to me, "task_name" to "十二月回访"))
        // Two numbers have status 0 and one has status 1, so the undialled list should show 2.
        listOf("13900000011" to 0, "13900000012" to 0, "13900000013" to 1).forEach { (mobile, status) ->
            server.store.add("task_number", mapOf("task_id" to task["id"], "company_id" to company, "user_id" to me, "mobile" to mobile, "status" to status))
        }
        // Both task_id and task_name are passed as string extras.
        val intent = Intent(app, TaskDetailActivity::class.java).putExtra("task_id", task["id"].toString()).putExtra("task_name", "十二月回访")
        val screen = Robolectric.buildActivity(TaskDetailActivity::class.java, intent).setup().get()
        val uncalled = screen.supportFragmentManager.fragments.filterIsInstance<TaskUnCallFragment>().first()
        waitFor { (uncalled.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
    }

    @Test fun anUndialledNumberOpensItsDetails() {
        val me = num(server.store.userByMobile(STAFF)!!["id"]).toInt()
        val company = num(server.store.userByMobile(STAFF)!!["parent_id"]).toInt()
        val task = server.store.add("call_task", mapOf("company_id" to company, "user_id" to me, "task_name" to "十二月回访"))
        server.store.add("task_number", mapOf("task_id" to task["id"], "company_id" to company, "user_id" to me, "mobile" to "13900000011", "status" to 0))
        val intent = Intent(app, TaskDetailActivity::class.java).putExtra("task_id", task["id"].toString()).putExtra("task_name", "十二月回访")
        val screen = Robolectric.buildActivity(TaskDetailActivity::class.java, intent).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<TaskUnCallFragment>().first().mViewBinding.recyclerView
        waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        // Measuring with 0 specs and then laying out at 400 by 2000 creates the row views, so
        // findViewHolderForAdapterPosition can return row 0.
        list.measure(0, 0); list.layout(0, 0, 400, 2000)
        // The click goes to the row's constraintLayout child, not to the item view itself.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.constraintLayout).performClick()
        waitFor { ShadowDialog.getLatestDialog() is UserInfoDialog }
        // Only a non-empty mobile is checked, not its exact value.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMobile).text.isNotEmpty())
    }
}
