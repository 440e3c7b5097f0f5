/*
 * Runs the password login screen. Both input fields enable the login button only while each holds
 * text, and a throttled click sends the credentials plus device details through LoginViewModel,
 * gated by the agreement checkbox. Separately, it fetches a pattern string that is kept in
 * preferences and, after a successful login, matched against the password to set CallState. It
 * also pre-fills the saved phone, checks for an app update and lets the user switch the API base
 * URL. A hint is animated in two seconds after setup and hidden four seconds later. A back press
 * within 1.5 seconds of the last recorded one calls finishAllActivities.
 */
package com.tortevik.module_login.ui

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.baseurl.BaseUrlManager
import app.call.CallState
import app.call.ApiConfig
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import common.ktx.isExpired as checkDoublePress
import app.userinfo.AppStatusHelper
import app.login.repo.LoginRepository
import app.update.AppUpdateHelper
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.StatusBarHelper
import app.util.SystemUtil
import app.util.ThirdPartySdkInitializer
import app.util.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortevik.module_common.appupdate.manager.AppUpdateManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.business.data.entity.AppUpdateData
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_login.data.entity.LoginData
import com.tortevik.module_login.data.entity.PregData
import com.tortevik.module_login.databinding.LoginActivityPwdBinding
import com.tortevik.module_login.helper.LoginViewHelper
import com.tortevik.module_login.vmodel.LoginViewModel
import com.tortevik.module_login.vmodel.factory.LoginModelFactory
import java.util.regex.Pattern

/**
 * Registered with ARouter under "/activity_login/login" so other modules can open it by path
 * rather than by class reference.
 */
@Route(path = "/activity_login/login")
class LoginPwdActivity : BaseActivity<LoginActivityPwdBinding>() {

    /**
     * Created on first access through LoginModelFactory with LoginRepository.getInstance();
     * ViewModelProvider scopes the ViewModel to this activity.
     */
    private val viewModelLazy: LoginViewModel by lazy {
        ViewModelProvider(this, LoginModelFactory(LoginRepository.getInstance()))
            .get(LoginViewModel::class.java)
    }

    /**
     * Pattern string held under the preference key "login_pwd_regular" with an empty default,
     * overwritten by each successful fetch in hideLoading and read by Pattern.matches after login.
     */
    private var regular: String by PreferencesData("login_pwd_regular", "")

    private var hintShowAnimator: ValueAnimator? = null
    private var hintHideAnimator: ValueAnimator? = null
    /**
     * Posted on the main handler to hide the hint; kept so hideAgreementHint can receive it when
     * the screen is left.
     */
    private var hideHintRunnable: Runnable? = null
    /**
     * Time of the last recorded back press in milliseconds; it starts at 0, so the first press is
     * far outside the interval.
     */
    private var lastBackPressTime = 0L
    /**
     * Largest gap in milliseconds between two back presses for the second one to close all
     * activities.
     */
    private val backPressInterval = 1500L

    override fun setStatusBarColor() {
        StatusBarHelper.applyTo(this)
    }

    /**
     * Clears the agreement-shown flag and calls cancelEmpower only when the privacy SDK reports it
     * is initialised. It then sets the agreement text and queues the hint animation two seconds
     * later on the hint view.
     */
    override fun showEmptyView() {
        LoginViewHelper.updateShowAgreement(false)
        if (ThirdPartySdkInitializer.isPrivacySdkInited()) {
            ThirdPartySdkInitializer.cancelEmpower()
        }
        LoginViewHelper.setAgreementText(mViewBinding.loginUserAgreement.tvLoginUserAgreement)
        // By the time this runs the activity may be finishing, which is why showHintAnimation
        // checks isDestroyed and isFinishing first.
        mViewBinding.tvHint.postDelayed({
            showHintAnimation()
        }, 2000)
    }

    /**
     * Fills the account field from the "login_phone" preference when it is non-empty, starts the
     * pattern fetch bound to this activity's lifecycle, then checks for updates. Because the fetch
     * is asynchronous, regular may still hold its earlier value during a quick first login.
     */
    override fun hideLoading() {
        val loginPhoneNum by PreferencesData("login_phone", "")
        if (loginPhoneNum.isNotEmptyString()) {
            mViewBinding.etAccount.setText(loginPhoneNum)
        }
        // Only onSuccess is overridden, so a failed fetch leaves regular unchanged.
        viewModelLazy.getPregData().bindLifecycle(this).subscribe(object : BaseObserver<PregData>() {

            override fun onSuccess(data: PregData) {
                regular = data.preg
            }
        })

        checkAppUpdate()
    }

    /**
     * Wires every listener. Both text watchers call updateLoginButton after each edit, and each
     * click listener gets a 300 ms throttle interval.
     */
    override fun showErrorView() {
        mViewBinding.btnReplaceSmsLogin.setOnClickListener(LoginSmsClickListener(300, this@LoginPwdActivity))
        mViewBinding.cardReplaceBaseUrl.setOnClickListener(BaseUrlClickListener(300, this@LoginPwdActivity))
        mViewBinding.etAccount.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateLoginButton()
            }
        })
        mViewBinding.etPassword.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateLoginButton()
            }
        })
        mViewBinding.btnLogin.setOnClickListener(LoginClickListener(300, this@LoginPwdActivity))
        mViewBinding.tvForgetPassword.setOnClickListener(ForgetPwdClickListener(300, this@LoginPwdActivity))
    }

    /**
     * Passes the hint view, its pending hide runnable and both animators to hideAgreementHint
     * before finishing. The SMS and forgot-password listeners make the same call before
     * navigating.
     */
    override fun finish() {
        LoginViewHelper.hideAgreementHint(mViewBinding.tvHint, hideHintRunnable, hintShowAnimator, hintHideAnimator)
        super.finish()
    }

    override fun createViewBinding() = LoginActivityPwdBinding.inflate(layoutInflater)

    /**
     * The first callback receives the update data. Each field is copied onto an AppUpdateManager
     * builder and the download starts at once. The second callback does nothing.
     */
    private fun checkAppUpdate() {
        AppUpdateHelper.checkAppUpdate(this, {
            val builder = AppUpdateManager.Builder(this)
            builder.apkUrl(it.apkUrl)
            builder.apkName(it.apkName)
            builder.apkVersionCode(it.apkVersionCode)
            builder.apkVersionName(it.apkVersionName)
            builder.apkSize(it.apkSize)
            builder.apkTime(it.apkTime)
            builder.apkDescription(it.apkDescription)
            builder.forcedUpgrade(it.forcedUpgrade)
            builder.build().download()
        }, {})
    }

    /**
     * A null Editable becomes an empty string, and the button is enabled only when
     * isNotEmptyString holds for both fields. For example, account "alice" with an empty password
     * leaves it disabled. The log runs before the assignment, so it reports the button's previous
     * state.
     */
    private fun updateLoginButton() {
        val account = mViewBinding.etAccount.text?.toString() ?: ""
        val password = mViewBinding.etPassword.text?.toString() ?: ""
        logError("${TAG}handleInputText() account = $account, btnLogin.isEnabled = ${mViewBinding.btnLogin.isEnabled}")

        mViewBinding.btnLogin.isEnabled = account.isNotEmptyString() && password.isNotEmptyString()
    }

    /**
     * Runs only if checkAgreement lets the block through for the checkbox. The agreement-shown
     * flag is set before the request and cleared on network or server failure, so a failed attempt
     * leaves it false.
     */
    private fun startLogin() {
        LoginViewHelper.checkAgreement(mViewBinding.loginUserAgreement.cbLoginUserAgreement) {
            LoginViewHelper.updateShowAgreement(true)
            val account = mViewBinding.etAccount.text?.toString() ?: ""
            val password = mViewBinding.etPassword.text?.toString() ?: ""
            // Besides the credentials, the map carries the OS release, brand and model joined by a
            // dash (brand X and model Y give "X-Y"), and login_app fixed at "1".
            val maps = mutableMapOf<String, Any>(
                "username" to account,
                "password" to password,
                "mobile_version" to SystemUtil.getReleaseVersion(),
                "mobile_model" to SystemUtil.getBrand()+ "-" + SystemUtil.getModel(),
                "login_app" to "1"
            )
            // A loading dialog with the given text covers the call. The observer dismisses it from
            // both disLoadingDialog and onOperateComplete.
            viewModelLazy.loginWithPassword(maps)
                .showRxLoading("正在登录...")
                .bindLifecycle(this).subscribe(
                    object : BaseObserver<LoginData>() {

                        override fun onSuccess(data: LoginData) {
                            // Pattern.matches needs the whole password to match the stored
                            // pattern, not just a substring, and the result goes to CallState. The
                            // typed account is then stored as the login data's mobile before
                            // LoginViewHelper handles success.
                            CallState.setEnabled(Pattern.matches(regular, password))
                            data.mobile = account
                            LoginViewHelper.onLoginSuccess(data)
                        }

                        override fun disLoadingDialog() {
                            dismissLoading()
                        }

                        override fun onOperateComplete() {
                            dismissLoading()
                        }

                        override fun onRxFailure(e: Throwable) {
                            LoginViewHelper.updateShowAgreement(false)
                        }

                        override fun onServerFailure(data: BaseResponse<LoginData>) {
                            // Keeps the base observer's server-failure handling, then clears the
                            // agreement flag.
                            super.onServerFailure(data)
                            LoginViewHelper.updateShowAgreement(false)
                        }
                    }
                )
        }
    }

    /**
     * Throttled dialog listing BaseUrlManager's keys. The tapped index picks the matching pair,
     * whose first part appears in the toast and whose second part is the URL.
     */
    private class BaseUrlClickListener(delay: Long, activity: LoginPwdActivity) : View.OnClickListener {
        private val activity: LoginPwdActivity

        init {
            this.activity = activity
        }

        private val interval = delay

        override fun onClick(v: View?) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                val title = "请选择"
                builder.setTitle(title)
                builder.setItems(BaseUrlManager.getBaseUrlKeys().toTypedArray()) { _, which ->
                    val baseUrlPair = BaseUrlManager.getBaseUrlPair(which)
                    logError("${activity.TAG}initListener() 用户选择切换 BaseUrl first = ${baseUrlPair.first}, second = ${baseUrlPair.second}")
                    ToastHelper.showToast("已切换至${baseUrlPair.first}")
                    // Stores the chosen URL in the "app_base_url_dynamic" preference, then applies
                    // the same value to ApiConfig.
                    var baseUrl by com.tortevik.module_common.utils.PreferenceUtils("app_base_url_dynamic", "")
                    baseUrl = baseUrlPair.second
                    ApiConfig.setCurrentBaseUrl(baseUrl)
                }
                builder.create().show()
            }
        }
    }

    /**
     * Calls startLogin only when ActionThrottle reports that the 300 ms interval has elapsed.
     */
    private class LoginClickListener(delay: Long, activity: LoginPwdActivity) : View.OnClickListener {
        private val activity: LoginPwdActivity

        init {
            this.activity = activity
        }

        private val interval = delay

        override fun onClick(v: View?) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                activity.startLogin()
            }
        }
    }

    /**
     * Stops the hint, then opens ForgetPwdActivity. The typed account goes in as "login_account"
     * only when it is non-empty; otherwise no extra is sent.
     */
    private class ForgetPwdClickListener(delay: Long, activity: LoginPwdActivity) : View.OnClickListener {
        private val activity: LoginPwdActivity

        init {
            this.activity = activity
        }

        private val interval = delay

        override fun onClick(v: View?) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                LoginViewHelper.hideAgreementHint(
                    activity.mViewBinding.tvHint,
                    activity.hideHintRunnable,
                    activity.hintShowAnimator,
                    activity.hintHideAnimator
                )
                val intent = Intent(activity, ForgetPwdActivity::class.java)
                val account = activity.mViewBinding.etAccount.text?.toString() ?: ""
                if (account.isNotEmptyString()) {
                    intent.putExtra("login_account", account)
                }
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Same flow as the forgot-password listener, but it opens LoginSmsActivity.
     */
    private class LoginSmsClickListener(delay: Long, activity: LoginPwdActivity) : View.OnClickListener {
        private val activity: LoginPwdActivity

        init {
            this.activity = activity
        }

        private val interval = delay

        override fun onClick(v: View?) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                LoginViewHelper.hideAgreementHint(
                    activity.mViewBinding.tvHint,
                    activity.hideHintRunnable,
                    activity.hintShowAnimator,
                    activity.hintHideAnimator
                )
                val intent = Intent(activity, LoginSmsActivity::class.java)
                val account = activity.mViewBinding.etAccount.text?.toString() ?: ""
                if (account.isNotEmptyString()) {
                    intent.putExtra("login_account", account)
                }
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Returns early if the activity is destroyed or finishing, since it runs from a delayed post.
     * Otherwise it keeps the show animator and a hide runnable, then posts that runnable on the
     * main handler for 4000 ms later.
     */
    private fun showHintAnimation() {
        if (isDestroyed || isFinishing) {
            return
        }
        hintShowAnimator = LoginViewHelper.animateHintShow(mViewBinding.tvHint)
        hideHintRunnable = Runnable {
            hideHint()
        }
        if (hideHintRunnable != null) {
            ActivityUtil.getMainHandler()
                .postDelayed(hideHintRunnable!!, 4000L)
        }
    }

    /**
     * Animates the hint out; it runs from the runnable posted in showHintAnimation.
     */
    private fun hideHint() {
        LoginViewHelper.animateHintHide(mViewBinding.tvHint)
    }

    /**
     * 双击两次返回键退出整个app
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With a press recorded at 10,000 ms, a second press at 11,200 ms gives 1,200 ≤ 1,500 and
        // finishes all activities. A press at 12,000 ms gives 2,000 and falls through to the
        // helper check.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 判断距离上次返回键按下的时间差，如果超过指定时间，才弹出退出提示语
            if (System.currentTimeMillis() - lastBackPressTime <= backPressInterval) {// 两次返回键按下时间间隔在指定时间内
                AppStatusHelper.finishAllActivities()
                return true
            }
            // The callback stores the press time the helper hands back into lastBackPressTime, so
            // the next press is measured from it. When the helper returns true, the toast is shown
            // and the key is not passed to super.
            if (checkDoublePress(lastBackPressTime, backPressInterval) { backPressTime ->
                    lastBackPressTime = backPressTime
                }) {
                ToastHelper.showToast("再次返回键将退出示例APP")
                // 提示语弹出后，拦截事件分发
                return false
            }
        }
        // Other keys, and back presses the helper does not report, get the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
