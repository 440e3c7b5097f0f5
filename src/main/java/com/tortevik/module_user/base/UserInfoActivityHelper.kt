/*
 * Base activity that loads the user record and configuration through UserViewModel and, from the
 * auth status, sends the user either to a verification page or on to call-forward setup.
 * verifyUserAuth drives the main path: fetchUserInfo shows a loading dialog and binds the request
 * to the activity lifecycle, and onSuccess tags crash reports with the mobile number before
 * routing. When the verification page returns, onActivityResult resumes the same path.
 * Call-forward setup itself is handed to the CallForwardUtils singleton, which is registered as an
 * observer of this activity's lifecycle.
 */
package com.tortevik.module_user.base

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import store.UserStore
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.bugly.crashreport.CrashReport
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_data.user.User
import com.tortevik.module_user.data.entity.UserConfigure
import com.tortevik.module_user.utils.CallForwardUtils
import com.tortevik.module_user.vmodel.UserViewModel
import settings.CallSettings
import com.uber.autodispose.ObservableSubscribeProxy
import common.ktx.ioToMainThread as applySchedulers
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.LogUtils as Logger

// 可以在userInfo基础上添加一些功能


/**
 * 1、启动页面获取userInfo
 */
abstract class UserInfoActivityHelper<T : ViewBinding> : BaseActivity<T>() {

    fun onSetup() {}


    /**
     * Created lazily and scoped to this activity, so every fetch method below works on the same
     * view model instance.
     */
    private val userViewModel by viewModels<UserViewModel>()

    //获取用户认证状态
    fun verifyUserAuth() {
        // The loading dialog comes from showRxLoading in fetchUserInfo, and the overridden
        // disLoadingDialog also calls the activity's dismissLoading so both close when the request
        // ends.
        fetchUserInfo().subscribe(object : BaseObserver<User>() {
            override fun onSuccess(user: User) {
                CrashReport.setUserId(user.data.mobile)
                // Any auth_status other than 1 opens verification, with the route chosen by
                // CallSettings.isCompany. Request code 1110 makes onActivityResult call
                // startCallForwardIfNeeded once that page returns.
                if (user.data.auth_status != 1) {
                    val path = if (CallSettings.isCompany()) "/activity_company_verify/verify" else "/activity_employee_verify/verify"
                    ARouter.getInstance().build(path).navigation(this@UserInfoActivityHelper, 1110)
                } else
                    startCallForwardIfNeeded()
            }

            override fun disLoadingDialog() {
                super.disLoadingDialog()
                dismissLoading()
            }
        })
    }

    // The delegated userViewModel above already takes the JVM name getUserViewModel.
    @JvmName("userViewModelOf")
    fun getUserViewModel(): UserViewModel {
        return userViewModel
    }

    //获取用户配置
    fun loadUserConfigure() {
        // The result is only logged by UserConfigureObserver, and bindLifecycle ties the
        // subscription to this activity.
        fetchUserConfigure().subscribe(UserConfigureObserver())
    }

    //获取用户信息
    fun getCurrentUser(): User? {
        // Reads the locally stored user instead of the network; the result may be null, so callers
        // use safe calls.
        return UserStore().getUser()
    }


    fun startCallForwardIfNeeded() {
        // Call forwarding is gated twice: here by the CallSettings flag, then in setupCallForward
        // by the stored user's card_type.
        if (CallSettings.isCallForwardEnabled()) {
            setupCallForward()
        }
    }

    fun fetchUserConfigure(): ObservableSubscribeProxy<BaseResponse<UserConfigure>> {
        return getUserViewModel().getUserConfigure().bindLifecycle(this)
    }

    fun fetchUserInfo(): ObservableSubscribeProxy<BaseResponse<User>> {
        // Unlike fetchUserConfigure, this request shows a loading dialog with the given text
        // before it is bound to the lifecycle.
        return getUserViewModel().getUserInfo().showRxLoading("正在获取数据").bindLifecycle(this)
    }

    /**
     * The request is subscribed without a lifecycle binding, which is why the AutoDispose lint
     * warning is suppressed here.
     */
    @SuppressLint("AutoDispose")
    fun refreshUserInfo() {
        getUserViewModel().getUserInfo()
            .applySchedulers()
            .subscribe(object : BaseObserver<User>() {

                override fun onSuccess(data: User) {
                }

                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }
            })
    }

    /**
     * 设置呼叫转移的权限
     */
    /*============== 发卡模块 ==============================*/
    fun setupCallForward() {
        // Uses the cached user, so there is no network call. Nothing happens when the user, its
        // data or card_type is missing, or when card_type is not 1; for example, card_type 2 skips
        // the dialog.
        getCurrentUser()?.data?.card_type?.let {
            val isFreeService = (it == 1)
            if (isFreeService) {
                CallForwardUtils.openCallForwardDialog(this)
                // Registering the singleton lets its ON_DESTROY handler clear the stored context
                // and dialog when this activity is destroyed.
                lifecycle.addObserver(CallForwardUtils)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("UserInfoActivityHelper====requestCode===${requestCode}")
        // Code 1110 comes from the verify route and rechecks the settings flag, while 1111 goes
        // straight to setupCallForward without it. The result code is not consulted, and other
        // request codes are ignored.
        when (requestCode) {
            1110 -> {
                startCallForwardIfNeeded()
            }
            1111 -> {
                setupCallForward()
            }
        }
    }

}
