/*
 * Maps the module's NetworkConnectFailureException to a ResponseThrowable in the NETWORD_ERROR
 * category, using the exception's own msg as the user-facing text instead of a fixed string.
 */
package com.tortevik.module_common.data.network.handler.error.processor.impl

import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.exception.NetworkConnectFailureException
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable

open class NetworkConnectFailureExceptionProcessor : BaseExceptionProcessor<NetworkConnectFailureException>() {
    override fun process(exception: NetworkConnectFailureException): ResponseThrowable {
        val throwable = ResponseThrowable(exception, ServiceConfig.ServiceError.NETWORD_ERROR)
        // Whatever msg holds is passed through unchanged, so the wording is decided where the
        // exception is thrown.
        throwable.localMessage = exception.msg
        return throwable
    }
}
