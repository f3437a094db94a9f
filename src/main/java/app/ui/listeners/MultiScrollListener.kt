package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.ui.photos.albums.AlbumsFragment

// One listener shared by several screens; [kind] selects how [target] reacts to scrolling.
class MultiScrollListener(
    val kind: Int,
    val target: Any
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            // Kinds 0, 1, 2 and 4 to 7 (a scroll indicator, the files list, the PDF pages, the
            // photos search results, the similar photos sheet and a fast scroller) named views,
            // members and layout-manager internals that the app doesn't have; the screens that
            // are built follow their own scrolling.
            3 -> {
                val fragment = target as AlbumsFragment
                // Refresh is turned off only while dragging. Settling and idle turn it back on.
                fragment.incAlbumsContent.refreshLayout.isEnabled =
                    newState != RecyclerView.SCROLL_STATE_DRAGGING
            }
        }
    }
}
