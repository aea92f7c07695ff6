/*
 * Draws a divider drawable between horizontally laid out items. getItemOffsets opens a gap before
 * every item except the first, and onDrawOver paints the drawable in that gap so it spills
 * overlapPx into each neighbour.
 */
package com.brivetia.creatortool.util

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivetia.utils.PackageUtils

open class ImageDecoration(
    private val dividerDrawable: Drawable,
    private val overlapPx: Int = (4 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt()
) : RecyclerView.ItemDecoration() {
    init {
        dividerDrawable.setBounds(0, 0,
            (14 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt(),
            (14 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt())
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) > 0) {
            // The gap is the drawable's width minus both overlaps: a 40px drawable with an 8px
            // overlap leaves 24px.
            outRect.left = dividerDrawable.intrinsicWidth - overlapPx * 2
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val height = dividerDrawable.intrinsicHeight
        val width = dividerDrawable.intrinsicWidth
        val itemCount = parent.childCount
        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position <= 0) continue
            // The drawable runs from overlapPx inside the previous item's right edge to overlapPx
            // inside this item's left edge.
            val left = child.left - width + overlapPx
            // Centred vertically, or pinned to the top when the drawable is at least as tall as
            // the list.
            val top = if (height >= parent.height) 0 else (parent.height - height) / 2
            dividerDrawable.setBounds(left, top, left + width, top + height)
            dividerDrawable.draw(canvas)
        }
    }
}
