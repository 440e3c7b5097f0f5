/*
 * Retry callback that configures the account again with the stored host, user and password. If the
 * stored Core is null, invoking it does nothing.
 */
package com.tortevik.module_call.help

import org.linphone.core.Core

/**
 * 注册信息失败的重试动作
 */
class RegistrationRetryAction(
    private val core: Core?,
    private val help: GroupCallHelp,
    private val sipHost: String,
    private val telUser: String,
    private val telPwd: String
):()->Unit {
    override fun invoke() {
        if (core != null) {
            help.configureAccount(
                core,
                sipHost,
                telUser,
                telPwd
            )
        }
    }
}
