/*
 * Named wrapper that runs the given failure lambda when invoked.
 */
package com.tortevik.module_call.utils

class UpdateDirectSipInfoRxFailureAction(
    private val failedAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        failedAction.invoke()
    }

}
