/*
 * Holds one server reply. code defaults to the success value, so a response built without a code
 * reports isSuccess() true.
 */
package com.tortevik.module_common.data.network

import android.text.TextUtils

/**
 * 公用返回实体
 */
data class BaseResponse<T> @JvmOverloads constructor(var code: String = ServiceConfig.HTTP_RESPONSE_CODE_SUCCESS,
                           var msg: String = "",
                           var data: T) {
    fun isSuccess(): Boolean = TextUtils.equals(code, ServiceConfig.HTTP_RESPONSE_CODE_SUCCESS)
}
