/*
 * Places a point call from the given Activity. A non-empty tel_x from the CallCardBean becomes
 * callData.name and is saved as a contact under custom_name, or under the app name when
 * custom_name is null. The chosen number is then dialled as a tel: URI, and
 * CallCoreManager.checkPhoneStatus runs afterwards.
 */
package com.tortevik.module_call.manager

import android.app.Activity
import android.net.Uri
import com.tortevik.module_call.R
import com.tortevik.module_call.data.entity.CallCardBean
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

/**
 * - 拨点拨行为
 */
class PointCallAction(private val callData: CallData) : (Activity, CallCardBean) -> Unit {

    override fun invoke(activity: Activity, data: CallCardBean) {

        if (data.tel_x.isNotEmptyString()) {
            callData.name = data.tel_x
            CallUtil.addContact(data.custom_name ?: BaseApplication.mInstance.applicationContext.getString(R.string.app_name), data.tel_x)
        }
        logError("CallCoreManager - startPointCall() 休眠 60 毫秒的时间给写入通讯录")
        try {
            // Blocks the calling thread for 60 ms between saving the contact and dialling; an
            // exception from the sleep is only logged, and dialling still goes ahead.
            Thread.sleep(60L)
        } catch (e: Exception) {
            logDebug("CallCoreManager - startPointCall() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
        }
        logError("CallCoreManager - startPointCall() 准备开始拨打点拨 pointCallVirtualNum = ${callData.name}, phoneNum = ${callData.phoneNumber}")

        // Uses callData.name when isEmptyString says it is set (tel_x from above, or an earlier
        // value), otherwise phoneNumber; e.g. name "456" with phoneNumber "123" dials "tel:456".
        val pointCallVirtualNum = if (callData.name.isEmptyString()) callData.phoneNumber else callData.name
        val uri = Uri.parse("tel:$pointCallVirtualNum")
        logError("CallCoreManager - startPointCall() 开始拨打点拨 uri = $uri")
        CallUtil.callPhone2(activity, uri)

        CallCoreManager.checkPhoneStatus()
    }
}
