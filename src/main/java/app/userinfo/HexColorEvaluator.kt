/*
 * Animates between two "#RRGGBB" strings by moving one colour channel at a time instead of
 * blending all three together. If the start string sorts before the end string, red finishes
 * first, then green, then blue; otherwise blue, green, red. Progress is kept in the three current
 * fields across evaluate calls and cleared by reset once the output equals the end string, so one
 * instance carries state through an animation's frames.
 */
package app.userinfo

import android.animation.TypeEvaluator
import android.text.TextUtils

/**
 * 十六进制颜色（#RRGGBB）估值器，按通道依次过渡
 */
class HexColorEvaluator : TypeEvaluator<Any> {

    /**
     * -1 means not yet seeded; the next evaluate call copies the start channel in.
     */
    var currentRed = -1
    var currentGreen = -1
    var currentBlue = -1

    /**
     * Pads to two digits so each channel keeps its slot, e.g. 10 gives "a" and then "0a".
     */
    fun toHexByte(hexInt: Int): String {
        var hexString = Integer.toHexString(hexInt)
        if (hexString.length == 1) {
            hexString = "0$hexString"
        }
        return hexString
    }

    fun reset() {
        currentRed = -1
        currentGreen = -1
        currentBlue = -1
    }

    override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
        val startColorStr = startValue as String?
        val endColorStr = endValue as String?
        var startRed = Integer.parseInt(startColorStr!!.substring(1, 3), 16)
        var startGreen = Integer.parseInt(startColorStr.substring(3, 5), 16)
        var startBlue = Integer.parseInt(startColorStr.substring(5, 7), 16)
        val endRed = Integer.parseInt(endColorStr!!.substring(1, 3), 16)
        val endGreen = Integer.parseInt(endColorStr.substring(3, 5), 16)
        val endBlue = Integer.parseInt(endColorStr.substring(5, 7), 16)
        
        if (currentRed == -1) {
            currentRed = startRed
        }
        if (currentGreen == -1) {
            currentGreen = startGreen
        }
        if (currentBlue == -1) {
            currentBlue = startBlue
        }
        // colorGap is the path length over all channels, and fraction times it is how far along
        // that path the frame is; e.g. #000000 to #0a0500 gives 15, with red moving first.
        val redGap = Math.abs(startRed - endRed)
        val greenGap = Math.abs(startGreen - endGreen)
        val blueGap = Math.abs(startBlue - endBlue)
        val colorGap = redGap + greenGap + blueGap
        
        if (startColorStr.compareTo(endColorStr) < 0) {
            if (currentRed != endRed) {
                currentRed = interpolateChannel(startRed, endRed, colorGap, 0, fraction)
            } else if (currentGreen != endGreen) {
                currentGreen = interpolateChannel(startGreen, endGreen, colorGap, redGap, fraction)
            } else if (currentBlue != endBlue) {
                currentBlue = interpolateChannel(startBlue, endBlue, colorGap, redGap + greenGap, fraction)
            }
        } else {
            if (currentBlue != endBlue) {
                currentBlue = interpolateChannel(startBlue, endBlue, colorGap, 0, fraction)
            } else if (currentGreen != endGreen) {
                currentGreen = interpolateChannel(startGreen, endGreen, colorGap, blueGap, fraction)
            } else if (currentRed != endRed) {
                currentRed = interpolateChannel(startRed, endRed, colorGap, blueGap + greenGap, fraction)
            }
        }
        val hexString = "#" + toHexByte(currentRed) + toHexByte(currentGreen) + toHexByte(currentBlue)
        if (TextUtils.equals(hexString, endColorStr)) {
            reset()
        }
        return hexString
    }

    /**
     * Moves from startChannel by the path distance minus offset, the part taken by earlier
     * channels, and clamps at endChannel; in the example above, green at fraction 0.8 gets 0 + (12
     * - 10) = 2.
     */
    fun interpolateChannel(startChannel: Int, endChannel: Int, colorGap: Int, offset: Int, fraction: Float): Int {
        return if (startChannel > endChannel) {
            val channel = (startChannel - (colorGap * fraction - offset)).toInt()
            if (channel < endChannel) endChannel else channel
        } else {
            val channel = (startChannel + (colorGap * fraction - offset)).toInt()
            if (channel > endChannel) endChannel else channel
        }
    }

}
