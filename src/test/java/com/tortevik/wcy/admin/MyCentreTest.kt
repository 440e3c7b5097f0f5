/*
 * Drives the employee's personal-centre screens under Robolectric against an in-process backend:
 * logout, expired tokens, settings, log and recording upload, the about page and version check,
 * share marketing and call forwarding. Before each test, start() creates a new server signed in as
 * STAFF and seeds that user row, and stop() shuts the server down afterwards. Screens are built
 * with open(). When one screen starts another, nextStarted catches the intent and the next screen
 * is built from it, so its extras are kept. Asynchronous results are awaited by polling with
 * waitFor on toasts, dialogs, store tables or views.
 */
package com.tortevik.wcy.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import app.util.RecordUtil
import backend.BackendServer
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_common.common.CommonStatusConfirmDialog
import com.tortevik.module_login.ui.LoginPwdActivity
import com.tortevik.module_user.ui.AppDisclaimerActivity
import com.tortevik.module_user.ui.UpdateClientTypeActivity
import com.tortevik.module_user.ui.UserAgrementActivity
import com.tortevik.module_user.ui.saveButton
import com.tortevik.module_user.ui.companyRadio
import com.tortevik.wcy.R
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.nextStarted
import com.tortevik.wcy.admin.AdminTestSupport.token
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.employee.my.help.CommonJsListener
import com.tortevik.wcy.employee.my.ui.AboutAppActivity
import com.tortevik.wcy.employee.my.ui.AccountServiceActivity
import com.tortevik.wcy.employee.my.ui.CallForwardActivity
import com.tortevik.wcy.employee.my.ui.ContactUsActivity
import com.tortevik.wcy.employee.my.dialog.CallForwardFailedDialog
import com.tortevik.wcy.employee.my.ui.MyActivity
import com.tortevik.wcy.employee.my.ui.SettingsActivity
import com.tortevik.wcy.employee.my.ui.ShareMarketActivity
import com.tortevik.wcy.employee.my.ui.UploadRecordFileMangerActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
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
import java.io.File

/** Log out and token expiry, settings, recordings' upload, about and share-marketing. */
@RunWith(RobolectricTestRunner::class)
class MyCentreTest {
    /**
     * Assigned in start() before every test and shut down in stop().
     */
    private lateinit var server: BackendServer
    /**
     * A getter, so it reads the store again on each use and assertions see the row as later
     * requests left it; the !! fails the test if STAFF has no row.
     */
    private val me get() = server.store.userByMobile(STAFF)!!

    @Before fun start() {
        // The block edits the STAFF row: call_show 1, a share-marketing URL, and call_type ["3"].
        // The share test expects the web view to load this URL.
        server = AdminTestSupport.startSignedIn(STAFF) {
            val u = it.store.userByMobile(STAFF)!!
            u["call_show"] = 1; u["share_marketing_url"] = "https://share.example/market"; u["call_type"] = listOf("3")
        }
    }
    @After fun stop() = server.shutdown()

    /**
     * setup() takes the activity through create, start, resume and visible, so views and listeners
     * are live. The default intent targets cls with no extras.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)) = Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Polls until a fragment of type D is attached to the activity, keeps it, then clicks its
     * tv_confirm view. Because D is reified, filterIsInstance matches that exact dialog class.
     */
    private inline fun <reified D : DialogFragment> confirm(activity: FragmentActivity) {
        var dialog: D? = null
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<D>().firstOrNull()?.also { dialog = it } != null }
        click(dialog!!.requireView().findViewById<View>(R.id.tv_confirm))
    }

    /** The login screen toLogin opens through its route (from the application, as no activity is given). */
    private fun waitForLogin() = waitFor {
        // Each poll takes the next intent off the application's queue, so intents started before
        // the login screen are consumed on the way.
        shadowOf(app as android.app.Application).nextStartedActivity?.component?.className == LoginPwdActivity::class.java.name
    }

    @Test fun logsOutAfterConfirming() {
        // The phone is saved under login_phone before logout so the last assertion can check that
        // it survives.
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("login_phone", STAFF).commit()
        val my = open(MyActivity::class.java)
        // The signature line shows the number with its middle four digits masked.
        assertEquals("138****0002", my.mViewBinding.signatureText.text.toString())
        // divider2 only raises a CommonConfirmDialog; logout happens after confirm() clicks it.
        click(my.mViewBinding.divider2)
        confirm<CommonConfirmDialog>(my)
        waitForLogin()
        // Logout must clear both sides: the local token is empty, the screen finishes, and no
        // server session is left for this user.
        assertEquals("", token())
        assertTrue(my.isFinishing)
        assertTrue(server.store.sessions.values.none { it.userId == me["id"] })
        // The phone number stays for the next login.
        assertEquals(STAFF, app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("login_phone", ""))
    }

    @Test fun anExpiredTokenSendsBackToLogin() {
        // Every token issued so far becomes invalid, so the app's next request is refused.
        server.expireTokens()
        val type = open(UpdateClientTypeActivity::class.java)
        type.viewBinding.companyRadio.isChecked = true
        // The save is refused for the expired token, which sends the app to login; the check below
        // expects default_custom_type still at 1.
        click(type.viewBinding.saveButton)
        waitForLogin()
        assertEquals("", token())
        assertTrue(type.isFinishing)
        assertEquals(1, me["default_custom_type"])
    }

    @Test fun settingsKeepTheCardToggleUploadLogsAndOptOut() {
        val settings = open(SettingsActivity::class.java)
        val b = settings.mViewBinding
        // Expected visible for the user seeded in start().
        assertEquals(View.VISIBLE, b.settingItem5.visibility)
        b.toggleSwitch.isChecked = !b.toggleSwitch.isChecked
        // The read's default is the opposite of the switch state, so a key that was never written
        // fails the assertion.
        assertEquals(b.toggleSwitch.isChecked, app.getSharedPreferences("Realnen", Context.MODE_PRIVATE).getBoolean("settings_incoming_is_start", !b.toggleSwitch.isChecked))

        // No log written yet: nothing is sent.
        val logs = File(settings.externalCacheDir, "wcylog")
        // With no wcylog directory, the upload reports the 文件异常 toast instead of sending anything.
        logs.deleteRecursively()
        click(b.settingItem3)
        // Waits up to 6000 ms for that toast.
        waitFor(6000) { lastToast() == "文件异常" }
        // One file in the directory; the assertion below expects it to appear as one entry in
        // content.
        logs.mkdirs(); File(logs, "app.log").writeText("log line")
        click(b.settingItem3)
        // The upload runs in the background, so this waits up to 8 s for an app_log row on the
        // server.
        waitFor(8000) { server.store.where("app_log") { true }.isNotEmpty() }
        val sent = server.store.where("app_log") { true }.single()
        assertEquals(1, (sent["content"] as List<*>).size)
        assertTrue(sent["network_speed"].toString().startsWith("上传速率"))

        // Personalised recommendations are turned off after the confirmation.
        click(b.settingItem1)
        // settingItem1 starts AccountServiceActivity; the screen is built from that intent.
        val service = open(AccountServiceActivity::class.java, nextStarted(settings))
        // Recommendations start switched on.
        assertTrue(service.mViewBinding.switchCompat.isChecked)
        // Turning the switch off only raises CommonStatusConfirmDialog; personal_push_is_open is
        // written as false after the confirmation.
        service.mViewBinding.switchCompat.isChecked = false
        confirm<CommonStatusConfirmDialog>(service)
        assertFalse(app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("personal_push_is_open", true))
    }

    @Test fun theOptOutQuestionStaysUntilAnswered() {
        val service = open(AccountServiceActivity::class.java)
        service.mViewBinding.switchCompat.isChecked = false
        var dialog: CommonStatusConfirmDialog? = null
        waitFor { service.supportFragmentManager.fragments.filterIsInstance<CommonStatusConfirmDialog>().firstOrNull()?.also { dialog = it } != null }
        // Sends an ACTION_OUTSIDE touch at (-100, -100), outside the dialog's window.
        dialog!!.requireDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -100f, -100f, 0))
        // Idling the main looper runs any posted dismiss before the check, so a dialog that closed
        // on outside touch would fail the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dialog!!.isAdded && dialog!!.requireDialog().isShowing)
    }

    @Test fun aRecordingIsListedAndUploadedAgain() {
        val uid = (me["id"] as Number).toInt()
        // Starts a direct call on the server to get a real call_id, so the uploaded file can be
        // matched to its call_log row.
        val callId = (AdminTestSupport.call(server, token(), "call/updateDirectCall", mapOf("mobile" to "13900000009"))["data"] as Map<*, *>)["call_id"] as String
        val rec = File(app.filesDir, "rec.mp3").apply { writeText("audio") }
        // Start and end info saved in RecordUtil's local store make a pending recording that
        // points at rec.mp3; the manager screen lists it.
        RecordUtil.saveStartTime(uid, callId, 1000L, 2000L, "13900000009")
        RecordUtil.saveEndInfo(uid, callId, endTime = 9000L, recordFilePath = rec.absolutePath)
        val list = open(UploadRecordFileMangerActivity::class.java)
        val adapter = list.mViewBinding.recyclerView.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        waitFor { adapter.data.size == 1 }
        AdminTestSupport.tapInRow(list.mViewBinding.recyclerView, 0, R.id.tv_item_upload_record_file_manager_upload)
        // The row leaves the list only once the upload has finished, waiting up to 10 s.
        waitFor(10000) { adapter.data.isEmpty() }
        val log = server.store.where("call_log") { it["call_id"] == callId }.single()
        assertTrue(log["record_url"].toString().startsWith("upload/"))
        var left: Int? = null
        // The local records are read back through a callback; a count of 0 shows the uploaded
        // record was removed on the device too.
        RecordUtil.getLocalDataByUserId(uid) { left = it.size }
        waitFor { left == 0 }
    }

    @Test fun aChineseRecordingPathLongerThanOneReadChunkIsReadBackWhole() {
        val uid = (me["id"] as Number).toInt()
        // 通话录音 repeated 300 times gives 1200 characters at 3 bytes each in UTF-8, so the name
        // alone takes 3600 bytes.
        val path = "/storage/emulated/0/录音/" + "通话录音".repeat(300) + ".mp3"
        RecordUtil.saveStartTime(uid, "c1", 1000L, 2000L, "13900000009")
        RecordUtil.saveEndInfo(uid, "c1", endTime = 9000L, recordFilePath = path)
        var read: List<com.tortevik.module_common.entity.UserRecordData>? = null
        RecordUtil.getLocalDataByUserId(uid) { read = it }
        waitFor { read != null }
        // The stored path must come back whole as the single record.
        assertEquals(path, read!!.single().recordFilePath)
    }

    @Test fun aboutLeadsToItsPagesAndShareMarketingOpensItsPage() {
        // A release with versionName 1.0 and versionCode 1; the label below shows V1.0 for the
        // installed version.
        server.store.add("app_version", mapOf("type" to "2", "apkVersionName" to "1.0", "apkVersionCode" to 1, "apkUrl" to "upload/1", "apkName" to "app.apk"))
        val my = open(MyActivity::class.java)
        click(my.mViewBinding.divider1)
        val about = open(AboutAppActivity::class.java, nextStarted(my))
        assertEquals("V1.0", about.mViewBinding.labelTop.text.toString())
        // Once the release is fetched, the check finds the installed version current.
        waitFor { click(about.mViewBinding.dividerMiddle); lastToast() == "已是最新版本！" }
        // The new-version hint stays hidden when the release is not newer.
        assertEquals(View.GONE, about.mViewBinding.labelBottom.visibility)
        // Each about row must start its own screen; nextStarted pops the intent so the next row is
        // checked alone.
        for ((view, screen) in listOf(about.mViewBinding.dividerLast to AppDisclaimerActivity::class.java,
                about.mViewBinding.dividerTop to UserAgrementActivity::class.java, about.mViewBinding.dividerBottom to ContactUsActivity::class.java)) {
            click(view)
            assertEquals(screen.name, nextStarted(about).component!!.className)
        }

        // The share-marketing group is visible for the seeded user.
        assertEquals(View.VISIBLE, my.mViewBinding.groupSecond.visibility)
        click(my.mViewBinding.divider4)
        val share = open(ShareMarketActivity::class.java, nextStarted(my))
        val web = shadowOf(share.viewBinding.webView)
        assertEquals("https://share.example/market", web.lastLoadedUrl)
        // The page's JavaScript reaches the app through an interface registered as sharemarket.
        assertTrue(web.getJavascriptInterface("sharemarket") is CommonJsListener)
    }

    @Test fun aboutHintsANewerRelease() {
        // versionCode 2 is above the installed 1, so the about page shows its hint once the
        // release is loaded.
        server.store.add("app_version", mapOf("type" to "2", "apkVersionName" to "1.1", "apkVersionCode" to 2, "apkUrl" to "upload/1", "apkName" to "app.apk"))
        val about = open(AboutAppActivity::class.java)
        waitFor { about.mViewBinding.labelBottom.visibility == View.VISIBLE }
        assertEquals("发现新版本", about.mViewBinding.labelBottom.text.toString())
    }

    @Test fun aSimWhoseForwardingIsNotReportedGetsTheFailureDialog() {
        // These permissions let the forwarding screen read the SIM's phone account and number and
        // place calls.
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_PHONE_NUMBERS)
        val telecom = app.getSystemService(android.telecom.TelecomManager::class.java)
        val handle = android.telecom.PhoneAccountHandle(android.content.ComponentName(app, "sim"), "0")
        // Registers one SIM account whose address is +8613912345678; the screen fills in the
        // number without the +86 prefix.
        telecom.registerPhoneAccount(android.telecom.PhoneAccount.builder(handle, "中国移动").setShortDescription("SIM card, slot: 0")
            .setAddress(android.net.Uri.fromParts("tel", "+8613912345678", null)).setIsEnabled(true).build())
        val settings = open(SettingsActivity::class.java)
        click(settings.mViewBinding.settingItem4)
        val forward = open(CallForwardActivity::class.java, nextStarted(settings))
        val b = forward.mViewBinding
        assertEquals("13912345678", b.editText.text.toString())
        // An empty number is refused with a toast, and nothing is dialled.
        b.editText.setText("")
        click(b.button1)
        assertEquals("请填写SIM卡1号码", lastToast())
        b.editText.setText("13912345678")
        click(b.button1)
        // Switching forwarding on starts a tel: intent to dial the forwarding code.
        assertTrue(shadowOf(forward).nextStartedActivity.data.toString().startsWith("tel:"))
        // The system never reports forwarding switched on: after the wait the failure dialog offers to cancel it again.
        var failed: CallForwardFailedDialog? = null
        // Waits up to 15 s for the failure dialog.
        waitFor(15000) { forward.supportFragmentManager.fragments.filterIsInstance<CallForwardFailedDialog>().firstOrNull()?.also { failed = it } != null }
        click(failed!!.requireView().findViewById<View>(R.id.tv_confirm))
        // Confirming the dialog dials a second tel: intent to cancel forwarding.
        assertTrue(shadowOf(forward).nextStartedActivity.data.toString().startsWith("tel:"))
        assertEquals("支持呼叫转移", b.timeText.text.toString())
    }
}
