package ee

import de.Delay
import de.DisposableHandle
import de.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Base of the Handler-based dispatchers: a [MainCoroutineDispatcher] that also provides [Delay].
 */
internal abstract class EventLoopBase: MainCoroutineDispatcher(), Delay {

    /**
     * Both supertypes can supply this member, so the Delay default is named explicitly and used
     * for timeouts.
     */
    override fun invokeOnTimeout(timeMillis: Long, runnable: Runnable, context: CoroutineContext): DisposableHandle =
        super<Delay>.invokeOnTimeout(timeMillis, runnable, context)

    abstract fun getEventLoop(): EventLoopBase?
}
