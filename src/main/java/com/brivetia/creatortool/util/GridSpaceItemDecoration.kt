/*
 * Adds gaps only between grid cells: items past the first row get a top offset and items past the
 * first column get a left offset.
 */
package com.brivetia.creatortool.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(
    private val spanCount: Int, private val rowSpacing: Int, private val columnSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // NO_POSITION (-1) gets no offsets, because -1 is below spanCount and -1 % spanCount is
        // -1.
        val position = parent.getChildAdapterPosition(view)

        // 添加行间距,第一行不添加
        if (position >= spanCount) {
            outRect.top = rowSpacing
        }

        // 添加列间距,第一列不添加
        if (position % spanCount > 0) {
            outRect.left = columnSpacing
        }
    }
}
