/*
 * A continuation with an empty context that ignores every result it receives, success or failure.
 */
package dalvelin

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

private val EMPTY_CONTEXT = EmptyCoroutineContext

@PublishedApi internal object NoopContinuation: Continuation<Any?> {
    override val context get() = EMPTY_CONTEXT

    override fun resumeWith(result: Result<Any?>) {}
}
