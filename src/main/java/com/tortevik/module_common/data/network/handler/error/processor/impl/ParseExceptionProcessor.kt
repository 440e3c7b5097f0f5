/*
 * Maps android.net.ParseException to a PARSE_ERROR ResponseThrowable with a fixed message; the
 * type parameter is that Android platform class, not java.text.ParseException.
 */
package com.tortevik.module_common.data.network.handler.error.processor.impl

import android.net.ParseException
import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable

open class ParseExceptionProcessor : BaseExceptionProcessor<ParseException>(){
    override fun process(exception: ParseException): ResponseThrowable {
        val throwable = ResponseThrowable(exception, ServiceConfig.ServiceError.PARSE_ERROR)
        // The [0x3] suffix is the one this processor sets, unlike the [0x1] and [0x2] used for the
        // Gson and org.json parse errors.
        throwable.localMessage = "解析错误[0x3]"
        return throwable
    }
}
