/*
 * Binds albums from PagingDataAdapter to item_select_album rows. getItem may return null for a
 * paging placeholder, so each field falls back to empty text or a placeholder image, and a tap on
 * such a row is ignored.
 */
package albumselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.DocumentAlbumPhotoDiffCallback
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.sdk.photos.features.albums.data.AlbumItem

/** The albums of the album picker, one row each (cover, name, photo count); a tapped row hands its album to [onClick]. */
class AlbumPickerAdapter(private val onClick: (AlbumItem) -> Unit) :
    PagingDataAdapter<AlbumItem, AlbumPickerAdapter.Holder>(
        @Suppress("UNCHECKED_CAST") (DocumentAlbumPhotoDiffCallback(8) as DiffUtil.ItemCallback<AlbumItem>)
    ) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.albumCover)
        val name: TextView = view.findViewById(R.id.albumName)
        val count: TextView = view.findViewById(R.id.albumCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_album, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item?.description.orEmpty()
        holder.count.text = item?.let {
            // The photoCount value picks the plural form and is also the number shown in it.
            holder.itemView.resources.getQuantityString(R.plurals.album_items_count, it.photoCount, it.photoCount)
        }.orEmpty()
        val previews = item?.covers?.firstOrNull()?.previews
        val request = if (previews.isNullOrEmpty()) null else PhotosHelper.loadAlbumCover(holder.itemView, previews, true)
        // With no cover, no previews, or no request from PhotosHelper, ic_no_image is set, so a
        // recycled holder does not keep the previous album's cover.
        if (request != null) request.into(holder.cover) else holder.cover.setImageResource(R.drawable.ic_no_image)
        // The listener is set again on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { if (item != null) onClick(item) }
    }
}
