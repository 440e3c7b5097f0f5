/*
 * Maps any Throwable to a ResponseThrowable with a fixed, ordered list of processors.
 * processException walks the whole list and collects every processor whose handled class is the
 * thrown class or one of its supertypes, in list order. It then delegates to the first match. When
 * no processor matches, it builds an UNKNOWN ResponseThrowable with a local message of its own.
 * ObserverImpl uses this to turn unsuccessful BaseResponse values, wrapped as ServerException,
 * into the same error type as other failures.
 */
package com.tortevik.module_common.data.network.handler.error.processor

import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.base.BaseExceptionProcessor
import com.tortevik.module_common.data.network.handler.error.processor.impl.HttpExceptionProcessor
import com.tortevik.module_common.data.network.handler.error.processor.impl.JSONExceptionProcessor
import com.tortevik.module_common.data.network.handler.error.processor.impl.JsonParseExceptionProcessor
import com.tortevik.module_common.data.network.handler.error.processor.impl.NetworkConnectFailureExceptionProcessor
import com.tortevik.module_common.data.network.handler.error.processor.impl.OtherExceptionProcessor
import com.tortevik.module_common.data.network.handler.error.processor.impl.ParseExceptionProcessor
import com.tortevik.module_common.data.network.handler.error.processor.impl.SSLHandshakeExceptionProcessor
import com.tortevik.module_common.data.network.handler.error.processor.impl.ServerExceptionProcessor
import com.tortevik.module_common.data.network.handler.error.processor.impl.SocketTimeoutExceptionProcessor
import com.tortevik.module_common.data.network.handler.error.processor.impl.UnknownHostExceptionProcessor
import com.tortevik.module_common.data.network.init.ResponseThrowable
import app.util.LogUtils

/**
 * 异常管理器
 *
 * 通过[Throwable]的class对象过滤出异常处理器并处理
 *
 *
 */
object ExceptionManager {

    /**
     * List order is priority because the first match wins, so a processor whose class is a
     * supertype of another's must come after that one to leave it reachable.
     */
    private var mExceptionController: List<BaseExceptionProcessor<*>> = listOf(
        HttpExceptionProcessor(),//HttpException 业务错误
        JsonParseExceptionProcessor(),//解析错误
        ServerExceptionProcessor(),//服务器返回错误
        UnknownHostExceptionProcessor(),//无网络
        JSONExceptionProcessor(),
        ParseExceptionProcessor(),
        SocketTimeoutExceptionProcessor(),
        NetworkConnectFailureExceptionProcessor(),
        SSLHandshakeExceptionProcessor(),//SSL安全服务
        OtherExceptionProcessor()//未知错误
    )

    /**
     * 通过[Throwable]的class对象过滤出异常处理器
     * */
    fun processException(exception: Throwable): ResponseThrowable {
        val list = ArrayList<BaseExceptionProcessor<Exception>>()
        mExceptionController.forEach {
            val baseExceptionProcessor = (it as BaseExceptionProcessor<Exception>)
            LogUtils.logVerbose("it.getClass=====" + baseExceptionProcessor.getTClass())
            // The match direction is processor class from exception class: for example, a
            // processor declared for IOException would also match a SocketTimeoutException,
            // because the latter is a subclass.
            if (baseExceptionProcessor.getTClass().isAssignableFrom(exception.javaClass)) {
                list.add(baseExceptionProcessor)
            }
        }
        // This branch is taken only when no registered processor's class is a supertype of the
        // exception's runtime class.
        return if (list.isEmpty()) {
            ResponseThrowable(
                exception,
                ServiceConfig.ServiceError.UNKNOWN
            ).apply { localMessage = "未知错误" }
        } else {
            return list[0].process(exception as Exception)
        }
    }
}
