package albums

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evsatro.evsatro.R
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

/**
 * The photos picked for a new album, as a grid of square thumbnails; each one's delete button
 * hands its item to [onDelete]. [span] is the grid's column count, which sets the cell size.
 */
class SelectedPhotosAdapter(private val onDelete: (PhotoItem) -> Unit) :
    RecyclerView.Adapter<SelectedPhotosAdapter.PhotoHolder>() {

    var items: MutableList<PhotoItem> = ArrayList()

    var span = 1

    class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.selectedPhotoImage)
        val delete: View = view.findViewById(R.id.selectedPhotoDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder =
        PhotoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selected_photo, parent, false))

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val item = items[position]
        val parentWidth = (holder.itemView.parent as? View)?.width ?: 0
        if (parentWidth > 0 && span > 0) {
            holder.itemView.layoutParams.height = parentWidth / span
        }
        // A photo picked on the device shows from its uri, a cloud photo from its smallest preview.
        val source: Any? = item.localUri ?: item.localPath ?: item.thumbSmallUrl ?: item.previewUrl
        Glide.with(holder.image).load(source).centerCrop().into(holder.image)
        holder.delete.setOnClickListener { onDelete(item) }
    }

    override fun getItemCount(): Int = items.size
}
