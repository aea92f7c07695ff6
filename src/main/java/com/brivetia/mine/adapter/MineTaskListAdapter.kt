/*
 * Shows the task list for one tab as a diffed list of MineTaskListItem subtypes, each shown by its
 * own view type and holder. The layout resource ids double as view types: getItemViewType maps
 * each subtype to one of them, and onCreateViewHolder switches on the same constants to inflate
 * the layout and build the matching holder. Card holders are sized as square cells, about a third
 * of the screen width. onBindViewHolder casts the item to the subtype implied by its holder, and
 * every callback carries tabIndex so one host can serve several tabs.
 */
package com.brivetia.mine.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brivetia.cache.NavIds
import com.brivetia.mine.MineLayoutIds
import com.brivetia.mine.adapter.viewholder.CreatingCardViewHolder
import com.brivetia.mine.adapter.viewholder.EmptyViewHolder
import com.brivetia.mine.adapter.viewholder.ErrorViewHolder
import com.brivetia.mine.adapter.viewholder.FailedCardViewHolder
import com.brivetia.mine.adapter.viewholder.QueuedCardViewHolder
import com.brivetia.mine.adapter.viewholder.TaggedImageCardViewHolder
import com.brivetia.mine.databinding.ItemMineTaskCreatingBinding
import com.brivetia.mine.databinding.ItemMineTaskFailedBinding
import com.brivetia.mine.databinding.ItemMineTaskImageWithTagBinding
import com.brivetia.mine.databinding.ItemMineTaskInQueueBinding
import com.brivetia.mine.model.MineTaskListItem

/**
 * MineTaskListAdapter
 *
 * Multi-type adapter for mine task list supporting different card types.
 */
class MineTaskListAdapter(
    private val tabIndex: Int,
    private val emptyHint: Int = 0,
    private val emptyActionText: Int = 0,
    private val onItemClicked: (MineTaskListItem, Int) -> Unit,
    private val onEmptyRetryClicked: (Int) -> Unit,
    private val onErrorRetryClicked: (Int) -> Unit
) : ListAdapter<MineTaskListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items match by id, and their contents are compared only on the fields each card type
         * shows, so a change to any other field is not dispatched as a change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MineTaskListItem>() {
            override fun areItemsTheSame(
                oldItem: MineTaskListItem,
                newItem: MineTaskListItem
            ): Boolean {
                // Items of different subtypes that share an id still count as the same item;
                // areContentsTheSame then returns false for them.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: MineTaskListItem,
                newItem: MineTaskListItem
            ): Boolean {
                // For TaggedImageCard, compare image URL, placeholder and tag text
                if (oldItem is MineTaskListItem.TaggedImageCard && newItem is MineTaskListItem.TaggedImageCard) {
                    return oldItem.imageUrl == newItem.imageUrl &&
                            oldItem.placeholderResId == newItem.placeholderResId &&
                            oldItem.tagText == newItem.tagText
                }
                // For CreatingCard, compare progress text and description
                if (oldItem is MineTaskListItem.CreatingCard && newItem is MineTaskListItem.CreatingCard) {
                    return oldItem.progressText == newItem.progressText &&
                            oldItem.description == newItem.description
                }
                // For FailedCard, compare description
                if (oldItem is MineTaskListItem.FailedCard && newItem is MineTaskListItem.FailedCard) {
                    return oldItem.description == newItem.description
                }
                // For QueuedCard, compare description
                if (oldItem is MineTaskListItem.QueuedCard && newItem is MineTaskListItem.QueuedCard) {
                    return oldItem.description == newItem.description
                }
                // For EmptyState, they are always the same
                if (oldItem is MineTaskListItem.EmptyState && newItem is MineTaskListItem.EmptyState) {
                    return true
                }
                // For ErrorState, they are always the same
                if (oldItem is MineTaskListItem.ErrorState && newItem is MineTaskListItem.ErrorState) {
                    return true
                }
                // Reached only when the two items are of different subtypes, so a card that
                // switches type under the same id is reported as changed.
                return false
            }
        }
    }

    /**
     * The when has no else branch, so it compiles only because these branches cover every subtype;
     * adding a subtype needs a new view type here and a new branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MineTaskListItem.TaggedImageCard -> MineLayoutIds.item_mine_task_image_with_tag
            is MineTaskListItem.CreatingCard -> MineLayoutIds.item_mine_task_creating
            is MineTaskListItem.FailedCard -> MineLayoutIds.item_mine_task_failed
            is MineTaskListItem.QueuedCard -> MineLayoutIds.item_mine_task_in_queue
            is MineTaskListItem.EmptyState -> MineLayoutIds.layout_mine_view_empty
            is MineTaskListItem.ErrorState -> MineLayoutIds.layout_mine_view_error
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each holder class is built for exactly one view type, which came from this item's
        // subtype, so the cast in each branch matches the item at the same position.
        when (holder) {
            is TaggedImageCardViewHolder -> {
                holder.bind(item as MineTaskListItem.TaggedImageCard)
                // The listener is set again on every bind so that a recycled view reports the item
                // now at this position; the other card branches set no listener here.
                holder.itemView.setOnClickListener { v ->
                    onItemClicked(item, tabIndex)
                    // Sends the click to the Sensors Data auto-track helper after the host
                    // callback has run.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            is CreatingCardViewHolder -> {
                holder.bind(item as MineTaskListItem.CreatingCard)
            }
            is FailedCardViewHolder -> {
                holder.bind(item as MineTaskListItem.FailedCard)
            }
            is QueuedCardViewHolder -> {
                holder.bind(item as MineTaskListItem.QueuedCard)
            }
            is EmptyViewHolder -> {
                // A fresh lambda on each bind forwards tabIndex, so the host can tell which tab's
                // list raised the retry.
                holder.bind {
                    onEmptyRetryClicked(tabIndex)
                }
            }
            is ErrorViewHolder -> {
                holder.bind {
                    onErrorRetryClicked(tabIndex)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Screen width minus 8dp × 2 and 13dp × 2, split into three square cells
        val padding = NavIds.dp(8) * 2
        val itemSpacing = NavIds.dp(13) * 2
        // This uses the full system display width, not the parent's measured width. If dp(8) and
        // dp(13) give 24 and 39 px, a 1080 px screen yields (1080 - 48 - 78) / 3 = 318 px per
        // cell, and integer division drops any remainder.
        val itemWidth = (Resources.getSystem().displayMetrics.widthPixels - padding - itemSpacing) / 3
        // Height equals width, so every card is a square cell.
        val itemHeight = itemWidth
        
        return when (viewType) {
            MineLayoutIds.layout_mine_view_empty -> {
                // The empty and error layouts are inflated without the cell size, so these rows
                // keep whatever size their layout files declare.
                val binding = MineLayoutIds.layout_mine_view_empty.let { layoutId ->
                    inflater.inflate(layoutId, parent, false)
                }
                EmptyViewHolder(binding, emptyHint, emptyActionText)
            }
            MineLayoutIds.layout_mine_view_error -> {
                val binding = MineLayoutIds.layout_mine_view_error.let { layoutId ->
                    inflater.inflate(layoutId, parent, false)
                }
                ErrorViewHolder(binding)
            }
            MineLayoutIds.item_mine_task_image_with_tag -> {
                val binding = ItemMineTaskImageWithTagBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                // This replaces the parameters generated from the parent during inflation, so the
                // card is fixed at the computed square size whatever its layout file says.
                val layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
                binding.root.layoutParams = layoutParams
                TaggedImageCardViewHolder(binding)
            }
            MineLayoutIds.item_mine_task_creating -> {
                val binding = ItemMineTaskCreatingBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                val layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
                binding.root.layoutParams = layoutParams
                CreatingCardViewHolder(binding)
            }
            MineLayoutIds.item_mine_task_failed -> {
                val binding = ItemMineTaskFailedBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                val layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
                binding.root.layoutParams = layoutParams
                FailedCardViewHolder(binding)
            }
            MineLayoutIds.item_mine_task_in_queue -> {
                val binding = ItemMineTaskInQueueBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                val layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
                binding.root.layoutParams = layoutParams
                QueuedCardViewHolder(binding)
            }
            else -> {
                // Reached only if a view type that getItemViewType never returns is passed in.
                throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }
    }
}
