package com.tortevik.module_call.help

import callapi.CallApi
import callnetwork.CallApiBuilder

object CallApiProvider : () -> CallApi {
    override fun invoke(): CallApi {
        // A new CallApiBuilder builds a CallApi on every invocation.
        return CallApiBuilder().build()
    }
}
