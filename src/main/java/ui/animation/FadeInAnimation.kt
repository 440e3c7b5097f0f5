/*
 * Fades a view from startAlpha to fully opaque over 300 ms at constant speed. It returns a single
 * animator for the AnimationEffect caller to run.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimation(private val startAlpha: Float = 0f) : AnimationEffect {
    override fun createAnimators(view: View): Array<Animator> {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        alpha.duration = 300
        alpha.interpolator = LinearInterpolator()
        return arrayOf(alpha)
    }

    companion object
}
