/*
 * Error-state row whose retry view forwards clicks to the callback given to bind; each bind
 * replaces the earlier listener, so only the latest callback fires.
 */
package com.brivetia.mine.adapter.viewholder

import app.resources.ViewIds
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callback.ActionCallback

class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val retryButton: View = itemView.findViewById<View>(ViewIds.tvRetry)!!

    fun bind(onRetryClick: ActionCallback) {
        retryButton.setOnClickListener {
            onRetryClick.invoke()
        }
    }
}
