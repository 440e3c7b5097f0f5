/*
 * Iterates an array in order. a is the next index into b. Reading past the end throws
 * NoSuchElementException and leaves a at the array size.
 */
package ud

class a_2<out T>(array: Array<out T>) : Iterator<T> {
    @JvmField
    var a = 0

    @JvmField
    val b: Array<out T> = array

    override fun hasNext(): Boolean {
        return a < b.size
    }

    override fun next(): T {
        try {
            return b[a++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // This undoes the failed increment so a stays equal to the array size.
            a--
            throw NoSuchElementException(e.message)
        }
    }
}
