/*
 * Shows one icon row per EntryItem in a RecyclerView and reports taps through the single listener
 * set with setOnItemClickListener, while setItems replaces the whole list.
 */
package com.brivetia.base.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brivetia.base.ui.databinding.ItemEntryBinding

class EntriesAdapter : RecyclerView.Adapter<EntriesAdapter.EntryViewHolder>() {
    
    private var items: List<EntryItem> = emptyList()
    /**
     * Null until setOnItemClickListener is called, so taps before that are only tracked, not
     * reported.
     */
    private var onItemClickListener: ((EntryItem) -> Unit)? = null
    
    data class EntryItem(
        val iconResId: Int,
        val text: String,
        val onClick: (EntriesDialog) -> Unit,
        val visible: Boolean = true
    )
    
    inner class EntryViewHolder(
        private val binding: ItemEntryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        init {
            itemView.setOnClickListener {
                // The position is read at tap time, not bind time, so a recycled holder reports
                // the item it currently shows; NO_POSITION means the row is being removed or
                // awaits layout, and then no item is reported.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.invoke(items[position])
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        
        fun bind(item: EntryItem) {
            binding.ivIcon.setImageResource(item.iconResId)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        val binding = ItemEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EntryViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.bind(items[position])
    }
    
    override fun getItemCount(): Int = items.size
    
    fun setItems(newItems: List<EntryItem>) {
        items = newItems
        // All rows rebind with no diffing; the list reference is simply swapped.
        notifyDataSetChanged()
    }
    
    fun setOnItemClickListener(listener: (EntryItem) -> Unit) {
        onItemClickListener = listener
    }
}
