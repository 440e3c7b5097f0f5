package app.random

// Builds a double in [0, 1) from a high part shifted by 27 bits and a low part, scaled by 2^53
fun doubleFromBits(highBits: Int, lowBits: Int): Double {
    // With highBits below 2^26 and lowBits below 2^27, the largest result is (2^53-1)/2^53, just
    // under 1.
    return ((highBits.toLong() shl 27) + lowBits) / (1L shl 53).toDouble()
}
