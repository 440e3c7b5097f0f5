/*
 * Turns an UnknownHostException into an UNKNOWN_HOST ResponseThrowable and chooses the message by
 * whether NetworkUtils reports a connection: when connected it uses network_unknowhost_exception
 * as is, and when disconnected it uses network_api_connect_failure with its placeholder filled
 * with [0x1].
 */
package com.tortevik.module_common.data.network.handler.error.processor.impl

import com.tortevik.module_common.R
import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable
import app.util.NetworkUtils
import app.util.ResourceUtil
import java.net.UnknownHostException

open class UnknownHostExceptionProcessor : BaseExceptionProcessor<UnknownHostException>() {

    /**
     * Uses String.format with the default locale; an argument with no matching specifier is
     * ignored, while a specifier with no argument throws MissingFormatArgumentException.
     */
    private fun createMsg(format: String, arg: String): String {
        var format = format
        format = String.format(format, arg)
        return format
    }

    override fun process(exception: UnknownHostException): ResponseThrowable {
        var format = ResourceUtil.getString(if (NetworkUtils.isNetworkConnected()) R.string.network_unknowhost_exception else R.string.network_api_connect_failure)
        // Only the disconnected resource is formatted, so only that string's placeholder is
        // filled; for example, a %s in it becomes [0x1].
        if (!NetworkUtils.isNetworkConnected()) {
            format = createMsg(format, "[0x1]")
        }
        val t = ResponseThrowable(exception, ServiceConfig.ServiceError.UNKNOWN_HOST)
        t.localMessage = format
        return t
    }
}
