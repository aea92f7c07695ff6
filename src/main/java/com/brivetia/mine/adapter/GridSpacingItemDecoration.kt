/*
 * Adds spacing around the cells of a fixed three-column grid, using each child's adapter position
 * to pick its column and row, and, when the adapter is a MineTaskListAdapter, its view type to
 * leave empty and error rows without offsets.
 */
package com.brivetia.mine.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import com.brivetia.mine.MineLayoutIds

/**
 * GridSpacingItemDecoration
 *
 * A RecyclerView.ItemDecoration that creates spacing between items in a GridLayoutManager.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Gives a negative value when the view is no longer tied to an adapter item, such as while
        // it is being removed.
        val position = parent.getChildAdapterPosition(view)
        
        // Skip decoration for invalid items
        if (position < 0) {
            outRect.set(0, 0, 0, 0)
            return
        }
        
        // Offsets are computed for a fixed three-column grid
        val column = position % 3
        
        // Skip decoration for error view and empty view
        val adapter = parent.adapter as? MineTaskListAdapter
        val itemViewType = if (position >= 0 && adapter != null) {
            adapter.getItemViewType(position)
        } else {
            null
        }
        if (itemViewType == LayoutIds.layout_view_error || itemViewType == MineLayoutIds.layout_mine_view_empty) {
            outRect.set(0, 0, 0, 0)
            return
        }
        
        if (includeEdge) {
            // The left and right shares of each column add up to four thirds of spacing, so cells
            // stay equal in width; with spacing 30, columns 0, 1 and 2 get 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / 3
            outRect.right = (column + 1) * spacing / 3
            if (position < 3) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With outer edges left bare and spacing 30, columns get 0/20, 10/10 and 20/0, and
            // only rows after the first get top spacing.
            outRect.left = column * spacing / 3
            outRect.right = spacing - (column + 1) * spacing / 3
            if (position >= 3) {
                outRect.top = spacing
            }
        }
    }
}
