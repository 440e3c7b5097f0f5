/*
 * Null-tolerant emptiness checks for collections, maps and arrays, each Not variant negating its
 * Empty twin, plus a bracketed list formatter; the alias functions at the end only forward to
 * these.
 */
package app.util

/**
 * 集合工具类
 */
object CollectionUtil {

    fun isCollectionEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }

    fun isMapEmpty(map: Map<*, *>?): Boolean {
        if (map == null || map.isEmpty()) {
            return true
        }
        return false
    }

    fun isArrayEmpty(datas: Array<out Any?>?): Boolean {
        return datas == null || datas.size == 0
    }

    fun isCollectionNotEmpty(collection: Collection<*>?): Boolean {
        return !isCollectionEmpty(collection)
    }

    fun isMapNotEmpty(map: Map<*, *>?): Boolean {
        return !isMapEmpty(map)
    }

    fun isArrayNotEmpty(datas: Array<out Any?>?): Boolean {
        return !isArrayEmpty(datas)
    }

    /**
     * 转换成具体文本（如：[ 1, 2, 3 ]）
     */
    fun <T> toDisplayString(collection: Collection<T>?): String? {
        // Null and empty both give null rather than "[  ]". Otherwise each element goes through
        // StringBuilder.append, so a null element shows as null, and the counter i adds ", " after
        // every element but the last, e.g. [1, 2, 3] gives "[ 1, 2, 3 ]".
        if (isCollectionEmpty(collection)) {
            return null
        } else {
            val sb = StringBuilder()
            sb.append("[ ")
            var i = 0
            collection?.forEach {
                sb.append(it)
                if (i < collection.size - 1) sb.append(", ")
                i++
            }
            sb.append(" ]")
            return sb.toString()
        }
    }

    // Callers use these names too.
    fun isEmpty(collection: Collection<*>?) = isCollectionEmpty(collection)
    fun isEmptyList(collection: Collection<*>?) = isCollectionEmpty(collection)
    fun isEmptyCollection(collection: Collection<*>?) = isCollectionEmpty(collection)
    fun isNotEmpty(collection: Collection<*>?) = isCollectionNotEmpty(collection)
    fun isNotEmptyCollection(collection: Collection<*>?) = isCollectionNotEmpty(collection)
    fun isNotEmptyMap(map: Map<*, *>?) = isMapNotEmpty(map)
    fun isNotEmptyArray(datas: Array<out Any?>?) = isArrayNotEmpty(datas)
}
