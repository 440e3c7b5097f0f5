/*
 * Base class for activities built on view binding. In onCreate it gets a binding through the
 * createViewBinding chain, sets the binding's root as the content view, colours the status bar and
 * then runs the InitSteps hooks. A single loading dialog is created on first use and reused after
 * that. getResources resets the configuration to defaults on every call. Fields backed by
 * PreferenceUtils keep a company-account flag, a reboot start flag and a reboot time. onResume
 * reads the reboot flag and time to decide whether to open CallRebootEditActivity.
 */
package com.tortevik.module_common.base

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.call.CallState
import app.dialog.LoadingView
import app.dialog2.LoadingDialog
import app.permission.PermissionChecker
import permission.PermissionRequest2
import com.tortevik.module_common.R
import com.tortevik.module_common.ui.CallRebootEditActivity
import com.tortevik.module_common.utils.PreferenceUtils
import io.reactivex.Observable
import app.util.StatusBarHelper

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), InitSteps {

    /**
     * Created by the first showLoading call and then reused. Only this class can assign it.
     */
    var loadingDialog: LoadingDialog? = null
        private set

    /**
     * Built once per instance from the runtime subclass name, so a subclass named MainActivity
     * logs with the prefix "MainActivity - ".
     */
    val logTag = "${this.javaClass.simpleName} - "
    // Screens prefix their logs with it under these names too.
    val TAG: String get() = logTag
    val tag: String get() = logTag

    fun setViewBinding(binding: T) {
        this.viewBinding = binding
    }

    open fun setStatusBarColor() {
        StatusBarHelper.setStatusBarColor(R.color.colorPrimaryDark, this)
    }

    /**
     * The dialog is shown as soon as this is called, while the chain is being built, not when it
     * is subscribed. The same observable is returned unchanged, so the caller must dismiss the
     * dialog.
     */
    fun <R> Observable<R>.showRxLoading(msg: String = "加载中"): Observable<R> {
        showLoading(msg)
        return this
    }

    // Screens also pass the request in: showRxLoading(observable, msg).
    @JvmName("showRxLoadingOf")
    fun <R> showRxLoading(observable: Observable<R>, msg: String = "加载中"): Observable<R> =
        observable.showRxLoading(msg)

    // Screens also show and close the loading dialog under these names.
    fun showLoadingDialog(message: CharSequence) = showLoading(message)
    fun dismissLoadingDialog() = dismissLoading()

    // Asks for the permissions a screen's PermissionRequest2 needs.
    fun requestPermission(permissions: Array<String>, request: PermissionRequest2) =
        PermissionChecker.checkPermissions(this, permissions.toList(), request.handler)

    /**
     * A repeat call with a new message only updates the text of the existing dialog. If the dialog
     * is already visible, the method returns before show. A RuntimeException from show is logged
     * at debug level and dropped, so the dialog may stay hidden.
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
        // loadingDialog.show 存在偶发异常 RuntimeException
        try {
            loadingDialog!!.show()
        } catch (e: RuntimeException) {
            app.util.LogUtils.logDebug(logTag + "mLoadingDialog!!.show() 发生了 RuntimeException = $e")
        }
    }

    /**
     * Does nothing if no dialog was ever created or if it is not showing.
     */
    open fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * 返回配置恢复为默认的 Resources
     */
    override fun getResources(): Resources {
        // Every lookup applies a fresh default Configuration, so user settings such as font scale
        // never reach this activity's resources.
        val resources = super.getResources()
        val configuration = Configuration()
        //将 configuration 设置为默认
        configuration.setToDefaults()
        //将默认的 configuration 更新到 resources 上
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * Set only through setViewBinding during onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("viewBinding")
    lateinit var viewBinding: T
        private set
    // Screens reach the binding under these names too.
    val mViewBinding: T get() = viewBinding
    val binding: T get() = viewBinding
    val vb: T get() = viewBinding
    @JvmName("binding") fun getBinding(): T = viewBinding
    fun mBinding(): T = viewBinding

    /**
     * 用于判断当前登录账号是否是【企业】账号
     *
     * true 表示当前登录的是【企业】账号
     * false  表示当前登录的是【个人】账号
     */
    private val companyAccountCachePreference: PreferenceUtils<Boolean> =
        PreferenceUtils(
            "curr_account_is_company", false
        )
    /**
     * Reads and writes go through the PreferenceUtils delegate under the key
     * "curr_account_is_company", which defaults to false.
     */
    private var companyAccountCache by companyAccountCachePreference

    /**
     * 重启通讯工具类【进行重启时的时间】
     */
    private val rebootTimePreference: PreferenceUtils<Long> = PreferenceUtils(
        "call_back_reboot_start_time",
        0L
    )
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis in onResume. The default of 0
     * gives a huge difference, so it never triggers the redirect.
     */
    @get:JvmName("rebootTimeValue")
    private var rebootTime by rebootTimePreference

    /**
     * 重启通讯工具【是否开始重启】
     */
    private val rebootStartFlagPreference: PreferenceUtils<Boolean> = PreferenceUtils(
        "call_back_reboot_start_flag",
        false
    )
    /**
     * Cleared in onResume right after the reboot screen is started, so a later resume of any
     * BaseActivity does not open it again.
     */
    @set:JvmName("rebootStartFlagValue")
    private var rebootStartFlag by rebootStartFlagPreference

    /**
     * 设置只允许10分钟时间内跳转到重启界面
     */
    private val REBOOT_TIME_OUT_MAX = 10 * 60 * 1000

    /**
     * The binding must exist before setContentView and before runInitSteps, because both use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app.util.LogUtils.logInfo("${this.javaClass.simpleName} - onCreate")
        setViewBinding(createViewBinding())
        setContentView(viewBinding.root)
        setStatusBarColor()
        runInitSteps()
    }

    /**
     * Closes a dialog that is still visible so it does not outlive its activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
        app.util.LogUtils.logInfo("${this.javaClass.simpleName} - onDestroy")
    }

    override fun onPause() {
        super.onPause()
        app.util.LogUtils.logInfo("${this.javaClass.simpleName} - onPause")
    }

    override fun onRestart() {
        super.onRestart()
        app.util.LogUtils.logInfo("${this.javaClass.simpleName} - onRestart")
    }

    override fun onResume() {
        super.onResume()
        app.util.LogUtils.logInfo("${this.javaClass.simpleName} - onResume")
        val currTime = System.currentTimeMillis()
        app.util.LogUtils.logInfo("BaseActivity,onResume===currTime===" + currTime + ", mRebootTime==" + rebootTime)
        // For example, with currTime 1,000,000, rebootTime 700,000 and the flag set, the
        // difference is 300,000, which is under 600,000, so the reboot screen opens. With
        // rebootTime 300,000 the difference is 700,000 and nothing happens.
        if (currTime - rebootTime < REBOOT_TIME_OUT_MAX && isRebootStartFlag()) {
            //跳转到重启界面
            startActivity(Intent(this, CallRebootEditActivity::class.java))
            rebootStartFlag = false
        }
    }

    override fun onStart() {
        super.onStart()
        app.util.LogUtils.logInfo("${this.javaClass.simpleName} - onStart")
    }

    override fun onStop() {
        super.onStop()
        app.util.LogUtils.logInfo("${this.javaClass.simpleName} - onStop")
    }


    // Screens create their binding under one of these names (getViewBinding too).
    open fun createViewBinding(): T = createBinding()
    /**
     * With createViewBinding above, this default chain ends in getViewBinding, which reads
     * viewBinding before onCreate has set it. A subclass must therefore override one of these
     * methods to inflate a real binding.
     */
    open fun createBinding(): T = inflateBinding()
    open fun inflateBinding(): T = getViewBinding()

    open fun getViewBinding(): T = viewBinding

    /**
     * 只有公司账号才需要更新该状态
     */
    fun updateCompanyAccount(isCompanyAccount: Boolean, isCompany: Boolean) {
        // Company accounts cache the given company flag; other accounts reuse the last cached
        // value.
        if (isCompanyAccount) {
            // For example, a call with (true, true) followed by a call with (false, false) gives
            // CallState true both times. The second argument is ignored when the first is false.
            CallState.instance.setCompanyAccount(isCompany)
            setIsCompanyAccountCache(isCompany)
        } else {
            CallState.instance.setCompanyAccount(getIsCompanyAccountCache())
        }
    }

    fun getIsCompanyAccountCache(): Boolean {
        return companyAccountCache
    }

    fun setIsCompanyAccountCache(isCompanyAccountCache: Boolean) {
        this.companyAccountCache = isCompanyAccountCache
    }

    fun getRebootTime(): Long {
        return rebootTime
    }

    /**
     * Writes straight to the preference that onResume checks. Together with a recent reboot time,
     * it makes the next resume open the reboot screen.
     */
    fun setRebootStartFlag(rebootStartFlag: Boolean) {
        this.rebootStartFlag = rebootStartFlag
    }

    fun isRebootStartFlag(): Boolean {
        return rebootStartFlag
    }

}
