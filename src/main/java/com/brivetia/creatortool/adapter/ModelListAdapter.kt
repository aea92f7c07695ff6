/*
 * Lists ModelBean items and marks as checked the row whose position equals the index given at
 * construction; no method here changes that index afterwards.
 */
package com.brivetia.creatortool.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.brivetia.creatortool.LayoutIds
import com.brivetia.creatortool.databinding.ModelItemBinding
import com.brivetia.model.ModelBean

internal class ModelListAdapter(list : List<ModelBean>, index : Int): BaseQuickAdapter<ModelBean, DataBindingHolder<ModelItemBinding>>(list) {
    /**
     * Held as a nullable Int; a null value would leave every row unchecked.
     */
    private var checkedIndex: Int? = index

    override fun onBindViewHolder(holder : DataBindingHolder<ModelItemBinding>, position : Int, item : ModelBean?) {
        holder.binding.apply {
            bean = item
            // An index outside the list, such as -1, leaves every row unchecked.
            checked = position == checkedIndex
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(context : Context, parent : ViewGroup, viewType : Int) : DataBindingHolder<ModelItemBinding> =
        DataBindingHolder(LayoutIds.model_item, parent)
}
