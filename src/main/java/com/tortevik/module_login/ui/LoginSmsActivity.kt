/*
 * Runs the SMS-code login screen, where the user enters an account, asks for an SMS or voice code,
 * types the code and logs in. Both text watchers call handleInputText, which sets whether the send
 * and login buttons are enabled. The send handlers, the countdown listener and handleInputText
 * share isCountingDown and codeMode, which keep the send button disabled and choose which control
 * shows the 60-second countdown. Each network call is chained through showRxLoading and
 * bindLoading(this) into a BaseObserver, and a successful send starts the countdown. A hint is
 * animated in 2 s after initView and hidden 4 s later, and finish passes the hint objects to
 * LoginViewHelper.
 */
package com.tortevik.module_login.ui

import android.animation.ValueAnimator
import android.text.Editable
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_login.data.entity.LoginData
import com.tortevik.module_login.databinding.LoginActivitySmsBinding
import com.tortevik.module_login.helper.LoginViewHelper
import com.tortevik.module_login.vmodel.LoginViewModel
import com.tortevik.module_login.vmodel.factory.LoginModelFactory
import common.ktx.ioToMainWithLifecycle as bindLoading
import app.login.repo.LoginRepository
import app.userinfo.CountDownTimerHelper
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.StatusBarHelper
import app.util.SystemUtil
import app.util.ToastHelper

/**
 * 登录页 - 短信登录
 */
class LoginSmsActivity : BaseActivity<LoginActivitySmsBinding>() {

    /** 标识是否正在倒计时 */
    private var isCountingDown = false

    /** 提示动画 */
    private var hintAnimator: ValueAnimator? = null
    private var hintFadeAnimator: ValueAnimator? = null
    /**
     * Holds the delayed hide task posted in showHintAnimation, so that finish can pass it to
     * LoginViewHelper.hideAgreementHint.
     */
    private var hintRunnable: Runnable? = null

    /** 验证码请求模式：1 短信，2 语音 */
    private var codeMode = 1

    /**
     * Created on first access and scoped to this activity by ViewModelProvider, with the factory
     * given the LoginRepository singleton.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, LoginModelFactory(LoginRepository.getInstance()))
            .get(LoginViewModel::class.java)
    }

    override fun setStatusBarColor() {
        StatusBarHelper.setColor(this)
    }

    override fun createViewBinding(): LoginActivitySmsBinding {
        return LoginActivitySmsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 设置用户协议文字
        LoginViewHelper.setAgreementText(mViewBinding.loginUserAgreement.tvLoginUserAgreement)

        // 延迟显示提示动画
        mViewBinding.tvHint.postDelayed({
            // Runs 2000 ms after initView, so showHintAnimation checks first whether the activity
            // has been destroyed or is finishing.
            showHintAnimation()
        }, 2000)
    }

    override fun initListener() {
        // 输入框状态非空监听
        mViewBinding.etAccount.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit of the account field recomputes both buttons' enabled state.
                handleInputText()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mViewBinding.etSmsCode.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit of the code field also calls handleInputText, because the login
                // button depends on both fields.
                handleInputText()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 短信发送
        mViewBinding.btnGetSmsCode.setOnClickListener {
            // Returns early unless ActionThrottle reports that the 300 ms interval has elapsed;
            // every click handler here starts with this guard.
            if (!ActionThrottle.isIntervalElapsed(300)) return@setOnClickListener

            val mobile = mViewBinding.etAccount.text?.toString() ?: ""
            // Uses OR, so a non-empty number is sent even if the button is disabled, and an
            // enabled button sends even an empty number.
            if (mViewBinding.btnGetSmsCode.isEnabled || !isEmptyString(mobile)) {
                viewModel.sendLoginCode(mobile)
                    .showRxLoading("正在发送验证码")
                    .bindLoading(this)
                    .subscribe(object : BaseObserver<Any>() {
                        override fun onSuccess(data: Any) {
                            ToastHelper.showToast("发送成功")
                            // Mode 1 must be set before startCountDown so that the ticks relabel
                            // btnGetSmsCode rather than the voice label.
                            codeMode = 1
                            startCountDown()
                        }

                        override fun disLoadingDialog() {
                            dismissLoading()
                            // This override dismisses the loading dialog and turns the send button
                            // back on.
                            mViewBinding.btnGetSmsCode.isEnabled = true
                        }

                        override fun onOperateComplete() {
                            dismissLoading()
                        }
                    })
            }
        }

        // 语音验证码
        mViewBinding.tvVoiceCode.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300)) return@setOnClickListener

            // Blocks a second voice request while a countdown runs, unless the voice label still
            // reads the idle text that onFinish restores. During an SMS countdown the label is
            // unchanged, so this check passes and the disabled-send-button check below stops the
            // request instead.
            if (isCountingDown && "语音验证码" != mViewBinding.tvVoiceCode.text) {
                ToastHelper.showToast("请等待语音验证码倒计时结束，再重新点击发送！")
                return@setOnClickListener
            }

            val mobile = mViewBinding.etAccount.text?.toString() ?: ""
            if (isEmptyString(mobile)) {
                ToastHelper.showToast("请先输入账号！")
                return@setOnClickListener
            }

            if (!mViewBinding.btnGetSmsCode.isEnabled) {
                ToastHelper.showToast("请等待短信验证码倒计时结束，再发送语音验证码！")
                return@setOnClickListener
            }

            // Voice codes are requested through sendResetCode, not sendLoginCode.
            viewModel.sendResetCode(mobile)
                .showRxLoading("正在发送验证码")
                .bindLoading(this)
                .subscribe(object : BaseObserver<Any>() {
                    override fun onSuccess(data: Any) {
                        ToastHelper.showToast("发送成功")
                        // Mode 2 makes the countdown write its ticks into tvVoiceCode.
                        codeMode = 2
                        startCountDown()
                    }

                    override fun disLoadingDialog() {
                        dismissLoading()
                        mViewBinding.tvVoiceCode.isEnabled = true
                    }

                    override fun onOperateComplete() {
                        dismissLoading()
                    }
                })
        }

        // 登录
        mViewBinding.btnLogin.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300)) return@setOnClickListener
            startLogin()
        }

        // 密码登录
        mViewBinding.btnReplacePasswordLogin.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300)) return@setOnClickListener
            // Password login simply finishes this activity, which also runs the hint cleanup in
            // finish.
            finish()
        }
    }

    override fun initData() {
        // Prefills the account from the "login_account" extra. Only a non-empty value is set, and
        // it also enables the send button.
        val account = intent.getStringExtra("login_account") ?: ""
        if (isNotEmptyString(account)) {
            mViewBinding.etAccount.setText(account)
            mViewBinding.btnGetSmsCode.isEnabled = true
        }
    }

    private fun startCountDown() {
        // Set before the timer starts so that handleInputText cannot re-enable the send button
        // while typing.
        isCountingDown = true
        mViewBinding.apply {
            btnGetSmsCode.isEnabled = false
            tvVoiceCode.isEnabled = false
        }
        // A new 60-second CountDownTimerHelper is built on each call and given the current
        // countDownListener.
        val timer = CountDownTimerHelper(mViewBinding.btnGetSmsCode, 60)
        timer.setListener(countDownListener)
        timer.start()
    }

    /**
     * Nullable so that onDestroy can clear it, and its callbacks read codeMode to choose which
     * control to update.
     */
    private var countDownListener: CountDownTimerHelper.CountDownListener? = object : CountDownTimerHelper.CountDownListener {
        override fun onTick(second: Int) {
            when (codeMode) {
                // For example, second = 42 gives "已发送：(42)" in mode 1 and "语音验证码42" in mode 2.
                1 -> mViewBinding.btnGetSmsCode.text = String.format("已发送：(%d)", second)
                2 -> mViewBinding.tvVoiceCode.text = String.format("语音验证码%d", second)
            }
        }

        override fun onFinish() {
            isCountingDown = false
            when (codeMode) {
                1 -> mViewBinding.btnGetSmsCode.text = "发送验证码"
                2 -> mViewBinding.tvVoiceCode.text = "语音验证码"
            }
            // The send button comes back only if an account is present, while the voice label is
            // always re-enabled.
            mViewBinding.btnGetSmsCode.isEnabled = isNotEmptyString(mViewBinding.etAccount.text?.toString() ?: "")
            mViewBinding.tvVoiceCode.isEnabled = true
        }
    }

    private fun startLogin() {
        // The login request is inside the block passed to checkAgreement together with the
        // agreement checkbox.
        LoginViewHelper.checkAgreement(mViewBinding.loginUserAgreement.cbLoginUserAgreement) {
            // Set to true before the request and set back to false on a server or Rx failure.
            LoginViewHelper.updateShowAgreement(true)

            val mobile = mViewBinding.etAccount.text?.toString() ?: ""
            val smsCode = mViewBinding.etSmsCode.text?.toString() ?: ""

            val util = SystemUtil
            // Besides mobile and code, it sends the OS release, the device as "brand-model", and a
            // fixed login_app of "1".
            val params = mutableMapOf<String, Any>(
                "mobile" to mobile,
                "code" to smsCode,
                "mobile_version" to util.getReleaseVersion(),
                "mobile_model" to "${util.brand}-${util.model}",
                "login_app" to "1"
            )

            viewModel.loginWithSms(params)
                .showRxLoading("正在登录...")
                .bindLoading(this)
                .subscribe(object : BaseObserver<LoginData>() {
                    override fun onSuccess(data: LoginData) {
                        // The typed mobile is written onto the response before it is handed to
                        // onLoginSuccess.
                        data.mobile = mobile
                        LoginViewHelper.onLoginSuccess(data)
                    }

                    override fun onServerFailure(data: BaseResponse<LoginData>) {
                        // Calls super first so that the base server-failure handling still runs.
                        super.onServerFailure(data)
                        LoginViewHelper.updateShowAgreement(false)
                    }

                    override fun onRxFailure(e: Throwable) {
                        LoginViewHelper.updateShowAgreement(false)
                    }

                    override fun disLoadingDialog() {
                        dismissLoading()
                    }

                    override fun onOperateComplete() {
                        dismissLoading()
                    }
                })
        }
    }

    /**
     * Example: account "13800000000" with an empty code while no countdown runs enables send and
     * disables login. Typing one code digit then enables login.
     */
    private fun handleInputText() {
        val account = mViewBinding.etAccount.text?.toString() ?: ""
        val smsCode = mViewBinding.etSmsCode.text?.toString() ?: ""
        logError(tag + "handleInputText() account = " + account
            + ", smsCode.length = " + smsCode.length
            + ", btnLogin.isEnabled = " + mViewBinding.btnLogin.isEnabled)

        mViewBinding.apply {
            // The !isCountingDown part keeps the send button disabled for the whole countdown even
            // as the account is edited.
            btnGetSmsCode.isEnabled = isNotEmptyString(account) && !isCountingDown
            btnLogin.isEnabled = isNotEmptyString(account) && isNotEmptyString(smsCode)
        }
    }

    // ==================== 提示动画 ====================

    private fun showHintAnimation() {
        if (isDestroyed || isFinishing) return
        hintAnimator = LoginViewHelper.animateHintShow(mViewBinding.tvHint)
        hintRunnable = Runnable { hideHintAnimation() }
        // The hide is posted 4000 ms later on the main handler, and the Runnable is kept so that
        // finish can pass it on.
        ActivityUtil.getMainHandler().postDelayed(hintRunnable!!, 4000)
    }

    private fun hideHintAnimation() {
        LoginViewHelper.animateHintHide(mViewBinding.tvHint)
    }

    // ==================== 生命周期 ====================

    override fun finish() {
        // Hands the pending runnable and both animators to LoginViewHelper.hideAgreementHint
        // before super.finish closes the activity.
        LoginViewHelper.hideAgreementHint(
            mViewBinding.tvHint,
            hintRunnable,
            hintAnimator,
            hintFadeAnimator
        )
        super.finish()
    }

    override fun onDestroy() {
        // Clears this field so the listener object is no longer held by the activity.
        countDownListener = null
        super.onDestroy()
    }
}
