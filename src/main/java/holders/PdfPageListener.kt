package holders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.ui.files.open.pdf.PdfPageAdapter

/**
 * Keeps the page adapter's current page at the first page in view while a PDF's pages are
 * scrolled, so the adapter renders the pages around the one being read.
 */
class PdfPageListener(private val adapter: PdfPageAdapter) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: return
        // -1 while no page is laid out.
        if (position != RecyclerView.NO_POSITION) {
            adapter.currentPage = position
        }
    }
}
