/*
 * Starts coroutines through their continuation interceptor with resumeCancellableWith. Each
 * starter catches any throwable raised while starting and reports it as a failure to a
 * continuation instead of letting it escape.
 */
package coroutines.start

import ie.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object CoroutineStarter {
    @JvmStatic
    fun startUnitCoroutine(
        completion: Continuation<Unit>,
        receiver: Continuation<*>
    ) {
        // The given completion itself is resumed with Unit. If that throws, the failure goes to
        // receiver, not to completion.
        try {
            completion.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            receiver.resumeWith(Result.failure(e))
        }
    }

    @JvmStatic
    fun <T> startCoroutine(
        block: suspend () -> T,
        completion: Continuation<T>
    ) {
        try {
            // Wraps block into a coroutine that finishes into completion. It is then intercepted,
            // so the first step goes through the context's interceptor rather than running
            // directly.
            block.createCoroutineUnintercepted(completion).intercepted()
                .resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
        }
    }

    @JvmStatic
    fun <R, T> startCoroutineWithReceiver(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
    ) {
        try {
            // The receiver becomes this inside block, and onCancellation is passed along unchanged
            // to resumeCancellableWith.
            block.createCoroutineUnintercepted(receiver, completion).intercepted()
                .resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
        }
    }
}
