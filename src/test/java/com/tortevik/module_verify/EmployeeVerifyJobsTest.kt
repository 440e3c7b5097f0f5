/*
 * Runs the employee verification flows under Robolectric, signed in as the staff account, from the
 * subject screen through the identity form to the face check. The form helper opens the form
 * exactly as the app does, and confirmHint clicks through the first-try dialog that comes before
 * the face check. The scan helper drives the quick-entry panel's scan item and feeds the scanner's
 * result back, so that the app's handling of a code can be observed as the next started screen.
 * Checks that stay on the device show up as immediate toasts; checks that need the backend, such
 * as the three-element test and the daily limit, are polled for.
 */
package com.tortevik.module_verify

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.zxing.client.android.Intents
import com.tortevik.library_qrcode.ui.CustomCaptureActivity
import com.tortevik.module_user.data.entity.CommonK
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.common.main.ui.Iterator9MainWindowQuickEntryActivity
import org.robolectric.Shadows.shadowOf
import android.view.View
import backend.BackendServer
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tortevik.module_common.R as CommonR
import com.tortevik.module_verify.employee.ui.InputIDCardActivity
import com.tortevik.module_verify.employee.ui.SelectDocumentsActivity
import com.tortevik.module_verify.employee.ui.ShowVerifyResultActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.nextStarted
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** An employee verifies a person by name, ID number, the three-element check and the face, or starts it from a scanned code. */
@RunWith(RobolectricTestRunner::class)
class EmployeeVerifyJobsTest {
    private lateinit var server: BackendServer

    /**
     * The staff account is signed in, so the user() rows below belong to it.
     */
    @Before fun start() { server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) }

    @After fun stop() {
        // The face SDK mock is static and is set per test, so it is switched off here.
        WbCloudFaceVerifySdk.setMockResult(false)
        server.shutdown()
    }

    /** The identity form as the subject screen opens it, for "myself" or "a customer". */
    private fun form(customer: Boolean): InputIDCardActivity {
        val select = Robolectric.buildActivity(SelectDocumentsActivity::class.java).setup().get()
        // Choosing the customer subject gives the form extra_key_type 2, and the self choice gives
        // 1.
        if (customer) select.mViewBinding.rgMyClientTypeContainer.check(R.id.rb_verify_select_other)
        click(select.mViewBinding.btnVerifyNextStep)
        // The form is built from the intent that the subject screen started, so it sees the same
        // extras.
        return Robolectric.buildActivity(InputIDCardActivity::class.java, nextStarted(select)).setup().get()
    }

    /**
     * Polls until a shown dialog has a visible confirm view, then clicks it. waitFor throws after
     * its timeout if no such dialog appears.
     */
    private fun confirmHint() {
        var confirm: View? = null
        waitFor { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { d -> d.findViewById<View>(CommonR.id.tv_dialog_base_hint_confirm)?.takeIf { d.isShowing } }.also { confirm = it } != null }
        click(confirm!!)
    }

    private fun user() = server.store.userByMobile(AdminTestSupport.STAFF)!!

    @Test fun theCustomerSubjectIsChosenByTappingItsButton() {
        val select = Robolectric.buildActivity(SelectDocumentsActivity::class.java).setup().get()
        // Goes through the radio button's click path rather than calling check() on the group.
        click(select.findViewById(R.id.rb_verify_select_other))
        click(select.mViewBinding.btnVerifyNextStep)
        assertEquals(2, nextStarted(select).getIntExtra("extra_key_type", 0))
    }

    @Test fun theAgreementAndTheSecondPairShowOnlyForACustomer() {
        val self = form(customer = false).mViewBinding
        // In the self form, the agreement box and the second name and ID pair are not shown.
        assertEquals(listOf(false, false, false), listOf(self.cbAgreementTxt, self.etVerifyInputName1, self.etVerifyInputIdcard1).map { it.isShown })
        val customer = form(customer = true).mViewBinding
        assertEquals(listOf(true, true, true), listOf(customer.cbAgreementTxt, customer.etVerifyInputName1, customer.etVerifyInputIdcard1).map { it.isShown })
    }

    @Test fun aCustomerIsVerifiedWithTheLetterAgreedAndTheFaceMatching() {
        val screen = form(customer = true)
        val b = screen.mViewBinding
        b.etVerifyInputName.setText("王五"); b.etVerifyInputIdcard.setText("110101199001011234")
        b.etVerifyInputName1.setText("赵六"); b.etVerifyInputIdcard1.setText("110101198501015678")
        // The customer form demands the agreement box before it goes on.
        b.cbAgreementTxt.isChecked = true
        WbCloudFaceVerifySdk.setMockResult(true)
        click(b.btnVerifyNextStep)
        // First try on this ID: the rule of 6 tries a day is shown and confirmed before the face check.
        confirmHint()
        var result: Intent? = null
        waitFor(10000) { nextStarted(screen)?.also { result = it } != null }
        assertEquals(ShowVerifyResultActivity::class.java.name, result!!.component!!.className)
        assertEquals("common_verify_result_success", result!!.getStringExtra("common_verify_result_key"))
        // The person verified is the customer (the second pair); the first pair authorised it.
        waitFor { user()["auth_status"] == 1 }
        assertEquals("赵六", user()["truename"])
        // The face check is logged against the customer's ID number, exactly once.
        assertEquals(1, server.store.where("face_log") { it["idcard"] == "110101198501015678" }.size)
    }

    @Test fun theFormsChecksTheThreeElementCheckAndTheSixTriesADay() {
        val screen = form(customer = true)
        val b = screen.mViewBinding
        // An empty form stops at the first check, on the first pair.
        click(b.btnVerifyNextStep)
        assertEquals("姓名和身份证都必须填写!", lastToast())
        b.etVerifyInputName.setText("王五"); b.etVerifyInputIdcard.setText("110101199001011234")
        // With the first pair filled, the missing second pair is reported next.
        click(b.btnVerifyNextStep)
        assertEquals("当前使用者的姓名和身份证都必须填写!", lastToast())
        b.etVerifyInputName1.setText("赵六"); b.etVerifyInputIdcard1.setText("110101198501015678")
        // With both pairs filled, the unticked agreement is the last local refusal.
        click(b.btnVerifyNextStep)
        assertEquals("请先同意用户授权须知!", lastToast())

        // Myself, with an ID number the three-element check refuses.
        val self = form(customer = false).mViewBinding
        // A five-digit ID passes the local checks and is refused by the backend's three-element
        // check, so the toast is polled for.
        self.etVerifyInputName.setText("张三"); self.etVerifyInputIdcard.setText("12345")
        click(self.btnVerifyNextStep)
        waitFor { lastToast() == "手机三要素验证不通过" }

        // Six face checks on this ID number in 24 h: no seventh.
        repeat(6) { server.store.add("face_log", mapOf("user_id" to 2, "idcard" to "110101199001011234")) }
        self.etVerifyInputIdcard.setText("110101199001011234")
        click(self.btnVerifyNextStep)
        waitFor { lastToast() == "本次验证的身份证信息24小时之后才能验证，请更换身份证重新认证！" }
        // Neither refusal changed the account: auth_status is still 0.
        assertEquals(0, (user()["auth_status"] as Number).toInt())
    }

    /** The quick entry's scan item, answered by the scanner with [code]; gives the screen the app opens next, if any. */
    private fun scan(code: String): Intent? {
        // Reset before the panel is built, so the panel's entries do not come from a value left in
        // this static field by earlier runs.
        EditMenuPermissionUtil.permissionData = null
        val panel = Robolectric.buildActivity(Iterator9MainWindowQuickEntryActivity::class.java).setup().get()
        val list = panel.viewBinding.recyclerView
        // Drains the started-activity queue, so that the next read is the scanner this tap opens.
        while (nextStarted(panel) != null) Unit // screens started earlier in the test
        // Finds the 扫一扫 row by name, not by position.
        AdminTestSupport.tapRow(list, (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as CommonK).name == "扫一扫" })
        val scanner = nextStarted(panel)
        assertEquals(CustomCaptureActivity::class.java.name, scanner.component!!.className)
        // Delivers the scanner's text to the panel as a successful activity result.
        shadowOf(panel).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        // Runs the main looper, so that handling the result and any toast or start it causes take
        // place before the read.
        shadowOf(Looper.getMainLooper()).idle()
        // Null when the app refused the code and opened nothing.
        return nextStarted(panel)
    }

    @Test fun aScannedCodeStartsTheChecksOnce() {
        // A code for this user, with is_oneself and identify both 1.
        val next = scan("""{"userId":"${user()["id"]}","is_oneself":1,"userName":"张三","userCard":"110101199001011234","identify":1}""")!!
        Robolectric.buildActivity(InputIDCardActivity::class.java, next).setup()
        // Counts showing dialogs that carry the hint's confirm view.
        val hints = { ShadowDialog.getShownDialogs().count { d -> d.isShowing && d.findViewById<View>(CommonR.id.tv_dialog_base_hint_confirm) != null } }
        waitFor { hints() > 0 }
        // Waits one more second after the first hint, so that a second one started for the same
        // code would also appear.
        val settle = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > settle }
        // The scanned code starts the checks only once.
        assertEquals(1, hints())
    }

    @Test fun aScannedCodeOpensTheFilledIdentityFormAndOthersAreRefused() {
        val id = user()["id"].toString()
        val next = scan("""{"userId":"$id","is_oneself":1,"userName":"张三","userCard":"110101199001011234","identify":1}""")!!
        assertEquals(InputIDCardActivity::class.java.name, next.component!!.className)
        // The code's fields reach the form's intent; request_dynamic_channel_code arrives as the
        // string "1".
        assertEquals("1", next.getStringExtra("request_dynamic_channel_code"))
        val form = Robolectric.buildActivity(InputIDCardActivity::class.java, next).setup().get()
        // The form is pre-filled with the scanned name.
        assertEquals("张三", form.mViewBinding.etVerifyInputName.text.toString())
        // Filled from the code, it goes straight on to the checks: the first try's hint comes up.
        confirmHint()

        // A userId other than the signed-in user's is refused, and nothing is started.
        assertEquals(null, scan("""{"userId":"999","is_oneself":1,"identify":1}"""))
        assertEquals("账号不一致，启动人脸验证失败!", lastToast())
        // Text that is not the expected JSON gets the abnormal-information toast.
        assertEquals(null, scan("not a code"))
        assertEquals("扫描到的信息异常，请刷新重试!", lastToast())
    }
}
