/*
 * Spaces the items of a two-column staggered grid. The 12dp gutter is split between the two
 * columns, and every item gets 16dp below it. Both sizes are converted to pixels once, at
 * construction. Other layout managers and other column counts get no offsets.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ItemSpaceDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacePx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        12.0f,
        context.resources.displayMetrics
    ).toInt()

    private val spacePxBottom = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        16.0f,
        context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        if (state.itemCount == 0) return

        val layoutManager = parent.layoutManager

        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                // The staggered manager sets spanIndex in each child's layout params to give the
                // column the item sits in.
                val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                val spanIndex = lp.spanIndex

                if (layoutManager.spanCount == 2) {
                    when (spanIndex) {
                        0 -> {
                            outRect.left = 0
                            // Each column gives half the gutter to the shared inner edge, so outer
                            // edges stay flush. At density 2, 24px becomes 12px per side; an odd
                            // pixel value loses one pixel to integer division.
                            outRect.right = spacePx / 2
                        }

                        1 -> {
                            outRect.left = spacePx / 2
                            outRect.right = 0
                        }
                    }

                    // Set for both columns, so every row gets the same vertical spacing.
                    outRect.bottom = spacePxBottom
                }
            }
        }
    }

    companion object{
        private val TAG = "ItemSpaceDecoration_TAG"
    }
}
