/*
 * Covers an employee's leads under Robolectric: the PC-side list and detail with call history, the
 * classic list with masked numbers, and client leads with conversion, reminders, pools, labels and
 * the info tab. Each test starts with a backend signed in as STAFF that holds one lead, 赵六, with
 * is_clue 1 in the employee's company, and one recorded call to it, so lists load exactly one row
 * unless a test adds more. Client-lead lists are built through clientLeadList(), which records
 * their controllers so stop() can destroy them before the server shuts down. stop() also clears
 * the company-account flag that one test turns on.
 */
package com.tortevik.wcy.employee

import android.app.DatePickerDialog
import android.os.Looper
import android.content.DialogInterface
import com.tortevik.wcy.employee.clue.ui.ClientClueAddRemindActivity
import android.content.Intent
import android.view.View
import com.donkingliang.labels.LabelsView
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import backend.BackendServer
import backend.num
import backend.str
import com.tortevik.module_data.main.Communication
import com.tortevik.wcy.employee.clue.ui.CustomInfoFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.clue.data.entity.CluePhoneEntity
import com.tortevik.wcy.employee.clue.dialog.GiveCustomDialog
import com.tortevik.wcy.employee.clue.ui.CallHistoryActivity
import com.tortevik.wcy.employee.clue.ui.ClueActivity
import clue.dialog.ClueDetailDialog
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import com.tortevik.wcy.employee.clue.ui.ClientClueActivity
import com.tortevik.wcy.employee.clue.ui.ClientClueDetailActivity
import com.tortevik.wcy.employee.clue.ui.NewClueActivity
import com.tortevik.wcy.employee.clue.ui.NewClueDetailsActivity
import org.junit.After
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.call.CallState
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.wcy.employee.clue.dialog.AddAloneSeaDialog
import com.tortevik.wcy.employee.clue.dialog.LabelDialog
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailCustomColour
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

/** Leads sent from the PC with their call history, and client leads. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class LeadsTest {
    /**
     * Started fresh in start() for each test.
     */
    private lateinit var server: BackendServer

    @Before fun start() {
        server = AdminTestSupport.startSignedIn(STAFF)
        // A lead the PC side handed to the employee, and one earlier call to it.
        val staff = server.store.userByMobile(STAFF)!!
        // company_id is the staff's parent_id and user_id the staff's own id, which places the
        // lead in this employee's lists; is_clue 1 keeps it a lead rather than a customer.
        server.store.add("customer", mapOf("company_id" to staff["parent_id"], "user_id" to staff["id"], "is_clue" to 1, "custom_name" to "赵六",
            "company_name" to "六六贸易", "mobile" to "13977778888", "custom_type" to 1, "trade" to "批发"))
        // Recorded through the app's own call/callRecord route, so the call history holds one
        // entry for the lead's number.
        AdminTestSupport.call(server, AdminTestSupport.token(), "call/callRecord", mapOf("mobile" to "13977778888", "message" to "约了下周拜访"))
    }
    /** The client-lead lists a test opened. */
    private val lists = mutableListOf<ActivityController<ClientClueActivity>>()
    // The lists close before the server stops: they leave the app's event bus (a later test's convert or pool event would reload them
    // against a stopped server) and their requests still running end with them, so no answer reaches the next test.
    @After fun stop() { lists.forEach { it.pause().stop().destroy() }; server.shutdown(); CallState.setCompanyAccount(false) }
    /**
     * Adding the controller to lists is what lets stop() tear the screen down; a client-lead list
     * built any other way would skip that.
     */
    private fun clientLeadList() = Robolectric.buildActivity(ClientClueActivity::class.java, Intent(app, ClientClueActivity::class.java)).setup().also { lists += it }.get()

    @Test fun opensANewLeadAndItsCallHistory() {
        val list = Robolectric.buildActivity(NewClueActivity::class.java, Intent(app, NewClueActivity::class.java)).setup().get()
        // One row: the lead added in start().
        waitFor { (list.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        AdminTestSupport.tapRow(list.mViewBinding.recyclerView, 0)
        // Consumes the detail start recorded by the row tap; the intent carries what the detail
        // needs to load the lead.
        val toDetail = shadowOf(list).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(NewClueDetailsActivity::class.java, toDetail).setup().get()
        waitFor { detail.viewBinding.textView3.text.toString() == "六六贸易" }
        // The lead's phone list holds only the one mobile stored with it.
        val phones = (detail.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.map { (it as CluePhoneEntity).mobile }
        assertEquals(listOf("13977778888"), phones)
        // The only lead: no previous or next one to step to.
        assertFalse(detail.viewBinding.textView5.isEnabled)
        assertFalse(detail.viewBinding.textView7.isEnabled)
        click(detail.viewBinding.imageView)
        // nextStarted returns the intent started by the icon tap, which is used to build the
        // history screen.
        val history = Robolectric.buildActivity(CallHistoryActivity::class.java, AdminTestSupport.nextStarted(detail)).setup().get()
        waitFor { (history.viewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        // The history is keyed by the lead's customer id, passed as the Int extra "id"; the
        // default 0 would mean the extra is missing.
        assertEquals(num(server.store.t("customer").single()["id"]).toInt(), history.intent.getIntExtra("id", 0))
    }

    /** Opens the client lead from the client-lead list. */
    private fun openClientLead(): ClientClueDetailActivity {
        // Built through clientLeadList so that stop() destroys it.
        val list = clientLeadList()
        waitFor { (list.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        AdminTestSupport.tapRow(list.mViewBinding.recyclerView, 0)
        val detail = Robolectric.buildActivity(ClientClueDetailActivity::class.java, AdminTestSupport.nextStarted(list)).setup().get()
        // Waiting on the name confirms the detail has loaded the lead from the backend.
        waitFor { detail.mViewBinding.textView3.text.toString() == "赵六" }
        return detail
    }

    /** The client lead's convert-to-customer dialog. */
    private fun openGiveDialog(): Pair<ClientClueDetailActivity, GiveCustomDialog> {
        val detail = openClientLead()
        click(detail.mViewBinding.frameLayout5)
        // The dialog is a fragment of the detail, so single() also asserts the tap opened exactly
        // one.
        val dialog = detail.supportFragmentManager.fragments.filterIsInstance<GiveCustomDialog>().single()
        // Grades load from the backend; picking one before they arrive would find no child to tap.
        waitFor { dialog.requireView().findViewById<LabelsView>(R.id.labelGrade).childCount > 0 }
        return detail to dialog
    }

    @Test fun convertsAClientLeadIntoACustomer() {
        val (detail, dialog) = openGiveDialog()
        // The status label at index 1 is stored as custom_status "2"; the grade at index 0 is
        // picked next.
        dialog.requireView().findViewById<LabelsView>(R.id.labelStatus).getChildAt(1).performClick()
        dialog.requireView().findViewById<LabelsView>(R.id.labelGrade).getChildAt(0).performClick()
        click(dialog.requireView().findViewById<View>(R.id.tv_submit))
        waitFor { detail.isFinishing }
        val lead = server.store.t("customer").single()
        // is_clue dropping from 1 to 0 is what turns the lead into a customer.
        assertEquals(0, num(lead["is_clue"]).toInt())
        assertEquals("2", lead["custom_status"])
    }

    @Test fun convertingNeedsAFollowUpStatusAndAGrade() {
        val (detail, dialog) = openGiveDialog()
        click(dialog.requireView().findViewById<View>(R.id.tv_submit))
        // Status is checked before grade: the grade message appears only once a status is picked.
        assertEquals("请选择客户跟进", lastToast())
        dialog.requireView().findViewById<LabelsView>(R.id.labelStatus).getChildAt(0).performClick()
        click(dialog.requireView().findViewById<View>(R.id.tv_submit))
        assertEquals("请选择客户等级", lastToast())
        assertFalse(detail.isFinishing)
        // Neither refusal reached the backend, so the row is still a lead.
        assertEquals(1, num(server.store.t("customer").single()["is_clue"]).toInt())
    }

    @Test fun theClientLeadListLoadsItsNextPage() {
        val staff = server.store.userByMobile(STAFF)!!
        // Together with the lead from start() this makes 17 leads; "139000000%02d" produces
        // 13900000001 to 13900000016, each distinct.
        for (n in 1..16) server.store.add("customer", mapOf("company_id" to staff["parent_id"], "user_id" to staff["id"], "is_clue" to 1,
            "custom_name" to "客户$n", "mobile" to "139000000%02d".format(n), "custom_type" to 1))
        val list = clientLeadList()
        val rows = list.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        // Fifteen rows is the first page; waiting for the idle state keeps the load-more below
        // from being ignored during a refresh.
        waitFor { rows.data.size == 15 && list.mViewBinding.refreshLayout.state == RefreshState.None }
        list.mViewBinding.refreshLayout.autoLoadMore()
        // Fifteen rows plus a second page holding the remaining 2 makes 17.
        waitFor { rows.data.size == 17 }
    }

    @Test fun theClassicLeadListShowsALeadWithItsNumberMasked() {
        // Set on the stored row itself, so the list's next load reads it.
        server.store.t("customer").single()["show_status"] = 1 // the company hides full numbers
        val list = Robolectric.buildActivity(ClueActivity::class.java, Intent(app, ClueActivity::class.java)).setup().get()
        waitFor { (list.mViewBinding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        Thread.sleep(700) // past the list's 700 ms throttle on detail taps (the last tap may be a previous test's)
        AdminTestSupport.tapInRow(list.mViewBinding.recyclerView, 0, R.id.root)
        val dialog = ShadowDialog.getLatestDialog() as ClueDetailDialog
        // 13977778888 keeps its first three and last two digits with six stars between them: 3 + 6
        // + 2 = 11 characters.
        assertEquals("139******88", dialog.findViewById<TextView>(R.id.tv_number).text.toString())
    }

    @Test fun aLeadsReminderNeedsATimeAndContent() {
        val detail = openClientLead()
        // The tap starts the reminder screen, whose intent is read next through nextStarted.
        click(detail.mViewBinding.frameLayout3)
        val remind = Robolectric.buildActivity(ClientClueAddRemindActivity::class.java, AdminTestSupport.nextStarted(detail)).setup().get()
        // Submitting with nothing filled in is refused first for the missing time.
        click(remind.mViewBinding.textView3)
        assertEquals("请选择提醒时间！", lastToast())
        click(remind.mViewBinding.textView4)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands its button click to the main looper
        // With a time set, the missing content is the next refusal.
        click(remind.mViewBinding.textView3)
        assertEquals("请输入提醒内容！", lastToast())
        remind.mViewBinding.editText.setText("回访报价")
        click(remind.mViewBinding.textView3)
        waitFor { remind.isFinishing }
        val saved = server.store.t("remind").single()
        assertEquals("回访报价", saved["content"])
        // The reminder points at the lead; the stored customer id is compared with the saved one
        // after num and toInt.
        assertEquals(server.store.t("customer").single()["id"], num(saved["customer_id"]).toInt())
    }

    @Test fun putsAClientLeadIntoADepartmentsPool() {
        // A company with pools per department; it has one department (the company's own).
        val company = num(server.store.userByMobile(STAFF)!!["parent_id"]).toInt()
        // sea_switch on the company's user record turns on pools per department.
        server.store.user(company)!!["sea_switch"] = 1
        // single() also asserts that the company has exactly one role.
        val role = server.store.where("role") { num(it["company_id"]).toInt() == company }.single()
        val detail = openClientLead()
        // Set after the detail opens and before the pool tap; stop() sets it back to false for
        // later tests.
        CallState.setCompanyAccount(true) // a company account picks the pool from a list
        // The tap opens the pool dialog, which appears asynchronously.
        click(detail.mViewBinding.frameLayout1)
        waitFor { detail.supportFragmentManager.fragments.any { it is AddAloneSeaDialog } }
        val pools = detail.supportFragmentManager.fragments.filterIsInstance<AddAloneSeaDialog>().single().requireView()
        // The dialog preselects the only department and shows its role name.
        assertEquals(role["name"], pools.findViewById<TextView>(R.id.pick_sea_type_listener).text.toString())
        click(pools.findViewById(R.id.tv_confirm))
        waitFor { detail.supportFragmentManager.fragments.any { it is CommonConfirmDialog } }
        // A confirm dialog follows the pool choice and must be accepted before the lead moves.
        click(detail.supportFragmentManager.fragments.filterIsInstance<CommonConfirmDialog>().single().requireView().findViewById(R.id.tv_confirm))
        waitFor { detail.isFinishing }
        val lead = server.store.t("customer").single()
        // user_id 0 means no employee owns the lead any more; role_id now names the department and
        // is compared as a string.
        assertEquals(0, num(lead["user_id"]).toInt())
        assertEquals(role["id"].toString(), lead["role_id"].toString())
    }

    @Test fun setsAClientLeadsLabels() {
        val detail = openClientLead()
        val strip = detail.mViewBinding.recyclerView
        waitFor { (strip.adapter as BaseQuickAdapter<*, *>).data.size == 1 } // only the "+"
        AdminTestSupport.tapRow(strip, 0)
        waitFor { detail.supportFragmentManager.fragments.any { it is LabelDialog } }
        val dialog = detail.supportFragmentManager.fragments.filterIsInstance<LabelDialog>().single()
        // Index 1 of the label list is the label named "普通", stored by its id 2.
        AdminTestSupport.tapRow(dialog.requireView().findViewById(R.id.rvLabel), 1)
        click(dialog.requireView().findViewById(R.id.submit))
        // Two entries appear once the submission returns and the strip reloads.
        waitFor { (strip.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        // The "+" entry stays first and the chosen label follows it.
        assertEquals(listOf("+", "普通"), (strip.adapter as BaseQuickAdapter<*, *>).data.map { (it as ClientClueDetailCustomColour).name })
        // custom_colour is stored as a list of label ids.
        assertEquals(listOf(2), server.store.t("customer").single()["custom_colour"])
    }

    @Test fun theClientLeadsInfoTabShowsWhenItWasCreated() {
        val detail = openClientLead()
        // Switching to tab 1 is what brings up the info fragment looked up next.
        detail.mViewBinding.viewPager.currentItem = 1
        val info = detail.supportFragmentManager.fragments.filterIsInstance<CustomInfoFragment>().single()
        val rows = info.viewBinding.recyclerView2.adapter as BaseQuickAdapter<*, *>
        waitFor { rows.data.isNotEmpty() }
        // single() asserts that exactly one row carries the creation-time field name.
        val created = rows.data.map { it as Communication }.single { it.field_name == "创建时间" }
        // The shown value is the stored create_time formatted by str.
        assertEquals(str(server.store.t("customer").single()["create_time"]), created.value)
    }
}
