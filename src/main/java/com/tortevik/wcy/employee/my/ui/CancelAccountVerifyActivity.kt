/*
 * Verifies the signed-in user's phone number with an SMS or voice code before opening the
 * account-cancellation success screen. The send listeners request a code through the login view
 * model. Their observers set codeType and call startCountdown, which locks both send controls
 * while the countdown listener writes the remaining seconds onto the control matching codeType.
 * Typing a code enables submit, whose listener calls submitVerifyCode to check the code through
 * the profile view model.
 */
package com.tortevik.wcy.employee.my.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_login.vmodel.LoginViewModel
import com.tortevik.module_login.vmodel.factory.LoginModelFactory
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.databinding.ActivityCancelAccountVerifyBinding
import com.tortevik.wcy.employee.my.vmodel.MyViewModel
import com.tortevik.wcy.employee.my.vmodel.factory.MyModelFactory
import employee.profile.EmployeeRepository
import io.reactivex.Observable
import app.login.repo.LoginRepository
import common.ktx.ioToMainWithLifecycle as applyLoading
import app.userinfo.CountDownTimerHelper
import app.user.api.UserApiRepository
import app.util.ToastHelper

class CancelAccountVerifyActivity : BaseActivity<ActivityCancelAccountVerifyBinding>() {

    /**
     * Picks which control shows the countdown: 1 for the SMS button, 2 for the voice text. Any
     * other value leaves both labels unchanged.
     */
    var codeType = 1
    override fun createViewBinding(): ActivityCancelAccountVerifyBinding {
        return ActivityCancelAccountVerifyBinding.inflate(layoutInflater)
    }
    /**
     * True from startCountdown until the timer's onFinish. SendVoiceClickListener reads it to
     * refuse a new voice request during a voice countdown.
     */
    var countingDown = false
    /**
     * Read from the stored user info once, on first access, so later changes to that info are not
     * seen here.
     */
    val mobile by lazy {
        UserHelper.userInfo?.data?.mobile
    }
    val loginViewModel by lazy {
        val factory = LoginModelFactory(LoginRepository.getInstance())
        ViewModelProvider(this, factory).get(
            LoginViewModel::class.java
        )
    }
    private val myViewModel by lazy {
        val factory = MyModelFactory(UserApiRepository.getInstance(EmployeeRepository.getInstance()))
        ViewModelProvider(this, factory).get(
            MyViewModel::class.java
        )
    }
    private val countdownListener = object : CountDownTimerHelper.Listener {
        override fun onTick(remainingSeconds: Int) {
            // With codeType 1 and 42 seconds left, the SMS button reads "已发送：(42)". With codeType
            // 2 the voice text reads "语音验证码42".
            when (codeType) {
                1 -> {
                    mViewBinding.btnGetCode.text = String.format("已发送：(%d)", remainingSeconds)
                }
                2 -> {
                    mViewBinding.tvText.text = String.format("语音验证码%d", remainingSeconds)
                }
                else -> {}
            }
        }

        // Restores the idle label only on the control that was counting, but re-enables both
        // controls.
        override fun onFinish() {
            countingDown = false
            when (codeType) {
                1 -> {
                    mViewBinding.btnGetCode.text = "发送验证码"
                }
                2 -> {
                    mViewBinding.tvText.text = "语音验证码"
                }
                else -> {}
            }
            mViewBinding.btnGetCode.isEnabled = true
            mViewBinding.tvText.isEnabled = true
        }
    }

    @SuppressLint("SetTextI18n")
    public override fun hideLoading() {
        // With no phone number no code can be sent, so the screen toasts and closes instead of
        // showing the number.
        if (isEmptyString(mobile)) {
            logDebug("${logTag}用户信息出现异常，请重新登录")
            ToastHelper.showToast("用户信息出现异常，请重新登录")
            finish()
            return
        }
        mViewBinding.tvPhone.text = "验证手机号 $mobile"
    }

    override fun showEmptyView() {
        with(mViewBinding.topBar) {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "身份验证"
        }
    }

    override fun showErrorView() {
        mViewBinding.topBar.leftArrowLayout.setOnClickListener(
            CloseClickListener(300, this)
        )
        // Submit is enabled only while the code field holds text, so the button never sends an
        // empty code.
        mViewBinding.edtPinCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                mViewBinding.button.isEnabled = isNotEmptyString(editable?.toString() ?: "")
            }
        })
        mViewBinding.btnGetCode.setOnClickListener(SendSmsClickListener(300, this))
        mViewBinding.tvText.setOnClickListener(SendVoiceClickListener(300, this))
        mViewBinding.button.setOnClickListener(
            SubmitClickListener(
                300,
                this
            )
        )
    }

    // Lets the click listeners wrap a request with the loading dialog.
    fun <T> withLoading(observable: Observable<T>, content: String): Observable<T> {
        return showRxLoading(observable, content)
    }

    /**
     * countingDown is set before the timer starts, so the voice listener already sees it. Each
     * call creates a new timer.
     */
    public fun startCountdown() {
        countingDown = true
        mViewBinding.btnGetCode.isEnabled = false
        mViewBinding.tvText.isEnabled = false
        // The timer counts down from 60 seconds and is tied to the SMS button, whichever code type
        // is counting.
        val countDownTimer =
            CountDownTimerHelper(mViewBinding.btnGetCode, 60)
        countDownTimer.setListener(countdownListener)
        countDownTimer.start()
    }

    /**
     * Sends the stored phone number and the typed code, using an empty string for either one when
     * it is missing. Success opens the success screen; any failure shows a fixed error toast.
     */
    public fun submitVerifyCode() {
        val rxRequest = myViewModel.checkMobileCode(
            mobile ?: "",
            mViewBinding.edtPinCode.text?.toString() ?: ""
        )

        rxRequest.applyLoading(this).subscribe(object : BaseObserver<Any>() {
            override fun onSuccess(data: Any) {
                // The phone number is passed under the "phone_num" extra. This screen is not
                // finished here, so back returns to it.
                startActivity(Intent(this@CancelAccountVerifyActivity,CancelAccountSuccessActivity::class.java).apply {
                    putExtra("phone_num",mobile)
                })
            }

            override fun onRxFailure(t: Throwable) {
                // string resource id
                ToastHelper.showToastResId(2131755110)
            }
        })
    }
}
