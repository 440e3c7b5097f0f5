/*
 * No-op callback for push card-call uploads that need no follow-up.
 */
package com.tortevik.module_call.utils

/**
 * @ Description:推送卡拨的空回调
 *
 */
object PushCardEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
