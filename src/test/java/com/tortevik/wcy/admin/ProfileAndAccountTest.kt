/*
 * Drives the employee's own account screens under Robolectric against an in-process BackendServer
 * that is signed in as STAFF before each test and shut down after it. Each test builds one
 * activity through setup(), fills its view-binding fields and clicks. It then checks either the
 * last toast or what the server's store holds afterwards. The account-closing test chains three
 * screens by passing the intent the verify screen starts into the success screen.
 */
package com.tortevik.wcy.admin

import android.content.Intent
import backend.BackendServer
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.my.ui.CancelAccountActivity
import com.tortevik.wcy.employee.my.ui.CancelAccountSuccessActivity
import com.tortevik.wcy.employee.my.ui.CancelAccountVerifyActivity
import com.tortevik.wcy.employee.my.ui.ContactUsActivity
import com.tortevik.wcy.employee.my.ui.PersonalInfoActivity
import com.tortevik.wcy.employee.my.ui.SetCallResultDialogActivity
import com.tortevik.wcy.employee.my.ui.TelecomVerificationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs of an employee's own account: personal info, the after-call popup, a telecom number, contact, closing the account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ProfileAndAccountTest {
    private lateinit var server: BackendServer
    /**
     * Looks the user up in the store on every read instead of keeping it, so once the account is
     * closed it yields null, which the last test asserts.
     */
    private val me get() = server.store.userByMobile(STAFF)

    @Before fun start() { server = AdminTestSupport.startSignedIn(STAFF) }
    @After fun stop() = server.shutdown()

    @Test fun personalInfoChecksTheEmailAndSavesTheProfile() {
        val info = Robolectric.buildActivity(PersonalInfoActivity::class.java, Intent(app, PersonalInfoActivity::class.java)).setup().get()
        val b = info.viewBinding
        // In this screen's binding, phoneEditText carries the nickname and nameEditText carries
        // the email, so STAFF's stored nickname is prefilled here.
        assertEquals("员工", b.phoneEditText.text.toString())
        b.nameEditText.setText("not-an-email")
        // The email format is checked before any request is sent, so this click only raises the
        // toast and saves nothing.
        click(b.button)
        assertEquals("邮箱格式不正确", lastToast())
        b.phoneEditText.setText("员工小王")
        b.nameEditText.setText("wang@example.com")
        // Gender is chosen as text; "男" ends up stored on the account as sex "1".
        b.textView.text = "男"
        click(b.button)
        // The screen finishes once the save has gone through, so the store is read only after
        // that.
        waitFor { info.isFinishing }
        assertEquals("员工小王", me!!["user_nickname"])
        assertEquals("wang@example.com", me!!["user_email"])
        assertEquals("1", me!!["sex"])
    }

    @Test fun thePopupNeedsOneItemAndIsSavedOnTheAccount() {
        val popup = Robolectric.buildActivity(SetCallResultDialogActivity::class.java, Intent(app, SetCallResultDialogActivity::class.java)).setup().get()
        val b = popup.viewBinding
        b.thirdSwitch.isChecked = false
        b.firstSwitch.isChecked = false
        b.secondSwitch.isChecked = false
        // With all three switches off, saving from the header's right text is refused with a
        // toast.
        click(b.headerBinding.rightText)
        assertEquals("弹窗开启状态至少选择一项内容！", lastToast())
        b.secondSwitch.isChecked = true
        click(b.headerBinding.rightText)
        waitFor { lastToast() == "保存成功" }
        // With only the second switch on, the account ends with is_open_eject_app and
        // is_open_communicate_app at "1" and is_connect_state_app at "0".
        assertEquals("1", me!!["is_open_eject_app"])
        assertEquals("1", me!!["is_open_communicate_app"])
        assertEquals("0", me!!["is_connect_state_app"])
    }

    @Test fun aTelecomNumberIsActivatedWithItsSmsCode() {
        val telecom = Robolectric.buildActivity(TelecomVerificationActivity::class.java, Intent(app, TelecomVerificationActivity::class.java)).setup().get()
        val b = telecom.viewBinding
        click(b.button)
        assertEquals("请填写手机号码", lastToast())
        b.firstEditText.setText("13300000001")
        click(b.button)
        // The server produces the SMS code in the background, so the test waits until one exists
        // for the number and then types that same code back.
        waitFor { server.smsCode("13300000001") != null }
        b.secondEditText.setText(server.smsCode("13300000001"))
        click(b.secondButton)
        waitFor { telecom.isFinishing }
        // After activation the store has a user at 13300000001 carrying the signed-in employee's
        // nickname.
        assertEquals("员工", server.store.userByMobile("13300000001")!!["user_nickname"])
    }

    @Test fun contactUsShowsTheNumberToCall() {
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java, Intent(app, ContactUsActivity::class.java)).setup().get()
        assertEquals("12300000000", contact.viewBinding.tvCompany.text.toString())
    }

    @Test fun theAccountIsClosedWithTheSmsCode() {
        val intro = Robolectric.buildActivity(CancelAccountActivity::class.java, Intent(app, CancelAccountActivity::class.java)).setup().get()
        assertEquals("注销 $STAFF 绑定的账号", intro.viewBinding.tvUserPhone.text.toString())

        val verify = Robolectric.buildActivity(CancelAccountVerifyActivity::class.java, Intent(app, CancelAccountVerifyActivity::class.java)).setup().get()
        val b = verify.viewBinding
        assertEquals("验证手机号 $STAFF", b.tvPhone.text.toString())
        click(b.btnGetCode)
        waitFor { server.smsCode(STAFF) != null }
        // A fixed wrong code is tried first; it must be refused with a toast and must not close
        // the account.
        b.edtPinCode.setText("000000")
        click(b.button)
        waitFor { lastToast() == "验证码错误" }
        b.edtPinCode.setText(server.smsCode(STAFF))
        click(b.button)
        val done = waitForStarted(verify)
        assertEquals(CancelAccountSuccessActivity::class.java.name, done.component!!.className)
        // By the time the success screen is started, the user is gone from the store.
        assertNull(me)

        // The started intent is passed on as it is, so the success screen gets the extras the
        // verify screen put in it and shows the closed number.
        val success = Robolectric.buildActivity(CancelAccountSuccessActivity::class.java, done).setup().get()
        assertEquals("账号 $STAFF 已注销！", success.viewBinding.tvTitle.text.toString())
    }

    /**
     * Polls Robolectric's record of activities started by the given one. nextStartedActivity
     * removes the oldest intent from that record, so the intent is kept the first time it appears
     * and returned.
     */
    private fun waitForStarted(activity: android.app.Activity): Intent {
        var started: Intent? = null
        waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }
}
