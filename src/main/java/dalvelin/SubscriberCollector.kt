/*
 * Adapts an fe.v to FlowCollector by passing each emitted value to collector.B.
 */
package dalvelin

import kotlinx.coroutines.flow.FlowCollector

internal class SubscriberCollector<T>(val collector: fe.v<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.B(value)
    }
}
