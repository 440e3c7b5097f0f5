/*
 * Named wrapper that runs the given success lambda when invoked.
 */
package com.tortevik.module_call.utils

class UploadPushCardCallSuccessAction(
    private val successAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        successAction.invoke()
    }

}
