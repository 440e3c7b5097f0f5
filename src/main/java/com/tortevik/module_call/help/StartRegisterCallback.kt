/*
 * Ignores the code and fetches login info for help.groupId; StartObserver handles the result.
 */
package com.tortevik.module_call.help

class StartRegisterCallback(private val help: GroupCallHelp) : (Int) -> Unit {

    override fun invoke(code: Int) {
        // 获取群呼的登录信息
        help.api.fetchLoginInfo(help.groupId).subscribe(StartObserver(help))
    }
}
