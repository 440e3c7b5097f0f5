/*
 * Handles the user-info request that UserHelper.requestUserInfo starts. Every outcome clears the
 * in-flight flag so that a later request can run. On success the user is stored and applied before
 * the caller's action runs, while both failure paths post CallState.Tally instead.
 */
package com.tortevik.module_user.help

import app.call.CallState
import app.util.EventBusHelper
import app.util.ToastHelper
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_data.user.User
import com.tortevik.module_user.R

class UserDataObserver(private val successAction: ((user: User) -> Unit)) : BaseObserver<User>() {

    override fun onSuccess(data: User) {
        UserHelper.setRequestingUserInfo(false)
        UserHelper.handleUserLogin(data)
        successAction.invoke(data)
    }

    /**
     * On a network error this shows a toast and, unlike onServerFailure, does not call super.
     */
    override fun onRxFailure(e: Throwable) {
        ToastHelper.showToastResId(R.string.connect_network_error)
        UserHelper.setRequestingUserInfo(false)
        EventBusHelper.post2(CallState.Tally())
    }

    override fun onServerFailure(data: BaseResponse<User>) {
        super.onServerFailure(data)
        UserHelper.setRequestingUserInfo(false)
        EventBusHelper.post2(CallState.Tally())
    }
}
