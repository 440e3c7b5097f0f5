/*
 * Groups string and int constants for the network layer as companion and nested object values.
 */
package com.tortevik.module_common.data.network

class ServiceConfig {
    companion object {
        val HTTP_POST_DATA_TYPE = "application/json; charset=utf-8"
        val HTTP_TYPE_POST = "HTTP_TYPE_POST"
        val HTTP_TYPE_GET = "HTTP_TYPE_GET"

        /**
         * Codes are strings compared with TextUtils.equals in BaseObserver and BaseResponse, so a
         * reply code must be exactly "1", "0" or "10001" to be routed.
         */
        val HTTP_RESPONSE_CODE_SUCCESS = "1"
        val HTTP_RESPONSE_CODE_ERROR = "0"
        //未登录访问该接口或者登陆失效
        val HTTP_RESPONSE_CODE_FAILURE_TOKEN_INVALID = "10001"
    }

    object ServiceError {
        val UNKNOWN = 1 //未知错误
        val PARSE_ERROR = 2 //解析错误
        val NETWORD_ERROR = 3 //网络错误
        val HTTP_ERROR = 4 //协议出错
        val SSL_ERROR = 5 //证书出错
        val TIMEOUT_ERROR = 6 //连接超时出错
        val UNKNOWN_HOST = 7 //主机地址未知
    }

    object HttpError {
        /**
         * Standard HTTP status codes.
         */
        val UNAUTHORIZED = 401 // 未授权的请求
        val FORBIDDEN = 403 // 被禁止的请求
        val NOT_FOUND = 404 // 未找到的请求
        val REQUEST_TIMEOUT = 408 // 请求超时
        val INTERNAL_SERVER_ERROR = 500// 内部服务器错误
        val BAD_GATEWAY = 502 // 无效网关
        val SERVICE_UNAVAILABLE = 503 // 不可用的服务
        val GATEWAY_TIMEOUT = 504 // 网关超时
    }
}
