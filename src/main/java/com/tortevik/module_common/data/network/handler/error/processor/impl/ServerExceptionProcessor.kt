/*
 * Converts a ServerException, which carries a server-supplied string code and message, into a
 * ResponseThrowable whose category is that code parsed as an integer; a token-invalid code also
 * triggers AppStatusHelper.toLogin.
 */
package com.tortevik.module_common.data.network.handler.error.processor.impl

import android.text.TextUtils
import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.data.network.init.ServerException
import app.userinfo.AppStatusHelper

open class ServerExceptionProcessor :
    BaseExceptionProcessor<ServerException>() {
    override fun process(exception: ServerException): ResponseThrowable {
        if (TextUtils.equals(exception.code, ServiceConfig.HTTP_RESPONSE_CODE_FAILURE_TOKEN_INVALID)) {
            // Login navigation runs as a side effect only; the ResponseThrowable is still built
            // and returned afterwards.
            AppStatusHelper.toLogin()
        }
        // toInt() throws NumberFormatException when the code is not a decimal integer, and that
        // exception leaves process instead of producing a ResponseThrowable.
        val throwable = ResponseThrowable(exception, exception.code.toInt())
        throwable.localMessage = exception.message
        return throwable
    }
}
