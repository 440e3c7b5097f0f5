/*
 * Accepts any Exception and wraps it as an UNKNOWN ResponseThrowable with the fixed message 未知错误,
 * so it can cover exception types that have no more specific processor.
 */
package com.tortevik.module_common.data.network.handler.error.processor.impl

import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable

open class OtherExceptionProcessor : BaseExceptionProcessor<Exception>() {
    override fun process(exception: Exception): ResponseThrowable {
        val t = ResponseThrowable(exception, ServiceConfig.ServiceError.UNKNOWN)
        t.localMessage = "未知错误"
        return t
    }
}
