/*
 * Builds an animator that grows an item view from startScale to full size on both axes together,
 * slowing down toward the end.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter4.animation.ItemAnimator

class ScaleAnimator(
    private val duration: Long = 300,
    private val startScale: Float = 0.5f
) : ItemAnimator {
    private val interpolator = DecelerateInterpolator()

    override fun animator(view: View): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f)
        // The duration and interpolator set on the AnimatorSet pass to both children. With the
        // defaults, scaleX and scaleY each run from 0.5 to 1 over 300 ms in step.
        return AnimatorSet().apply {
            this.duration = this@ScaleAnimator.duration
            this.interpolator = this@ScaleAnimator.interpolator
            play(scaleX).with(scaleY)
        }
    }

    companion object
}
