/*
 * Runs the first step of a password reset: the user enters an account, requests an SMS or voice
 * code, then submits the code for checking. Text watchers on the account and code fields enable
 * the send and next buttons. Four debounced click listeners start view-model requests that show a
 * loading dialog and are tied to this activity's lifecycle. Each request reports to its own
 * observer: a successful send records the code type in step and starts a shared countdown whose
 * listener relabels the buttons, and a successful check opens EditPasswordActivity, whose result
 * code 1200 closes this screen.
 */
package com.tortevik.module_login.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textview.MaterialTextView
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.lastClickTime
import com.tortevik.module_login.databinding.LoginActivityForgetPwdBinding
import com.tortevik.module_login.vmodel.LoginViewModel
import com.tortevik.module_login.vmodel.factory.LoginModelFactory
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.login.repo.LoginRepository
import app.userinfo.CountDownTimerHelper as CountDownHelper
import app.util.LogUtils as Logger
import app.util.ToastHelper as ToastUtil

/**
 * 忘记密码页面
 * 获取验证码
 */
class ForgetPasswordActivity : BaseActivity<LoginActivityForgetPwdBinding>() {

  /**
   * Chooses which control the countdown listener relabels. The send observers set it just before
   * startCountdown.
   */
  private var step = 1 //1-普通验证码 2-语音验证码

  /**
   * Set true in startCountdown and false only in onFinish. The account watcher and the voice
   * listener read it to keep sends blocked.
   */
  private var counting = false //是否计时中

  /**
   * Built on first access from a click handler, using the LoginRepository singleton through
   * LoginModelFactory.
   */
  val viewModel: LoginViewModel by lazy {
    ViewModelProvider(this, LoginModelFactory(LoginRepository.getInstance())).get(LoginViewModel::class.java)
  }
  //计时回调
  private var countdownListener: CountDownHelper.CountDownListener? = object : CountDownHelper.CountDownListener {
    // Re-enables both buttons whatever the step, but restores only the counting control's label.
    // The other control's label was never changed by onTick.
    override fun onFinish() {

      this@ForgetPasswordActivity.counting = false
      if (this@ForgetPasswordActivity.step == 1) {
        binding.btnGetSmsCode.text = "发送验证码"
        binding.btnGetSmsCode.isEnabled = true
      }
      if (this@ForgetPasswordActivity.step == 2) {
        binding.tvVoiceCode.text ="语音验证码"
      }
      binding.tvVoiceCode.isEnabled =true
      binding.btnGetSmsCode.isEnabled = true

    }

    // Shows num from the helper in the active control; for example, num 42 at step 1 gives
    // "已发送：(42)".
    override fun onTick(num: Int) {
      if (this@ForgetPasswordActivity.step == 1) {
        binding.btnGetSmsCode.text = java.lang.String.format("已发送：(%d)", num)
      }
      if (this@ForgetPasswordActivity.step == 2) {
        binding.tvVoiceCode.text = java.lang.String.format("语音验证码%d", num)
      }
    }
  }

  override fun inflateBinding() = LoginActivityForgetPwdBinding.inflate(layoutInflater)
  override fun initView() {

  }

  override fun readIntentExtras() {
  }

  /**
   * Disables both buttons so no second code of either kind can be requested while counting. The
   * helper always gets the SMS button and 60; the per-step labels come from the listener.
   */
  private fun startCountdown() {
    counting = true //计时中
    binding.tvVoiceCode.isEnabled = false //禁用语音按钮
    binding.btnGetSmsCode.isEnabled = false
    val countdown =
        CountDownHelper(binding.btnGetSmsCode, 60)

    countdown.setListener(countdownListener)
    countdown.start()//开始倒计时

  }
  /**
   * 按钮事件监听
   */
  override fun bindListeners() {
    //关闭
    binding.btnReplacePasswordLogin.setOnClickListener(CloseClickListener(binding.btnReplacePasswordLogin, activity = this))
    //验证码输入监听
    binding.etSmsCode.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
      }

      // The next-step button is enabled only when both fields have text. The isEnable check skips
      // a redundant set, and emptying the code disables the button again.
      override fun afterTextChanged(editable: Editable?) {
        val mobile = binding.etAccount.text.toString()
        val code = binding.etSmsCode.text.toString()
        val isEnable = binding.btnNextStep.isEnabled
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code) && !isEnable) {
          binding.btnNextStep.isEnabled = true
        }
        if (TextUtils.isEmpty(code)) {
          binding.btnNextStep.isEnabled = false
        }
      }
    })

    binding.etAccount.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
      }

      // While counting, typing must not re-enable the send button early; an empty account always
      // disables it.
      override fun afterTextChanged(editable: Editable?) {
        val mobile = binding.etAccount.text.toString()
        val isCounting = counting
        if (!TextUtils.isEmpty(mobile) && !isCounting) {
          binding.btnGetSmsCode.isEnabled = true
        }
        if (TextUtils.isEmpty(mobile)) {
          binding.btnGetSmsCode.isEnabled = false
        }
      }
    })

    binding.btnGetSmsCode.setOnClickListener(SendCodeClickListener(binding.btnGetSmsCode, activity = this))
    //点击验证按钮
    binding.btnNextStep.setOnClickListener(VerifyCodeClickListener(binding.btnNextStep, activity = this))
    //点击语音验证码按钮
    binding.tvVoiceCode.setOnClickListener(VoiceCodeClickListener(binding.tvVoiceCode, activity = this))
  }

  //关闭按钮触发事件
  private class CloseClickListener(
    private val view: View,
    private val activity: ForgetPasswordActivity
  ) : View.OnClickListener {
    /**
     * Debounces clicks by 300 ms: a click at 1,000 ms after one accepted at 800 ms has a 200 ms
     * gap and is dropped. lastClickTime moves only on accepted clicks, and Checkable views bypass
     * the check.
     */
    override fun onClick(v: View) {
      val currentTimeMillis = System.currentTimeMillis()
      if (currentTimeMillis - view.lastClickTime > 300 || view is Checkable) {
        view.lastClickTime = currentTimeMillis
        (view as AppCompatButton?)!!.let {
          activity.finish()
        }
      }
    }
  }

  //发送验证码按钮触摸事件
  private class SendCodeClickListener(
    private val view: View,
    private val activity: ForgetPasswordActivity
  ) : View.OnClickListener {
    override fun onClick(v: View) {
      val currentTimeMillis = System.currentTimeMillis()
      if (currentTimeMillis - view.lastClickTime > 300 || view is Checkable) {
        view.lastClickTime = currentTimeMillis
        (view as Button).let {
          val mobile = activity.binding.etAccount.text.toString()
          // Skips the request while the button is disabled by the account watcher or a running
          // countdown.
          if (it.isEnabled) {
            // showRxLoading shows the message around sendLoginCode, bindLifecycle ties the stream
            // to this activity, and SendCodeObserver handles the outcome.
            activity.showRxLoading(
                activity.viewModel.sendLoginCode(mobile),
                "正在发送验证码"
                )
                .bindLifecycle(activity)
                .subscribe(SendCodeObserver(activity))
          }
        }
      }
    }

  }

  //点击校验验证码按钮触摸事件
  private class VerifyCodeClickListener(
    private val view: View,
    private val activity: ForgetPasswordActivity
  ) : View.OnClickListener {
    override fun onClick(v: View) {
      val currentTimeMillis = System.currentTimeMillis()
      if (currentTimeMillis - view.lastClickTime > 300 || view is Checkable) {
        view.lastClickTime = currentTimeMillis
        (view as Button).let {
          // Both values are read at click time and passed on to the observer, so the next screen
          // receives exactly the pair that was checked.
          val mobile = activity.binding.etAccount.text.toString()
          val code = activity.binding.etSmsCode.text.toString()
          activity.showRxLoading(
              activity.viewModel.submitPhoneCode(mapOf("mobile" to mobile, "code" to code)),
              "正在校验验证码..."
              )
              .bindLifecycle(activity)
              .subscribe(VerifyCodeObserver(activity, mobile, code))
        }
      }
    }

  }

  //点击语音验证码按钮触摸事件
  private class VoiceCodeClickListener(
    private val view: View,
    private val activity: ForgetPasswordActivity
  ) : View.OnClickListener {
    override fun onClick(v: View) {
      val currentTimeMillis = System.currentTimeMillis()
      if (currentTimeMillis - view.lastClickTime > 300 || view is Checkable) {
        view.lastClickTime = currentTimeMillis
        (view as MaterialTextView).let {
          // A voice countdown is detected by tvVoiceCode no longer showing its idle label while
          // counting. A filled account with a disabled SMS button is treated as an SMS countdown
          // still running.
          if (activity.counting && !TextUtils.equals("语音验证码",
                        activity.binding.tvVoiceCode.text)
          ) {
            ToastUtil.show("请等待语音验证码倒计时结束，再重新点击发送!")
          } else if (!TextUtils.isEmpty(activity.binding.etAccount.text.toString())
              && !activity.binding.btnGetSmsCode.isEnabled
          ) {
            ToastUtil.show("请等待短信验证码倒计时结束，再发送语音验证码!")
          } else {
            // Neither wait applies, so a voice code is requested through sendResetCode and handled
            // by VoiceCodeObserver.
            val mobile = activity.binding.etAccount.text.toString()
            activity.showRxLoading(
                activity.viewModel.sendResetCode(mobile),
                "正在发送验证码"
                )
                .bindLifecycle(activity)
                .subscribe(VoiceCodeObserver(activity))
          }
        }
      }
    }
  }

  //发送短信验证码回调
  private class SendCodeObserver(private val activity: ForgetPasswordActivity) :
      BaseObserver<Any>() {
    /**
     * Besides hiding the dialog, this re-enables the SMS button so the user can retry;
     * onOperateComplete only hides the dialog.
     */
    override fun disLoadingDialog() {
      super.disLoadingDialog()
      activity.dismissLoading()
      activity.binding.btnGetSmsCode.isEnabled = true
    }

    override fun onOperateComplete() {
      super.onOperateComplete()
      activity.dismissLoading()
    }

    override fun onSuccess(t: Any) {
      ToastUtil.show("发送成功")
      // step must be set before startCountdown so the first tick relabels the SMS button.
      activity.step = 1
      activity.startCountdown()
    }

  }

  //校验短信验证码回调
  private class VerifyCodeObserver(
    private val activity: ForgetPasswordActivity,
    private val mobile:String,
    private val code:String
  ) : BaseObserver<Any>() {
    /**
     * Hides the dialog without touching btnNextStep, which keeps whatever state the watchers gave
     * it.
     */
    override fun disLoadingDialog() {
      super.disLoadingDialog()
      activity.dismissLoading()
    }

    override fun onSuccess(t: Any) {
      // Mobile and code travel as extras so the next screen can submit them with the new password.
      // Request code 1201 is not checked when the result returns.
      val intent = Intent(activity, EditPasswordActivity::class.java)
      intent.putExtra("common_login_intent_mobile", mobile)
      intent.putExtra("common_login_intent_smscode", code)
      activity.startActivityForResult(intent, 1201)
    }

  }

  //发送语音验证码回调
  private class VoiceCodeObserver(private val activity: ForgetPasswordActivity) :
      BaseObserver<Any>() {
    override fun disLoadingDialog() {
      super.disLoadingDialog()
      activity.dismissLoading()
      activity.binding.tvVoiceCode.isEnabled = true
    }

    override fun onOperateComplete() {
      super.onOperateComplete()
      activity.dismissLoading()
    }

    override fun onSuccess(t: Any) {
      ToastUtil.show("发送成功")
      // Step 2 makes the countdown relabel the voice control instead of the SMS button.
      activity.step = 2
      activity.startCountdown()
    }

  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    Logger.log("ForgetPasswordActivity==== onActivityResult====>$resultCode")
    // Only result code 1200 closes this screen; any other result leaves it open, whatever the
    // request code.
    when (resultCode) {
      1200 -> {
        finish()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The listener object captures this activity through binding; this clears the activity's own
    // field once it is destroyed.
    countdownListener = null
  }
}
