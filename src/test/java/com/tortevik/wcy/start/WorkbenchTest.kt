/*
 * Robolectric tests of the workbench screen. workbench() starts a backend signed in as the given
 * mobile, launches MainActivity, takes its one WorkbenchFragment and waits until the adapter holds
 * sections, whose titles are the first value of each item. The staff test checks the greeting and
 * the exact section list, in order. The company test only checks that four titles are present. The
 * pull test edits the stored nickname after the first load, so the new greeting can only come from
 * a refresh that reloads the user.
 */
package com.tortevik.wcy.start

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.home.ui.WorkbenchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job: the workbench for employees and company accounts, their module sections by permission. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchTest {
    private lateinit var server: BackendServer
    /**
     * Every test must call workbench() first, because stop() shuts down the server that
     * workbench() assigns to the lateinit field.
     */
    @After fun stop() = server.shutdown()

    private fun workbench(mobile: String): WorkbenchFragment {
        server = AdminTestSupport.startSignedIn(mobile)
        UserHelper.resetRequestingUserInfo()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // single() fails the test if the activity holds no WorkbenchFragment or more than one.
        val wb = main.supportFragmentManager.fragments.filterIsInstance<WorkbenchFragment>().single()
        waitFor { wb.workbenchAdapter.data.isNotEmpty() }
        return wb
    }

    @Test fun employeeWorkbenchGreetsAndListsItsSections() {
        val wb = workbench(AdminTestSupport.STAFF)
        assertEquals("Hi,员工", wb.viewBinding.textView.text.toString())
        assertEquals(listOf("CRM", "服务", "OA", "报表"), wb.workbenchAdapter.data.map { it.first })
    }

    @Test fun companyWorkbenchListsItsSections() {
        val wb = workbench(AdminTestSupport.ADMIN)
        assertTrue(wb.workbenchAdapter.data.map { it.first }.containsAll(listOf("CRM", "服务", "管理", "报表")))
    }

    @Test fun aPullReloadsTheUserAndEndsTheSpinner() {
        val wb = workbench(AdminTestSupport.STAFF)
        server.store.userByMobile(AdminTestSupport.STAFF)!!["user_nickname"] = "员工小王"
        val pull = wb.viewBinding.swipeRefreshLayout
        // This is set by hand because the listener is invoked directly, with no gesture; the
        // waitFor below then needs the app's code to turn it off again.
        pull.isRefreshing = true
        // What a pull calls: the layout's own refresh listener.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { wb.viewBinding.textView.text.toString() == "Hi,员工小王" && !pull.isRefreshing }
    }
}
