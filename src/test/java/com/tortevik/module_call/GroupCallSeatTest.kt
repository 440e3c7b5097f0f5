/*
 * Runs the group-call seat flow inside MainActivity against a backend seeded with a running
 * qc_task for group 7 and a qc_extension row for the staff user. A taskStart message handed to
 * LongLinkHandler opens StartGroupCallDialog. Answering it registers the extension's SIP account
 * with LinePhoneService's core, and from then on GroupCallHelp tracks the seat status while the
 * server row's status and son_status change. The tests check the idle, busy and offline changes,
 * that ringing off a task call turns the speaker off, and that an unverified account is refused.
 * GroupCallHelp is a single shared instance, so stop() clears it so its seat data does not reach
 * the next test.
 */
package com.tortevik.module_call

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.longlink.LongLinkHandler
import app.userinfo.PermissionList
import backend.BackendServer
import backend.Row
import com.tortevik.module_call.dialog.GroupCallDialog
import com.tortevik.module_call.dialog.GroupCallWorkingTableDialog
import com.tortevik.module_call.dialog.StartGroupCallDialog
import com.tortevik.module_call.help.GroupCallHelp
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_common.common.CommonStatusConfirmDialog
import com.tortevik.module_common.helper.GroupCallDataHelper.SeatStatus
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.module_call.dialog.GroupCallInOutHintDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A seat joins a group-call task pushed from the PC, registers its SIP line, goes busy and leaves. */
@RunWith(RobolectricTestRunner::class)
class GroupCallSeatTest {
    /**
     * Assigned inside the server setup lambda, so it refers to the live store row; the assertions
     * read it after the app's requests have changed it.
     */
    private lateinit var seat: Row
    /**
     * auth_status 1 passes the verification check. The task and the extension share group_id 7 and
     * use the staff's parent_id as company_id, which matches the group_id in the taskStart
     * messages below.
     */
    private val server: BackendServer = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF) { s ->
        val staff = s.store.userByMobile(AdminTestSupport.STAFF)!!.apply { this["auth_status"] = 1 }
        s.store.add("qc_task", mapOf("company_id" to staff["parent_id"], "status" to 2, "group_id" to 7, "name" to "春季回访", "group_name" to "一组"))
        seat = s.store.add("qc_extension", mapOf("company_id" to staff["parent_id"], "user_id" to staff["id"], "group_id" to 7,
            "fs_uri" to "sip.example", "hash_key" to "8001", "password" to "pw8001", "status" to 1, "son_status" to 1, "user_agent" to ""))
    }

    @After fun stop() {
        GroupCallHelp.getInstance().clearInfo()
        server.shutdown()
    }

    /**
     * Only fragments that are added and have a view count as shown, so a dismissed dialog still
     * held by the fragment manager is not returned.
     */
    private inline fun <reified T : DialogFragment> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

    /**
     * The dialog is passed as a lambda so that it is looked up at the moment of the tap, after any
     * earlier step has replaced it.
     */
    private fun FragmentActivity.tap(dialog: () -> DialogFragment?, id: Int) = click(dialog()!!.requireView().findViewById<View>(id))

    /** MainActivity with the line-phone service running, after its own status check (3 s after start) found no seat. */
    private fun startMainWithLinePhone(): MainActivity {
        shadowOf(app as android.app.Application).grantPermissions(*PermissionList.permissions.toTypedArray())
        CallCoreManager.resetCallState()
        // callEnded is set back to false separately, next to resetCallState().
        CallCoreManager.callEnded.set(false)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The line-phone service runs, as Android has it after MainActivity's start request.
        Robolectric.buildService(LinePhoneService::class.java).create().startCommand(0, 1)
        // The ActivityManager shadow is told the service is running, so a query of running
        // services finds LinePhoneService.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, LinePhoneService::class.java) }))
        // Advancing the main looper by 4 s lets the status check that runs 3 s after start happen,
        // and finish, before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        return main
    }

    @Test fun aSeatJoinsTheTaskAndGoesBusyThenLeaves() {
        val main = startMainWithLinePhone()
        Thread.sleep(500)
        waitFor { true }
        // The PC starts the task; the long link hands the event on.
        LongLinkHandler.handleMessage("""{"type":"qc","eventType":"taskStart","data":{"task":{"id":1,"group_id":7,"name":"春季回访","group_name":"一组"}}}""")
        waitFor { main.shown<StartGroupCallDialog>() != null }
        // Answering joins the task, and the rest of the flow runs asynchronously until the working
        // table opens.
        main.tap({ main.shown<StartGroupCallDialog>() }, R.id.tv_answer)

        // The SIP account registers, the seat is reported and the working table opens, idle.
        waitFor { main.shown<GroupCallWorkingTableDialog>() != null }
        assertEquals(SeatStatus.IDLE.code, GroupCallHelp.getInstance().curSeatStatus)
        // The proxy config text shows the extension's hash_key as the user, its fs_uri as the
        // domain, and a registration state of Ok.
        assertEquals("ProxyConfig{sip:8001@sip.example, state=Ok}", LinePhoneService.core!!.defaultProxyConfig.toString())
        // Joining set both status fields on the seat row from 1 to 2, and set user_agent, empty
        // when seeded, to "app".
        assertEquals(listOf(2, 2, "app"), listOf(seat["status"], seat["son_status"], seat["user_agent"]))

        main.tap({ main.shown<GroupCallWorkingTableDialog>() }, R.id.iv_busy)
        // Going busy has to be confirmed in CommonStatusConfirmDialog before the status changes.
        main.tap({ main.shown<CommonStatusConfirmDialog>() }, R.id.tv_confirm)
        waitFor { GroupCallHelp.getInstance().curSeatStatus == SeatStatus.BUSY.code }
        // On the server, busy appears as son_status 3, while the app side reads BUSY.
        assertEquals(3, seat["son_status"])

        main.tap({ main.shown<GroupCallWorkingTableDialog>() }, R.id.iv_exit)
        // Leaving is confirmed in GroupCallInOutHintDialog. The wait then needs both the OFFLINE
        // status and the working table to be gone.
        main.tap({ main.shown<GroupCallInOutHintDialog>() }, R.id.tv_confirm)
        waitFor { GroupCallHelp.getInstance().curSeatStatus == SeatStatus.OFFLINE.code && main.shown<GroupCallWorkingTableDialog>() == null }
        // son_status returns to 1, its seeded value.
        assertEquals(1, seat["son_status"])
    }

    @Test fun aTaskCallRungOffWithTheSpeakerOnTurnsItOff() {
        val main = startMainWithLinePhone()
        LongLinkHandler.handleMessage("""{"type":"qc","eventType":"taskStart","data":{"task":{"id":1,"group_id":7,"name":"春季回访","group_name":"一组"}}}""")
        waitFor { main.shown<StartGroupCallDialog>() != null }
        main.tap({ main.shown<StartGroupCallDialog>() }, R.id.tv_answer)
        waitFor { main.shown<GroupCallWorkingTableDialog>() != null }

        // A task call comes in: its dialog opens; the speaker is turned on, then the call rung off.
        LinePhoneService.core!!.simulateIncomingCall("13900000041")
        waitFor { main.shown<GroupCallDialog>() != null }
        main.tap({ main.shown<GroupCallDialog>() }, R.id.iv_speaker)
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertEquals(true, audio.isSpeakerphoneOn)
        main.tap({ main.shown<GroupCallDialog>() }, R.id.iv_ring_off)
        // Ringing off turns the speakerphone off on the system AudioManager, which is read right
        // after the tap with no wait.
        assertEquals(false, audio.isSpeakerphoneOn)
    }

    @Test fun anUnverifiedAccountCannotJoin() {
        // auth_status is set to 0 on the server row, and the cached userInfo is refreshed from
        // get_user_info so that the app's copy also shows the account as unverified.
        server.store.userByMobile(AdminTestSupport.STAFF)!!["auth_status"] = 0
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("userInfo", com.google.gson.Gson().toJson(
            AdminTestSupport.call(server, AdminTestSupport.token(), "user/get_user_info", emptyMap())["data"])).commit()
        shadowOf(app as android.app.Application).grantPermissions(*PermissionList.permissions.toTypedArray())
        CallCoreManager.resetCallState()
        CallCoreManager.callEnded.set(false)
        // Unlike the other tests, LinePhoneService is neither started nor reported as running
        // here.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        LongLinkHandler.handleMessage("""{"type":"qc","eventType":"taskStart","data":{"task":{"id":1,"group_id":7,"name":"春季回访","group_name":"一组"}}}""")
        waitFor { main.shown<StartGroupCallDialog>() != null }
        main.tap({ main.shown<StartGroupCallDialog>() }, R.id.tv_answer)
        waitFor { AdminTestSupport.lastToast() == "请先进行账号认证，再加入群呼任务！" }
        // The seat row keeps its seeded 1 and 1, so the refused join never reported the seat.
        assertEquals(listOf(1, 1), listOf(seat["status"], seat["son_status"]))
    }
}
