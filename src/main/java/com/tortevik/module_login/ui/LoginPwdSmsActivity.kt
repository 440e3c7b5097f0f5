/*
 * Runs a login screen that takes a phone number plus an SMS or voice code. Text watchers enable
 * the send and login buttons. Four click listeners receive this activity and reach its views, view
 * model and public helpers. The two code observers set sendType before calling startCountDown, so
 * one shared countdown callback knows whether to update the send button or the voice text. Login
 * itself is sent from onLocationResult, which builds the request fields from the inputs and any
 * location found.
 */
package com.tortevik.module_login.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.login.repo.LoginRepository
import app.userinfo.CountDownTimerHelper as CountDown
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDLocation
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_login.base.BaseLoginActivity
import com.tortevik.module_login.data.entity.LoginData
import com.tortevik.module_login.databinding.LoginActivityPwdSmsBinding
import com.tortevik.module_login.vmodel.LoginViewModel
import com.tortevik.module_login.vmodel.factory.LoginModelFactory
import io.reactivex.Observable
import common.ktx.ioToMainWithLifecycle as show

class LoginPwdSmsActivity : BaseLoginActivity<LoginActivityPwdSmsBinding>() {

    /**
     * Built lazily through a factory with the repository singleton. It is public because the click
     * listeners call sendLoginCode and sendResetCode on it directly.
     */
    val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this, LoginModelFactory(
            LoginRepository.getInstance()
        )).get(LoginViewModel::class.java)
    }

    /**
     * 1 routes countdown ticks to the SMS send button and 2 routes them to the voice text. The
     * observers set it just before startCountDown.
     */
    @JvmField var sendType: Int = 1
    /**
     * Set to true by startCountDown for either code type and cleared in onFinish. While it is
     * true, typing a phone number will not re-enable the send button.
     */
    @JvmField var voiceCounting: Boolean = false

    /**
     * Nullable so that onDestroy can clear it. For example, onTick(42) with sendType 1 shows
     * "已发送：(42)" on the send button.
     */
    var countDownCallback: CountDown.CountDownListener? = object : CountDown.CountDownListener {
            override fun onTick(s: Int) {
                if (sendType == 1) {
                    mViewBinding.sendCodeButton.text = String.format("已发送：(%d)", s)
                }
                if (sendType == 2) {
                    mViewBinding.voiceCodeText.text = String.format("语音验证码%d", s)
                }
            }


            // Restores only the label of the view that was counting. Both views are re-enabled
            // because startCountDown disabled both.
            override fun onFinish() {
                voiceCounting = false
                if (sendType == 1) {
                    mViewBinding.sendCodeButton.text = "发送验证码"
                    mViewBinding.sendCodeButton.isEnabled = true
                }
                if (sendType == 2) {
                    mViewBinding.voiceCodeText.text = "语音验证码"
                }
                mViewBinding.voiceCodeText.isEnabled = true
                mViewBinding.sendCodeButton.isEnabled = true
            }
        }


    override fun createViewBinding(): LoginActivityPwdSmsBinding = LoginActivityPwdSmsBinding.inflate(layoutInflater)

    override fun bindListeners() {
        // This and the other listeners below all use a 300 ms repeat-click interval.
        mViewBinding.loginTypeButton.setOnClickListener(BackClickListener(mViewBinding.loginTypeButton, 300, this))
        mViewBinding.codeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // The login button is enabled once both phone and code are non-empty. Only an empty
            // code disables it again here.
            override fun afterTextChanged(editable: Editable?) {
                val phone = mViewBinding.accountNumEdit.text.toString()
                val code = mViewBinding.codeEdit.text.toString()
                val isEnabled = mViewBinding.toLoginButton.isEnabled
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !isEnabled) {
                    mViewBinding.toLoginButton.isEnabled = true
                }
                if (TextUtils.isEmpty(code)) {
                    mViewBinding.toLoginButton.isEnabled = false
                }
            }
        })
        mViewBinding.accountNumEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val phone = mViewBinding.accountNumEdit.text.toString()
                // An empty phone always disables sending. A non-empty phone re-enables it only
                // when no countdown is running.
                if (!TextUtils.isEmpty(phone) && !voiceCounting) {
                    mViewBinding.sendCodeButton.isEnabled = true
                }
                if (TextUtils.isEmpty(phone)) {
                    mViewBinding.sendCodeButton.isEnabled = false
                }
            }
        })
        mViewBinding.sendCodeButton.setOnClickListener(SendCodeClickListener(mViewBinding.sendCodeButton, 300, this))
        mViewBinding.toLoginButton.setOnClickListener(LoginClickListener(mViewBinding.toLoginButton, 300, this))
        mViewBinding.voiceCodeText.setOnClickListener(VoiceCodeClickListener(mViewBinding.voiceCodeText, 300, this))
    }


    override fun getAgreementTextView(): TextView {
        return mViewBinding.userAgreement.tvLoginUserAgreement
    }

    // Public entry points for the click listeners, which cannot reach the protected base members.
    fun isAgreementChecked(checkBox: CheckBox): Boolean = checkAgreementChecked(checkBox)

    fun requestLocationLogin() {
        startLocationCheck()
    }

    /**
     * Exposes the base class's showRxLoading to the listener classes, which wrap their send
     * requests with it.
     */
    fun <T> loadingObservable(observable: Observable<T>, message: String): Observable<T> =
        observable.showRxLoading(message)

    /**
     * Both code triggers are disabled for the countdown, so neither an SMS code nor a voice code
     * can be requested until onFinish re-enables them.
     */
    fun startCountDown() {
        voiceCounting = true
        mViewBinding.voiceCodeText.isEnabled = false
        mViewBinding.sendCodeButton.isEnabled = false
        CountDown(mViewBinding.sendCodeButton, 60).apply {
            setCallback(countDownCallback)
            start()
        }
    }

    override fun initPresenter() {
        ARouter.getInstance().inject(this)
    }

    /**
     * Once the field is null, any later startCountDown would pass null to setCallback.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownCallback = null
    }

    /**
     * The agreement is checked again here before anything is sent. With phone "138…" and code
     * "1234", the map holds mobile, code and login_app "1". addr_city and address are added only
     * when the location exists and the value is non-empty.
     */
    override fun onLocationResult(location: BDLocation?) {
        val checkBox = mViewBinding.userAgreement.cbLoginUserAgreement
        if (!checkAgreementChecked(checkBox)) return
        val phoneEdit = mViewBinding.accountNumEdit.text.toString()
        val codeEdit = mViewBinding.codeEdit.text.toString()
        val properties = mutableMapOf<String, Any>("mobile" to phoneEdit, "code" to codeEdit, "login_app" to "1")
        if (location != null && !TextUtils.isEmpty(location.city)) properties["addr_city"] = location.city
        if (location != null && !TextUtils.isEmpty(location.addrStr)) properties["address"] = location.addrStr

        mViewModel.loginWithSms(properties).showRxLoading("正在登录...").show(this).subscribe(object : BaseObserver<LoginData>() {
                override fun onSuccess(data: LoginData) {
                    // The phone text read before the request is copied onto the returned data
                    // before it is passed to onLoginSuccess.
                    data.mobile = phoneEdit
                    onLoginSuccess(data)
                }

                // The loading dialog is dismissed both on this path and on completion.
                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }

                override fun onOperateComplete() {
                    super.onOperateComplete()
                    dismissLoading()
                }
            })

    }

    /**
     * Without extras nothing changes. With extras, the send button is enabled only if the passed
     * mobile is non-empty.
     */
    override fun fillMobileFromIntent() {
        intent.extras?.let {
            val phone = it.getString("common_login_intent_mobile")
            mViewBinding.accountNumEdit.setText(phone)
            mViewBinding.sendCodeButton.isEnabled = !TextUtils.isEmpty(phone)
        }
    }


}
