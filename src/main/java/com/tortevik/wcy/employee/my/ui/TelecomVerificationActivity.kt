/*
 * Screen where a user enters a phone number, requests an SMS code and submits it. showErrorView
 * wires the back arrow, the phone-field watcher and both buttons to listeners that read this
 * activity's viewBinding and mViewModel. The send flow ends in startCountDown, which locks the
 * send button until the countdown listener's onFinish releases it. isCountingDown is the state
 * shared by the countdown and the text watcher, so editing the phone field cannot enable the
 * button during a countdown.
 */
package com.tortevik.wcy.employee.my.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.user.api.UserApiRepository
import app.userinfo.CountDownTimerHelper
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.wcy.databinding.ActivityTelecomVerificationBinding
import com.tortevik.wcy.employee.my.vmodel.MyViewModel
import com.tortevik.wcy.employee.my.vmodel.factory.MyModelFactory
import employee.profile.EmployeeRepository

class TelecomVerificationActivity : BaseActivity<ActivityTelecomVerificationBinding>() {

    /**
     * Created on first access, usually from a click listener; ViewModelProvider keeps one instance
     * per activity across configuration changes, built with a UserApiRepository from
     * EmployeeRepository.
     */
    val mViewModel by lazy {
        ViewModelProvider(
            this,
            MyModelFactory(
                UserApiRepository.getInstance(EmployeeRepository.getInstance())
            )
        )[MyViewModel::class.java]
    }
    override fun createViewBinding() :ActivityTelecomVerificationBinding {
        var activityTelecomVerificationBinding =  ActivityTelecomVerificationBinding.inflate(layoutInflater);
        return activityTelecomVerificationBinding;
    }
    private var isCountingDown = false
    /**
     * onTick overwrites the button label with the remaining seconds, such as 42s, and onFinish
     * clears the flag, restores the label and enables the button.
     */
    var countDownListener = object : CountDownTimerHelper.CountDownListener {
        override fun onTick(seconds: Int) {
            viewBinding.button.setText("${seconds}s")
        }

        override fun onFinish() {
            isCountingDown = false
            viewBinding.button.setText("发送验证码")
            viewBinding.button.setEnabled(true)
            viewBinding.button.setEnabled(true)
        }
    }
    fun startCountDown() {
        // The button is disabled and the flag set before the timer starts, so a text change during
        // the countdown keeps the button off.
        viewBinding.button.setEnabled(false)
        isCountingDown = true
        // 每分钟发送一次
        val countDownHelper = CountDownTimerHelper(viewBinding.button, 60)
        countDownHelper.setListener(countDownListener)
        countDownHelper.start()
    }
    override fun hideLoading() {

    }

    /**
     * Only sets up the header: shows the back arrow and the title and sets the title text.
     */
    override fun showEmptyView() {
        viewBinding.header.leftArrowLayout.visibility=View.VISIBLE
        viewBinding.header.titleText.visibility=View.VISIBLE
        viewBinding.header.titleText.text="电信号码激活"

    }

    override fun showErrorView() {

        val backView = viewBinding.header.leftArrowLayout
        backView.setOnClickListener(DebouncedFinishClickListener(backView, 300L, this))
        //首输入框 监听

        viewBinding.firstEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {//s 是输入的文本
                // Non-empty input enables the button unless a countdown is running, and clearing
                // the field always disables it.
                if (!TextUtils.isEmpty(s.toString())){  // 如果有输入 放开作用
                    viewBinding.button.isEnabled=!isCountingDown
                }else{
                    viewBinding.button.isEnabled=false
                }
            }
        })


        // 发送验证码
        val sendButton = viewBinding.button
        sendButton.setOnClickListener(SendCodeClickListener(sendButton, 300L, this))
        val verifyButton = viewBinding.secondButton
        verifyButton.setOnClickListener(VerifyCodeClickListener(verifyButton, 300L, this))


    }

}
