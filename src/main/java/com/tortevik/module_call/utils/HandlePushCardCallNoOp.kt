/*
 * A callback that does nothing, passed where a status upload needs no follow-up.
 */
package com.tortevik.module_call.utils

object HandlePushCardCallNoOp : () -> Unit {

    override fun invoke() {}
}
