/*
 * Builds the account-cancellation start screen from the current user record. hideLoading closes
 * the screen with a toast when no user info exists, and otherwise shows either the bound mobile
 * number or a company-account notice. showEmptyView sets up the top bar, and showErrorView wires
 * the back arrow to finish and the button to open CancelAccountVerifyActivity. Both click
 * listeners pass 300 to ActionThrottle and act only when it reports the interval elapsed.
 */
package com.tortevik.wcy.employee.my.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import app.call.CallState
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.databinding.ActivityCancelAccountBinding
import app.util.ActionThrottle
import app.util.ToastHelper

class CancelAccountActivity : BaseActivity<ActivityCancelAccountBinding>() {

    @SuppressLint("SetTextI18n")
    override fun hideLoading() {
        // A null result means no user is available, so the screen warns, closes, and returns
        // before any view is touched.
        val response = UserHelper.getUserInfo()
        if (response == null) {
            (logTag + "用户信息出现异常，请重新登录").logDebug()

            ToastHelper.showToast("用户信息出现异常，请重新登录")
            finish()
            return
        }
        val userData = response.data
        // While CallState.isCompanyAccount() is true the title, hint and next-step button are hidden,
        // so CancelAccountVerifyActivity cannot be opened from this screen.
        if (CallState.isCompanyAccount()) {
            mViewBinding.tvTitle.visibility = View.GONE
            mViewBinding.tvTitle2.visibility = View.GONE
            mViewBinding.button.visibility = View.GONE
            mViewBinding.tvUserPhone.text = "企业主账号暂不支持自主注销，\n请联系客服人员！"
        } else {
            mViewBinding.tvTitle.visibility = View.VISIBLE
            mViewBinding.tvTitle2.visibility = View.VISIBLE
            mViewBinding.button.visibility = View.VISIBLE
            // The bound mobile number is placed into the text shown above the button.
            mViewBinding.tvUserPhone.text = "注销 ${userData.mobile} 绑定的账号"
        }
    }

    override fun showEmptyView() {
        mViewBinding.topBar.run {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.run {
                visibility = View.VISIBLE
                text = "账号注销"
            }
        }
    }

    override fun showErrorView() {
        // Each listener holds this activity so it can finish it or start the next screen from it.
        mViewBinding.topBar.leftArrowLayout.setOnClickListener(FinishClickListener(300L, this))
        mViewBinding.button.setOnClickListener(VerifyClickListener(300L, this))
    }

    /**
     * This is a nested class, not an inner one, so the activity is passed in explicitly.
     */
    class FinishClickListener(val interval: Long, val activity: CancelAccountActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks that arrive while ActionThrottle reports the interval has not elapsed are
            // dropped.
            if (ActionThrottle.isIntervalElapsed(interval)) {
                activity.finish()
            }
        }
    }

    class VerifyClickListener(val interval: Long, val activity: CancelAccountActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                // Cancellation continues on the verification screen; this screen stays on the back
                // stack under it.
                activity.startActivity(Intent(activity, CancelAccountVerifyActivity::class.java))
            }
        }
    }

    override fun createViewBinding(): ActivityCancelAccountBinding {
        return ActivityCancelAccountBinding.inflate(layoutInflater)
    }
}
