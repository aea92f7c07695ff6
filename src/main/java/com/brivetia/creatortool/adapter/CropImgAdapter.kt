/*
 * Shows picked images in a list where one position is marked selected; setSelected moves the mark
 * and refreshes only the old and new rows.
 */
package com.brivetia.creatortool.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.brivetia.creatortool.LayoutIds
import com.brivetia.creatortool.databinding.CropImgItemBinding
import com.brivetia.navigation.PickImage

internal class CropImgAdapter : BaseQuickAdapter<PickImage, DataBindingHolder<CropImgItemBinding>>(ArrayList()) {

    fun setSelected(selectedIndex: Int) {
        val lastSelectedIndex = this.selectedIndex
        this.selectedIndex = selectedIndex
        // Both rows are notified so the old row clears its mark and the new one shows it; moving
        // from 2 to 5 rebinds rows 2 and 5, and the same index rebinds that row twice.
        notifyItemChanged(lastSelectedIndex)
        notifyItemChanged(this.selectedIndex)
    }

    /**
     * Starts at 0, so the first row is marked selected before any call to setSelected.
     */
    private var selectedIndex = 0

    override fun onBindViewHolder(holder : DataBindingHolder<CropImgItemBinding>, position : Int, item : PickImage?) {
        holder.binding.apply {
            pickImg = item
            selected = position == selectedIndex
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(context : Context, parent : ViewGroup, viewType : Int) : DataBindingHolder<CropImgItemBinding> =
        DataBindingHolder(LayoutIds.crop_img_item, parent)
}
