/*
 * Account settings screen with rows for changing the password and cancelling the account, plus a
 * switch for personalized recommendations. initData closes the screen with a toast when no user
 * info is available, and otherwise shows the stored switch state. That state lives in
 * personalPushIsOpen, whose reads and writes go through personalPushPreference. Turning the switch
 * on saves at once, while turning it off opens a confirmation dialog that decides the stored
 * value.
 */
package com.tortevik.wcy.employee.my.ui

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.common.CommonStatusConfirmDialog
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.ui.UpdatePwdActivity
import com.tortevik.wcy.databinding.ActivityAccountServiceBinding
import app.util.ActionThrottle
import app.util.ToastHelper

class AccountServiceActivity : BaseActivity<ActivityAccountServiceBinding>() {
    override fun createViewBinding(): ActivityAccountServiceBinding =
        ActivityAccountServiceBinding.inflate(layoutInflater)

    /**
     * Uses the key personal_push_is_open with a default of true, so a user who never touched the
     * switch sees it on.
     */
    private val personalPushPreference = PreferencesData("personal_push_is_open",true)
    private var personalPushIsOpen: Boolean by personalPushPreference

    override fun initData() {
        UserHelper.getUserInfo()?.let {
            it.data
            mViewBinding.switchCompat.isChecked = personalPushIsOpen
        } ?: let {
            logDebug(logTag + "用户信息出现异常，请重新登录")
            ToastHelper.showToast("用户信息出现异常，请重新登录")
            finish()
        }
    }

    override fun initView2() {
        mViewBinding.toolbar.run {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "账号服务"
        }
    }

    override fun initListener() {
        mViewBinding.toolbar.leftArrowLayout.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) finish()
        }
        mViewBinding.viewBlank3.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                val intent = Intent(this,UpdatePwdActivity::class.java)
                startActivity(intent)
            }
        }
        mViewBinding.viewBlank1.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                val intent = Intent(this,CancelAccountActivity::class.java)
                startActivity(intent)
            }
        }
        // CompoundButton fires this listener for programmatic isChecked changes as well as for
        // taps. This is what lets the dialog's cancel path come back through onPushSwitchChanged.
        mViewBinding.switchCompat.setOnCheckedChangeListener { buttonView, isChecked ->
            onPushSwitchChanged(buttonView, isChecked)
        }
    }

    private fun onPushSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Switching on needs no confirmation and stores true immediately.
        if (isChecked) personalPushIsOpen = true else {
            // Cancel puts the switch back on, which re-enters this method through the checked
            // branch, and keeps the preference true. Confirm stores false and leaves the switch
            // off.
            CommonStatusConfirmDialog.create(
                title = "关闭个性化推荐",
                content = "关闭个性化推荐后，您将无法收到相关的优惠推送信息，是否确认关闭？",
                returnCancel = false,
                canceledOnTouchOutside = false,
                onCancel = {
                    mViewBinding.switchCompat.isChecked = true
                    personalPushIsOpen = true
                },
                onConfirm = {
                    personalPushIsOpen = false
                })
                .show2(this)
        }
    }
}
