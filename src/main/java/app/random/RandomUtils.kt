/*
 * Holds range checks that throw IllegalArgumentException when until is not above from, plus bit
 * helpers used by the random adapters.
 */
package app.random

fun rangeEmptyMessage(from: Any, until: Any): String {
    return "Random range is empty: [$from, $until)."
}

fun checkRangeDouble(from: Double, until: Double) {
    require(until > from) { rangeEmptyMessage(from, until) }
}

fun checkRangeInt(from: Int, until: Int) {
    require(until > from) { rangeEmptyMessage(from, until) }
}

fun checkRangeLong(from: Long, until: Long) {
    require(until > from) { rangeEmptyMessage(from, until) }
}

/**
 * Gives the index of the highest set bit: 8 has 28 leading zeros, so it gives 3. Zero gives -1,
 * and any negative value gives 31.
 */
fun floorLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

// Returns the upper bitCount bits of value, or 0 when bitCount is 0
fun takeUpperBits(value: Int, bitCount: Int): Int {
    // For bitCount 1..32 the mask (-bitCount shr 31) is all ones. For 0, an Int shift by 32 wraps
    // to 0, so only the zero mask yields 0.
    return (value ushr (32 - bitCount)) and (-bitCount shr 31)
}
