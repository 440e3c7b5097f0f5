/*
 * Shows the launch screen, makes entry depend on consent to the privacy policy, and after a
 * two-second delay sends the user to the login screen or the main screen. initData and the delayed
 * runnable both branch on whether TokenStore holds a token. Without a token, consent is asked for
 * unless the CommonSP flag already records it, and the runnable opens LoginPwdActivity. With a
 * token, consent is assumed, both third-party SDK groups are initialised, and the runnable opens
 * MainActivity. Only startSplashAnim's runnable opens either screen, and onDestroy cancels that
 * runnable if it is still pending.
 */
package com.tortevik.wcy

import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import app.call.TokenStore
import app.util.AppUtils
import app.util.ThirdPartySdkInitializer
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_login.ui.LoginPwdActivity
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.common.main.ui.AuthorizeDialog
import com.tortevik.wcy.databinding.ActivitySplashBinding

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Stored in the default preferences file and reset to false whenever initData finds no token.
     */
    private var isShowAgreement by PreferencesData("is_show_agreement", false)

    /**
     * Kept in the CommonSP preferences file; it becomes true once the user agrees or a token is
     * found, and it lets later launches without a token skip the authorize dialog.
     */
    private var isShowAgreementFromStart by PreferencesData(
        "is_show_agreement_from_start", false, "CommonSP")

    /**
     * Read-only preference with a default of 2000, passed as the JPush sequence argument when the
     * alias is queried.
     */
    private val sequence by PreferencesData("jpush_set_alias_sequence", 2000)

    /**
     * Held so that onDestroy can remove the posted callback and stop it from starting another
     * activity after this one is gone.
     */
    private var splashRunnable: Runnable? = null

    /**
     * Refusing opens a confirmation dialog: cancel finishes the activity and confirm reopens this
     * dialog, so the user loops until agreeing or leaving.
     */
    private fun showAuthorizeDialog(){
        AuthorizeDialog.newInstance(
            onRefuseClick = {
                CommonConfirmDialog.newInstance(
                    title = "您需要同意<<隐私保护政策>>，\n才能继续使用我们的服务",
                    cancelText = "暂不", confirmText = "去同意",
                    onCancel = { finish() },
                    onConfirm = {
                        showAuthorizeDialog()
                    }
                ).show2(this)
            },
            onAgreeClick = {
                isShowAgreementFromStart = true
                if (!ThirdPartySdkInitializer.isThirdPartyInited()) {
                    // The guard keeps a repeated agree click, or an initialisation done earlier,
                    // from initialising the SDKs a second time.
                    ThirdPartySdkInitializer.initThirdParty()
                }

                startSplashAnim()
            },
        ).show2(this)
    }


    private fun startSplashAnim() {
        val runnable = Runnable {
            // The token is read again when the runnable fires two seconds later; the result
            // initData saw is not reused.
            branchOnLogin(
                ifEmpty = {
                    startActivity(Intent(this@SplashActivity, LoginPwdActivity::class.java))
                    finish()
                },
                ifNotEmpty = {
                    val userInfo = UserHelper.userInfo
                    if (userInfo != null && userInfo.data != null) {
                        // The alias lookup needs cached user data and a non-empty JPush
                        // registration ID; otherwise it is skipped and navigation goes ahead
                        // anyway.
                        val jpushRID = JPushInterface.getRegistrationID(BaseApplication.self)
                        logError("${TAG}startSplashAnim() 检查极光登录是否已经设置好了别名 jpushRID = $jpushRID, sequence = $sequence")
                        if (jpushRID.isNotEmptyString()) {
                            JPushInterface.getAlias(BaseApplication.self, sequence)
                        }
                    }

                    if(!ThirdPartySdkInitializer.isPrivacySdkInited()){
                        ThirdPartySdkInitializer.initAgreePrivacyThirdParty()
                    }
                    updateCompanyAccount(false, false)
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            )
        }
        splashRunnable = runnable
        // Posting on skipText runs the navigation on the view's handler after 2000 ms, which is
        // how long the splash screen stays up.
        viewBinding.skipText.postDelayed(runnable, 2000)
    }


    override fun createViewBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun setStatusBarColor() {}

    override fun initData() {
        // With a token, earlier consent is taken for granted, so the flag is set and both SDK
        // groups are initialised before the delay starts.
        branchOnLogin(
            ifEmpty = {
                isShowAgreement = false
                if (isShowAgreementFromStart) {
                    // Consent recorded by an earlier run skips the dialog; only the basic SDK
                    // group is started here, because the privacy group is started only on token
                    // paths.
                    if (!ThirdPartySdkInitializer.isThirdPartyInited()) {
                        ThirdPartySdkInitializer.initThirdParty()
                    }
                    startSplashAnim()
                } else {
                    showAuthorizeDialog()
                }
            },
            ifNotEmpty = {
                isShowAgreementFromStart = true
                if (!ThirdPartySdkInitializer.isThirdPartyInited()) {
                    ThirdPartySdkInitializer.initThirdParty()
                }
                if (!ThirdPartySdkInitializer.isPrivacySdkInited()) {
                    ThirdPartySdkInitializer.initAgreePrivacyThirdParty()
                }
                startSplashAnim()
            }
        )
    }

    override fun showEmptyView() {
        // Shows the version as "V" followed by versionName; for example, 1.4.2 becomes V1.4.2.
        viewBinding.skipText.text = java.lang.String.format(
            "V%s",
            AppUtils.appVersionName())
    }

    override fun showErrorView() {}

    override fun onDestroy() {
        // Removing the callback before super stops a destroyed splash screen from still launching
        // MainActivity or LoginPwdActivity.
        splashRunnable?.let { viewBinding.skipText.removeCallbacks(it) }
        super.onDestroy()
    }

    private fun branchOnLogin(
        ifEmpty: () -> Unit,
        ifNotEmpty: () -> Unit,
    ) {
        // TextUtils.isEmpty treats null and "" the same way, so a missing token counts as logged
        // out.
        if (TextUtils.isEmpty(TokenStore().getToken())) {
            ifEmpty.invoke()
        } else {
            ifNotEmpty.invoke()
        }
    }
}
