/*
 * A flow that can fold an added context, buffer capacity and overflow policy into a new flow; by
 * default it adds no context and suspends on overflow.
 */
package dalvelin

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

interface FusibleFlow<out T>: Flow<T> {
    fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
