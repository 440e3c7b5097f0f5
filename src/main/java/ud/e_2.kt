/*
 * Copies a collection's elements into an array, treating size only as a first guess. If the
 * iterator yields more elements, the array grows by about half each time. If it yields fewer, the
 * result is trimmed. a returns a new Object array. b fills the caller's array when it is large
 * enough and otherwise allocates one with the same component type.
 */
package ud

/**
 * Helper methods for implementation of [Collection.toArray].
 */
object e_2 {
    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // Every empty result is this one shared zero-length array.
        if (size == 0) return a
        val iterator = collection.iterator()
        // size and the iterator can disagree. An iterator that yields nothing still gives the
        // empty array.
        if (!iterator.hasNext()) return a
        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            // After each element is stored, there are two cases. When the array is full, it grows
            // only if more elements remain. When it is not full and the iterator is done, the
            // array is trimmed to i.
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // The new size is i*3+1, halved. For example, i = 10 gives 31 ushr 1 = 15.
                var newSize = (i * 3 + 1) ushr 1
                // The unsigned shift stays correct while 3i+1 fits in 32 unsigned bits. Beyond
                // that it wraps to a size no larger than i, so the size is capped at Int.MAX_VALUE
                // - 2. An array already at that cap throws OutOfMemoryError.
                if (newSize <= i) { // integer overflow -- check if max reached
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) return result.copyOf(i)
        }
    }

    @JvmStatic
    fun b(collection: Collection<*>, array0: Array<Any?>?): Array<Any?> {
        // A null array throws NullPointerException here, before the collection is read.
        var array = array0!!
        val size = collection.size
        var i = 0
        if (size == 0) {
            if (array.size > 0) {
                // When the caller's array is longer than the contents, null is written after the
                // last element. For an empty collection, that means position 0.
                array[0] = null
            }
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        // A caller array that is too small is not used. For example, a String[0] argument with 5
        // elements yields a new String[5].
        var result = if (size <= array.size)
            array
        else
            java.lang.reflect.Array.newInstance(array.javaClass.getComponentType(), size) as Array<Any?>
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) { // integer overflow -- check if max reached
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // Only the caller's own array gets the null after the last element. A newly
                // allocated or grown array is trimmed to i instead.
                if (result === array) {
                    array[i] = null
                    return array
                } else {
                    return result.copyOf(i)
                }
            }
        }
    }

    /**
     * This shared zero-length array is what a returns for every empty collection.
     */
    @JvmField
    val a = arrayOf<Any?>()
}
