/*
 * Gives each thread its own java.util.Random, created lazily on that thread's first use.
 */
package app.random

import java.util.Random

class ThreadLocalImplRandom : AbstractRandom() {
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val impl: java.util.Random
        get() = implStorage.get()
}
