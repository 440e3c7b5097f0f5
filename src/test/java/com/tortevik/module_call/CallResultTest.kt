/*
 * Covers the after-call result dialog and the registration forms it opens. The server seed gives
 * the staff account call types "0" and "2" and a customer with the test mobile. Most tests end a
 * call without dialling: endCall puts call data into CallCoreManager and sets isStartCall, then
 * hangUp posts ringing, off-hook and idle on the event bus. settings puts switches on the staff
 * record and rewrites the cached userInfo so the app reads them. stop resets CallCoreManager's
 * static state, which outlives the test.
 */
package com.tortevik.module_call

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.call.CallState
import app.util.EventBusHelper
import backend.BackendServer
import com.baidu.location.LocationClient
import com.google.gson.Gson
import com.donkingliang.labels.LabelsView
import com.tortevik.module_call.dialog.CallResultDialog
import com.tortevik.module_call.dialog.SelectCallTypeDialog
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.ui.CallRegistrationActivity
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_message.ui.MessageListActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** When a call ends the result dialog comes up, and the result chosen in it is kept with the call on the server. */
@RunWith(RobolectricTestRunner::class)
class CallResultTest {
    private val mobile = "13900000031"
    private val server: BackendServer = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) {
        val staff = it.store.userByMobile(AdminTestSupport.STAFF)!!.apply { this["auth_status"] = 1; this["call_type"] = listOf("0", "2") }
        // The customer's company_id and user_id come from the staff record, so it belongs to the
        // signed-in account.
        it.store.add("customer", mapOf("company_id" to staff["parent_id"], "user_id" to staff["id"], "custom_name" to "周先生", "mobile" to mobile, "custom_type" to 1))
    }

    @After fun stop() {
        CallCoreManager.resetCallState()
        LocationClient.setMockLocation(null)
        server.shutdown()
    }

    private fun host(): AppCompatActivity =
        Robolectric.buildActivity(MessageListActivity::class.java, Intent(app, MessageListActivity::class.java).putExtra("message_list_type", 1)).setup().get()

    /** The phone reports the call's states as its call-state listener does: ringing, picked up, hung up. */
    private fun hangUp() {
        for (state in listOf(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE)) {
            // Only the state changes between posts, and each post is followed by a 300 ms pause so
            // the states arrive one after another.
            EventBusHelper.post2(CallState.CallRecord(-1, state, null))
            Thread.sleep(300)
        }
    }

    /** A call the app placed to [mobile] from [page] ([next], [nextCompany]: the list's next number and next company's) ends. */
    private fun endCall(page: CallDataHelper.CallPage = CallDataHelper.CallPage.CUSTOMER, next: String? = null, nextCompany: String? = null) {
        // The next person's and next company's numbers travel in token and memo of the call data.
        CallCoreManager.curCallData = CallDataHelper.createCustomerData(mobile, 0).apply { this.page = page; token = next; memo = nextCompany }
        // The call is marked started as a real dial would leave it, so the states hangUp posts end
        // it.
        CallCoreManager.isStartCall.set(true)
        hangUp()
    }

    /** The user's after-call settings, changed (as the settings screen saves them) and read back into the app. */
    private fun settings(vararg switches: Pair<String, String>) {
        // putAll only overwrites the keys given, so switches from earlier calls stay in force
        // until changed again.
        server.store.userByMobile(AdminTestSupport.STAFF)!!.putAll(switches)
        val user = AdminTestSupport.call(server, AdminTestSupport.token(), "user/get_user_info", emptyMap())["data"]
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("userInfo", Gson().toJson(user)).commit()
    }

    private fun resultDialog(host: AppCompatActivity): CallResultDialog {
        waitFor { host.supportFragmentManager.fragments.any { it is CallResultDialog } }
        return host.supportFragmentManager.fragments.filterIsInstance<CallResultDialog>().single()
    }

    @Test fun theResultChosenAfterTheCallIsSavedWithIt() {
        // The company's labels, as the app loads them after sign-in.
        var loaded = false
        // The company labels must be loaded before the dialog builds its list of results.
        LabelUtil.requestLabelData { loaded = true }
        waitFor { loaded }
        val host = AdminTestSupport.dial(mobile, R.id.tv_back_call)
        // Hang-up waits for the call_log row, so the call was placed and reported before it ends.
        waitFor { server.store.where("call_log") { it["mobile"] == mobile }.isNotEmpty() }
        hangUp()

        val labels = resultDialog(host).requireView().findViewById<LabelsView>(R.id.labels_progress)
        // The results offered are the company's phone states.
        assertEquals(listOf("空号", "接通率高", "停机", "接通率低", "常投诉"), (0 until labels.childCount).map { (labels.getChildAt(it) as TextView).text.toString() })
        // The third label, child index 2, is chosen; the call's missed_status must become 3.
        click(labels.getChildAt(2))
        val call = server.store.where("call_log") { it["mobile"] == mobile }.single()
        // call is the stored row map itself, so polling it sees the server's later update.
        waitFor { call["missed_status"] != null }
        assertEquals(3, (call["missed_status"] as Number).toInt())
    }

    @Test fun theSettingsDecideWhetherTheDialogComesAndWhatItOffers() {
        val host = host()
        // Clearing curCallData and callEnded is how the app shows an ended call was handled,
        // whether or not a dialog came.
        val handled = { CallCoreManager.curCallData == null && !CallCoreManager.callEnded.get() }
        // The dialog switched off: none comes.
        settings("is_open_eject_app" to "0")
        endCall()
        waitFor(done = handled)
        // On, but with the result and registration off and no next number (a single call): nothing to offer, none comes.
        settings("is_open_eject_app" to "1", "is_connect_state_app" to "0", "is_call_next_number_app" to "1", "is_open_communicate_app" to "0")
        endCall()
        waitFor(done = handled)
        assertTrue(host.supportFragmentManager.fragments.none { it is CallResultDialog })

        // Registration on, and a call from a list with a next number: the dialog offers those two.
        settings("is_open_communicate_app" to "1")
        // is_connect_state_app is still "0" from the previous settings, so the result group stays
        // hidden below.
        endCall(CallDataHelper.CallPage.CLUE, "13900000032")
        val view = resultDialog(host).requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.group_call_result).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.group_next_call).visibility)
        assertEquals("13900000032", view.findViewById<TextView>(R.id.tv_next_call_phone).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_call_result_registration).visibility)
    }

    @Test fun theRegistrationFormNeedsAFollowUpAndItsSaveReachesTheServer() {
        val host = host()
        endCall()
        click(resultDialog(host).requireView().findViewById(R.id.tv_call_result_registration))
        // The intent the dialog started on the host is used to build the registration activity for
        // real.
        val form = Robolectric.buildActivity(CallRegistrationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val b = form.mViewBinding
        waitFor { b.llResultInfo.childCount > 0 }
        click(b.btnSave)
        // No follow-up status has been chosen yet, so the first save is refused.
        assertEquals("请填写跟进情况", lastToast())

        // A customer status (the second, "有意向"), then saved.
        val status = (0 until b.llResultInfo.childCount).map { b.llResultInfo.getChildAt(it).findViewById<LabelsView>(R.id.labels_progress) }.first { it.isShown }
        click(status.getChildAt(1))
        (0 until b.llResultInfo.childCount).map { b.llResultInfo.getChildAt(it).findViewById<EditText>(R.id.ed_remarks) }.first { it.isShown }.setText("下周再联系")
        click(b.btnSave)
        waitFor { form.isFinishing }
        val customer = server.store.where("customer") { it["mobile"] == mobile }.single()
        // The second status is stored on the customer as the string "2", and the remark is stored
        // in a connect_log row for that customer.
        assertEquals("2", customer["custom_status"])
        assertEquals("下周再联系", server.store.where("connect_log") { it["customer_id"] == customer["id"] }.single()["remarks"])
    }

    @Test fun theRegistrationFormOpensForACompanyCustomerWithoutContacts() {
        // The customer is switched to custom_type 2 before anything opens, and the form must still
        // load and show the mobile.
        server.store.where("customer") { it["mobile"] == mobile }.single()["custom_type"] = 2
        val host = host()
        endCall()
        click(resultDialog(host).requireView().findViewById(R.id.tv_call_result_registration))
        val form = Robolectric.buildActivity(CallRegistrationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { form.mViewBinding.tvMobileContent.text.toString() == mobile }
    }

    @Test fun theNextCompanyChosenInTheDialogIsCalled() {
        val host = host()
        // A call from the new leads, whose next entry has a person's and a company's number.
        endCall(CallDataHelper.CallPage.NEW_CLUE, "13900000032", "13900000033")
        val view = resultDialog(host).requireView()
        assertEquals("13900000032", view.findViewById<TextView>(R.id.tv_next_call_phone).text.toString())
        // Tapping the company title switches the title and the shown number to the next company's.
        click(view.findViewById(R.id.tv_next_call_company_title))
        assertEquals("下个企业", view.findViewById<TextView>(R.id.tv_next_call_title).text.toString())
        assertEquals("13900000033", view.findViewById<TextView>(R.id.tv_next_call_phone).text.toString())

        click(view.findViewById(R.id.iv_next_call_call_icon))
        waitFor { host.supportFragmentManager.fragments.any { it is SelectCallTypeDialog } }
        // Callback mode is picked in the new call-type dialog; a call_log row for the company
        // number shows it was dialled.
        click(host.supportFragmentManager.fragments.filterIsInstance<SelectCallTypeDialog>().single().requireView().findViewById(R.id.tv_back_call))
        waitFor { server.store.where("call_log") { it["mobile"] == "13900000033" }.isNotEmpty() }
    }
}
