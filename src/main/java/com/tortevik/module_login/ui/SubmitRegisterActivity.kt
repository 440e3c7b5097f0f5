/*
 * Collects six registration fields, enables the apply button only while all six are non-empty, and
 * submits them as a map through LoginViewModel, closing the screen on success. One shared
 * TextWatcher recomputes the button state after a change to any watched field. The apply and login
 * buttons each ignore repeat taps within 300 ms by keeping the last click time on the button view
 * itself. The submit call shows a loading dialog, is bound to this activity's lifecycle, and is
 * observed through a BaseObserver whose end hooks dismiss the loading.
 */
package com.tortevik.module_login.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Checkable

import androidx.lifecycle.ViewModelProvider

import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getLastClickTime
import com.tortevik.module_common.ktx.setLastClickTime
import com.tortevik.module_login.databinding.LoginActivitySubmitRegisterBinding
import com.tortevik.module_login.vmodel.LoginViewModel
import com.tortevik.module_login.vmodel.factory.LoginModelFactory

import common.ktx.ioToMainWithLifecycle as bindActivityLifecycle

import com.alibaba.android.arouter.launcher.ARouter
import app.util.LogUtils as Logger
import app.util.ToastHelper as ToastUtil

import app.login.repo.LoginRepository

//提交注册申请页面
class SubmitRegisterActivity : BaseActivity<LoginActivitySubmitRegisterBinding>() {

    //viewModel
    private val viewModel by lazy {
        // Built lazily on first access, which is the first accepted submit tap, and scoped to this
        // activity; the factory passes in the shared LoginRepository instance.
        ViewModelProvider(
            this,
            LoginModelFactory(
                LoginRepository.getInstance()
            )
        )
            .get(LoginViewModel::class.java)
    }

    override fun createViewBinding(): LoginActivitySubmitRegisterBinding {
        return LoginActivitySubmitRegisterBinding.inflate(layoutInflater)
    }

    override fun initView() {}

    //按钮状态监听
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Ignores s and reads all six fields each time, so the result depends only on their
        // current contents; for example, five filled fields and an empty phone field leave the
        // button disabled.
        override fun afterTextChanged(s: Editable?) {
            Logger.debug(
                "company_name = ${!TextUtils.isEmpty(mViewBinding.companyNameEdit.text)}" +
                        "industry = ${!TextUtils.isEmpty(mViewBinding.industryEdit.text)}" +
                        "PersonName = ${!TextUtils.isEmpty(mViewBinding.personNameEdit.text)}" +
                        "phone = ${!TextUtils.isEmpty(mViewBinding.phoneEdit.text)}" +
                        "prefession = ${!TextUtils.isEmpty(mViewBinding.professionEdit.text)}" +
                        "demand = ${!TextUtils.isEmpty(mViewBinding.demandEdit.text)}" +
                        "enable = ${!mViewBinding.toApplyButton.isEnabled}"
            )

            //设置按钮状态
            mViewBinding.toApplyButton.isEnabled =
                !(TextUtils.isEmpty(mViewBinding.companyNameEdit.text) ||
                        TextUtils.isEmpty(mViewBinding.industryEdit.text) ||
                        TextUtils.isEmpty(mViewBinding.personNameEdit.text) ||
                        TextUtils.isEmpty(mViewBinding.phoneEdit.text) ||
                        TextUtils.isEmpty(mViewBinding.professionEdit.text) ||
                        TextUtils.isEmpty(mViewBinding.demandEdit.text))
        }
    }

    /**
     * Fills any ARouter-injected fields of this activity from the route that opened it; the class
     * shown declares no such fields.
     */
    override fun initData() {
        ARouter.getInstance().inject(this)
    }

    override fun initListeners() {
        //监听EditText输入事件
        mViewBinding.demandEdit.addTextChangedListener(textWatcher)
        mViewBinding.companyNameEdit.addTextChangedListener(textWatcher)
        mViewBinding.industryEdit.addTextChangedListener(textWatcher)
        mViewBinding.personNameEdit.addTextChangedListener(textWatcher)
        mViewBinding.phoneEdit.addTextChangedListener(textWatcher)
        mViewBinding.professionEdit.addTextChangedListener(textWatcher)
        mViewBinding.demandEdit.addTextChangedListener(textWatcher)

        //提交按钮
        val applyButton = mViewBinding.toApplyButton
        applyButton.setOnClickListener {
            // Debounce: if the last accepted click was at 1000 ms, a tap at 1250 ms is dropped
            // (250 is not above 300) and a tap at 1301 ms goes through; the Checkable check passes
            // only if the button's class implements Checkable.
            val currentTimeMillis = System.currentTimeMillis()
            //300毫秒内的重复点击不响应（Checkable控件除外）
            if (currentTimeMillis - applyButton.getLastClickTime() > 300L || applyButton is Checkable) {
                applyButton.setLastClickTime(currentTimeMillis)
                // Values are trimmed before sending, and the enabled check only requires non-empty
                // raw text, so a field holding just spaces is still sent as an empty string.
                val applyDataMap = mapOf(
                    "company_name" to mViewBinding.companyNameEdit.text.toString().trim(),
                    "industry" to mViewBinding.industryEdit.text.toString().trim(),
                    "name" to mViewBinding.personNameEdit.text.toString().trim(),
                    "mobile" to mViewBinding.phoneEdit.text.toString().trim(),
                    "position" to mViewBinding.professionEdit.text.toString().trim(),
                    "seats_num" to mViewBinding.demandEdit.text.toString().trim(),
                )
                //数据加载请求
                viewModel.submitRegister(applyDataMap).showRxLoading("正在提交数据")
                    //绑定生命周期
                    .bindActivityLifecycle(this@SubmitRegisterActivity)
                    //观察
                    .subscribe(object : BaseObserver<Any>() {
                        // Shows a confirmation toast, then closes the activity so the user returns
                        // to the screen that opened it.
                        override fun onSuccess(t: Any) {
                            ToastUtil.show("数据已提交成功")
                            finish()
                        }

                        // This hook and onOperateComplete both dismiss the loading dialog, so it
                        // is hidden whichever of them BaseObserver calls.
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
        }

        //登录按钮
        val loginButton = mViewBinding.toLoginButton
        loginButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            //300毫秒内的重复点击不响应（Checkable控件除外）
            if (currentTimeMillis - loginButton.getLastClickTime() > 300L || loginButton is Checkable) {
                // Goes back to login just by finishing this activity, which returns to the screen
                // that launched it.
                loginButton.setLastClickTime(currentTimeMillis)
                finish()
            }
        }
    }

    fun initObservers() {}
}
