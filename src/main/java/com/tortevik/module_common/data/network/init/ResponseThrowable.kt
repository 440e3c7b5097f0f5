/*
 * Wraps the failing Throwable as its cause, together with a numeric code.
 */
package com.tortevik.module_common.data.network.init

/**
 * A failed request: the cause, a [com.tortevik.module_common.data.network.ServiceConfig.ServiceError]
 * code (or the server's code), and the text shown to the user.
 */
class ResponseThrowable(throwable: Throwable, val code: Int) : Exception(throwable) {
    /**
     * Stays null until a handler sets it.
     */
    var localMessage: String? = null
}
