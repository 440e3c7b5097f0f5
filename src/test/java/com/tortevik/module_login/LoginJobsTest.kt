/*
 * Runs the login screens against an in-process BackendServer started fresh for each test with no
 * one signed in. Covers password and SMS-code login, the SMS and voice send buttons, password
 * reset, account application, and logging in on return from the app settings page. Each test fills
 * the form through the view binding and taps with click. It then waits on a toast, the saved token
 * or the store, since server replies arrive asynchronously. The store's codes map holds the last
 * code sent to each mobile number and drops it once a login spends it.
 */
package com.tortevik.module_login

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import app.call.CallState
import backend.BackendServer
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.tortevik.module_login.ui.EditPwdActivity
import com.tortevik.module_login.ui.ForgetPwdActivity
import com.tortevik.module_login.ui.LoginPwdActivity
import com.tortevik.module_login.ui.LoginPwdSmsActivity
import com.tortevik.module_login.ui.LoginSmsActivity
import com.tortevik.module_login.ui.SubmitRegisterActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import dialog.ConfirmDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Log in with a password or a code, and reset a forgotten password. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private lateinit var server: BackendServer

    @Before fun start() { server = BackendServer.start(app) }
    @After fun stop() = server.shutdown()

    /**
     * The token the app saved; the tests treat the empty string as logged out.
     */
    private fun token() = AdminTestSupport.token()
    /**
     * Reads a string from app_prefs, the empty string when the key is absent.
     */
    private fun pref(key: String) = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString(key, "")

    @Test fun logsInWithPasswordAfterTheAgreementAndKeepsThePasswordRule() {
        val b = Robolectric.buildActivity(LoginPwdActivity::class.java).setup().get().mViewBinding
        b.etAccount.setText(AdminTestSupport.ADMIN)
        // The button stays disabled until the password is entered too.
        assertFalse(b.btnLogin.isEnabled)
        // A wrong password first, to see the server's rejection toast and no token saved.
        b.etPassword.setText("wrong99")
        assertTrue(b.btnLogin.isEnabled)
        // Without the agreement nothing is sent.
        click(b.btnLogin)
        assertEquals("请先阅读并同意协议", lastToast())
        b.loginUserAgreement.cbLoginUserAgreement.isChecked = true
        click(b.btnLogin)
        waitFor { lastToast() == "账号或密码错误" }
        assertEquals("", token())

        b.etPassword.setText("admin123")
        click(b.btnLogin)
        waitFor { token().isNotEmpty() }
        // The account just used is saved under login_phone.
        assertEquals(AdminTestSupport.ADMIN, pref("login_phone"))
        // The server's password rule holds for this password, so no change of password is asked for.
        assertTrue(CallState.isEnabled())
        // This account counts as a company account; the staff account in the SMS test does not.
        assertTrue(CallState.isCompanyAccount())
        // The push alias is set for the user and its status uploaded.
        val me = server.store.userByMobile(AdminTestSupport.ADMIN)!!
        // The alias reaches the store asynchronously after login.
        waitFor { me["push_alias"] != null }
        // The alias is formal followed by the user id, so id 7 gives formal7.
        assertEquals("formal${me["id"]}", (me["push_alias"] as Map<*, *>)["alias"])
    }

    @Test fun logsInWithAnSmsCode() {
        // login_account pre-fills the account field, as the next line checks.
        val intent = Intent(app, LoginSmsActivity::class.java).putExtra("login_account", AdminTestSupport.STAFF)
        val b = Robolectric.buildActivity(LoginSmsActivity::class.java, intent).setup().get().mViewBinding
        assertEquals(AdminTestSupport.STAFF, b.etAccount.text.toString())
        click(b.btnGetSmsCode)
        waitFor { lastToast() == "发送成功" }
        // The countdown holds both send buttons.
        assertFalse(b.btnGetSmsCode.isEnabled)
        assertFalse(b.tvVoiceCode.isEnabled)

        b.loginUserAgreement.cbLoginUserAgreement.isChecked = true
        // A wrong code first, to see the rejection toast.
        b.etSmsCode.setText("000000")
        click(b.btnLogin)
        waitFor { lastToast() == "验证码错误" }
        // The store keeps the code the server sent to this number.
        b.etSmsCode.setText(server.store.codes[AdminTestSupport.STAFF])
        click(b.btnLogin)
        waitFor { token().isNotEmpty() }
        // The staff login leaves the company-account flag off.
        assertFalse(CallState.isCompanyAccount())
    }

    @Test fun aVoiceTapDuringAnSmsCountdownWaitsForTheSms() {
        val intent = Intent(app, LoginSmsActivity::class.java).putExtra("login_account", AdminTestSupport.STAFF)
        val b = Robolectric.buildActivity(LoginSmsActivity::class.java, intent).setup().get().mViewBinding
        click(b.btnGetSmsCode)
        waitFor { lastToast() == "发送成功" }
        // While the SMS countdown runs, the voice button only shows a toast and sends nothing.
        click(b.tvVoiceCode)
        assertEquals("请等待短信验证码倒计时结束，再发送语音验证码！", lastToast())
    }

    @Test fun resetsAForgottenPasswordAndLogsIn() {
        val intent = Intent(app, ForgetPwdActivity::class.java).putExtra("login_account", AdminTestSupport.STAFF)
        val forget = Robolectric.buildActivity(ForgetPwdActivity::class.java, intent).setup().get()
        val b = forget.mViewBinding
        // The reset screen sends its code by voice here.
        click(b.tvVoiceCode)
        waitFor { lastToast() == "发送成功" }
        b.etSmsCode.setText(server.store.codes[AdminTestSupport.STAFF])
        click(b.btnNextStep)
        var next: Intent? = null
        // EditPwdActivity is started for a result; also captures the intent as soon as it is
        // non-null.
        waitFor { shadowOf(forget).nextStartedActivityForResult?.intent?.also { next = it } != null }
        assertEquals(EditPwdActivity::class.java.name, next!!.component!!.className)

        val edit = Robolectric.buildActivity(EditPwdActivity::class.java, next).setup().get().mViewBinding
        edit.loginUserAgreement.cbLoginUserAgreement.isChecked = true
        edit.etPassword.setText("new12345")
        // A mismatched confirmation first, which the screen refuses with a toast.
        edit.etConfirmPassword.setText("new12346")
        click(edit.btnLogin)
        waitFor { lastToast() == "两次输入的密码不一致！" }
        edit.etConfirmPassword.setText("new12345")
        click(edit.btnLogin)
        // Saving the new password also logs the app in.
        waitFor { token().isNotEmpty() }
        // The new password is the one that logs in now.
        val login = AdminTestSupport.call(server, "", "user/login", mapOf("username" to AdminTestSupport.STAFF, "password" to "new12345"))
        // A code of "1" in the reply means the login succeeded.
        assertEquals("1", login["code"])
    }

    @Test fun appliesForAnAccountOnceEveryFieldIsFilled() {
        val apply = Robolectric.buildActivity(SubmitRegisterActivity::class.java).setup().get()
        val b = apply.mViewBinding
        b.companyNameEdit.setText("星河贸易"); b.industryEdit.setText("贸易"); b.personNameEdit.setText("王五")
        b.phoneEdit.setText("13900000007"); b.professionEdit.setText("经理")
        // The seat count is still empty.
        assertFalse(b.toApplyButton.isEnabled)
        // The demand field is the last empty one; filling it enables the button.
        b.demandEdit.setText("5")
        click(b.toApplyButton)
        // The screen closes once the server accepts the application.
        waitFor { apply.isFinishing }
        assertEquals("数据已提交成功", lastToast())
        // single() also proves that exactly one register_apply row was written.
        assertEquals("13900000007", server.store.where("register_apply") { true }.single()["mobile"])
    }

    @Test fun logsInOnComingBackFromTheAppSettingsWithLocationAllowed() {
        val login = Robolectric.buildActivity(LoginPwdSmsActivity::class.java).setup().get()
        val b = login.mViewBinding
        b.accountNumEdit.setText(AdminTestSupport.STAFF)
        click(b.sendCodeButton)
        waitFor { lastToast() == "发送成功" }
        b.codeEdit.setText(server.store.codes[AdminTestSupport.STAFF])
        b.userAgreement.cbLoginUserAgreement.isChecked = true
        // Location was refused for good: the user goes to the app's settings page, allows it there, GPS is on.
        login.showSettingsDialog()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).mBtnConfirm.performClick()
        // Location is granted after the dialog is confirmed, as if the user allowed it on the
        // settings page.
        shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix the app receives on return; it carries no address.
        LocationClient.setMockLocation(BDLocation().apply { latitude = 31.23; longitude = 121.47; locType = 61; locationWhere = 1 })
        // try/finally clears the static location setting even if the wait below fails.
        try {
            // Returns RESULT_CANCELED to the settings request, and the login still goes ahead on
            // this return.
            shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
            // The login went out with the code, which the server spends.
            waitFor { server.store.codes[AdminTestSupport.STAFF] == null }
        } finally {
            LocationClient.setMockLocation(null)
        }
    }
}
