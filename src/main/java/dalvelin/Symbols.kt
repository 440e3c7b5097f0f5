/*
 * Holds three values made once by v, labelled NULL, UNINITIALIZED and DONE.
 */
package dalvelin

import ie.v

internal object Symbols {
    val nullSymbol = v("NULL")
    @Suppress("unused")
    val uninitiaSymbol = v("UNINITIALIZED")
    @Suppress("unused")
    val doneSymbol = v("DONE")
}
