/*
 * A context element carrying a Throwable; all instances share one KEY, so a context holds at most
 * one.
 */
package dalvelin

import kotlin.coroutines.CoroutineContext

class ExceptionElement(val cause: Throwable): CoroutineContext.Element {
    override val key get() = KEY


    class Key : CoroutineContext.Key<ExceptionElement>

    companion object {
        val KEY = Key()
    }
}
