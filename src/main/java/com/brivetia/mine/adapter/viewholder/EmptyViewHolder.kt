/*
 * Shows an empty-list row whose hint text and retry button come from optional string resource ids,
 * and forwards retry clicks to the callback given at bind time.
 */
package com.brivetia.mine.adapter.viewholder

import app.resources.ViewIds
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import callback.ActionCallback

class EmptyViewHolder(
    itemView: View,
    @StringRes private val emptyHint: Int = 0,
    @StringRes private val retryText: Int = 0
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The !! throws at construction if the layout lacks this id, so every layout used here must
     * contain both views.
     */
    private val retryButton: TextView = itemView.findViewById<TextView>(ViewIds.tvRetry)!!
    private val emptyHintTextView: TextView = itemView.findViewById<TextView>(ViewIds.tvHint)!!

    fun bind(onRetryClick: ActionCallback) {
        // Zero means no hint was given, so the layout's own hint text stays.
        if (emptyHint != 0) {
            emptyHintTextView.setText(emptyHint)
        }
        // For example, -1 hides the button, 0 leaves it as the layout has it, and any other id
        // shows the button with that label.
        when (retryText) {
            -1 -> {
                retryButton.isVisible = false
            }

            0 -> {
                // keep the layout's default retry button
            }

            else -> {
                retryButton.isVisible = true
                retryButton.setText(retryText)
            }
        }
        // Each bind replaces the earlier listener, so only the latest callback fires.
        retryButton.setOnClickListener {
            onRetryClick.invoke()
        }
    }
}
