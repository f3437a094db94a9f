package app.photos.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.CardThumbnailBinding
import com.evsatro.evsatro.ui.photos.timeline.TimelineFlashbackViewHolder
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.sdk.photos.features.albums.data.AlbumItem

/**
 * The flashbacks strip on top of the timeline: one card per flashback album (cover and title). A
 * tap goes through [itemInteractionController], whose listener opens the flashback.
 */
class FlashbacksAdapter(diffCallback: DiffUtil.ItemCallback<AlbumItem>) :
    PagingDataAdapter<AlbumItem, TimelineFlashbackViewHolder>(diffCallback) {

    var itemInteractionController: ItemInteractionController? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineFlashbackViewHolder {
        val holder = TimelineFlashbackViewHolder(
            CardThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent as androidx.recyclerview.widget.RecyclerView)
        )
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            val item = if (position >= 0) getItem(position) else null
            val controller = itemInteractionController
            if (item != null && controller != null) {
                ItemInteractionController.handleItemClick(controller, position, item, null)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: TimelineFlashbackViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.selection = itemInteractionController
        holder.binding.label.text = item.description
        PhotosHelper.loadAlbumCover(holder.binding.icon, item.covers.firstOrNull()?.previews, forAlbum = true)?.into(holder.binding.icon)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AlbumItem>() {
            override fun areItemsTheSame(oldItem: AlbumItem, newItem: AlbumItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AlbumItem, newItem: AlbumItem) = oldItem == newItem
        }
    }
}
