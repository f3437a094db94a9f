/*
 * Binds paged PhotoItem entries into full-screen preview pages, each a PreviewViewHolder built
 * from ItemPreviewPageBinding. A photo page gets a zoomable view loaded through PhotosHelper and
 * Glide. A video page shows its overlay and lifts the buttons layout above the system bars. When
 * lifecycleOwner is set, every bind also starts a collection of PreviewPlayerState.stateHolder for
 * that holder. playerStateJobs keeps the returned Job, so the next bind of the same holder cancels
 * it first.
 */
package app.photos.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import com.evsatro.evsatro.databinding.ItemPreviewPageBinding
import app.ui.callback.DocumentAlbumPhotoDiffCallback
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.collectLatestWhenStarted
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem as Photo
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import androidx.recyclerview.widget.DiffUtil
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.Job

class PreviewAdapter(
    private val onViewTapListener: ImageViewTouch.OnImageViewTouchSingleTapListener,
    private val disListener: () -> Unit,
    private val flingListener: () -> Unit,
) : PagingDataAdapter<PhotoItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Must be assigned before pages are bound if player state is to reach them; binds done while
     * it is null start no collection.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Holds at most one live collection per holder; an entry is replaced or dropped only when that
     * holder is bound again.
     */
    private val playerStateJobs = HashMap<RecyclerView.ViewHolder, Job>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PreviewViewHolder) {
            val photoItem = getItem(position)
            val lifecycleOwner = lifecycleOwner
            // Cancelling before anything else stops a recycled holder from getting player state
            // for the item it showed before.
            playerStateJobs.remove(holder)?.cancel()
            if (photoItem != null) {
                // The date is always hidden; the title and zoom view show only for photos, and the
                // overlay only for videos.
                holder.binding.dateView.setVisible(false)
                holder.binding.titleView.setVisible(photoItem.mediaType == PhotoItem.MediaType.PHOTO)
                holder.binding.checkView.setVisible(photoItem.mediaType == PhotoItem.MediaType.PHOTO)
                holder.binding.overlay.setVisible(photoItem.mediaType == PhotoItem.MediaType.VIDEO)
                if (photoItem.mediaType == PhotoItem.MediaType.PHOTO) {
                    holder.binding.checkView.let {
                        it.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
                        it.setScaleEnabled(true)
                        it.setSingleTapListener(onViewTapListener)
                        it.setDoubleTapEnabled(true)
                        // Clearing the listener drops any listener left from an earlier bind of
                        // this recycled view.
                        it.setOnDrawableChangedListener(null)
                        // If loadPhoto yields null, no request is made and the elvis branch puts
                        // the holder straight into its ready state.
                        PhotosHelper.loadPhoto(it, photoItem)
                            ?.fitCenter()
                            ?.priority(Priority.HIGH)
                            ?.set(Downsampler.ALLOW_HARDWARE_CONFIG, true)
                            ?.listener(PreviewLoadListener(photoItem, holder))
                            ?.into(it)
                            ?: holder.showReadyState()
                    }
                } else {
                    (holder.binding.getRoot() as FrameLayout).findViewById<LinearLayoutCompat>(R.id.fragmentPreviewButtonsScrollLayout)
                        ?.let {
                            // The margin is the sum of both bar heights, so bar heights of 24 and
                            // 48 give a bottom margin of 72.
                            it.layoutParams = (it.layoutParams as FrameLayout.LayoutParams)
                                .apply {
                                    bottomMargin =
                                        AppUtils.statusBarHeight() + AppUtils.navigationBarHeight
                                }
                        }
                }
                if (lifecycleOwner != null) {
                    // The lambda captures this bind's photoItem, so each emitted state is reported
                    // against the item now on the page.
                    playerStateJobs[holder] = lifecycleOwner.collectLatestWhenStarted(PreviewPlayerState.stateHolder) { state ->
                        holder.onPlayerStateChanged(photoItem, state)
                    }
                }
            } else holder.showReadyState().also {
                AppUtils.logWarning("PreviewVH", "photoItem is null, position $position", null)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Any non-empty payload list skips the full rebind; only an empty list falls through to
        // the two-argument bind.
        if (payloads.isNotEmpty()) {
            payloads[0] == true
        } else onBindViewHolder(holder, position)
    }

    /**
     * The page is inflated without attaching, since RecyclerView adds the view to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PreviewViewHolder(
            ItemPreviewPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    companion object {
        // The unchecked cast types the shared callback for PhotoItem, aliased as Photo, as the
        // PagingDataAdapter constructor requires.
        @Suppress("UNCHECKED_CAST")
        private val DIFF_CALLBACK = DocumentAlbumPhotoDiffCallback(9) as DiffUtil.ItemCallback<Photo>
    }
}
