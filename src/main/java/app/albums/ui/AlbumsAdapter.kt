/*
 * Paging adapter that binds AlbumItem rows into album cards with up to three cover previews, a
 * title, a photo count and a year. onCreateViewHolder sizes each card from itemSize and
 * aspectRatio and sets base corner shapes. onBindViewHolder sets margins by position and loads
 * covers through PhotosHelper and Glide. It re-rounds corners by how many covers show. When a
 * selection tracker is set, it drives the checkbox and an animated padding through the tracker's
 * per-id stored state. itemSize, itemFullWidth and selectionTracker are read at create and bind
 * time, so they must be set before holders are made. Favorites albums get a fixed title and icon
 * and are bound as not selectable.
 */
package app.albums.ui

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AlbumItemBinding
import app.support2.BooleanPair
import app.ui.callback.AnimatorUpdateDispatcher
import app.ui.callback.DocumentAlbumPhotoDiffCallback
import com.bumptech.glide.Glide
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.google.android.material.shape.CornerFamily
import java.util.Calendar

class AlbumsAdapter : PagingDataAdapter<AlbumItem, AlbumItemViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * Multiplies itemSize into the cover width: itemSize 200 gives (200 * 1.5513).toInt() = 310.
     */
    val aspectRatio = 1.5513f
    /**
     * True fixes the card width and adds an end margin only on the last item; false gives every
     * item an end margin and only the last a bottom margin.
     */
    var itemFullWidth = true
    /**
     * Copied into every holder on bind; when null, the whole selection block of bind is skipped.
     */
    var selectionTracker: ItemInteractionController? = null
    var itemSize = 0

    override fun onBindViewHolder(holder: AlbumItemViewHolder, position: Int) {
        // Margins are rewritten on every bind because holders are recycled. With itemFullWidth and
        // itemCount 5, only position 4 gets marginEnd = paddingStart, and the others get 0.
        holder.itemView.updateLayoutParams<RecyclerView.LayoutParams> {
            if (itemFullWidth) {
                marginEnd = if (position == itemCount - 1) {
                    holder.itemView.paddingStart
                } else 0
            } else {
                marginEnd = holder.itemView.paddingStart
                bottomMargin = if (position == itemCount - 1) {
                    holder.itemView.paddingStart
                } else 0
            }
        }
        // Null for pages not loaded yet; that case shows placeholders and returns before any
        // selection binding.
        val albumItem = getItem(position)
        val tracker = selectionTracker
        val coverSize = (itemSize * aspectRatio).toInt()
        holder.decoration = tracker
        val loadingPlaceholder = ColorDrawable(AppUtils.getColor(App.instance.mainActivityRef, 2131099761))
        with(holder.binding) {
            if (albumItem == null) {
                Glide.with(root).load(loadingPlaceholder).into(albumCover1)
                Glide.with(root).load(loadingPlaceholder).into(albumCover2)
                Glide.with(root).load(loadingPlaceholder).into(albumCover3)

                date.text = ""
                photosCount.text = ""
                title.text = ""
                return
            }
            val covers = albumItem.covers
            val smartAlgorithm = albumItem.smartAlgorithm
            icFavorites.setVisible(smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES)
            date.setVisible(smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES)

            // The first cover is used only with a non-zero photo count; no covers or a zero count
            // both fall to the run branch below.
            val cover = if (covers.isNotEmpty()) covers[0] else null
            cover.takeIf { albumItem.photoCount != 0 }?.apply {
                photosCount.setVisible(true)
                icEmptyAlbum.setVisible(false)
                // One photo uses the full coverSize; more photos halve it, e.g. 310 becomes 155.
                val size = if (albumItem.photoCount > 1) coverSize / 2 else coverSize

                PhotosHelper.apply {
                    // A null request from loadAlbumCover skips loading, and albumCover1 keeps its
                    // previous content.
                    loadAlbumCover(albumCover1, previews)?.apply {
                        override(itemSize, size)
                        placeholder(loadingPlaceholder)
                        into(albumCover1)
                    }
                }
                if (smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES) {
                    val calendar = Calendar.getInstance()
                    // The year comes from firstPhotoCreatedAt in the device's default time zone.
                    calendar.timeInMillis = albumItem.firstPhotoCreatedAt
                    date.text = "${calendar[Calendar.YEAR]}"
                }
            } ?: run {
                // No usable cover: favorites show the empty icon and hide the count; other albums
                // show the count with a placeholder.
                photosCount.setVisible(smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES)
                icEmptyAlbum.setVisible(smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES)
                date.text = ""
                Glide.with(root).load(loadingPlaceholder).into(albumCover1)
            }

            // Left corners are always rounded. The right corners round only when cover1 stands
            // alone (fewer than 2 photos or fewer than 2 covers). For example, photoCount 5 with
            // one cover gives rounded right corners.
            albumCover1.shapeAppearanceModel.toBuilder().apply {
                setBottomLeftCorner(CornerFamily.ROUNDED, CORNER_RADIUS)
                setTopLeftCorner(CornerFamily.ROUNDED, CORNER_RADIUS)

                val rightCornersRadius =
                    if (albumItem.photoCount < 2 || covers.size < 2) CORNER_RADIUS else 0f
                setTopRightCorner(CornerFamily.ROUNDED, rightCornersRadius)
                setBottomRightCorner(CornerFamily.ROUNDED, rightCornersRadius)

            }.build().apply { albumCover1.shapeAppearanceModel = this }

            // A second tile needs both at least two covers and more than one photo.
            val cover2 = if (covers.size > 1 && albumItem.photoCount > 1) covers[1] else null
            cover2?.apply {
                albumCover2.setVisible(true)
                PhotosHelper.apply {
                    loadAlbumCover(albumCover2, previews)?.apply {
                        override(itemSize / 2, coverSize / 2)
                        placeholder(loadingPlaceholder)
                        into(albumCover2)
                    }
                }
                albumCover2.shapeAppearanceModel.toBuilder().apply {
                    setTopRightCorner(CornerFamily.ROUNDED, CORNER_RADIUS)

                    // With exactly 2 photos, cover2 is the only right tile and rounds its
                    // bottom-right. Otherwise that corner is square, and cover3 carries the
                    // rounded bottom-right set in onCreateViewHolder.
                    val rightCornersRadius =
                        if (albumItem.photoCount != 2) 0f else CORNER_RADIUS
                    setBottomRightCorner(CornerFamily.ROUNDED, rightCornersRadius)

                }.build().apply { albumCover2.shapeAppearanceModel = this }
            } ?: run {
                albumCover2.setVisible(false)
            }

            val cover3 = if (covers.size > 2 && albumItem.photoCount > 2) covers[2] else null
            cover3?.apply {
                albumCover3.setVisible(true)
                PhotosHelper.apply {
                    loadAlbumCover(albumCover3, previews)?.apply {
                        override(itemSize / 2, coverSize / 2)
                        placeholder(loadingPlaceholder)
                        into(albumCover3)
                    }
                }
            } ?: run {
                albumCover3.setVisible(false)
            }

            val description =
                if (smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES) {
                    // Favorites always use the fixed title; a null or empty description falls back
                    // to the empty album text.
                    AppUtils.getString(null, R.string.favorites_title)
                } else if (albumItem.description.isNullOrEmpty()) {
                    AppUtils.getString(null, R.string.empty_album)
                } else {
                    albumItem.description
                }
            title.text = description
            photosCount.text = albumItem.photoCount.toString()

            val controller = holder.decoration
            if (controller != null) {
                // The last argument is false for favorites, so they are bound as not interactable.
                controller.bindTags(
                    position,
                    layoutClickable,
                    albumItem,
                    albumItem.id,
                    smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES,
                )
                if (holder.decoration!!.isMultipleChoice) {
                    val isItemSelected = holder.decoration!!.selectedIds.contains(albumItem.id)
                    val itemState = holder.decoration!!.getItemState(albumItem.id)
                    // Animate only once per selection change; the stored state marks the finished animation
                    val animateSelection: Boolean
                    val animateDeselection: Boolean
                    // Example: selected with stored state (false, true) animates in and stores
                    // (true, false), so a later rebind of the same id does not animate again. With
                    // no stored state, neither animation runs and the static branch applies.
                    if (isItemSelected) {
                        animateSelection = itemState != null && !itemState.first
                        animateDeselection = false
                    } else {
                        animateDeselection = itemState != null && !itemState.second
                        animateSelection = false
                    }
                    chbAlbumSelect.setVisible(smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES)
                    chbAlbumSelect.isChecked =
                        isItemSelected && smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES
                    var padding = AlbumItemViewHolder.PADDING
                    val animator: ValueAnimator?
                    if (animateSelection) {
                        holder.decoration!!.putItemState(albumItem.id, BooleanPair(true, false))
                        animator = ValueAnimator.ofInt(0, padding)
                        chbAlbumSelect.scaleX = 0f
                        chbAlbumSelect.scaleY = 0f
                        chbAlbumSelect.animate().apply {
                            setDuration(250L)
                            scaleX(1f)
                            scaleY(1f)
                            start()
                        }
                    } else if (animateDeselection) {
                        holder.decoration!!.putItemState(albumItem.id, BooleanPair(false, true))
                        animator = ValueAnimator.ofInt(padding, 0)
                    } else {
                        // Without animation the padding is set at once: PADDING when selected, 0
                        // otherwise.
                        if (!isItemSelected) {
                            padding = 0
                        }
                        selectionContainer.setPadding(padding, padding, padding, padding)
                        chbAlbumSelect.scaleX = 1f
                        chbAlbumSelect.scaleY = 1f
                        animator = null
                    }
                    animator?.apply {
                        addUpdateListener(AnimatorUpdateDispatcher(7, holder))
                        setDuration(200L)
                        start()
                    }
                } else {
                    // Outside multiple choice, padding, checkbox state and checkbox visibility are
                    // all reset, so recycled holders lose old selection visuals.
                    selectionContainer.setPadding(0, 0, 0, 0)
                    chbAlbumSelect.isChecked = false
                    chbAlbumSelect.setVisible(false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumItemViewHolder {
        val binding = AlbumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with(binding) {
            if (itemFullWidth) {
                root.layoutParams.width = (itemSize * aspectRatio).toInt()
            }
            // Doubles the start padding and drops the end padding. bind uses this doubled
            // paddingStart as its margin: a start padding of 8 becomes 16, and the last item gets
            // marginEnd 16.
            root.setPadding(root.paddingStart * 2, root.paddingTop, 0, root.paddingBottom)
            coversFrame.layoutParams.height = itemSize

            // Base shapes only; onBindViewHolder replaces the cover1 and cover2 shapes on each
            // bind.
            albumCover1.shapeAppearanceModel.toBuilder().apply {
                setBottomLeftCorner(CornerFamily.ROUNDED, CORNER_RADIUS)
                setTopLeftCorner(CornerFamily.ROUNDED, CORNER_RADIUS)
            }.build().apply { albumCover1.shapeAppearanceModel = this }

            albumCover2.shapeAppearanceModel.toBuilder().apply {
                setTopRightCorner(CornerFamily.ROUNDED, CORNER_RADIUS)
            }.build().apply { albumCover2.shapeAppearanceModel = this }

            albumCover3.shapeAppearanceModel.toBuilder().apply {
                setBottomRightCorner(CornerFamily.ROUNDED, CORNER_RADIUS)
            }.build().apply { albumCover3.shapeAppearanceModel = this }
        }
        return AlbumItemViewHolder(binding)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = DocumentAlbumPhotoDiffCallback(3) as DiffUtil.ItemCallback<AlbumItem>

        /**
         * Resolved once when the companion is first used, as a pixel size from the application
         * context.
         */
        val CORNER_RADIUS =
            AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.dp_14).toFloat()
    }
}
