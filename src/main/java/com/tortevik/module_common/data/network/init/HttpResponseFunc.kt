/*
 * An error handler in the shape that onErrorResumeNext takes: every error is mapped and then
 * emitted again as an error.
 */
package com.tortevik.module_common.data.network.init

import com.tortevik.module_common.data.network.handler.error.processor.ExceptionManager
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Turns any error of the chain into a [ResponseThrowable] through [ExceptionManager].
 */
class HttpResponseFunc<T> : Function<Throwable, Observable<T>> {
    override fun apply(throwable: Throwable): Observable<T> {
        // The stream still ends in error, now carrying the mapped ResponseThrowable.
        return Observable.error(ExceptionManager.processException(throwable))
    }
}
