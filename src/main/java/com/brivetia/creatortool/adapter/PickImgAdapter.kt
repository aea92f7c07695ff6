/*
 * Holds the picked images for a draggable list and reports the item count to a CountListener after
 * addAll, submitList, the per-row remove button and swipe removal. Drag and swipe callbacks from
 * QuickDragAndSwipe arrive through dataMove and dataRemoveAt, which edit the list directly.
 */
package com.brivetia.creatortool.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.brivetia.creatortool.LayoutIds
import com.brivetia.creatortool.databinding.PickImgItemBinding
import com.brivetia.navigation.PickImage
import com.brivetia.utils.extension.setThrottledClickListener
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import listener.CountListener

internal class PickImgAdapter(private val itemCountListener: CountListener) : BaseQuickAdapter<PickImage, DataBindingHolder<PickImgItemBinding>>(emptyList()), DragAndSwipeDataCallback {

    override fun addAll(collection: Collection<PickImage>) {
        super.addAll(collection)
        // Reports after the super call, so the count already includes the added items.
        itemCountListener.onCountChanged(itemCount)
    }

    override fun submitList(list: List<PickImage>?) {
        super.submitList(list)
        itemCountListener.onCountChanged(itemCount)
    }

    override fun onBindViewHolder(holder : DataBindingHolder<PickImgItemBinding>, position : Int, item : PickImage?) {
        holder.binding.apply {
            pickImg = item
            ivRemove.setThrottledClickListener {
                item?.let {
                    // The position is looked up at tap time instead of being captured at bind
                    // time, because earlier removals or moves may have shifted this item's index.
                    removeAt(itemIndexOfFirst(it))
                    itemCountListener.onCountChanged(itemCount)
                }
            }
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(context : Context, parent : ViewGroup, viewType : Int) : DataBindingHolder<PickImgItemBinding> =
        DataBindingHolder(LayoutIds.pick_img_item, parent)

    override fun dataMove(fromPosition : Int, toPosition : Int) {
        // A move leaves the count unchanged, so no count is reported.
        move(fromPosition, toPosition)
    }

    /**
     * This removal reports the new count to itemCountListener, like the other removal
     * path.
     */
    override fun dataRemoveAt(position : Int) {
        removeAt(position)
        itemCountListener.onCountChanged(itemCount)
    }
}
