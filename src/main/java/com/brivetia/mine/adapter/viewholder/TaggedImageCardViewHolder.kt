/*
 * Image row that loads the item's image URL into its image view and shows an optional tag label
 * over it.
 */
package com.brivetia.mine.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivetia.mine.databinding.ItemMineTaskImageWithTagBinding
import com.brivetia.mine.model.MineTaskListItem
import app.image.loadImage

class TaggedImageCardViewHolder(
    private val binding: ItemMineTaskImageWithTagBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MineTaskListItem.TaggedImageCard) {
        binding.ivTaskImage.loadImage(item.imageUrl)

        // Null or empty tag text hides the label. GONE frees its space. VISIBLE is set again
        // because a recycled holder may have hidden it.
        if (item.tagText.isNullOrEmpty()) {
            binding.tvTag.visibility = View.GONE
        } else {
            binding.tvTag.visibility = View.VISIBLE
            binding.tvTag.text = item.tagText
        }
    }
}
