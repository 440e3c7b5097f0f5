/*
 * Login-screen helpers in one object: a persisted agreement flag, a checkbox gate for the login
 * action, width animations that reveal or collapse a hint view, clickable agreement links that
 * open UserAgrementActivity, and the post-login steps. The show and hide animators are returned so
 * a caller can later pass them, with any pending show Runnable, to hideAgreementHint to stop them.
 * onLoginSuccess saves session data, sets call and company flags, sets up third-party SDKs,
 * returns to the main screen and then hands the user id on.
 */
package com.tortevik.module_login.helper

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.call.CallState
import com.alibaba.android.arouter.launcher.ARouter
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_login.R
import com.tortevik.module_login.data.entity.LoginData
import com.tortevik.module_user.ui.UserAgrementActivity
import message.provider.MessageDetailsProvider
import app.util.ActivityUtil
import app.util.ResourceUtil
import app.util.ThirdPartySdkInitializer
import app.util.ToastHelper
import app.userinfo.AppStatusHelper

object LoginViewHelper {


    /**
     * Persisted under "is_show_agreement" with default false; reads and writes go through
     * PreferencesData.
     */
    var isShowAgreement by PreferencesData("is_show_agreement", false)

    fun updateShowAgreement(isShowAgreement: Boolean) {
        logError("LoginViewHelper - setIsShowAgreement() 被调用 this.isShowAgreement = ${this.isShowAgreement}, isShowAgreement = ${isShowAgreement}")
        this.isShowAgreement = isShowAgreement
    }

    /**
     * The toast path returns early, so block runs only while the box is checked.
     */
    fun checkAgreement(checkBox: CheckBox, block: () -> Unit) {

        logError("LoginViewHelper - checkAgreement() 判断隐私协议的勾选框是否已经被勾选 checkBox.isChecked = ${checkBox.isChecked}")

        if (!checkBox.isChecked) {
            ToastHelper.showToast("请先阅读并同意协议")
            return
        }

        block()
    }

    //执行过程：
    // 是否有动画在指定延时时间后执行，有，则取消执行动画
    // [hintShowAnimator]是否有正在执行的显示动画，有，则取消执行的动画
    // [hintHideAnimator]是否有正在执行的隐藏动画，有，则取消执行的动画
    // 设置View为隐藏
    fun hideAgreementHint(
        view: View,
        hintShowTask: Runnable?,
        hintShowAnimator: ValueAnimator?,
        hintHideAnimator: ValueAnimator?
    ) {
        // Removes the task only if it is the same Runnable instance that was posted to
        // ActivityUtil.mainHandler.
        hintShowTask?.let { ActivityUtil.mainHandler.removeCallbacks(it) }
        hintShowAnimator?.cancel()
        hintHideAnimator?.cancel()
        // INVISIBLE rather than GONE, so the hint keeps its layout slot.
        view.visibility = View.INVISIBLE
    }

    //执行过程：
    // 执行ValueAnimator动画，动画的过程是逐渐缩小View [width --> 1]
    // 执行动画时动态设置View的width
    // 当执行完毕后设置View为Invisible
    fun animateHintHide(view: View): ValueAnimator =
        ValueAnimator.ofInt(view.width, 1).setDuration(250L).apply {
            // Height is captured once and rewritten on every frame so only the width changes; the
            // view's layout params must be MarginLayoutParams or the cast throws. For example, a
            // width of 300 shrinks down to 1 over 250 ms.
            val height = view.height
            addUpdateListener {
                val value = it.animatedValue as Int
                val updatedLP = view.layoutParams as ViewGroup.MarginLayoutParams
                updatedLP.width = value
                updatedLP.height = height
                view.layoutParams = updatedLP
            }
            // Android's cancel() also calls onAnimationEnd, so a cancelled hide still leaves the
            // view INVISIBLE.
            addListener(HideOnEndListener(view))
            start()
        }

    //设置协议文本
    //总文本spannable
    //设置spannable监听
    fun setAgreementText(textView: TextView) {
        val agreement = ResourceUtil.getString2(R.string.login_page_agreement_hint)
        val spannable: SpannableString = SpannableString(agreement)

        val firstAgreementSpan = FirstAgreementSpan()
        val secondAgreementSpan = SecondAgreementSpan()

        // The offsets are fixed indexes into the resource text: characters 5 to 18 open agreement
        // 1, and 20 to the end open agreement 2. Changing the string means changing these numbers.
        spannable.setSpan(firstAgreementSpan, 5, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannable.setSpan(secondAgreementSpan, 20, agreement.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannable
    }

    class FirstAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // Does nothing when no top activity is known; the extra value 1 selects the first
            // agreement.
            AppStatusHelper.topActivity2?.let {
                val intent = Intent(it, UserAgrementActivity::class.java)
                intent.putExtra("user_agrement_type_key", 1)
                it.startActivity(intent)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Runs after super, which applies the link color and underline, so the two lines below
            // override them.
            super.updateDrawState(ds)
            logError("LoginViewHelper -setAgreementTxtStyle() updateDrawState ds.isUnderlineText = ${ds.isUnderlineText}")
            ds.color = ResourceUtil.getColor2(R.color.colorPrimary)
            ds.isUnderlineText = false
        }
    }

    class SecondAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            AppStatusHelper.topActivity2?.let {
                val intent = Intent(it, UserAgrementActivity::class.java)
                intent.putExtra("user_agrement_type_key", 2)
                it.startActivity(intent)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtil.getColor2(R.color.colorPrimary)
            ds.isUnderlineText = false
        }
    }

    private class HideOnEndListener(
        private val view: View
    ) : Animator.AnimatorListener {

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    //执行过程：
    // 执行ValueAnimator动画，动画的过程是逐渐放大View [1 --> width]
    // 执行动画时动态设置View的宽度
    fun animateHintShow(view: View): ValueAnimator =
        ValueAnimator.ofInt(1, view.width).setDuration(250L).apply {
            val height = view.height
            addUpdateListener {
                val value = it.animatedValue as Int
                //切割的过程是把view的宽度，从小到大改变，造成切割的假象
                val updatedLP = view.layoutParams as ViewGroup.MarginLayoutParams
                updatedLP.width = value
                updatedLP.height = height
                view.layoutParams = updatedLP
                // The view stays hidden until the width passes 5; with a width of 300 it appears
                // on the first frame whose value is 6 or more. There is no end listener, so
                // visibility stays as set here.
                if (value > 5) {
                    view.visibility = View.VISIBLE
                }
            }
            start()
        }

    fun onLoginSuccess(data: LoginData) {

        logError("LoginViewHelper - loginSuccess() 登录成功 isShowAgreement = ${isShowAgreement}, ThirdPartyUtil.isInit = ${ThirdPartySdkInitializer.isThirdPartyInited()}, data = ${data}")

        //登录后保存 token 与 登录手机号
        var token by PreferencesData("token", "")
        // Each local delegate writes to preferences on assignment: the token goes under "token"
        // and the mobile under "login_phone".
        token = data.token
        var loginPhoneNum by PreferencesData("login_phone", "")
        loginPhoneNum = data.mobile

        CallState.setVideoOn(true)
        var isPointCallHint by PreferencesData("app_is_first_login_of_clickcall_hint", false)
        isPointCallHint = true
        // user_type 3 marks a company account, both in CallState and in the persisted
        // "curr_account_is_company" flag.
        CallState.setCompanyAccount(data.user_type == 3)
        var isCompanyAccount by PreferencesData("curr_account_is_company", false)
        isCompanyAccount = data.user_type == 3
        // The first grant runs the full privacy SDK init; otherwise only agreeEmpower is called.
        if (!ThirdPartySdkInitializer.isPrivacySdkInited()) {
            ThirdPartySdkInitializer.initAgreePrivacyThirdParty()
        } else {
            ThirdPartySdkInitializer.agreeEmpower()
        }

        AppStatusHelper.backToMain()

        ActivityUtil.runMainInResumeActivity2 { callerActivity ->

            callerActivity.window.decorView.postDelayed({

                logError("LoginViewHelper - loginSuccess() 在 ${callerActivity.javaClass.simpleName} 中设置极光推送的别名 data.user_id = ${data.user_id}")

                // The provider at "/jpush/set_alias" receives the user id as a string.
                val messageDetailsProvider = ARouter.getInstance().build("/jpush/set_alias").navigation() as MessageDetailsProvider
                messageDetailsProvider.showDetailsById(data.user_id.toString())

            }, 0)

        }

    }

}
