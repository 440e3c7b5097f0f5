/*
 * Runs the whole launch path in one test: it starts the backend, opens the splash from the
 * launcher intent, confirms the agreement, fills in and submits the login with the seed employee's
 * credentials, and builds the main screen from the intent login started. next() waits for a
 * started activity recorded either on the given activity or on the application. show() prints the
 * visible texts of a screen and of its top dialog, draws the dialog's window (or else the
 * activity's) into a PNG under target/start, and returns the dialog so the caller can tap into it.
 * NATIVE graphics mode and the 360x640 dp qualifier let the drawn screenshots hold real pixels at
 * a phone size.
 */
package com.tortevik.wcy.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.tortevik.module_login.ui.LoginPwdActivity
import com.tortevik.wcy.MainActivity
import com.tortevik.wcy.R
import com.tortevik.wcy.SplashActivity
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program as Android starts it (README: start command): the backend replacement, then the launcher activity;
 * prints what each screen shows and saves a screenshot of it in target/start/ — the splash with its agreement,
 * the login screen, and after logging in as the seed employee the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartRun {
    @Test fun start() {
        val server = BackendServer.start(app)
        println("backend at ${server.url}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val agreement = show(splash, "splash")
        // show returns the agreement dialog, and !! relies on the splash having shown it.
        click(agreement!!.requireView().findViewById<View>(R.id.btn_confirm))
        val login = Robolectric.buildActivity(LoginPwdActivity::class.java, next(splash)).setup().get()
        show(login, "login")
        login.mViewBinding.etAccount.setText("13800000002")
        login.mViewBinding.etPassword.setText("staff123")
        // The agreement checkbox is ticked along with the account and password before the login
        // button is clicked.
        login.mViewBinding.loginUserAgreement.cbLoginUserAgreement.isChecked = true
        click(login.mViewBinding.btnLogin)
        val main = Robolectric.buildActivity(MainActivity::class.java, next(login)).setup().get()
        // Waiting for layout gives the root a real width and height before it is drawn.
        waitFor { main.viewBinding.root.isLaidOut }
        show(main, "main")
        server.shutdown()
    }

    private fun next(from: Activity): Intent {
        var i: Intent? = null
        // The activity's own shadow is checked first, then the application's; waitFor gets 8000
        // for the slower login round trip.
        waitFor(8000) { (shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)?.also { i = it } != null }
        return i!!
    }

    /** Prints the screen's texts (and those of a dialog on it), saves target/start/[name].png; gives the dialog. */
    private fun show(activity: FragmentActivity, name: String): DialogFragment? {
        // The last DialogFragment in the list is taken as the one on top.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
        println("== ${activity.javaClass.simpleName}: " + texts(activity.window.decorView).joinToString(" | "))
        dialog?.dialog?.window?.decorView?.let { println("   dialog ${dialog.javaClass.simpleName}: " + texts(it).joinToString(" | ")) }
        val root = (dialog?.dialog?.window ?: activity.window).decorView
        // coerceAtLeast(1) keeps both sizes positive, so a view that was never laid out gives a
        // 1×1 image instead of a failed createBitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates target/start relative to the working directory of the test run.
        val file = File("target/start/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot ${file.absolutePath}")
        return dialog
    }

    /**
     * A view that is not visible adds nothing, and neither do its children. A TextView gives its
     * text if it is not blank, and a ViewGroup gives its children's texts in child order.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

}
