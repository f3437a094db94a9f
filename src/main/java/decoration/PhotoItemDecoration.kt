package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The gap between the thumbnails of a photo grid: half a gap (1dp) on every side of each item, so
 * neighbours sit 2dp apart.
 */
class PhotoItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = view.resources.displayMetrics.density.toInt().coerceAtLeast(1)
        outRect.set(half, half, half, half)
    }
}
