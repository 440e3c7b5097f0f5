/*
 * Stateless callback that starts LinePhoneService, using the activity it is given as the context.
 */
package com.tortevik.module_call.help

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.service.LinePhoneService

/**
 * 启动 LinePhoneService
 */
object RegisterLinePhoneAction : (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        LinePhoneService.startService2(activity)
    }
}
