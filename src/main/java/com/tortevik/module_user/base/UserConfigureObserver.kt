/*
 * Observer for the user configuration request; a successful result is only logged with its regx
 * field.
 */
package com.tortevik.module_user.base

import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_user.data.entity.UserConfigure
import app.util.LogUtils as Logger

class UserConfigureObserver : BaseObserver<UserConfigure>() {

    override fun onSuccess(t: UserConfigure) {
        Logger.log("已经存储===${t.regx}")
    }
}
