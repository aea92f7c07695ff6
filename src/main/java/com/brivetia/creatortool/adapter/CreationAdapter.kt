/*
 * Binds TaskCreation rows into a data-binding item layout and routes taps on the cancel,
 * re-prompt, HD and cover views to the callbacks passed in. Each callback receives the row's
 * creation, or null when the item is null. The plan-type LiveData and resolution string are shared
 * by every row and set on each binding. The upgrade callback is handed to the layout itself rather
 * than wired here.
 */
package com.brivetia.creatortool.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.brivetia.creatortool.LayoutIds
import com.brivetia.creatortool.bean.TaskCreation
import com.brivetia.creatortool.databinding.CreationItemBinding
import com.brivetia.model.PlanType
import com.brivetia.utils.extension.setThrottledClickListener
import listener.ClickCallback

internal class CreationAdapter(
    private val rePromptListener : ClickCallback,
    private val hdListener : ClickCallback,
    private val cancelListener : ClickCallback,
    private val coverListener : ClickCallback,
    private val upgradeListener : ClickCallback,
    private val vip : MutableLiveData<PlanType>,
    private val resolution : String?
) : BaseQuickAdapter<TaskCreation, DataBindingHolder<CreationItemBinding>>(emptyList()) {

    companion object {
        const val TAG = "TaskAdapter"
    }

    override fun onBindViewHolder(holder : DataBindingHolder<CreationItemBinding>, position : Int, item : TaskCreation?) {
        holder.binding.apply {
            onUpgradeMembershipListener = upgradeListener
            sampleCount = item?.sampleCount
            type = item?.type
            state = item?.state
            creation = item?.creation
            btnStatusCancel.setThrottledClickListener {
                // Disables the cancel button before calling back so repeat taps on this row are
                // blocked; nothing in this adapter enables it again.
                holder.binding.btnStatusCancel.isEnabled = false
                cancelListener.onClick(item?.creation)
            }
            btnRePrompt.setThrottledClickListener {
                rePromptListener.onClick(item?.creation)
            }
            btnHd.setThrottledClickListener {
                hdListener.onClick(item?.creation)
            }
            ivCover.setThrottledClickListener {
                coverListener.onClick(item?.creation)
            }
            this.vip = this@CreationAdapter.vip
            this.resolution = this@CreationAdapter.resolution
            // Applies the binding variables now, so the row shows the new item before RecyclerView
            // lays it out instead of on a later frame.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(context : Context, parent : ViewGroup, viewType : Int) : DataBindingHolder<CreationItemBinding> =
        DataBindingHolder(LayoutIds.creation_item, parent)
}
