package com.tortevik.wcy.employee

import android.content.Intent
import android.view.View
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.task.ui.GroupCallOverviewFragment
import com.tortevik.wcy.employee.task.ui.GroupCallTaskActivity
import com.tortevik.wcy.employee.task.ui.GroupCallTaskDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 10, job 5: reviewing group-call tasks set up on the PC side. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class GroupCallTasksTest {
    private lateinit var server: BackendServer
    @After fun stop() = server.shutdown()

    private fun open() = Robolectric.buildActivity(GroupCallTaskActivity::class.java, Intent(app, GroupCallTaskActivity::class.java)).setup().get()

    @Test fun opensATaskAndSeesItsOverview() {
        server = AdminTestSupport.startSignedIn(STAFF) { s ->
            val company = s.store.userByMobile(STAFF)!!["parent_id"]
            val task = s.store.add("qc_task", mapOf("company_id" to company, "name" to "双十二回访", "group_id" to 7, "status" to 2, "extension_count" to 1))
            for ((mobile, status) in listOf("13900000011" to 2, "13900000012" to 0, "13900000013" to 0, "13900000014" to 2))
                s.store.add("qc_number", mapOf("task_id" to task["id"], "mobile" to mobile, "call_status" to status))
        }
        val list = open()
        val tasks = list.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { tasks.data.size == 1 }
        AdminTestSupport.tapRow(list.mViewBinding.recyclerView, 0)
        val detail = Robolectric.buildActivity(GroupCallTaskDetailActivity::class.java, AdminTestSupport.nextStarted(list)).setup().get()
        assertEquals("双十二回访", detail.viewBinding.takePhoneTextView.text.toString())
        val overview = detail.supportFragmentManager.fragments.filterIsInstance<GroupCallOverviewFragment>().single()
        val cells = overview.mViewBinding.overviewList.adapter as BaseQuickAdapter<*, *>
        // Two of the four numbers are called: half the task is done.
        waitFor { cells.data[0] == ("已呼号码数" to "2") }
        assertEquals("任务进度" to "50%", cells.data[1])
    }

    @Test fun withoutGroupCallsTheListStaysClosed() {
        server = AdminTestSupport.startSignedIn(STAFF)
        val list = open()
        waitFor { list.mViewBinding.gLoadingError.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.mViewBinding.bottomGroup.visibility)
    }
}
