package com.tortevik.module_call.help

import com.tortevik.module_common.data.network.ServiceCreator
import network.CallApi

object CallApiProvider : () -> CallApi {
    override fun invoke(): CallApi {
        // A new ServiceCreator builds a CallApi on every invocation.
        return ServiceCreator().create(CallApi::class.java)
    }
}
