/*
 * Shows the cancellation result and sends the user to login on every exit path. The title reads
 * the phone number from the "phone_num" intent extra. The back arrow, the button and the hardware
 * back key all call AppStatusHelper.toLogin instead of returning to earlier screens. The two click
 * listeners are throttled with an interval of 300, but the back key is not.
 */
package com.tortevik.wcy.employee.my.ui

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import app.userinfo.AppStatusHelper
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.wcy.databinding.ActivityCancelAccountSuccessBinding
import app.util.ActionThrottle

class CancelAccountSuccessActivity : BaseActivity<ActivityCancelAccountSuccessBinding>() {

    override fun createViewBinding(): ActivityCancelAccountSuccessBinding {
        return ActivityCancelAccountSuccessBinding.inflate(layoutInflater)
    }


    @SuppressLint("SetTextI18n")
    override fun hideLoading() {
        val phoneNum = intent.getStringExtra("phone_num")
        // A missing extra gives "账号  已注销！", with the number left empty between the spaces.
        mViewBinding.tvTitle.text = "账号 ${phoneNum ?: ""} 已注销！"
    }

    override fun showEmptyView() {
        mViewBinding.topBar.run {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.run {
                visibility = View.VISIBLE
                text = "注销成功"
            }
        }
    }

    override fun showErrorView() {
        mViewBinding.topBar.leftArrowLayout.setOnClickListener(ConfirmClickListener(300L))
        mViewBinding.button.setOnClickListener(DoneClickListener(300L))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Matching keyCode against KEYCODE_BACK this way is the same as testing keyCode ==
        // KEYCODE_BACK.
        return when (KeyEvent.KEYCODE_BACK) {
            keyCode -> {
                AppStatusHelper.toLogin()
                // Returning true consumes the back press, so the default finish does not run.
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }


    /**
     * This listener behaves exactly like DoneClickListener; it goes to login only once the
     * throttle interval has passed.
     */
    class ConfirmClickListener(val interval: Long) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                AppStatusHelper.toLogin()
            }
        }
    }

    class DoneClickListener(val interval: Long) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                AppStatusHelper.toLogin()
            }
        }
    }
}
