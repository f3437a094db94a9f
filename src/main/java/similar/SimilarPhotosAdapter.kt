/*
 * Binds the similar-photos tiles. onCreateViewHolder inflates the tile layout and packs its child
 * views into a VariantItemBinding. onBindViewHolder reads `items` and `controller` as they stand
 * at that moment, so the caller must set both and notify the adapter itself. A tap on a real photo
 * is passed to ItemInteractionController.handleItemClick with the holder's current position. Only
 * that tile is then rebound, and its checkbox and label are redrawn from the controller's updated
 * selection.
 */
package similar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.binding.VariantItemBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.photos.similar.SimilarPhotoViewHolder
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.visible
import com.evsatro.evsatro.ui.view.SquareFrameLayout
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.google.android.material.imageview.ShapeableImageView

/**
 * Photo tiles of the similar photos sheet. A tile with an id of zero or below is a placeholder
 * shown while the search runs; the others are picked and unpicked through [controller].
 */
class SimilarPhotosAdapter : RecyclerView.Adapter<SimilarPhotoViewHolder>() {

    /**
     * This is a plain property, so assigning it does not refresh the list. Each bound position
     * indexes straight into it.
     */
    var items: List<PhotoItem> = emptyList()

    /**
     * It is read on every bind and every tap. While it is null, no tile shows as picked and taps
     * do nothing.
     */
    var controller: ItemInteractionController? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarPhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_similar_photo, parent, false)
        // The inflated root must be a SquareFrameLayout, or this cast throws.
        val binding = VariantItemBinding(
            view as SquareFrameLayout,
            view.findViewById<SquareFrameLayout>(R.id.similarPhotoFrame),
            view.findViewById<AppCompatCheckBox>(R.id.similarPhotoCheck),
            view.findViewById<ShapeableImageView>(R.id.similarPhotoImage),
            view.findViewById<ShapeableImageView>(R.id.similarPhotoOverlay),
            view.findViewById(R.id.similarPhotoVideoIcon),
            view.findViewById(R.id.similarPhotoHeader),
            view.findViewById(R.id.similarPhotoDivider),
            view.findViewById<ShapeableImageView>(R.id.similarPhotoBadge),
        )
        return SimilarPhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SimilarPhotoViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // Setting the controller on the holder at each bind keeps it in step when the adapter's
        // controller is replaced.
        holder.selectionManager = controller
        val image = binding.titleView as ShapeableImageView
        // Every visibility below is set for both kinds of tile. This way a recycled view that last
        // showed a photo loses its checkbox, video icon and label when it is reused for a
        // placeholder.
        val isPhoto = item.id > 0
        binding.checkView.visible = isPhoto
        binding.iconView.visible = isPhoto && item.mediaType == PhotoItem.MediaType.VIDEO
        // A tile is picked only when the controller's selected ids contain this id. For example,
        // with selectedIds {7}, item 7 is checked and shows its label, while item 8 shows neither.
        val picked = isPhoto && controller?.selectedIds?.contains(item.id) == true
        (binding.checkView as AppCompatCheckBox).isChecked = picked
        binding.labelView.visible = picked
        // A placeholder clears its image so a recycled tile shows no old photo. Its click listener
        // is removed so taps do nothing.
        if (!isPhoto) {
            image.setImageDrawable(null)
            binding.actionView.setOnClickListener(null)
            return
        }
        // The same value is used for width and height, so the override and centre crop give a
        // square cover.
        val size = SimilarPhotoViewHolder.`similarPhotoCoverSize$delegate`.value as Int
        // When loadPhoto returns null, the safe-call chain skips the load and the image keeps
        // whatever it had.
        PhotosHelper.loadPhoto(image, item)?.override(size, size)?.centerCrop()?.into(image)
        binding.actionView.setOnClickListener {
            // The position is read at tap time, because items may have moved since the bind.
            // NO_POSITION means the holder is being removed.
            val pos = holder.bindingAdapterPosition
            val ctrl = controller ?: return@setOnClickListener
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            ItemInteractionController.handleItemClick(ctrl, pos, item, item.id)
            // Rebinding just this tile redraws its checkbox and label from the controller's new
            // selection.
            notifyItemChanged(pos)
        }
    }
}
