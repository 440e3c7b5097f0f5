/*
 * Shared do-nothing Boolean callback, used for a CallResultDialog slot that needs no action.
 */
package com.tortevik.module_call.help

object ShowCallResultDialogNoop : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        // noop
    }
}
