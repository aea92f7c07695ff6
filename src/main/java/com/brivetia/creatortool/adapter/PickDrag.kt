/*
 * Limits drag and swipe in a RecyclerView, so only rows of a PickImgAdapter wrapped in a
 * ConcatAdapter get the default movement flags; every other row gets none.
 */
package com.brivetia.creatortool.adapter

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe

internal class PickDrag : QuickDragAndSwipe() {
    override fun getMovementFlags(recyclerView : RecyclerView, viewHolder : RecyclerView.ViewHolder) : Int {
        if (recyclerView.adapter is ConcatAdapter) {
            val concatAdapter = recyclerView.adapter as ConcatAdapter
            // Only items of the picked-image adapter can be dragged
            if (concatAdapter.getWrappedAdapterAndPosition(viewHolder.absoluteAdapterPosition).first is PickImgAdapter) {
                return super.getMovementFlags(recyclerView, viewHolder)
            }
            // Zero flags for both drag and swipe keep rows of the other wrapped adapters fixed.
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
        }
        // A RecyclerView whose adapter is not a ConcatAdapter has movement disabled for all rows.
        return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
    }
}
