/*
 * Runs the forgot-password screen: the user enters an account, asks for an SMS or voice code, then
 * submits the code, and on success EditPwdActivity opens through a result launcher. Each click
 * goes through ActionThrottle, and each network call goes through the view model wrapped in
 * showRxLoading and bound to the lifecycle. The observers then update shared state: isCounting and
 * step decide which control the 60-second countdown relabels and which buttons are enabled again.
 * showErrorView wires the input watchers and click listeners, and showEmptyView fills in an
 * account passed by the caller.
 */
package com.tortevik.module_login.ui

import android.content.Intent
import android.text.Editable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug as logi
import com.tortevik.module_login.databinding.LoginActivityForgetPwdBinding
import com.tortevik.module_login.vmodel.LoginViewModel
import com.tortevik.module_login.vmodel.factory.LoginModelFactory
import app.userinfo.CountDownTimerHelper
import app.login.repo.LoginRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.ActionThrottle
import app.util.StatusBarHelper
import app.util.ToastHelper

class ForgetPwdActivity : BaseActivity<LoginActivityForgetPwdBinding>() {
    /**
     * The view model is built on first access through a factory that wraps the LoginRepository
     * singleton, and obtainViewModel is the only reader of this lazy value.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            LoginModelFactory(LoginRepository.getInstance())
        ).get(LoginViewModel::class.java)
    }

    private val obtainViewModel
        get() = viewModelLazy.value

    // true表示正在倒计时发送验证码中
    private var isCounting: Boolean = false

    // 状态转换为了1，表示调用短信验证码接口，状态转换为了2表示调用语音验证码接口
    private var step: Int = 1

    /**
     * step picks the control each tick relabels: with step 2 and 45 seconds left, the voice label
     * reads "语音验证码45" while the SMS button keeps its text.
     */
    private var countdownListener: CountDownTimerHelper.Listener? = object : CountDownTimerHelper.Listener {
        override fun onTick(remainSecond: Int) {
            if (step == 1) {
                mViewBinding.btnGetSmsCode.text = "已发送：(%d)".format(remainSecond)
            } else if (step == 2) {
                mViewBinding.tvVoiceCode.text = "语音验证码%d".format(remainSecond)
            }
        }

        override fun onFinish() {
            isCounting = false
            if (step == 1) {
                mViewBinding.btnGetSmsCode.text = "发送验证码"
            } else if (step == 2) {
                mViewBinding.tvVoiceCode.text = "语音验证码"
            }
            // The SMS button comes back only when the account field is non-empty, so clearing the
            // account during a countdown leaves it disabled; the voice control is always enabled
            // again.
            mViewBinding.btnGetSmsCode.isEnabled = (mViewBinding.etAccount.text?.toString() ?: "").isNotEmptyString()
            mViewBinding.tvVoiceCode.isEnabled = true
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts. A result code of
     * 3002 closes this screen as well, and any other code leaves it open.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            (TAG + "activityResult 被调用 resultCode = " +
                    "${it.resultCode}, intent = ${it.data}").logi()

            // 结果码 3002 表示需要关闭当前界面
            if (it.resultCode == 3002) {
                finish()
            }
        }

    override fun setStatusBarColor() {
        StatusBarHelper.applyStatusBar(this)
    }

    override fun createViewBinding(): LoginActivityForgetPwdBinding {
        return LoginActivityForgetPwdBinding.inflate(layoutInflater)
    }

    override fun showEmptyView() {
        // A missing or empty "login_account" extra leaves the field and the send button untouched.
        val account = intent.getStringExtra("login_account") ?: ""
        if (account.isNotEmptyString()) {
            mViewBinding.etAccount.setText(account)
            mViewBinding.btnGetSmsCode.isEnabled = true
        }
    }

    fun showLoading() {

    }

    override fun showErrorView() {
        // 输入框监听，变更监听按钮状态
        mViewBinding.etAccount.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                handleInputText()
            }
        })
        mViewBinding.etSmsCode.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                handleInputText()
            }
        })
        // 点击发送验证码
        mViewBinding.btnGetSmsCode.setOnClickListener(
            SendSmsClickListener(300, this)
        )
        // 语音验证码，发送验证码
        mViewBinding.tvVoiceCode.setOnClickListener(
            VoiceCodeClickListener(300, this)
        )
        // 点击下一步，提交短信验证码
        mViewBinding.btnNextStep.setOnClickListener(
            VerifyClickListener(300, this)
        )
        // 点击返回
        mViewBinding.btnReplacePasswordLogin.setOnClickListener(
            BackClickListener(300, this)
        )
    }

    /**
     * Each listener class holds the activity and the throttle interval it is given, 300
     * milliseconds as wired in showErrorView.
     */
    private class SendSmsClickListener(
        private val intervalMillis: Long,
        private val activity: ForgetPwdActivity
    ): View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(intervalMillis)) {
                val account = activity.mViewBinding.etAccount.text?.toString() ?: ""
                // The code is requested when the button is enabled or the account is non-empty, so
                // either condition alone is enough.
                if (activity.mViewBinding.btnGetSmsCode.isEnabled || !account.isEmptyString()) {
                    activity.showRxLoading(activity.obtainViewModel.sendLoginCode(account), "正在发送验证码")
                            .bindLifecycle(activity).subscribe(SendSmsObserver(activity))
                }
            }
        }
    }

    private class VerifyClickListener(
        private val intervalMillis: Long,
        private val activity: ForgetPwdActivity
    ): View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(intervalMillis)) {
                activity.requestSmsVerify()
            }
        }
    }

    private class VoiceCodeClickListener(
        private val intervalMillis: Long,
        private val activity: ForgetPwdActivity
    ): View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(intervalMillis)) {
                // During a voice countdown the label carries the seconds, so it differs from the
                // plain text and the click is refused. During an SMS countdown the voice label
                // stays plain, and the check below catches it instead.
                if (activity.isCounting && "语音验证码" != activity.mViewBinding.tvVoiceCode.text) {
                    ToastHelper.showToast("请等待语音验证码倒计时结束，再重新点击发送！")
                    return
                }
                val account = activity.mViewBinding.etAccount.text?.toString() ?: ""
                if (account.isEmptyString()) {
                    ToastHelper.showToast("请先输入账号！")
                    return
                }
                // 语音验证码只能在短信验证码请求完毕之后才可以
                if (!activity.mViewBinding.btnGetSmsCode.isEnabled) {
                    ToastHelper.showToast("请等待短信验证码倒计时结束，再发送语音验证码！")
                    return
                }
                // Voice requests call sendResetCode, while the SMS button calls sendLoginCode.
                activity.showRxLoading(activity.obtainViewModel.sendResetCode(account), "正在发送验证码")
                    .bindLifecycle(activity)
                    .subscribe(SendVoiceObserver(activity))
            }
        }
    }

    private class BackClickListener(
        private val intervalMillis: Long,
        private val activity: ForgetPwdActivity
    ): View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(intervalMillis)) {
                // 返回界面
                activity.finish()
            }
        }

    }

    /**
     * Runs after every edit of either field and recomputes both buttons from scratch. For example,
     * an account with an empty code enables sending (when no countdown runs) but keeps the next
     * step disabled.
     */
    private fun handleInputText() {
        val account = mViewBinding.etAccount.text?.toString() ?: ""
        val smsCode = mViewBinding.etSmsCode.text?.toString() ?: ""
        (TAG + "handleInputText() account = $account, smsCode.length = ${smsCode.length}" +
                ", btnNextStep.isEnabled = ${mViewBinding.btnNextStep.isEnabled}").logi()
        mViewBinding.btnGetSmsCode.isEnabled = account.isNotEmptyString() && !isCounting
        mViewBinding.btnNextStep.isEnabled = account.isNotEmptyString() &&
                smsCode.isNotEmptyString()
    }

    /**
     * step is set to 1 before startCountdown so the ticks relabel the SMS button. disLoadingDialog
     * also re-enables that button so another request can be made.
     */
    private class SendSmsObserver(private val activity: ForgetPwdActivity):
        BaseObserver<Any>() {
        override fun onSuccess(data: Any) {
            ToastHelper.showToast("发送成功")
            activity.step = 1
            activity.startCountdown()
        }

        override fun onOperateComplete() {
            activity.dismissLoading()
        }

        override fun disLoadingDialog() {
            activity.dismissLoading()
            activity.mViewBinding.btnGetSmsCode.isEnabled = true
        }
    }

    /**
     * Mirrors SendSmsObserver with step 2, so the countdown drives the voice label, and
     * disLoadingDialog re-enables the voice control instead.
     */
    private class SendVoiceObserver(private val activity: ForgetPwdActivity):
        BaseObserver<Any>() {
        override fun onSuccess(data: Any) {
            ToastHelper.showToast("发送成功")
            activity.step = 2
            activity.startCountdown()
        }

        override fun onOperateComplete() {
            activity.dismissLoading()
        }

        override fun disLoadingDialog() {
            activity.dismissLoading()
            activity.mViewBinding.tvVoiceCode.isEnabled = true
        }
    }

    /**
     * Every call builds a new 60-second CountDownTimerHelper on btnGetSmsCode and attaches the
     * shared listener. Both send controls stay disabled until onFinish runs.
     */
    private fun startCountdown() {
        // 防止用户频繁点击获取验证码，倒计时期间禁止点击
        isCounting = true
        mViewBinding.btnGetSmsCode.isEnabled = false
        mViewBinding.tvVoiceCode.isEnabled = false
        val countDownHelper = CountDownTimerHelper(
            mViewBinding.btnGetSmsCode, 60
        )
        countDownHelper.setListener(countdownListener)
        countDownHelper.start()
    }

    /**
     * Sends the account as "mobile" and the code as "code". On success both values travel to
     * EditPwdActivity as extras, and its result comes back through resultLauncher.
     */
    private fun requestSmsVerify() {
        val account = mViewBinding.etAccount.text?.toString() ?: ""
        val smsCode = mViewBinding.etSmsCode.text?.toString() ?: ""
        val mapJson = mapOf(
            "mobile" to account,
            "code" to smsCode,
        )
        showRxLoading(obtainViewModel.submitPhoneCode(mapJson), "正在校验验证码...")
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<Any>() {

                // Only the loading is dismissed here; the buttons keep their state, unlike in the
                // send observers.
                override fun disLoadingDialog() {
                    dismissLoading()
                }

                override fun onSuccess(data: Any) {
                    // 验证码校验成功后，跳转到密码设置界面
                    resultLauncher.launch(Intent(this@ForgetPwdActivity, EditPwdActivity::class.java).apply {
                        putExtra("login_account", account)
                        putExtra("common_login_intent_smscode", smsCode)
                    })
                }

                override fun onOperateComplete() {
                    dismissLoading()
                }
            })
    }

    /**
     * Drops the activity's own reference to the countdown listener before the base teardown runs.
     */
    override fun onDestroy() {
        countdownListener = null
        super.onDestroy()
    }
}
