/*
 * Shows a single-choice product list. Rows are inflated from item_product through data binding,
 * and one index is held as the checked row. A click moves that mark, rebinds the old and new rows,
 * and reports the clicked position to onItemClick. getCheckedProduct reads the item at the marked
 * index.
 */
package com.brivetia.products.adapter

import android.content.Context
import android.view.ViewGroup
import app.adapter.click.setItemClickListener as setOnThrottledItemClick
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.brivetia.products.LayoutIds
import com.brivetia.products.ProductInfo
import com.brivetia.products.databinding.ItemProductBinding

internal class ProductAdapter(private val onItemClick: (Int) -> Unit) :
    BaseQuickAdapter<ProductInfo, DataBindingHolder<ItemProductBinding>>() {

    init {
        setOnThrottledItemClick { _, _, position ->
            val preCheckItemIndex = checkedItem
            checkedItem = position
            notifyItemChanged(preCheckItemIndex)
            notifyItemChanged(checkedItem)
            onItemClick.invoke(position)
        }
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemProductBinding>,
        position: Int,
        item: ProductInfo?
    ) {
        val binding = holder.binding
        // Only the row whose position equals checkedItem shows as checked, and the limited offer
        // flag is always cleared here.
        binding.checked = checkedItem == position
        binding.showLimitedOffer = false
        binding.product = item
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemProductBinding> {
        return DataBindingHolder(LayoutIds.item_product, parent)
    }

    /**
     * Starts at 0, so the first row shows as checked before any click.
     */
    private var checkedItem = 0

    /**
     * The result is nullable, so callers must handle the case where no item sits at the marked
     * index, such as an empty list.
     */
    fun getCheckedProduct(): ProductInfo? {
        return getItem(checkedItem)
    }
}
