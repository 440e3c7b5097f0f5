/*
 * Turns a menu-list response into a plain callback. On success it passes the response's inner
 * data, and it skips a null callback.
 */
package com.tortevik.module_user.data.repository

import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_user.data.entity.Data
import com.tortevik.module_user.data.entity.MenuListEntity

class EditMenuPermissionObserver(private val callback: ((d: Data?) -> Unit)?) : BaseObserver<MenuListEntity>() {

    override fun onSuccess(data: MenuListEntity) {
        this.callback?.invoke(data.data)
    }
}
