/*
 * Helpers for running flow code under a coroutine context's thread-local elements.
 * withThreadContext installs the context's thread state, runs the block with a continuation that
 * reports that context, and restores the previous state afterwards, even when the block throws.
 * undispatchedCollector wraps a collector so it emits in a given context, except for two collector
 * types that pass through unchanged.
 */
package dalvelin

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

internal object FlowUtils {

    fun <T> asCollector(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> =
        undispatchedCollector(collector, context)

    // Runs [block] with the thread context of [context] installed; returns its result or COROUTINE_SUSPENDED
    internal fun <T, V> withThreadContext(
        context: CoroutineContext,
        value: V,
        oldState: Any?, block: (V, Continuation<T>) -> Any?, continuation: Continuation<T>
    ): Any? {
        // The returned prior state must reach restoreThreadContext in the finally below; without
        // that, the context's thread-locals would stay on this thread.
        val result = updateThreadContext(context, oldState)
        val returned = try {
            block(value, ContextContinuation(continuation, context))
        } finally { restoreThreadContext(context, result) }
        // Only when the block suspended is the original continuation passed to nd.e_2.c before the
        // marker is returned.
        if (returned === COROUTINE_SUSPENDED) nd.e_2.c(continuation)
        return returned
    }

    /**
     * oldState defaults to threadContextElements(context), evaluated at each call, so callers
     * without a precomputed value can omit it.
     */
    internal fun <T, V> withThreadContextDefault(
        context: CoroutineContext,
        value: V,
        oldState: Any? = threadContextElements(context),
        block: (V, Continuation<T>) -> Any?,
        continuation: Continuation<T>
    ): Any? = withThreadContext(context, value, oldState, block, continuation)

    /**
     * SubscriberCollector and NopCollector are returned as they are; every other collector is
     * wrapped.
     */
    internal fun <T> undispatchedCollector(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> =
        if (collector is SubscriberCollector<*> || collector is NopCollector) collector
        else UndispatchedContextCollector(collector, context)
}
