/*
 * Adapts a java.util.Random, which subclasses supply through impl, into a Kotlin Random by
 * forwarding each draw to it. Because impl is read anew on every call, a subclass may hand back a
 * different generator each time.
 */
package app.random

import kotlin.random.Random

abstract class AbstractRandom : Random() {
    abstract val impl: java.util.Random

    /**
     * Takes 32 bits and keeps the top bitCount of them; for example, bitCount 8 gives value ushr
     * 24, a number in 0..255.
     */
    override fun nextBits(bitCount: Int) = takeUpperBits(impl.nextInt(), bitCount)

    override fun nextBoolean(): Boolean = impl.nextBoolean()

    /**
     * Fills the caller's array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray) = array.also(impl::nextBytes)

    override fun nextDouble(): Double = impl.nextDouble()

    override fun nextFloat(): Float = impl.nextFloat()

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(until: Int): Int = impl.nextInt(until)

    override fun nextLong(): Long = impl.nextLong()


}
