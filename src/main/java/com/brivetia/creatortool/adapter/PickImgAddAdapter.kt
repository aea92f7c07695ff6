/*
 * Shows exactly one fixed row in the add-item layout, backed by a one-element list; the row has no
 * per-item data.
 */
package com.brivetia.creatortool.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.brivetia.creatortool.LayoutIds
import com.brivetia.creatortool.databinding.PickImgAddItemBinding

internal class PickImgAddAdapter : BaseQuickAdapter<String, DataBindingHolder<PickImgAddItemBinding>>(listOf("")) {

    /**
     * Nothing is bound, so the row shows only what the layout itself declares.
     */
    override fun onBindViewHolder(holder : DataBindingHolder<PickImgAddItemBinding>, position : Int, item : String?) {
    }

    override fun onCreateViewHolder(context : Context, parent : ViewGroup, viewType : Int) : DataBindingHolder<PickImgAddItemBinding> =
        DataBindingHolder(LayoutIds.pick_img_add_item, parent)
}
