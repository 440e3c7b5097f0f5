/*
 * Defers CallCoreManager.startDirectCall for the given callData until invoked.
 */
package com.tortevik.module_call.manager

import com.tortevik.module_call.entity.CallData

/**
 * 拨打直拨的接口定义
 */
class DirectCallStarter(private val callData: CallData) : () -> Unit {

    override fun invoke() {
        CallCoreManager.startDirectCall(callData)
    }
}
