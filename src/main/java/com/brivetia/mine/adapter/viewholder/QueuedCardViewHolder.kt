/*
 * Queued-task row that spins its loading icon forever. bind builds and starts an infinitely
 * repeating animator and keeps it in a field. cleanup cancels that animator, so cleanup must run
 * before the holder is dropped or rebound.
 */
package com.brivetia.mine.adapter.viewholder

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.brivetia.mine.databinding.ItemMineTaskInQueueBinding
import com.brivetia.mine.model.MineTaskListItem

class QueuedCardViewHolder(
    private val binding: ItemMineTaskInQueueBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the running animator so cleanup can cancel it; it is null before bind and after
     * cleanup.
     */
    private var rotationAnimator: ObjectAnimator? = null

    fun bind(item: MineTaskListItem.QueuedCard) {
        // Start rotation animation for loading icon
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f).apply {
            duration = 1500L // 1.5 seconds for one full rotation
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun cleanup() {
        rotationAnimator?.cancel()
        // Clearing the field makes a repeated cleanup call do nothing.
        rotationAnimator = null
    }
}
