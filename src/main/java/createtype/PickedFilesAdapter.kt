package createtype

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evsatro.evsatro.R

/**
 * The files picked for a new document type, as a grid of thumbnails; each one's delete button
 * hands its uri to [onDelete].
 */
class PickedFilesAdapter(private val onDelete: (Uri) -> Unit) : RecyclerView.Adapter<PickedFilesAdapter.FileHolder>() {

    var uris: MutableList<Uri> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Columns of the grid, as last set by the screen. */
    var spanCount = 0

    /** Width of a cell in pixels; cells are square. */
    var itemWidth = 0

    /** Applies [itemWidth] to the cells on screen. */
    fun updateItemWidth() = notifyDataSetChanged()

    override fun getItemCount(): Int = uris.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder =
        FileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_docs_new_type_file, parent, false))

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val uri = uris[position]
        if (itemWidth > 0) {
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                width = itemWidth
                height = itemWidth
            }
        }
        Glide.with(holder.preview).load(uri).centerCrop().into(holder.preview)
        holder.delete.setOnClickListener { onDelete(uri) }
    }

    class FileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.new_type_file_preview)
        val delete: View = view.findViewById(R.id.new_type_file_delete)
    }
}
