/*
 * Subclasses name their exception type once, as the type argument, and getTClass recovers it at
 * run time.
 */
package com.tortevik.module_common.data.network.handler.error.processor.base

import com.tortevik.module_common.data.network.init.ResponseThrowable
import java.lang.reflect.ParameterizedType

/**
 * Handles one exception type, the type argument of the subclass, and maps it to a
 * [ResponseThrowable].
 */
abstract class BaseExceptionProcessor<T : Exception> {

    abstract fun process(exception: T): ResponseThrowable

    @Suppress("UNCHECKED_CAST")
    fun getTClass(): Class<T> {
        // A subclass declared as BaseExceptionProcessor<IOException> yields IOException's class. A
        // deeper subclass without its own type argument fails the ParameterizedType cast.
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
    }
}
