/*
 * Wraps a continuation so it reports another context while resuming the delegate; as a stack frame
 * it links to the delegate and adds no trace element.
 */
package dalvelin

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContextContinuation<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
): Continuation<T> by delegate, CoroutineStackFrame {
    override val callerFrame get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null
}
