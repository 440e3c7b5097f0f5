/*
 * Validates and submits a password change. showEmptyView sets up the header and a back arrow, and
 * showErrorView wires up the save button and a watcher on the confirmation field. A save tap reads
 * the three inputs and stops with a toast if any is empty or the two new entries differ. It also
 * stops with a red failure hint if a stored regular expression is set and the new password does
 * not fully match it. Only after these checks are the values sent through MyViewModel, with a
 * loading dialog tied to this activity's lifecycle; on success a toast is shown and the screen
 * closes.
 */
package com.tortevik.module_user.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable

import androidx.activity.viewModels
import androidx.annotation.RequiresApi

import app.util.LogUtils
import app.util.ResourceUtil
import app.util.ScreenUtil
import app.util.ToastHelper

import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_user.R
import com.tortevik.module_user.databinding.ActivityMyUpdatePwdBinding
import com.tortevik.module_user.vmodel.MyViewModel

import dagger.hilt.android.AndroidEntryPoint

import common.ktx.ioToMainWithLifecycle as bindLifecycle

import java.util.regex.Pattern

@SuppressLint("CheckResult")
@AndroidEntryPoint(BaseActivity::class)
class UpdatePwdActivity : Hilt_UpdatePwdActivity<ActivityMyUpdatePwdBinding>() {

    val viewModel by viewModels<MyViewModel>()
    /**
     * Delegated to PreferencesData under the key login_pwd_regular with an empty default; an empty
     * value turns off the pattern check at save time.
     */
    var mRegular by PreferencesData("login_pwd_regular", "")

    override fun createViewBinding(): ActivityMyUpdatePwdBinding {
        return ActivityMyUpdatePwdBinding.inflate(layoutInflater)
    }

    override fun showEmptyView() {
        viewBinding.header.run {
            titleText.visibility = View.VISIBLE
            titleText.text = "修改密码"
            leftArrowLayout.visibility = View.VISIBLE
            leftArrowLayout.setOnClickListener {
                // Ignore repeated taps within 300 ms
                val currentTimeMillis = System.currentTimeMillis()
                // The tap passes when more than 300 ms have passed since the stored click time.
                // For example, with the last click at 1000 a tap at 1350 gives 350 and passes,
                // while a tap at 1200 gives 200 and is dropped; a Checkable view would skip the
                // delay. The time is stored only when a tap passes.
                if (currentTimeMillis - leftArrowLayout.getClickTime() > 300L || leftArrowLayout is Checkable) {
                    leftArrowLayout.setClickTime(currentTimeMillis)
                    finish()
                }
            }
        }
    }

    override fun showErrorView() {
        val saveButton = viewBinding.saveButton
        saveButton.setOnClickListener {
            // Ignore repeated taps within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Same throttle as the back arrow. The stored time is updated before validation, so a
            // tap that fails validation still blocks the next 300 ms.
            if (currentTimeMillis - saveButton.getClickTime() > 300L || saveButton is Checkable) {
                saveButton.setClickTime(currentTimeMillis)
                val currentPwd =
                    viewBinding.oldPasswordInput.text.toString()
                val newPwd =
                    viewBinding.newPasswordInput.text.toString()
                val newPwdAgain =
                    viewBinding.confirmPasswordInput.text.toString()
                // Checks run in the order empty, mismatch, pattern, and each failure returns from
                // the listener before any request is made.
                if (TextUtils.isEmpty(currentPwd)
                    || TextUtils.isEmpty(newPwd)
                    || TextUtils.isEmpty(newPwdAgain)
                ) {
                    ToastHelper.showToast("密码不能为空！")
                    return@setOnClickListener
                }
                if (!TextUtils.equals(newPwd, newPwdAgain)) {
                    ToastHelper.showToast("两次输入的新密码不一致！")
                    return@setOnClickListener
                }
                LogUtils.logInfo("mRegular====$mRegular")
                // Pattern.matches requires the whole new password to match, not just a substring.
                // Only the new password is tested, since at this point it already equals the
                // confirmation.
                if (!TextUtils.isEmpty(mRegular) && !Pattern.matches(mRegular, newPwd)) {
                    showPwdFailureHint()
                    return@setOnClickListener
                }

                // The confirmation is sent as re_password alongside password, even though the two
                // are already known to be equal.
                viewModel.submitParams(
                    mapOf(
                        "oldPassword" to currentPwd,
                        "password" to newPwd,
                        "re_password" to newPwdAgain,
                    )
                )
                    .showRxLoading("正在修改密码...")
                    .bindLifecycle(this@UpdatePwdActivity)
                    .subscribe(object : BaseObserver<Any>() {
                        override fun onSuccess(t: Any) {
                            ToastHelper.showToast("修改密码成功")
                            finish()
                        }

                        // Besides the base handling, this also closes the activity's own loading
                        // dialog, which showRxLoading opened.
                        override fun disLoadingDialog() {
                            super.disLoadingDialog()
                            dismissLoading()
                        }
                    })
            }
        }

        // From here on, the save button's enabled state follows the confirmation field as it is
        // edited.
        viewBinding.confirmPasswordInput.addTextChangedListener(textWatcher)
    }

    override fun hideLoading() {

    }

    @RequiresApi(21)
    private fun showPwdFailureHint() {
        val drawable_angular_failure_hint = ResourceUtil.getDrawable(
            R.drawable.common_ic_update_pwd_angular_failure_hint
        )!!
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; with the default empty bounds the icon would not show.
        drawable_angular_failure_hint.setBounds(
            0,
            0,
            drawable_angular_failure_hint.minimumWidth,
            drawable_angular_failure_hint.minimumHeight
        )
        viewBinding.newPasswordLabel.setCompoundDrawables(
            null,
            null,
            drawable_angular_failure_hint,
            null
        )
        viewBinding.newPasswordLabel.compoundDrawablePadding = ScreenUtil.dpToPx(this, 8f)
        val dpToPx = ScreenUtil.dpToPx(this, 8f)
        val red = ResourceUtil.getColor(R.color.common_textColor_F25745)
        // The same Drawable instance is placed on both labels. Both labels and both new-password
        // inputs turn red, marking the two new entries as rejected.
        viewBinding.run {
            newPasswordLabel.apply {
                this?.setCompoundDrawables(null, null, drawable_angular_failure_hint, null)
                this?.compoundDrawablePadding = dpToPx
                this?.setTextColor(red)
            }
            confirmPasswordLabel.apply {
                this?.setCompoundDrawables(null, null, drawable_angular_failure_hint, null)
                this?.compoundDrawablePadding = dpToPx
                this?.setTextColor(red)
            }
            newPasswordInput.setTextColor(red)
            confirmPasswordInput.setTextColor(red)
        }
        // The toast appends the password rule text taken from the string resource
        // login_pwd_regular.
        ToastHelper.showToast("提醒: " + ResourceUtil.getString(R.string.login_pwd_regular))
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        // Reads the confirmation field directly instead of s. The save button is enabled only
        // while that field is non-empty, whatever the other two fields hold.
        override fun afterTextChanged(s: Editable?) {
            val text = viewBinding.confirmPasswordInput.text.toString()
            viewBinding.saveButton.isEnabled = !TextUtils.isEmpty(text)
        }
    }
}
