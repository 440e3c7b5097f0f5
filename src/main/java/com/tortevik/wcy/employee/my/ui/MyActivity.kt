/*
 * Shows the personal-center screen for the logged-in user, reading the cached profile from
 * UserHelper.userInfo and copying it into the bound views through setUserInfo. initData finishes
 * the activity when no profile is cached, and it registers with EventBusHelper. Pull-to-refresh
 * posts an event, and the screen then waits for a CallState.Latch event (which re-renders) or a
 * CallState.Tally event (which only stops the spinner). onResume also re-renders from the cache.
 * Each menu row gets its own listener class that acts only when ActionThrottle.canClick passes.
 * Logout asks for confirmation first and opens the login screen once the view model's request
 * succeeds.
 */
package com.tortevik.wcy.employee.my.ui

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.base.BaseHtmlActivity
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.vmodel.MyViewModel
import com.tortevik.module_verify.company.ui.CompanyVerifyStepActivity
import com.tortevik.module_verify.employee.ui.SelectDocumentsActivity
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityMyBinding
import dagger.hilt.android.AndroidEntryPoint
import com.bumptech.glide.Glide
import app.userinfo.AppStatusHelper as AppNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.call.CallState
import app.util.ActionThrottle
import app.util.EventBusHelper
import app.util.ToastHelper

/**
 * Hilt entry point on top of BaseActivity; the binding type argument makes mViewBinding an
 * ActivityMyBinding throughout this class.
 */
@AndroidEntryPoint(BaseActivity::class)
class MyActivity : Hilt_MyActivity<ActivityMyBinding>() {

    /**
     * Activity-scoped view model created lazily on first access; only logout uses it.
     */
    private val viewModel by viewModels<MyViewModel>()


    override fun createViewBinding(): ActivityMyBinding {
        return ActivityMyBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // With no cached profile the activity shows a toast and finishes, and it still registers
        // with EventBusHelper below, so onDestroy's unregister stays paired with this registration
        // in both branches.
        val user = UserHelper.userInfo
        if (user == null) {
            logDebug("${logTag}用户信息出现异常，请重新登录")
            ToastHelper.showToast("用户信息出现异常，请重新登录")
            finish()
        } else {
            setUserInfo(user.data)
        }
        // 注册EventBus
        EventBusHelper.register4(this)
    }


    /**
     * Shows the back arrow and the title in the shared header, then sets the three colours the
     * refresh spinner cycles through.
     */
    override fun initView2() {
        mViewBinding.header.leftArrowLayout.visibility = View.VISIBLE
        mViewBinding.header.titleText.visibility = View.VISIBLE
        mViewBinding.header.titleText.text = "个人中心"
        mViewBinding.refreshLayout.setColorSchemeResources(
            R.color.blue_508cff,
            R.color.green_04CB9A,
            R.color.orange_FF9F0F

        )
    }

    /**
     * logout: 退出登录。
     */
    private fun logout() {
        // The loading dialog is shown while the request runs, and bindLifecycle ties the
        // subscription to this activity; disLoadingDialog hides the dialog again, and only
        // onSuccess moves to the login screen.
        viewModel.fetchData()
            .showRxLoading("正在退出登录...")
            .bindLifecycle(this@MyActivity)
            .subscribe(object : BaseObserver<Any>() {

                override fun disLoadingDialog() {
                    dismissLoading()
                }

                override fun onSuccess(data: Any) {
                    AppNavigator.toLogin()
                }

            })
    }

    /**
     * setUserInfo: 更新个人信息。
     */
    private fun setUserInfo(userInfo: UserInfo) {
        // Fills the profile views from the given UserInfo, but the verification section further
        // down re-reads UserHelper.userInfo instead of using this parameter.
        logError("${logTag}setUserInfo() 设置用户资料 ${userInfo.user_nickname} 是否人脸已通过 = ${UserHelper.isAuthenticated()}, userInfo = $userInfo")

        Glide.with(this).load(userInfo.avatar).placeholder(R.drawable.touxiang_test)
            .error(R.drawable.touxiang_test).into(mViewBinding.avatarImage)
        mViewBinding.genderText.text = userInfo.user_nickname
        // Masks the middle of the mobile number by replacing indices 3 to 6. For example,
        // "12345678901" becomes "123****8901". A number shorter than 7 characters is shown
        // unmasked, and an empty one shows as blank.
        mViewBinding.signatureText.text =
            if (userInfo.mobile.isNotEmptyString()) {
                if (userInfo.mobile.length >= 7) userInfo.mobile.replaceRange(
                    3,
                    7,
                    "****"
                ) else userInfo.mobile
            } else ""
        // The role line is hidden for special users and whenever role_name is empty; otherwise it
        // shows role_name.
        if (UserHelper.isSpecialUser || !userInfo.role_name.isNotEmptyString()) {
            mViewBinding.nameText.visibility = View.GONE

        } else {
            mViewBinding.nameText.visibility = View.VISIBLE
            mViewBinding.nameText.text = userInfo.role_name
        }

        // The recording-tutorial group is hidden while CallState.isCompanyAccount is true.
        mViewBinding.groupFirst.visibility = if (CallState.isCompanyAccount) View.GONE else View.VISIBLE
        // The share row is shown only when share_marketing_url is non-empty, which matches the URL
        // that ShareMarketClickListener passes on.
        mViewBinding.groupSecond.visibility =
            if (userInfo.share_marketing_url.isNotEmptyString()) View.VISIBLE else View.GONE
        val user = UserHelper.userInfo
        // When no profile is cached, the status and hint views keep whatever they showed before.
        user?.let {
            val data = it.data
            // auth_status 1 enables statusText and labels it verified; any other value disables it
            // and labels it unverified.
            mViewBinding.statusText.isEnabled = data.auth_status == 1
            mViewBinding.statusText.text = if (data.auth_status == 1) "已认证" else "未认证"
            // The hint shows when the user is unverified, or when re-verification is allowed for a
            // special user.
            mViewBinding.countText.visibility =
                if (data.auth_status == 0 || (data.allow_auth == 1 && UserHelper.isSpecialUser)) View.VISIBLE else View.GONE
            // The text is set even while the hint is hidden. Only a special user with allow_auth 1
            // and a non-zero auth_day sees the countdown; for example, auth_day 5 gives
            // "5天后认证过期，请尽快认证". Every other case gets the generic real-name prompt.
            mViewBinding.countText.text = if (data.allow_auth == 1 && UserHelper.isSpecialUser) {
                if (data.auth_day != 0) {
                    "${data.auth_day}天后认证过期，请尽快认证"
                } else {
                    "为确保拨号正常，请实名认证"
                }
            } else {
                "为确保拨号正常，请实名认证"
            }

        }

    }

    /**
     * initListener: 设置点击事件。
     */
    override fun initListener() {
        mViewBinding.apply {
            // 返回
            header.leftArrowLayout.setOnClickListener(FinishClickListener(300L, this@MyActivity))

            // Refreshing only posts a default event. The spinner stops when
            // onUserInfoRequestSuccess or onUserInfoRequestFailed receives its event, or in
            // onResume.
            refreshLayout.setOnRefreshListener {
                EventBusHelper.postDefaultEvent()
            }
            // 个人信息
            divider3.setOnClickListener(
                PersonalInfoClickListener(
                    300L,
                    this@MyActivity
                )
            )

            divider10.setOnClickListener(
                VerifyClickListener(
                    300L,
                    this@MyActivity
                )
            )

            divider9.setOnClickListener(
                UploadRecordClickListener(
                    300L,
                    this@MyActivity
                )
            )
            divider8.setOnClickListener(
                TutorialClickListener(
                    300L,
                    this@MyActivity
                )
            )
            divider4.setOnClickListener(
                ShareMarketClickListener(
                    300L,
                    this@MyActivity
                )
            )
            // 关于App
            divider1.setOnClickListener(
                AboutClickListener(
                    300L,
                    this@MyActivity
                )
            )
            // 设置
            divider7.setOnClickListener(
                SettingsClickListener(
                    300L,
                    this@MyActivity
                )
            )
            // 退出登录
            divider2.setOnClickListener(
                LogoutClickListener(
                    300L,
                    this@MyActivity
                )
            )


        }
    }

    /**
     * The menu listeners are nested classes that keep their own reference to the activity. Each
     * one passes the same delay of 300 to ActionThrottle.canClick and does nothing when that call
     * returns false.
     */
    private class FinishClickListener internal constructor(
        private val delayTime: Long,
        private val activity: MyActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(delayTime)) {
                activity.finish()
            }
        }
    }

    private class PersonalInfoClickListener internal constructor(
        private val delayTime: Long,
        private val activity: MyActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(delayTime)) {
                val intent = Intent(activity, PersonalInfoActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    private class VerifyClickListener internal constructor(
        private val delayTime: Long,
        private val activity: MyActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(delayTime)) {
                val userHelper = UserHelper
                val user = userHelper.userInfo
                user?.let {
                    val data = it.data
                    // Uses the same condition that makes countText visible. An eligible
                    // non-special user goes to SelectDocumentsActivity and a special user goes to
                    // CompanyVerifyStepActivity. Anyone else gets the already-verified toast, and
                    // nothing happens when no profile is cached.
                    if (data.auth_status == 0 || (data.allow_auth == 1 && userHelper.isSpecialUser)) {
                        val target = if (!userHelper.isSpecialUser) SelectDocumentsActivity::class.java else CompanyVerifyStepActivity::class.java
                        val intent = Intent(activity, target)
                        activity.startActivity(intent)
                    } else {
                        ToastHelper.showToast("您已认证通过!")
                    }
                }
            }
        }
    }

    private class UploadRecordClickListener internal constructor(
        private val delayTime: Long,
        private val activity: MyActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(delayTime)) {
                val intent = Intent(activity, UploadRecordFileMangerActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    private class TutorialClickListener internal constructor(
        private val delayTime: Long,
        private val activity: MyActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(delayTime)) {
                val intent = Intent(activity, BaseHtmlActivity::class.java)
                intent.putExtra("common_html_title", "开启录音功能教程")
                // The current time is appended as query parameter a, so each launch passes
                // BaseHtmlActivity a different URL.
                val time = System.currentTimeMillis()
                // The extra is false, which the HTML screen receives alongside common_html_url as
                // the page to load.
                intent.putExtra("common_html_url", "https://face.example/cardPlayerInstructions?a=$time")
                intent.putExtra("common_is_html_data", false)
                activity.startActivity(intent)
            }
        }
    }

    private class ShareMarketClickListener internal constructor(
        private val delayTime: Long,
        private val activity: MyActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(delayTime)) {
                // The marketing URL is read from the cache at click time rather than when the
                // screen was rendered, and the click does nothing without a cached profile.
                val user = UserHelper.userInfo
                user?.let {
                    val data = it.data
                    val intent = Intent(activity, ShareMarketActivity::class.java)
                    intent.putExtra("common_html_title", "沃享佣")
                    intent.putExtra("common_html_url", data.share_marketing_url)
                    intent.putExtra("common_is_html_data", false)
                    activity.startActivity(intent)
                }
            }
        }
    }

    private class AboutClickListener internal constructor(
        private val delayTime: Long,
        private val activity: MyActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(delayTime)) {
                val intent = Intent(activity, AboutAppActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    private class SettingsClickListener internal constructor(
        private val delayTime: Long,
        private val activity: MyActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(delayTime)) {
                val intent = Intent(activity, SettingsActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    private class LogoutClickListener internal constructor(
        private val delayTime: Long,
        private val activity: MyActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.canClick(delayTime)) {
                // The dialog only calls logout when the user confirms; logout is private to
                // MyActivity but reachable here because this class is nested inside it.
                val commonConfirmDialog = CommonConfirmDialog.newInstance(
                    "确定要退出登录吗?",
                    onConfirm = {
                        activity.logout()
                    }
                )
                commonConfirmDialog.show2(
                    activity
                )
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before the base teardown runs, which matches the registration made in
        // initData.
        EventBusHelper.unregister2(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Clears any spinner left running by a refresh, then re-renders from the cache so the
        // views match UserHelper.userInfo as it stands on return.
        mViewBinding.refreshLayout.isRefreshing = false
        val user = UserHelper.userInfo
        if (user != null) {
            setUserInfo(user.data)
        }
    }

    /**
     * Delivered on the main thread, so touching views here is allowed. It stops the spinner and
     * re-renders from the current cached profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRequestSuccess(event: CallState.Latch) {
        mViewBinding.refreshLayout.isRefreshing = false
        val user = UserHelper.userInfo
        user?.let { setUserInfo(it.data) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRequestFailed(event: CallState.Tally) {
        mViewBinding.refreshLayout.isRefreshing = false
    }
}
