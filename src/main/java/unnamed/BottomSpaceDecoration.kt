/*
 * Adds a bottom gap to the items at the end of a RecyclerView's list, converting the dp size to
 * pixels once when the decoration is built. getItemOffsets skips views that have no adapter
 * position and empty data sets. It then sends each view to a rule for its layout manager: a grid's
 * last row, the last item of a vertical list, or the last spanCount positions of a staggered grid.
 * Any other layout manager, and horizontal lists, get no offset.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class BottomSpaceDecoration(context: Context, space: Int) : RecyclerView.ItemDecoration() {

    /**
     * Pixel size of the gap; for example, space 8 on a screen with density 2 gives 16.
     */
    private val spacePx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        space.toFloat(),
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

        val itemCount = state.itemCount
        if (itemCount == 0) return

        val layoutManager = parent.layoutManager

        // GridLayoutManager is a subclass of LinearLayoutManager, so the grid branch must come
        // first or grids would pad only their single last item.
        when (layoutManager) {
            is GridLayoutManager -> handleGridLayout(
                outRect,
                position,
                itemCount,
                layoutManager
            )

            is LinearLayoutManager -> handleLinearLayout(
                outRect,
                position,
                itemCount,
                layoutManager
            )

            is StaggeredGridLayoutManager -> handleStaggeredGrid(
                outRect, position, itemCount, layoutManager
            )
        }
    }

    private fun handleStaggeredGrid(
        rect: Rect, position: Int, itemCount: Int, layoutManager: StaggeredGridLayoutManager
    ) {
        val spanCount = layoutManager.spanCount
        val lastPositions = IntArray(spanCount)
        layoutManager.findLastVisibleItemPositions(lastPositions)
        getMaxPosition(lastPositions)
        // Counts by position, not by measured column: with spanCount 2 and itemCount 7, positions
        // 5 and 6 get the gap.
        if (position >= itemCount - spanCount) {
            rect.bottom = spacePx
        }
    }

    private fun getMaxPosition(positions: IntArray): Int {
        // With an empty array the loop never runs and Int.MIN_VALUE is returned.
        var maxPosition = Int.MIN_VALUE
        for (pos in positions) {
            if (pos > maxPosition) {
                maxPosition = pos
            }
        }
        return maxPosition
    }

    private fun handleLinearLayout(
        rect: Rect,
        position: Int,
        itemCount: Int,
        layoutManager: LinearLayoutManager
    ) {

        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            // Для вертикального LinearLayoutManager
            if (position == itemCount - 1) {
                rect.bottom = spacePx
            }
        }
    }

    private fun handleGridLayout(
        rect: Rect,
        position: Int,
        itemCount: Int,
        layoutManager: GridLayoutManager
    ) {
        val spanCount = layoutManager.spanCount
        // Rounds up: itemCount 7 and spanCount 3 give 3 rows.
        val totalRows = (itemCount - 1) / spanCount + 1

        // Проверяем, находится ли элемент в последней строке
        val isLastRow = position >= (totalRows-1) * spanCount

        if (isLastRow) {
            rect.bottom = spacePx
        }
    }
}
