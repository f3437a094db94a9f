package app.ui.callback

import android.animation.ValueAnimator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.evsatro.evsatro.ui.docs.browse.DocsBrowseViewHolder
import com.evsatro.evsatro.ui.docs.types.create.DocsCreateTypeFragment
import com.evsatro.evsatro.ui.docs.types.rename.DocsRenameTypeFragment
import com.evsatro.evsatro.ui.files.audio.views.WavyProgressDrawable
import com.evsatro.evsatro.ui.photos.albums.create.CreateAlbumFragment
import com.evsatro.evsatro.ui.photos.family.FamilyMemberRenameFragment
import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.view.ZoomableRecyclerView
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.imageview.ShapeableImageView
import items.ItemHolder
import indicator.FadingIndicator
import app.albums.ui.AlbumItemViewHolder
import app.albums.ui.AlbumsHeaderViewHolder
import app.files.SelectableItemViewHolder
import progress.ProgressTarget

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
                holder.binding.root.setPadding(padding, padding, padding, padding)
            }

            1 -> {
                val holder = target as ItemHolder
                val padding = animation.animatedValue as Int
                val binding = holder.binding
                val background = (binding.image as ShapeableImageView).background
                if (background != null) {
                    // Background fades in while the padding grows towards the selection padding
                    val selectionPadding = ItemHolder.SELECTION_PADDING
                    // Integer division happens before the multiply. With a selection padding of
                    // 10, this gives 25 * padding, which is only 250 at full padding.
                    background.alpha = 255 / selectionPadding * padding
                    // Forces full opacity once the padding reaches the selection padding, because
                    // the stepped alpha above stops short of 255.
                    if (padding == selectionPadding) {
                        (binding.image as ShapeableImageView).background.alpha = 255
                    }
                }
                binding.container.setPadding(padding, padding, padding, padding)
            }

            2 -> {
                val fragment = target as DocsCreateTypeFragment
                // Skips the binding update while isFragmentActive is false, so a frame arriving
                // after the fragment is gone does not touch its binding.
                if (fragment.isFragmentActive()) {
                    fragment.binding.scaleTarget.scaleX = animation.animatedValue as Float
                }
            }

            3 -> {
                val fragment = target as DocsRenameTypeFragment
                if (fragment.isFragmentActive()) {
                    fragment.binding.scaleTarget.scaleX = animation.animatedValue as Float
                }
            }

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
                (holder.binding.container as FrameLayout).setPadding(padding, padding, padding, padding)
            }

            6 -> {
                val holder = target as AlbumsHeaderViewHolder
                val padding = animation.animatedValue as Int
                val binding = holder.binding
                val background = (binding.image as AppCompatImageView).background
                if (background != null) {
                    // Background fades in while the padding grows towards the selection padding
                    val selectionPadding = AlbumsHeaderViewHolder.SELECTION_PADDING
                    background.alpha = 255 / selectionPadding * padding
                    if (padding == selectionPadding) {
                        (binding.image as AppCompatImageView).background.alpha = 255
                    }
                }
                (binding.container as FrameLayout).setPadding(padding, padding, padding, padding)
            }

            7 -> {
                val holder = target as AlbumItemViewHolder
                val padding = animation.animatedValue as Int
                holder.binding.container.setPadding(padding, padding, padding, padding)
            }

            8 -> {
                val fragment = target as CreateAlbumFragment
                if (fragment.isFragmentActive()) {
                    fragment.incAlbumEditTextBinding.scaleTarget.scaleX = animation.animatedValue as Float
                }
            }

            9 -> {
                val fragment = target as FamilyMemberRenameFragment
                if (fragment.isFragmentActive()) {
                    fragment.binding.scaleTarget.scaleX = animation.animatedValue as Float
                }
            }

            10 -> {
                val holder = target as PhotoViewHolder
                val padding = animation.animatedValue as Int
                holder.binding.container.setPadding(padding, padding, padding, padding)
            }

            11 -> {
                val recyclerView = target as ZoomableRecyclerView
                ZoomableRecyclerView.onZoomAnimationUpdate(recyclerView, animation)
            }

            12 -> {
                val timeBar = target as DefaultTimeBar
                timeBar.d1 = animation.animatedValue as Float
                timeBar.invalidate(timeBar.z0)
            }

            13 -> {
                val indicator = target as FadingIndicator
                val value = animation.animatedValue as Float
                // Maps a 0..1 value to a 0..255 alpha, for example 0.5 gives 127 after truncation.
                indicator.indicatorDrawable.alpha = (value * 255.0f).toInt()
                indicator.progress = value
            }

            else -> {
                // Every kind not listed above, including negative kinds, falls through to this
                // branch.
                val progressTarget = target as ProgressTarget
                progressTarget.view.alpha = animation.animatedValue as Float
            }
        }
    }
}
