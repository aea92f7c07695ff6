/*
 * Builds an animator that slides an item view up into place from one view-height below where it
 * rests, slowing as it arrives.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter4.animation.ItemAnimator

class SlideInFromBottom(
    private val duration: Long = 400
) : ItemAnimator {
    private val interpolator = DecelerateInterpolator(1.3f)

    override fun animator(view: View): Animator {
        return ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        ).apply {
            this.duration = this@SlideInFromBottom.duration
            this.interpolator = this@SlideInFromBottom.interpolator
        }
    }
}
