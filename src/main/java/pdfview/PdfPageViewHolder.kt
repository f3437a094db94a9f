package pdfview

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.files.open.pdf.PdfEngine

/**
 * One page of a PDF list (layout fragment_pdf_page). [currentPage] is the page shown when the
 * holder was bound; the adapter renders only pages near it.
 */
class PdfPageViewHolder(itemView: View, val engine: PdfEngine) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.pdfPageImage)

    var currentPage: Int = 0
}
