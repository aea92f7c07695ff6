/*
 * Builds an animator that slides an item view in from the right, starting one root-view width past
 * where it rests and slowing down to 0.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter4.animation.ItemAnimator

class SlideInFromRight(
    private val duration: Long = 400
) : ItemAnimator {
    private val interpolator = DecelerateInterpolator(1.8f)

    override fun animator(view: View): Animator {
        return ObjectAnimator.ofFloat(
            view,
            "translationX",
            view.rootView.width.toFloat(),
            0f
        ).apply {
            this.duration = this@SlideInFromRight.duration
            this.interpolator = this@SlideInFromRight.interpolator
        }
    }

}
