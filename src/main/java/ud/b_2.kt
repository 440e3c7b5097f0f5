/*
 * Creates an index-based iterator over the given array using a_2.
 */
package ud

object b_2 {
    @JvmStatic
    fun <T> a(array: Array<out T>): Iterator<T> = a_2(array)
}
