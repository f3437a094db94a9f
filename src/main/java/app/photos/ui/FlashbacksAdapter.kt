/*
 * Pages flashback albums into a strip of cards, each showing an album's description and cover.
 * onCreateViewHolder inflates a card, wraps its label and image in a binding, and installs a click
 * listener once per holder. onBindViewHolder fills the card and hands the holder the current
 * interaction controller. DIFF_CALLBACK lets paging match albums by id and redraw them only when
 * their contents differ.
 */
package app.photos.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.CardThumbnailBinding
import com.evsatro.evsatro.R
import com.google.android.material.card.MaterialCardView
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
        val card = LayoutInflater.from(parent.context).inflate(R.layout.item_flashback_card, parent, false) as MaterialCardView
        val holder = TimelineFlashbackViewHolder(
            CardThumbnailBinding(card, card.findViewById<AppCompatTextView>(R.id.label_card), card.findViewById<AppCompatImageView>(R.id.icon_card))
        )
        // The position is read at click time, not captured at creation, because holders are
        // recycled. A negative value means the holder no longer maps to an item, and the click is
        // dropped, as it is while no controller is set.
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
        // getItem returns null for a placeholder not yet loaded, and the card then keeps whatever
        // it last showed.
        val item = getItem(position) ?: return
        holder.selection = itemInteractionController
        holder.binding.label.text = item.description
        // Uses the first cover's previews, or null when the album has no covers. A null request
        // from loadAlbumCover skips the load.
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
