/*
 * Maps a TLS handshake failure to a ResponseThrowable in the TIMEOUT_ERROR category, the same
 * category SocketTimeoutExceptionProcessor uses, with text loaded from the
 * ssl_hand_shake_exception string resource.
 */
package com.tortevik.module_common.data.network.handler.error.processor.impl

import com.tortevik.module_common.R
import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable
import app.util.ResourceUtil
import javax.net.ssl.SSLHandshakeException

open class SSLHandshakeExceptionProcessor : BaseExceptionProcessor<SSLHandshakeException>() {
    override fun process(exception: SSLHandshakeException): ResponseThrowable {
        val throwable = ResponseThrowable(exception, ServiceConfig.ServiceError.TIMEOUT_ERROR)
        // Resolving through ResourceUtil keeps the wording in the module's string resources rather
        // than in code.
        throwable.localMessage = ResourceUtil.getString(R.string.ssl_hand_shake_exception)
        return throwable
    }
}
