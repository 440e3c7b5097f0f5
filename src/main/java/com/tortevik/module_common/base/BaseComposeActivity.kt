/*
 * Activity base class without view binding. It shares BaseActivity's lifecycle logging, status bar
 * colour, InitSteps call and default-configuration resources. It never calls setContentView, so
 * each subclass sets its own content. The loading dialog is created once and reused in the same
 * way.
 */
package com.tortevik.module_common.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialog.LoadingView
import app.dialog2.LoadingDialog
import com.tortevik.module_common.R
import app.util.StatusBarHelper

abstract class BaseComposeActivity : AppCompatActivity(), InitSteps {

    private var loadingDialog: LoadingDialog? = null
    private val logTag = "${this::class.java.simpleName} - "

    /**
     * Unlike BaseActivity, there is no try here, so a RuntimeException from show reaches the
     * caller.
     */
    override fun showLoading(message: CharSequence) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, message.toString())
        } else {
            loadingDialog!!.setMessage(message.toString())
        }
        if (loadingDialog!!.isDialogShowing()) {
            return
        }
        loadingDialog!!.show()
    }

    open fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Applies a default Configuration on every lookup, which overrides settings such as font
     * scale.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app.util.LogUtils.logInfo("${this::class.java.simpleName} - onCreate")
        setStatusBarColor()
        // Runs after the status bar is coloured. No content view exists yet unless a hook sets
        // one.
        runInitSteps()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog that is still visible before the activity goes away.
        dismissLoading()
        app.util.LogUtils.logInfo("${this::class.java.simpleName} - onDestroy")
    }

    override fun onPause() {
        super.onPause()
        app.util.LogUtils.logInfo("${this::class.java.simpleName} - onPause")
    }

    override fun onRestart() {
        super.onRestart()
        app.util.LogUtils.logInfo("${this::class.java.simpleName} - onRestart")
    }

    override fun onResume() {
        super.onResume()
        app.util.LogUtils.logInfo("${this::class.java.simpleName} - onResume")
    }

    override fun onStart() {
        super.onStart()
        app.util.LogUtils.logInfo("${this::class.java.simpleName} - onStart")
    }

    override fun onStop() {
        super.onStop()
        app.util.LogUtils.logInfo("${this::class.java.simpleName} - onStop")
    }

    open fun setStatusBarColor() {
        StatusBarHelper.setStatusBarColor(R.color.colorPrimaryDark, this)
    }

}
