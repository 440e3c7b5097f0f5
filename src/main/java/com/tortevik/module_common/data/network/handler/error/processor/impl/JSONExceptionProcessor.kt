/*
 * Maps an org.json JSONException to a ResponseThrowable in the PARSE_ERROR category with a fixed
 * message, so callers get the same text whatever the parser reported.
 */
package com.tortevik.module_common.data.network.handler.error.processor.impl

import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable
import org.json.JSONException

open class JSONExceptionProcessor : BaseExceptionProcessor<JSONException>() {
    override fun process(exception: JSONException): ResponseThrowable {
        val throwable = ResponseThrowable(exception, ServiceConfig.ServiceError.PARSE_ERROR)
        // The [0x2] suffix differs from the suffixes the Gson and android.net parse processors
        // set.
        throwable.localMessage = "解析错误[0x2]"
        return throwable
    }
}
