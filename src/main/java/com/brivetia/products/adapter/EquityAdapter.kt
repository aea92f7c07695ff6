/*
 * Shows a list of plain strings, inflating item_equity through data binding for each row and
 * setting the string as that row's title variable.
 */
package com.brivetia.products.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.brivetia.products.LayoutIds
import com.brivetia.products.databinding.ItemEquityBinding

internal class EquityAdapter(list: List<String>) :
    BaseQuickAdapter<String, DataBindingHolder<ItemEquityBinding>>(list) {

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemEquityBinding>,
        position: Int,
        item: String?
    ) {
        val binding = holder.binding
        binding.title = item
        // Applies the title to the views immediately instead of on the next frame, so a recycled
        // row does not briefly show the previous item's text.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemEquityBinding> {
        return DataBindingHolder(LayoutIds.item_equity, parent)
    }
}
