/*
 * Dials the given tel URI with CallUtil.callPhone2, waiting until an activity is supplied.
 */
package com.tortevik.module_call.manager

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.utils.CallUtil

/**
 * 在当前页面发起拨号
 */
class BackCallPhoneAction(private val uri: Uri) : ((AppCompatActivity) -> Unit) {
    override fun invoke(activity: AppCompatActivity) {
        CallUtil.callPhone2(activity, uri)
    }
}
