/*
 * Callback that drops the status it is given and calls GroupCallHelp.checkStatus.
 */
package com.tortevik.module_call.help

/**
 * 检测坐席状态的行为
 */
class CheckStatusAction(private val help: GroupCallHelp) : (Int) -> Unit {
    override fun invoke(status: Int) {
        help.checkStatus()
    }
}
