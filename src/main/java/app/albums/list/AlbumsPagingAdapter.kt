/*
 * Shows paged albums as cover tiles. onCreateViewHolder inflates each row, checks that its image
 * and title views exist, and applies horizontal spacing. onBindViewHolder fills the title and
 * cover from the item at that position and hands the row to the listener. spacing is read only
 * when a holder is created, so it must be set before rows are created to take effect.
 */
package app.albums.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.VariantListItemBinding
import app.ui.callback.DocumentAlbumPhotoDiffCallback
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.google.android.material.imageview.ShapeableImageView

class AlbumsPagingAdapter(diffCallback: DiffUtil.ItemCallback<AlbumItem>) :
    PagingDataAdapter<AlbumItem, RecyclerView.ViewHolder>(diffCallback) {

    var clickListener: ItemInteractionController? = null
    var spacing: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only returns CoverViewHolder, so this
        // cast holds.
        holder as CoverViewHolder
        val item = getItem(position)
        holder.listener = clickListener
        holder.binding.apply {
            // getItem returns null for a placeholder that is not loaded yet, so the row is cleared
            // and a recycled holder shows no stale title or image.
            if (item == null) {
                titleText.text = ""
                imageView.setImageDrawable(null)
            } else {
                // An album with no covers shows only its description, with no image.
                if (item.covers.isEmpty()) {
                    titleText.text = item.description
                    imageView.setImageDrawable(null)
                } else {
                    // Uses the first cover's previews, and skips loading when the helper returns
                    // null.
                    PhotosHelper.loadAlbumCover(
                        root,
                        item.covers[0].previews,
                        true,
                        false
                    )?.into(imageView)

                    titleText.text = item.description
                }
            }
        }

        // Runs for null placeholders too, passing a null id, so the listener is called for every
        // bound position.
        holder.listener?.bindTags(
            position,
            holder.binding.root,
            item,
            item?.id,
            true
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates the item layout and looks up its child views by ID
        val view = LayoutInflater.from(parent.context).inflate(2131558443, parent, false)
        // missingId moves forward with each lookup, so the exception below names the first child
        // view that was not found.
        var missingId = 2131361980
        val imageView = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131361980)
        if (imageView != null) {
            missingId = 2131361991
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361991)
            if (titleText != null) {
                val binding = VariantListItemBinding(view as LinearLayoutCompat, imageView, titleText, 0)

                // Each side gets half the spacing. For example, a spacing of 16 gives 8 at the
                // start and 8 at the end, so neighbouring tiles end up 16 apart.
                val lp = binding.root.layoutParams as RecyclerView.LayoutParams
                lp.marginStart = spacing / 2
                lp.marginEnd = spacing / 2
                binding.root.layoutParams = lp

                return CoverViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * Shared item callback for this adapter's constructor; the cast is unchecked, so it relies
         * on the callback accepting AlbumItem values.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = DocumentAlbumPhotoDiffCallback(6) as DiffUtil.ItemCallback<AlbumItem>
    }
}
