/*
 * One shared zero-length array of nullable continuations; having no elements, it holds nothing to
 * change.
 */
package dalvelin

import kotlin.coroutines.Continuation

@JvmField
val EMPTY: Array<Continuation<Unit>?> = arrayOfNulls(0)
