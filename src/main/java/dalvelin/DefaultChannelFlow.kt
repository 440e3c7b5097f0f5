/*
 * A channel-flow operator that passes the upstream flow through unchanged; fusing with a new
 * context, capacity or overflow policy builds another instance around the same upstream.
 */
package dalvelin

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

public class DefaultChannelFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        DefaultChannelFlow(flow, context, capacity, onBufferOverflow)

    /**
     * Hands the collector straight to the upstream flow, so every value arrives without
     * transformation.
     */
    override suspend fun flowCollect(collector: FlowCollector<T>) = flow.collect(collector)
}
