/*
 * Ignores the code it gets and fetches login info for help.groupId, handled by
 * StartGroupCallObserver.
 */
package com.tortevik.module_call.help

class StartGroupCallRegisterCallback(private val help: GroupCallHelp) : (Int) -> Unit {

    override fun invoke(code: Int) {
        help.api.fetchLoginInfo(help.groupId).subscribe(StartGroupCallObserver(help))
    }
}
