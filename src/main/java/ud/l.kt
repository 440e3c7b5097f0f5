package ud

/**
 * Declaration container for a Java class, used when Kotlin reflection is not available.
 */
class l(jClass: Class<*>, moduleName: String) : c {
    @JvmField
    val a: Class<*> = jClass

    override fun b(): Class<*> = a

    /**
     * Two instances are equal whenever they wrap the same class.
     */
    override fun equals(other: Any?): Boolean =
        other is l && b() == other.b()

    override fun hashCode(): Int =
        b().hashCode()

    override fun toString(): String =
        "${b()} (Kotlin reflection is not available)"
}
