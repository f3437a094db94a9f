package app.ui.callback

import android.animation.ValueAnimator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.evsatro.evsatro.ui.docs.browse.DocsBrowseViewHolder
import com.evsatro.evsatro.ui.files.audio.views.WavyProgressDrawable
import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder
import com.evsatro.evsatro.ui.view.ZoomableRecyclerView
import com.google.android.material.imageview.ShapeableImageView
import holder.DocsTypeViewHolder
import app.albums.ui.AlbumItemViewHolder
import app.albums.ui.AlbumsHeaderViewHolder
import app.files.SelectableItemViewHolder

/**
 * Single listener for many animators, where kind picks how target is cast and updated. A kind that
 * does not match the target's class fails with ClassCastException on the first frame.
 */
class AnimatorUpdateDispatcher(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Padding kinds read animatedValue as Int and the rest as Float, so each animator must produce
     * the matching value type.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder = target as DocsBrowseViewHolder
                val padding = animation.animatedValue as Int
                holder.binding.contentView.setPadding(padding, padding, padding, padding)
            }

            1 -> {
                val holder = target as DocsTypeViewHolder
                val padding = animation.animatedValue as Int
                val binding = holder.binding
                val background = (binding.previewImage as ShapeableImageView).background
                if (background != null) {
                    // Background fades in while the padding grows towards the selection padding
                    val selectionPadding = DocsTypeViewHolder.selectedPadding
                    // Integer division happens before the multiply. With a selection padding of
                    // 10, this gives 25 * padding, which is only 250 at full padding.
                    background.alpha = 255 / selectionPadding * padding
                    // Forces full opacity once the padding reaches the selection padding, because
                    // the stepped alpha above stops short of 255.
                    if (padding == selectionPadding) {
                        (binding.previewImage as ShapeableImageView).background.alpha = 255
                    }
                }
                binding.previewContainer.setPadding(padding, padding, padding, padding)
            }

            // Kinds 2 and 3 scaled a view of the document-type create/rename screens, which
            // have no such view; nothing starts them.

            4 -> {
                val drawable = target as WavyProgressDrawable
                drawable.progress = animation.animatedValue as Float
                // Setting progress alone does not redraw, so the drawable invalidates itself on
                // every frame.
                drawable.invalidateSelf()
            }

            5 -> {
                val holder = target as SelectableItemViewHolder
                val padding = animation.animatedValue as Int
                (holder.binding.sixthView as FrameLayout).setPadding(padding, padding, padding, padding)
            }

            6 -> {
                val holder = target as AlbumsHeaderViewHolder
                val padding = animation.animatedValue as Int
                val binding = holder.binding
                val background = (binding.iconView as AppCompatImageView).background
                if (background != null) {
                    // Background fades in while the padding grows towards the selection padding
                    val selectionPadding = AlbumsHeaderViewHolder.PADDING
                    background.alpha = 255 / selectionPadding * padding
                    if (padding == selectionPadding) {
                        (binding.iconView as AppCompatImageView).background.alpha = 255
                    }
                }
                (binding.badgeView as FrameLayout).setPadding(padding, padding, padding, padding)
            }

            7 -> {
                val holder = target as AlbumItemViewHolder
                val padding = animation.animatedValue as Int
                holder.binding.selectionContainer.setPadding(padding, padding, padding, padding)
            }

            // Kinds 8 and 9 scaled a view of the album create and family member rename screens,
            // which have no such view; nothing starts them.

            10 -> {
                val holder = target as PhotoViewHolder
                val padding = animation.animatedValue as Int
                holder.binding.frame.setPadding(padding, padding, padding, padding)
            }

            11 -> {
                val recyclerView = target as ZoomableRecyclerView
                ZoomableRecyclerView.onZoomAnimationUpdate(recyclerView, animation)
            }

            // Kinds 12, 13 and the rest drove the player's time bar, a fading indicator and a
            // progress view, none of which is in the app.
        }
    }
}
