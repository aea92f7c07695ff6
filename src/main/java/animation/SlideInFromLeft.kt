/*
 * Builds an animator that slides an item view in from the left by the width of the root view, with
 * stronger deceleration than the bottom slide.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter4.animation.ItemAnimator

/**
 * Slide in the view from the left
 */
class SlideInFromLeft(
    private val duration: Long = 400
) : ItemAnimator {
    private val interpolator = DecelerateInterpolator(1.8f)

    override fun animator(view: View): Animator {
        // The start is the root width negated. For a 1080-pixel root, the view moves from -1080 to
        // 0 over 400 ms by default.
        return ObjectAnimator.ofFloat(
            view,
            "translationX",
            -view.rootView.width.toFloat(), // off-screen to the left
            0f // original pos
        ).apply {
            this.duration = this@SlideInFromLeft.duration
            this.interpolator = this@SlideInFromLeft.interpolator
        }
    }
}
