/*
 * Wraps the creating-card row binding so a RecyclerView adapter can hold the row and pass
 * CreatingCard items to bind.
 */
package com.brivetia.mine.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.brivetia.mine.databinding.ItemMineTaskCreatingBinding
import com.brivetia.mine.model.MineTaskListItem

class CreatingCardViewHolder(
    private val binding: ItemMineTaskCreatingBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MineTaskListItem.CreatingCard) {
    }
}
