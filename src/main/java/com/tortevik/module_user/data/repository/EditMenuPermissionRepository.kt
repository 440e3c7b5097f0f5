/*
 * Fetches the menu list through a MenuApi that is built on first use. The request runs on the IO
 * scheduler, and results arrive on the main thread at EditMenuPermissionObserver, which passes the
 * inner data to the caller's callback.
 */
package com.tortevik.module_user.data.repository

import android.annotation.SuppressLint
import app.api.user.MenuApi
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_user.data.entity.Data
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditMenuPermissionRepository {

    private val api : MenuApi by lazy { ServiceCreator().create(MenuApi::class.java) }

    /**
     * 获取菜单列表
     */
    @SuppressLint("CheckResult")
    fun loadMenuList(callback: ((d: Data?) -> Unit)?){
        api.getMenuList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                EditMenuPermissionObserver(
                    callback
                )
            )
    }

}
