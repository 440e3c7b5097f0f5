/*
 * Rethrows an AbortFlowException unless its owner is the given collector, compared by identity.
 */
package dalvelin

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal object AbortFlowUtils {
    fun checkOwner(exception: AbortFlowException, owner: FlowCollector<*>) {
        if (exception.owner !== owner) throw exception
    }
}
