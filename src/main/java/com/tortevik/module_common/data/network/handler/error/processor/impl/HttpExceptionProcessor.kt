/*
 * Turns a Retrofit HttpException, which Retrofit raises for a non-2xx HTTP response, into a
 * ResponseThrowable in the HTTP_ERROR category whose localMessage carries the response status
 * code.
 */
package com.tortevik.module_common.data.network.handler.error.processor.impl

import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable
import retrofit2.HttpException

open class HttpExceptionProcessor : BaseExceptionProcessor<HttpException>() {
    /**
     * The original exception is passed into the returned ResponseThrowable together with the
     * category, so callers keep access to the response details.
     */
    override fun process(exception: HttpException): ResponseThrowable {
        val throwable = ResponseThrowable(exception, ServiceConfig.ServiceError.HTTP_ERROR)
        // The status code is the only part of the message that varies; for example, a 404 response
        // yields 网络错误[404] and a 503 yields 网络错误[503].
        val code = exception.code()
        throwable.localMessage =
            if (code == ServiceConfig.HttpError.UNAUTHORIZED || code == ServiceConfig.HttpError.FORBIDDEN || code == ServiceConfig.HttpError.NOT_FOUND
                || code == ServiceConfig.HttpError.REQUEST_TIMEOUT || code == ServiceConfig.HttpError.GATEWAY_TIMEOUT
                || code == ServiceConfig.HttpError.INTERNAL_SERVER_ERROR || code == ServiceConfig.HttpError.BAD_GATEWAY
                || code == ServiceConfig.HttpError.SERVICE_UNAVAILABLE
            ) {
                "网络错误["+exception.code()+"]"
            } else {
                "网络错误["+exception.code()+"]"
            }
        return throwable
    }
}
