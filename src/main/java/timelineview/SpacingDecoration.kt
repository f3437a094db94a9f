package timelineview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper

/**
 * Gaps between the photo tiles of a timeline grid: the photo spacing after every tile but the last
 * of its row, and below every tile. Full-row items (headers) get none.
 */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (params.spanSize == layoutManager.spanCount) return
        val space = PhotosHelper.photoSpace
        val isLastInRow = params.spanIndex + params.spanSize == layoutManager.spanCount
        outRect.set(0, 0, if (isLastInRow) 0 else space, space)
    }
}
