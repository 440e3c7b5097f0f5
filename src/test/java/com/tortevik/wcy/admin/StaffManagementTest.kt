/*
 * Drives the staff-management screens under Robolectric against an in-process backend that start()
 * signs in before every test. One test steps through AddStaffActivity's input checks and
 * department sheet, then finds the new member in ManagementStaffActivity. Another loads the staff
 * list's second page again after the first attempt fails. A third checks that a mobile number
 * already registered is refused. @Config sets a 400 × 2000 dp screen for every test in the class.
 */
package com.tortevik.wcy.admin

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.Fail
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.administration.ui.AddStaffActivity
import com.tortevik.wcy.employee.administration.ui.ManagementStaffActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job: manage staff — the list, and adding a staff member into a department. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class StaffManagementTest {
    private lateinit var server: BackendServer

    /**
     * Each test gets a new signed-in server; stop() shuts it down.
     */
    @Before fun start() { server = AdminTestSupport.startSignedIn() }
    @After fun stop() = server.shutdown()

    @Test fun addsAStaffMemberIntoADepartmentAndListsThem() {
        val add = Robolectric.buildActivity(AddStaffActivity::class.java, Intent(app, AddStaffActivity::class.java)).setup().get()
        val b = add.viewBinding
        assertEquals("添加员工", b.headerBinding.titleText.text.toString())

        // The checks the screen makes before it sends anything.
        click(b.button)
        assertEquals("请填写员工姓名", lastToast())
        b.nameEditText.setText("赵六")
        b.mobileEditText.setText("1390000")
        click(b.button)
        assertEquals("请输入正确的手机号", lastToast())
        b.mobileEditText.setText("13900000009")
        click(b.button)
        assertEquals("请选择部门", lastToast())

        // Pick the company's top department in the department sheet.
        Thread.sleep(300); waitFor { true }
        click(b.relativeLayout)
        // The sheet is the most recent dialog shown.
        val sheet = ShadowDialog.getLatestDialog()
        val children = sheet.findViewById<RecyclerView>(R.id.rv_children)
        waitFor { children.childCount > 0 }
        // The first child row is the company's top department; ticking it and confirming fills
        // textView with its name.
        click(children.getChildAt(0).findViewById<View>(R.id.checkBox))
        click(sheet.findViewById<TextView>(R.id.tv_confirm))
        assertEquals("演示公司", b.textView.text.toString())

        click(b.button)
        // With all three fields valid, the save succeeds and the screen finishes.
        waitFor { add.isFinishing }

        // resume() is called after setup() so the list goes through another resume before the
        // checks.
        val list = Robolectric.buildActivity(ManagementStaffActivity::class.java, Intent(app, ManagementStaffActivity::class.java)).setup().resume().get()
        waitFor { list.mPersonnelList.any { it.user_nickname == "赵六" && it.mobile == "13900000009" } }
        assertTrue(list.mPersonnelList.any { it.mobile == AdminTestSupport.STAFF })
    }

    @Test fun theStaffListLoadsAFailedPageAgain() {
        (1..16).forEach { AdminTestSupport.call(server, AdminTestSupport.token(), "admin/savePersonnel", mapOf("user_nickname" to "员工$it", "mobile" to "1390000${1000 + it}")) }
        val list = Robolectric.buildActivity(ManagementStaffActivity::class.java, Intent(app, ManagementStaffActivity::class.java)).setup().get()
        // The first page holds 15 rows.
        waitFor { list.mPersonnelList.size == 15 }
        // The real handler is kept so it can be put back after the failure.
        val personnel = server.routes.map.getValue("admin/personnel")
        server.routes.post("admin/personnel") { throw Fail("服务繁忙") }
        // The next-page request hits the failing route, which shows its message as a toast.
        list.mViewBinding.refreshLayout.autoLoadMore()
        waitFor { lastToast() == "服务繁忙" }
        server.routes.map["admin/personnel"] = personnel
        // autoLoadMore returns false while the layout cannot start loading, so this keeps calling
        // it until a new load starts against the restored route.
        waitFor { list.mViewBinding.refreshLayout.autoLoadMore() }
        // 员工16 only appears once the page that failed before has loaded.
        waitFor { list.mPersonnelList.any { it.user_nickname == "员工16" } }
    }

    @Test fun aMobileAlreadyRegisteredIsRefused() {
        val add = Robolectric.buildActivity(AddStaffActivity::class.java, Intent(app, AddStaffActivity::class.java)).setup().get()
        val b = add.viewBinding
        b.nameEditText.setText("重复")
        // STAFF is already a registered user, so the save must be refused by the server.
        b.mobileEditText.setText(AdminTestSupport.STAFF)
        Thread.sleep(300); waitFor { true }
        click(b.relativeLayout)
        val sheet = ShadowDialog.getLatestDialog()
        val children = sheet.findViewById<RecyclerView>(R.id.rv_children)
        waitFor { children.childCount > 0 }
        click(children.getChildAt(0).findViewById<View>(R.id.checkBox))
        click(sheet.findViewById<TextView>(R.id.tv_confirm))
        click(b.button)
        waitFor { lastToast() == "该手机号已注册" }
        // After the refusal the screen stays open.
        assertTrue(!add.isFinishing)
    }
}
