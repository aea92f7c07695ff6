/*
 * Builds a linear fade-in animator for item views that raises alpha from startAlpha to fully
 * opaque over the set duration.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter4.animation.ItemAnimator

class FadeAnimator(
    private val duration: Long = 300,
    private val startAlpha: Float = 0f
) : ItemAnimator {
    private val interpolator = LinearInterpolator()

    override fun animator(view: View): Animator {
        // With the defaults, alpha goes from 0 to 1 in 300 ms. A startAlpha of 1 produces no
        // visible change.
        return ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            this.duration = this@FadeAnimator.duration
            this.interpolator = this@FadeAnimator.interpolator
        }
    }
    companion object
}
