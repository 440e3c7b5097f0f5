/*
 * A collector whose emit discards every value and returns at once.
 */
package dalvelin

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal object NopCollector: FlowCollector<Any?> { override suspend fun emit(value: Any?) {} }
