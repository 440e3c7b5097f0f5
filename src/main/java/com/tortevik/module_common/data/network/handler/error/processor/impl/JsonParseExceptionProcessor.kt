/*
 * Maps Gson's JsonParseException, thrown for malformed or mistyped JSON, to a PARSE_ERROR
 * ResponseThrowable with a fixed message; the exception's own detail text is not copied into
 * localMessage.
 */
package com.tortevik.module_common.data.network.handler.error.processor.impl

import com.google.gson.JsonParseException
import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable

open class JsonParseExceptionProcessor : BaseExceptionProcessor<JsonParseException>(){
    override fun process(exception: JsonParseException): ResponseThrowable {
        val throwable = ResponseThrowable(exception, ServiceConfig.ServiceError.PARSE_ERROR)
        // Only the [0x1] suffix sets this text apart from the other parse-error messages.
        throwable.localMessage = "解析错误[0x1]"
        return throwable
    }
}
