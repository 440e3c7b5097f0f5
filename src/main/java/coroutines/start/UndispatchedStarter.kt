/*
 * Runs coroutine blocks directly in the caller's thread without going through an interceptor. The
 * two start functions apply the completion's thread context only for the first synchronous
 * stretch, and resume completion right away if the block finished without suspending. The invoke
 * functions run a block inside a ScopeCoroutine and return COROUTINE_SUSPENDED or the final value
 * to a suspending caller. They route the block's state through makeCompletingOnce and rethrow
 * exceptional outcomes, optionally with a recovered stack trace.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.start

import de.COMPLETING_WAITING_CHILDREN
import de.CompletedExceptionally
import de.RECOVER_STACK_TRACES
import de.unboxState
import ie.ScopeCoroutine
import ie.recoverFromStackFrame
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

object UndispatchedStarter {

    @JvmStatic
    fun <T> startUndispatched(
        block: suspend () -> T,
        completion: Continuation<T>
    ) {
        // Every later resume goes through probeCompletion, so debug probes see both the start and
        // the end.
        val probeCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // The thread context is restored in finally, so the caller's thread state comes back
            // even when the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                block.startCoroutineUninterceptedOrReturn(probeCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // For undispatched coroutines exceptions are handled right here:
            // in case the block itself had thrown an exception and has not suspended
            // we resume the completion continuation with the exception
            probeCompletion.resumeWith(Result.failure(e))
            // Returning here keeps the normal-result resume below from running after the failure
            // resume.
            return
        }
        // Resume the completion normally, but only at the end of the block
        @Suppress("UNCHECKED_CAST")
        if (result !== COROUTINE_SUSPENDED) probeCompletion.resumeWith(Result.success(result as T))
    }

    /**
     * Same steps as startUndispatched, except that block runs with receiver as this.
     */
    @JvmStatic
    fun <R, T> startUnDispatched(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        val probeCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, probeCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // For undispatched coroutines exceptions are handled right here:
            // in case the block itself had thrown an exception and has not suspended
            // we resume the completion continuation with the exception
            probeCompletion.resumeWith(Result.failure(e))
            return
        }
        // Resume the completion normally, but only at the end of the block
        @Suppress("UNCHECKED_CAST")
        if (result !== COROUTINE_SUSPENDED) probeCompletion.resumeWith(Result.success(result as T))
    }

    /**
     * An exception thrown by block is wrapped as CompletedExceptionally, so it goes through the
     * same completion path as a normal result.
     */
    @JvmStatic
    fun <T, R> invokeAndAwait(
        coroutine: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {

        val state = try {
            // The coroutine serves as the completion continuation for block.
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }

        return if (state === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            // makeCompletingOnce may report COMPLETING_WAITING_CHILDREN while children are still
            // active, and in that case the caller is told to suspend.
            val final = coroutine.makeCompletingOnce(state)
            if (final === COMPLETING_WAITING_CHILDREN) {
                COROUTINE_SUSPENDED
            } else {
                if (final is CompletedExceptionally) {

                    val cause: Throwable = (final as CompletedExceptionally).cause
                    val completion = coroutine.uCont
                    // When RECOVER_STACK_TRACES is on and uCont is a CoroutineStackFrame, the
                    // thrown exception is rebuilt against that frame.
                    throw if (RECOVER_STACK_TRACES && completion is CoroutineStackFrame) {
                        recoverFromStackFrame(cause, completion)
                    } else {
                        cause
                    }
                }
                // unboxState strips the internal wrapper so the caller gets the plain value.
                final.unboxState()
            }
        }
    }

    // like invokeAndAwait, but a TimeoutCancellationException raised by this coroutine is not rethrown as such
    @JvmStatic
    fun <T, R> invokeAndAwaitTimeout(
        coroutine: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        val state = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (state === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val final = coroutine.makeCompletingOnce(state)
        if (final === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (final is CompletedExceptionally) {
            val cause = final.cause
            // A timeout raised for this same coroutine is not thrown. If the block itself failed,
            // the block's own exception is thrown instead; otherwise the raw state is returned.
            // For example, if block returns 5 after its timeout fired, the final state is
            // exceptional, but 5 is returned.
            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                if (state is CompletedExceptionally) {
                    val originCause = state.cause
                    val completion = coroutine.uCont
                    throw if (RECOVER_STACK_TRACES && completion is CoroutineStackFrame) {
                        recoverFromStackFrame(originCause, completion)
                    } else {
                        originCause
                    }
                }
                return state
            } else {
                // Any other cause, including a timeout belonging to a different coroutine, is
                // rethrown the same way as in invokeAndAwait.
                val completion = coroutine.uCont
                throw if (RECOVER_STACK_TRACES && completion is CoroutineStackFrame) {
                    recoverFromStackFrame(cause, completion)
                } else {
                    cause
                }
            }
        }
        // Reached only for a non-exceptional final state, which is unwrapped as in invokeAndAwait.
        return final.unboxState()
    }
}
