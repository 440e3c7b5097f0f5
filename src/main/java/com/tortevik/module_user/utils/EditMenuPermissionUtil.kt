/*
 * Keeps one process-wide copy of the menu permission data and reloads it whenever an
 * UpdatePermissionEvent arrives. init subscribes the singleton to the event bus and starts a first
 * load. Each load asks a new EditMenuPermissionRepository for the menu list, then replaces
 * permissionData with the callback's value and posts PermissionUpdatedEvent.
 */
package com.tortevik.module_user.utils

import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.app.PermissionUpdatedEvent
import com.tortevik.module_data.app.UpdatePermissionEvent
import com.tortevik.module_user.data.entity.Data
import com.tortevik.module_user.data.repository.EditMenuPermissionRepository
import app.util.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object EditMenuPermissionUtil {

    /**
     * Stays null until the first loadMenuList callback runs, so readers should wait for
     * PermissionUpdatedEvent.
     */
    var permissionData: Data? = null

    private var initialized  = false

    /**
     * 初始化数据
     */
    fun init() {
        // register with the event bus only on the first call
        if(!initialized){
            EventBusHelper.register(this)
        }
        initialized = true
        // Every init call starts a fresh load, even when the object is already registered.
        onUpdatePermission(UpdatePermissionEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePermission(event: UpdatePermissionEvent) {
        logError("EditMenuPermissionUtil - update() 被调用 event = $event, data = data")
        EditMenuPermissionRepository().loadMenuList {
            logError("EditMenuPermissionUtil - update() 赋值前的 data = $permissionData \n 赋值后的 data = ${it}")
            permissionData = it
            logError("EditMenuPermissionUtil - update() data?.k1296?.children = ${permissionData?.k1296?.children}, data?.k1296?.children?.k1332 = ${permissionData?.k1296?.children?.k1332}")
            // Posted only after the assignment, so subscribers always read the new data.
            EventBusHelper.post2(PermissionUpdatedEvent())
        }
    }
}
