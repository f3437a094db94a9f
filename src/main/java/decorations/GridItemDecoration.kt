package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.ui.utils.dpToPx

/**
 * Even gaps between the cells of a grid: half a gap on each side of a cell, so neighbours add up
 * to one gap, and the grid's outer edge gets none.
 */
class GridItemDecoration(private val gap: Int = 2.dpToPx()) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val half = gap / 2
        outRect.left = if (column == 0) 0 else half
        outRect.right = if (column == spanCount - 1) 0 else half
        outRect.top = if (position < spanCount) 0 else half
        outRect.bottom = if (position / spanCount == (state.itemCount - 1) / spanCount) 0 else half
    }
}
