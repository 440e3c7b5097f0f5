/*
 * Hosts the employee-side "my" screen and its logout flow. MyViewModel and UserViewModel come from
 * viewModels on a Hilt entry point. Confirming through confirmDialogListener calls logout, which
 * runs MyViewModel.fetchData behind a loading dialog and clears the account through AccountStore
 * only when that request succeeds.
 */
package com.tortevik.wcy.employee.my.compose_ui

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.tortevik.module_common.base.BaseComposeActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_data.user.User
import com.tortevik.module_user.vmodel.MyViewModel
import com.tortevik.module_user.vmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.ConfirmDialog
import common.ktx.bindLoading
import store.UserStore
import app.userinfo.AppStatusHelper as AccountStore
import app.util.LogUtils as Logger

/**
 * 员工端我的
 */

@AndroidEntryPoint(BaseComposeActivity::class)
class MyComposeActivity: Hilt_MyComposeActivity() {

    private val myViewModel by viewModels<MyViewModel>()
    private val userViewModel by viewModels<UserViewModel>()

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun initView() {
        UserStore().currentUser()?.data
    }

    /**
     * 退出登录
     */
    private fun logout() {
        // The dialog is shown in doOnSubscribe, so it is up before the request starts, and it is
        // removed only when BaseObserver calls disLoadingDialog.
        myViewModel.fetchData()
            .doOnSubscribe { showLoading("正在退出登录...") }
            .bindLoading(this)
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(t: Any) {
                    // Local logout runs only from onSuccess, after the server request has gone
                    // through.
                    AccountStore.logout()
                }

                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }
            })
    }

    private val confirmDialogListener = object:ConfirmDialog.OnDialogClickListener{
        // Confirming is the only shown path into logout; cancelling leaves everything as it is.
        override fun onConfirm() {
            logout()
        }

        override fun onCancel() {

        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Logs the result code together with the stored user's auth_status before the result is
        // handled.
        Logger.log("onActivityResult.resultCode == $resultCode, auth_status==${UserStore().currentUser()?.data?.auth_status}")
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.getBooleanExtra("refresh_user_info", false)
            }
        }
    }
}
