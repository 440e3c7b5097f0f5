/*
 * Saves a user configure that was fetched successfully through UserHelper.saveUserConfigure; only
 * success is overridden here.
 */
package com.tortevik.module_user.help

import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_user.data.entity.UserConfigure

class UserConfigureObserver : BaseObserver<UserConfigure>() {
    override fun onSuccess(data: UserConfigure) {
        UserHelper.saveUserConfigure(data)
    }
}
