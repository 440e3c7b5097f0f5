/*
 * Provides the shared plumbing for these Robolectric tests. It starts the local backend and signs
 * an account in, both through real HTTP calls and in the app's saved preferences. It also resets
 * static app state that earlier tests left behind: the Rx schedulers, the thread pool, the phone
 * listener flag and the call state. Once the app is signed in, the helpers drive the UI: clicks
 * and row taps wait out the 300 ms guard and then run the main looper, and waitFor polls the main
 * looper while background threads answer. dial depends on startSignedIn having run, and sets up
 * permissions, GPS and a host screen before it opens the call-type dialog.
 */
package com.tortevik.wcy.admin

import android.app.Activity
import app.call.CallState
import app.util.ThreadPoolManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import android.Manifest
import android.content.Intent
import android.location.LocationManager
import app.userinfo.PermissionList
import app.util.PhoneStatusUtil
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.tortevik.module_call.dialog.SelectCallTypeDialog
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_message.ui.MessageListActivity
import org.robolectric.Robolectric

/** The backend replacement and a signed-in account for the admin, company and profile screens' tests. */
object AdminTestSupport {
    /**
     * The mobile numbers of the two accounts, used as login usernames. The default password in
     * startSignedIn is chosen from these.
     */
    const val ADMIN = "13800000001"
    const val STAFF = "13800000002"

    val app: Context get() = RuntimeEnvironment.getApplication()

    /** Starts the backend (the app reads its address from its own preference) and signs [mobile] in. */
    fun startSignedIn(mobile: String = ADMIN, password: String = if (mobile == ADMIN) "admin123" else "staff123", setup: (BackendServer) -> Unit = {}): BackendServer {
        // A previous test's requests still in flight would reach this server without its token and log the app out: end them.
        Schedulers.shutdown(); Schedulers.start()
        val server = BackendServer.start(app)
        setup(server)
        // The login is sent with an empty token. The cast on the next line fails the test if the
        // response has no data.token.
        val login = call(server, "", "user/login", mapOf("username" to mobile, "password" to password, "login_app" to "1"))
        val token = (login["data"] as Map<*, *>)["token"] as String
        // The user as get_user_info returns it, with the data map of the response kept as it is.
        val user = call(server, token, "user/get_user_info", emptyMap())["data"]
        // Where the app keeps them after its own login: the token and the user as get_user_info returns it.
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putString("token", token).putString("userInfo", Gson().toJson(user)).commit()
        // Background loops a previous test's calls left running (callback polls) keep the app's pool busy: start a fresh one.
        ThreadPoolManager::class.java.getDeclaredField("threadPoolExecutor").apply { isAccessible = true }.set(null, null)
        // The saved object nests the user under data once more. A user_type of 3 sets the
        // company-account flag in CallState.
        CallState.setCompanyAccount((((user as Map<*, *>)["data"] as Map<*, *>)["user_type"] as Number).toInt() == 3)
        return server
    }

    /** A call to the backend outside the app (what another party, such as an admin's own setup, does). */
    @Suppress("UNCHECKED_CAST")
    fun call(server: BackendServer, token: String, path: String, body: Map<String, Any?>): Map<String, Any?> {
        // The token goes in the XX-token header; an empty one is sent as is.
        val rq = Request.Builder().url(server.url + path).header("XX-token", token)
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()
        // Gson reads into a plain Map, so numbers come back as Double. That is why callers go
        // through Number before comparing.
        return Gson().fromJson(OkHttpClient().newCall(rq).execute().body!!.string(), Map::class.java) as Map<String, Any?>
    }

    /**
     * Empty when no token is saved.
     */
    fun token(): String = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("token", "")!!

    /** Runs the main looper until [done] holds (requests answer on io threads, results land on main). */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Advances the looper's clock too, so layout passes and delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            // done is always evaluated at least once. After the timeout, check throws
            // IllegalStateException with the given time.
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            // The real-time sleep gives the io threads time to answer between passes.
            Thread.sleep(20)
        }
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Clicks past the screens' 300 ms double-tap guard. */
    fun click(view: View) {
        Thread.sleep(350)
        // performClick goes through the view's listener as a real tap would, and the following
        // idle runs the work that the click posted.
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * Each call removes one intent from the activity's started queue, so repeated calls return the
     * starts one at a time and then null.
     */
    fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** A tap on row [position] of a list (lists inside a refresh layout are not laid out under Robolectric). */
    fun tapRow(list: RecyclerView, position: Int) {
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        Thread.sleep(350)
        // Calls the adapter's listener directly, without the list. The listener gets a new,
        // unattached View, so only the position identifies the row.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(app), position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** A tap on the view [viewId] inside row [position] of a list. */
    fun tapInRow(list: RecyclerView, position: Int, viewId: Int) {
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        Thread.sleep(350)
        // The child view passed carries nothing but viewId, which is all that child-click handlers
        // can switch on here.
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, View(app).apply { id = viewId }, position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Types [value] into the row titled [title] of a form built by CommonUserInfoAdapter. */
    fun fillRow(list: RecyclerView, title: String, value: String) {
        // Searches only the children that are currently attached. first throws if no row has that
        // title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(com.tortevik.wcy.R.id.tv_title).text.toString() == title }
        // A row shows either et_input or et_phone, and the value goes into whichever of the two is
        // visible.
        listOf(com.tortevik.wcy.R.id.et_input, com.tortevik.wcy.R.id.et_phone).map { row.findViewById<android.widget.EditText>(it) }
            .first { it.visibility == View.VISIBLE }.setText(value)
    }

    /** Starts a call to [mobile] from a screen, with the checks passing, and picks [typeView] in the call-type dialog. */
    fun dial(mobile: String, typeView: Int): BaseActivity<*> {
        // Grants the app's listed permissions plus location, so the checks before a call pass.
        shadowOf(app as android.app.Application).grantPermissions(*PermissionList.permissions.toTypedArray(),
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // LocationClient answers with this fixed position, at 31.23 and 121.47.
        LocationClient.setMockLocation(BDLocation().apply { latitude = 31.23; longitude = 121.47; locType = 61; locationWhere = 1 })
        // Clears the call state an earlier dial left behind, so this call starts from idle.
        CallCoreManager.resetCallState()
        // The app listens to the phone's state once per process: here, to this test's telephony.
        PhoneStatusUtil::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(PhoneStatusUtil, false)
        // Only created at first, so that GpsHelper is made on the activity before it starts and
        // resumes.
        val controller = Robolectric.buildActivity(MessageListActivity::class.java,
            Intent(app, MessageListActivity::class.java).putExtra("message_list_type", 1)).create()
        val gps = GpsHelper(controller.get())
        val host = controller.start().resume().visible().get()
        // Starts a customer call to mobile from the host, which leads to the call-type dialog.
        CallManager.start(host, gps, CallDataHelper.createCustomerData(mobile, 0))
        waitFor { host.supportFragmentManager.fragments.any { it is SelectCallTypeDialog } }
        // The dialog must exist exactly once; typeView picks the call type inside its view.
        click(host.supportFragmentManager.fragments.filterIsInstance<SelectCallTypeDialog>().single().requireView().findViewById(typeView))
        return host
    }
}
