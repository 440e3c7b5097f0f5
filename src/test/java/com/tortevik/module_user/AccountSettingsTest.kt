/*
 * Exercises account settings under Robolectric against a local backend signed in as the staff
 * account, with a disclaimer text put on that user before login. The password and customer-type
 * tests go from a menu screen to the editing screen through nextStarted, then feed inputs case by
 * case and read each outcome from the latest toast. Every rejected case leaves the screen open,
 * and the final valid save is confirmed by the screen finishing and by the backend's user map. The
 * push tests call the JPush receiver's arrival callback directly, with hand-built extras, and
 * observe either EventBus events or the user info the app saved locally.
 */
package com.tortevik.module_user

import android.content.Context
import android.content.Intent
import android.view.View
import backend.BackendServer
import cn.jpush.android.api.NotificationMessage
import com.tortevik.module_jpush.JPushReceiver
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.ui.AppDisclaimerActivity
import com.tortevik.module_user.ui.UpdateClientTypeActivity
import com.tortevik.module_user.ui.UpdatePwdActivity
import com.tortevik.module_user.ui.UserAgrementActivity
import com.tortevik.module_user.ui.saveButton
import com.tortevik.module_user.ui.companyRadio
import com.tortevik.module_user.ui.userRadio
import com.tortevik.module_user.ui.oldPasswordInput
import com.tortevik.module_user.ui.newPasswordInput
import com.tortevik.module_user.ui.confirmPasswordInput
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.nextStarted
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.my.ui.AccountServiceActivity
import com.tortevik.wcy.employee.my.ui.MyActivity
import com.tortevik.wcy.employee.my.ui.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Change the password, the default customer type, the agreement screens, pushes. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private lateinit var server: BackendServer
    /**
     * This is re-read on every access, so the assertions see the store's current user map after
     * the app's requests have changed it.
     */
    private val me get() = server.store.userByMobile(STAFF)!!

    @Before fun start() {
        // The setup block runs before login, so the disclaimer is already on the account when
        // get_user_info is saved to the preferences.
        server = AdminTestSupport.startSignedIn(STAFF) { it.store.userByMobile(STAFF)!!["relief_agreement"] = "员工免责声明" }
    }
    @After fun stop() = server.shutdown()

    /**
     * Builds, creates, starts and resumes the screen, and returns the activity; the intent
     * defaults to a plain one for the class.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)) = Robolectric.buildActivity(cls, intent).setup().get()

    @Test fun changesThePasswordOnceTheFieldsAndTheRuleHold() {
        // The rule the login screen stored from the server (PreferencesData "login_pwd_regular", file app_prefs).
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("login_pwd_regular", backend.PASS_RULE).commit()
        val service = open(AccountServiceActivity::class.java)
        // viewBlank3 on the account-service screen leads to the password screen, which is then
        // built from the intent it started.
        click(service.mViewBinding.viewBlank3)
        val pwd = open(UpdatePwdActivity::class.java, nextStarted(service))
        val b = pwd.viewBinding
        // Only the confirm field is filled, so the empty-field check is the one that fires.
        b.confirmPasswordInput.setText("new12345")
        click(b.saveButton)
        assertEquals("密码不能为空！", lastToast())
        // With the old password present, 12345 against 12346 trips the mismatch check.
        b.oldPasswordInput.setText("staff123"); b.newPasswordInput.setText("new12346")
        click(b.saveButton)
        assertEquals("两次输入的新密码不一致！", lastToast())
        // The fields now match, but new-1234 fails the stored PASS_RULE. The toast only begins
        // with 提醒: because the rest of its text is not fixed here.
        b.newPasswordInput.setText("new-1234"); b.confirmPasswordInput.setText("new-1234")
        click(b.saveButton)
        assertTrue(lastToast()!!.startsWith("提醒: "))
        b.oldPasswordInput.setText("wrong99"); b.newPasswordInput.setText("new12345"); b.confirmPasswordInput.setText("new12345")
        click(b.saveButton)
        // The wrong old password passes every local check and is refused by the backend, so the
        // toast arrives asynchronously.
        waitFor { lastToast() == "原密码错误" }
        b.oldPasswordInput.setText("staff123")
        click(b.saveButton)
        // Success finishes the screen, and the backend's user then holds the new password.
        waitFor { pwd.isFinishing }
        assertEquals("new12345", me["user_pass"])
    }

    @Test fun theDefaultTypeForNewCustomersIsSavedOnlyWhenChanged() {
        val settings = open(SettingsActivity::class.java)
        click(settings.mViewBinding.settingItem6)
        val type = open(UpdateClientTypeActivity::class.java, nextStarted(settings))
        val b = type.viewBinding
        // The account starts with the user type selected.
        assertTrue(b.userRadio.isChecked)
        click(b.saveButton)
        // Saving the unchanged choice is refused locally, with no request sent.
        assertEquals("本次选择的类型与原有的一致，请勿重复保存！", lastToast())
        b.companyRadio.isChecked = true
        click(b.saveButton)
        waitFor { type.isFinishing }
        assertEquals("保存成功", lastToast())
        // After switching to company, the backend stores default_custom_type 2.
        assertEquals(2, me["default_custom_type"])
    }

    @Test fun theAgreementPrivacyAndDisclaimerAreShown() {
        // Type 1 makes the screen load the agreement text into the WebView asynchronously, hence
        // the wait before the assertion.
        val agreement = open(UserAgrementActivity::class.java, Intent(app, UserAgrementActivity::class.java).putExtra("user_agrement_type_key", 1))
        waitFor { shadowOf(agreement.viewBinding.webView).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(agreement.viewBinding.webView).lastLoadDataWithBaseURL.data.startsWith("用户协议"))
        assertEquals("用户协议与隐私政策", agreement.viewBinding.header.titleText.text.toString())

        val disclaimer = open(AppDisclaimerActivity::class.java)
        // The disclaimer comes from the relief_agreement set in start, read from the saved
        // userInfo, and is present right after setup.
        assertEquals("员工免责声明", shadowOf(disclaimer.viewBinding.webView).lastLoadDataWithBaseURL.data)
        // Without a disclaimer on the account the screen shows its error view instead.
        val prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // Removes the text from the saved user JSON, leaving that field empty for the next screen.
        prefs.edit().putString("userInfo", prefs.getString("userInfo", "")!!.replace("员工免责声明", "")).commit()
        val empty = open(AppDisclaimerActivity::class.java)
        assertEquals(View.GONE, empty.viewBinding.webView.visibility)
        assertEquals(View.VISIBLE, empty.viewBinding.errorView.root.visibility)
    }

    /**
     * The data argument must already be JSON: it is spliced into the extras unquoted, next to the
     * type string.
     */
    private fun push(type: String, data: String = "{}") = JPushReceiver().onNotifyMessageArrived(app,
        NotificationMessage().apply { notificationId = 7; notificationExtras = "{\"type\":\"$type\",\"data\":$data}" })

    /** Takes the call requests a "call" push hands on to the main screen. */
    class CallRequests { val numbers = mutableListOf<String>()
        // The numbers are kept in the order the events arrive.
        @org.greenrobot.eventbus.Subscribe fun on(e: app.call.CallState.ActionHolder) { numbers += e.callAction.number } }

    @Test fun aCallPushAsksTheMainScreenToDial() {
        val requests = CallRequests()
        // Registered before the pushes and unregistered before the assertion, so no later event
        // can reach this instance.
        org.greenrobot.eventbus.EventBus.getDefault().register(requests)
        push("call", "{\"mobile\":\"13900000005\",\"call_type\":\"card\",\"id\":\"9\"}")
        // A call type the app does not know is dropped.
        push("call", "{\"mobile\":\"13900000006\",\"call_type\":\"fax\"}")
        org.greenrobot.eventbus.EventBus.getDefault().unregister(requests)
        // Only the card-type call went through; the fax one produced no event.
        assertEquals(listOf("13900000005"), requests.numbers)
    }

    @Test fun anEditInfoPushReloadsTheUserOnlyWhileSignedIn() {
        open(MyActivity::class.java)
        // The backend's nickname is changed first, so that a reload from the backend becomes
        // visible in the local user info.
        me["user_nickname"] = "员工小李"
        push("editInfo")
        // The editInfo push fetches the user again and saves it, which is what UserHelper reads
        // back.
        waitFor { UserHelper.getUserInfo()?.data?.user_nickname == "员工小李" }
        // A push of a kind no handler takes changes nothing; nor does editInfo without a token.
        me["user_nickname"] = "员工小张"
        push("unknown")
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().remove("token").commit()
        push("editInfo")
        // There is nothing to wait for in the negative case. The sleep lets any background reload
        // run, and one waitFor pass then runs the main looper so that its result would land before
        // the assertion.
        Thread.sleep(300)
        waitFor { true }
        assertEquals("员工小李", UserHelper.getUserInfo()?.data?.user_nickname)
    }
}
