/*
 * Screen for setting a new password after SMS verification, which also logs the user in. The
 * mobile number and SMS code arrive as intent extras. Pressing the login button checks the
 * agreement box and runs the inherited location flow; onLocationResult then sends both passwords,
 * the code and any city or address to resetPassword. A successful response goes through
 * onLoginSuccess and enables calling through CallState. The cancel button returns result code 1200
 * to the caller and closes the screen.
 */
package com.tortevik.module_login.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.baidu.location.BDLocation
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getLastClickTime
import com.tortevik.module_common.ktx.setLastClickTime
import com.tortevik.module_login.base.BaseLoginActivity
import com.tortevik.module_login.data.entity.LoginData
import com.tortevik.module_login.databinding.LoginActivityEditPwdBinding
import com.tortevik.module_login.vmodel.LoginViewModel
import com.tortevik.module_login.vmodel.factory.LoginModelFactory
import app.call.CallState
import app.login.repo.LoginRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle

class EditPasswordActivity : BaseLoginActivity<LoginActivityEditPwdBinding>() {

    var mobile: String? =null
    var smsCode: String? =null
    /**
     * Created on first use through LoginModelFactory with the LoginRepository instance, so the
     * activity-scoped LoginViewModel outlives configuration changes.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this,LoginModelFactory(LoginRepository.getInstance())).get(LoginViewModel::class.java)
    }

    /**
     * A missing bundle or key leaves the field null; the request then sends an empty string for it
     * through orEmpty().
     */
    override fun readIntentExtras() {
        intent.extras?.run {
            mobile = getString("common_login_intent_mobile")
            smsCode = getString("common_login_intent_smscode")
        }
    }

    override fun inflateBinding(): LoginActivityEditPwdBinding = LoginActivityEditPwdBinding.inflate(layoutInflater)

    override fun bindListeners() {
        mViewBinding.etConfirmPassword.addTextChangedListener(passwordWatcher)
        val cancelButton = mViewBinding.btnReplacePasswordLogin
        cancelButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 300ms 内防止重复点击
            if (currentTimeMillis - cancelButton.getLastClickTime() > 300L || cancelButton is Checkable) {
                cancelButton.setLastClickTime(currentTimeMillis)
                // 1200 is the result code the launching screen receives when this screen is
                // cancelled.
                setResult(1200)
                finish()
            }
        }
        val confirmButton = mViewBinding.btnLogin
        confirmButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 300ms 内防止重复点击
            if (currentTimeMillis - confirmButton.getLastClickTime() > 300L || confirmButton is Checkable) {
                confirmButton.setLastClickTime(currentTimeMillis)
                if (checkAgreementChecked(mViewBinding.loginUserAgreement.cbLoginUserAgreement)) {
                    startLocationCheck()
                }
            }
        }
    }

    override fun onLocationResult(location: BDLocation?) {
        // The box is checked again because the permission and settings steps may take time and the
        // user could untick it meanwhile; if it is unchecked, no request is sent.
        if (!checkAgreementChecked(mViewBinding.loginUserAgreement.cbLoginUserAgreement)) return
        val p1 = mViewBinding.etPassword.text.toString()
        val p2 = mViewBinding.etConfirmPassword.text.toString()
        val params = mutableMapOf(
            "mobile" to mobile.orEmpty(),
            "code" to smsCode.orEmpty(),
            "password" to p1,
            "re_password" to p2,
            "login_app" to "1",
        )
        // City and address are added only when a location exists and the field is non-empty, so a
        // null location sends only the five base fields.
        if (location != null) {
            if (!TextUtils.isEmpty(location.city)) {
                params["addr_city"] = location.city
            }
            if (!TextUtils.isEmpty(location.addrStr)) {
                params["address"] = location.addrStr
            }
        }
        showRxLoading(viewModel.resetPassword(params), "正在登录中...").bindLifecycle(this).subscribe(object :
            BaseObserver<LoginData>(){
            override fun onSuccess(data: LoginData) {
                // The number from the intent replaces the one in the response, so onLoginSuccess
                // stores the number that was verified by SMS.
                data.mobile = mobile!!

                onLoginSuccess(data)
                CallState.setEnabled(true)
            }

            // Both hooks dismiss the loading dialog, so it closes whichever of them the observer
            // calls.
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
     * Attached only to etConfirmPassword, so editing etPassword alone never changes the button state.
     */
    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Worked cases: an empty confirm field disables the button, and both fields filled enables
        // it. A filled confirm field with an empty password leaves the button in its previous
        // state.
        override fun afterTextChanged(s: Editable?) {
            val p1 = mViewBinding.etPassword.text.toString()
            val p2 = mViewBinding.etConfirmPassword.text.toString()
            if (TextUtils.isEmpty(p2)) {
                mViewBinding.btnLogin.isEnabled = false
            }
            if (!TextUtils.isEmpty(p1) && !TextUtils.isEmpty(p2)) {
                mViewBinding.btnLogin.isEnabled = true
            }

        }
    }

    /**
     * Supplies the included agreement layout's text view, which initView turns into the two
     * agreement links.
     */
    override fun getAgreementTextView(): TextView? {
        return mViewBinding.loginUserAgreement.tvLoginUserAgreement
    }
}
