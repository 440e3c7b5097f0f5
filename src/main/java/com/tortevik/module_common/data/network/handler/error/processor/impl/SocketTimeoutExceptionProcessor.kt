/*
 * Maps a SocketTimeoutException, thrown when a connect or read exceeds its timeout, to a
 * TIMEOUT_ERROR ResponseThrowable whose text comes from the socket_timeout_error string resource.
 */
package com.tortevik.module_common.data.network.handler.error.processor.impl

import com.tortevik.module_common.R
import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable
import app.util.ResourceUtil
import java.net.SocketTimeoutException

open class SocketTimeoutExceptionProcessor : BaseExceptionProcessor<SocketTimeoutException>() {
    override fun process(exception: SocketTimeoutException): ResponseThrowable {
        val throwable = ResponseThrowable(exception, ServiceConfig.ServiceError.TIMEOUT_ERROR)
        // The message is looked up from resources rather than taken from the exception, so the
        // socket's own detail text never reaches the user.
        throwable.localMessage = ResourceUtil.getString(R.string.socket_timeout_error)
        return throwable
    }
}
