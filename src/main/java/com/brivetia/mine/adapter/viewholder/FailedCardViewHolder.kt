/*
 * Wraps the failed-card row binding so a RecyclerView adapter can hold the row and pass FailedCard
 * items to bind.
 */
package com.brivetia.mine.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.brivetia.mine.databinding.ItemMineTaskFailedBinding
import com.brivetia.mine.model.MineTaskListItem

class FailedCardViewHolder(
    private val binding: ItemMineTaskFailedBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MineTaskListItem.FailedCard) {
    }
}
