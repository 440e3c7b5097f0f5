/*
 * Used as an RxJava map step that passes on only the payload of a response.
 */
package com.tortevik.module_common.data.network.init

import com.tortevik.module_common.data.network.BaseResponse
import io.reactivex.functions.Function

/**
 * Unwraps the data of a successful response; any other code becomes a [ServerException].
 */
class HandleFuc<T> : Function<BaseResponse<T>, T> {
    override fun apply(response: BaseResponse<T>): T {
        if (!response.isSuccess()) {
            // Throwing here makes the stream emit onError carrying this exception.
            throw ServerException(response.code, response.msg)
        }
        return response.data
    }
}
