/*
 * Lets a user set a new password with an SMS code and then logs them in with the result.
 * BaseActivity's hooks set up the screen: showEmptyView shows the agreement text and a timed hint,
 * showErrorView wires the input watchers and buttons, and hideLoading fetches a password pattern
 * into preferences. A login click sends the account, SMS code and both passwords to resetPassword,
 * and LoginObserver handles the reply. It matches the password against the stored pattern to set
 * CallState.enabled and reverts the agreement flag on failure. finish() clears any pending hint
 * work before closing.
 */
package com.tortevik.module_login.ui

import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.call.CallState
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_login.data.entity.LoginData
import com.tortevik.module_login.data.entity.PregData
import com.tortevik.module_login.databinding.LoginActivityEditPwdBinding
import com.tortevik.module_login.helper.LoginViewHelper
import com.tortevik.module_login.vmodel.LoginViewModel
import com.tortevik.module_login.vmodel.factory.LoginModelFactory
import app.login.repo.LoginRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.StatusBarHelper
import app.util.SystemUtil
import java.util.regex.Pattern

class EditPwdActivity : BaseActivity<LoginActivityEditPwdBinding>() {

    /**
     * The hint animator and runnable are kept so finish() can pass them to hideAgreementHint
     * before the screen closes.
     */
    private var hintShowAnimator: ValueAnimator? = null
    private var hintHideAnimator: ValueAnimator? = null
    private var hintRunnable: Runnable? = null

    /**
     * The value is stored in preferences under "login_pwd_regular" with an empty default.
     * hideLoading writes it and LoginObserver reads it.
     */
    private val regularPref = PreferencesData<String>("login_pwd_regular", "")
    private var regular: String by regularPref

    //  账户
    private val account by lazy {
        // Falls back to an empty string when the intent has no extra. The value is sent as
        // "mobile" and copied into the login data.
        intent.getStringExtra("login_account") ?: ""
    }

    // 验证码
    private val smsCode by lazy {
        // Falls back to an empty string when the intent has no extra.
        intent.getStringExtra("common_login_intent_smscode") ?: ""
    }

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            LoginModelFactory(
                LoginRepository.getInstance()
            )
        )[LoginViewModel::class.java]
    }

    override fun setStatusBarColor() =
        StatusBarHelper.setStatusBar(this)

    override fun createViewBinding(): LoginActivityEditPwdBinding =
        LoginActivityEditPwdBinding.inflate(layoutInflater)

    override fun showEmptyView() {
        LoginViewHelper.setAgreementText(viewBinding.loginUserAgreement.tvLoginUserAgreement)
        // The hint appears 2000 ms after this hook and is hidden 4000 ms after that.
        viewBinding.tvHint.postDelayed({ showHintDelayed() }, 2000L)
    }

    private fun showHintDelayed() {
        // The delayed post can fire after the screen has closed, so it returns without animating.
        if (isDestroyed || isFinishing) return
        hintShowAnimator = LoginViewHelper.animateHintShow(viewBinding.tvHint)
        hintRunnable = Runnable { hideHint() }
        // This is posted on a shared main handler rather than the view, so the runnable is kept
        // for finish() to hand on.
        ActivityUtil.mainHandler.postDelayed(hintRunnable!!, 4000L)
    }

    private fun hideHint() {
        LoginViewHelper.animateHintHide(viewBinding.tvHint)
    }

    override fun showErrorView() {
        // Both fields call the same check, so editing either one re-evaluates the button from both
        // values.
        viewBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                handleInputText()
            }
        })
        viewBinding.etConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                handleInputText()
            }
        })
        viewBinding.btnLogin.setOnClickListener(DebouncedClickListener(300L, this))
        viewBinding.btnReplacePasswordLogin.setOnClickListener(CloseClickListener(300L, this))
    }

    /**
     * Holds the activity directly so it can reach the private startLogin.
     */
    private class DebouncedClickListener(
        private val intervalMillis: Long,
        private val activity: EditPwdActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks are acted on only when ActionThrottle reports that the 300 ms interval has
            // passed.
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                activity.startLogin()
            }
        }
    }

    private class CloseClickListener(
        private val intervalMillis: Long,
        private val activity: EditPwdActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(intervalMillis)) {
                // Gives the caller result code 3002 before closing.
                activity.setResult(3002)
                activity.finish()
            }
        }
    }

    private fun handleInputText() {
        val password = viewBinding.etPassword.text?.toString() ?: ""
        val confirmPassword = viewBinding.etConfirmPassword.text?.toString() ?: ""
        logError("${tag}handleInputText() password.length = ${password.length}, confirmPassword.length = ${confirmPassword.length}, btnLogin.isEnabled = ${viewBinding.btnLogin.isEnabled}")
        // The button is enabled only when neither field is empty; equality of the two passwords is
        // not checked here.
        viewBinding.btnLogin.isEnabled = password.isNotEmptyString() && confirmPassword.isNotEmptyString()
    }

    private fun startLogin() {
        // Only the callback passed to checkAgreement sends the request.
        LoginViewHelper.checkAgreement(viewBinding.loginUserAgreement.cbLoginUserAgreement) {
            LoginViewHelper.updateShowAgreement(true)
            val password = viewBinding.etPassword.text?.toString() ?: ""
            val confirmPassword = viewBinding.etConfirmPassword.text?.toString() ?: ""
            // The "mobile_model" value joins brand and model with a hyphen, so brand "X" and model
            // "Y" give "X-Y".
            val params = mapOf(
                "mobile" to account,
                "code" to smsCode,
                "password" to password,
                "re_password" to confirmPassword,
                "mobile_model" to SystemUtil.brand + "-" + SystemUtil.model,
                "mobile_model" to SystemUtil.brand + "-" + SystemUtil.model,
                "login_app" to "1"
            )
            // The reset call is wrapped with a loading message and tied to this activity's
            // lifecycle. The observer receives the typed password so it can test it against the
            // pattern.
            showRxLoading(viewModel.resetPassword(params), "正在登录中...")
                .bindLifecycle(this)
                .subscribe(LoginObserver(this, password))
        }
    }

    override fun hideLoading() {
        // The fetched pattern is persisted through the preference delegate, so it is available to
        // later sessions as well.
        viewModel.getPregData()
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<PregData>() {
                override fun onSuccess(data: PregData) {
                    regular = data.preg
                }
            })
    }

    override fun finish() {
        // Cleans up the hint before the framework finishes the activity.
        LoginViewHelper.hideAgreementHint(viewBinding.tvHint, hintRunnable, hintShowAnimator, hintHideAnimator)
        super.finish()
    }

    private class LoginObserver(private val activity: EditPwdActivity, private val password: String) :
        BaseObserver<LoginData>() {
        override fun onSuccess(data: LoginData) {
            // Pattern.matches requires the whole password to match, so "[0-9]+" accepts "1234" but
            // rejects "12a4".
            CallState.enabled = Pattern.matches(activity.regular, password)
            // The account from the intent overwrites the mobile field before the data is handed
            // on.
            data.mobile = activity.account
            LoginViewHelper.onLoginSuccess(data)
        }

        override fun disLoadingDialog() {
            activity.dismissLoading()
        }

        override fun onOperateComplete() {
            activity.dismissLoading()
        }

        /**
         * Keeps the base failure handling, then undoes the agreement flag that startLogin set to
         * true.
         */
        override fun onServerFailure(data: BaseResponse<LoginData>) {
            super.onServerFailure(data)
            LoginViewHelper.updateShowAgreement(false)
        }

        /**
         * Unlike the server-failure path, this skips the base handler and only resets the
         * agreement flag.
         */
        override fun onRxFailure(e: Throwable) {
            LoginViewHelper.updateShowAgreement(false)
        }
    }
}
