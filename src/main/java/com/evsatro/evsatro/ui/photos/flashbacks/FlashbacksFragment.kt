package com.evsatro.evsatro.ui.photos.flashbacks

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.helper.EmptyGalleryState
import app.ui.helper.LoadedGalleryState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentFlashbacksBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.utils.collectLatestWhenStarted
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.visible
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import ui.flashbacks.FlashbacksAdapter
import ui.flashbacks.FlashbacksClickListener
import ui.flashbacks.FlashbacksFragmentArgs
import ui.flashbacks.PhotoDiffCallback

/**
 * Flashbacks ("on this day"): the photos and videos of a flashback page by page. Opened from the
 * timeline's flashbacks strip (an album id, whose content is fetched) or from a push (the backend
 * ids of the photos, which the view model reads from the app's flashbacks event). Videos play when
 * their page is shown.
 */
class FlashbacksFragment : PhotosBaseFragment() {

    override val layoutId: Int = R.layout.fragment_flashbacks

    val vb by viewBinding(FragmentFlashbacksBinding::bind)

    @JvmField
    val navArgs: Lazy<FlashbacksFragmentArgs> =
        lazy(LazyThreadSafetyMode.NONE) { FlashbacksFragmentArgs.fromBundle(requireArguments()) }

    lateinit var pagerAdapter: FlashbacksAdapter

    private var player: ExoPlayer? = null
    private var contentDisposable: Disposable? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position < pagerAdapter.itemCount) setupPage(position)
        }
    }

    /** The photo of the page on show, null while nothing is loaded. */
    val currentPhotoItem: PhotoItem?
        get() = if (::pagerAdapter.isInitialized && view != null) {
            pagerAdapter.currentList.getOrNull(vb.pager.currentItem)
        } else null

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        val args = navArgs.value
        pagerAdapter = FlashbacksAdapter(PhotoDiffCallback.INSTANCE)
        vb.pager.adapter = pagerAdapter
        vb.pager.registerOnPageChangeCallback(pageChangeCallback)

        vb.tvTitle.text = args.albumDescription
        vb.btnBack.setOnClickListener(FlashbacksClickListener(this, 0))
        vb.btnCreateAlbum.setOnClickListener(FlashbacksClickListener(this, 1))
        vb.btnAddToAlbum.setOnClickListener(FlashbacksClickListener(this, 2))
        // The whole album opens only for a flashback that is an album.
        vb.btnAllPhotos.visible = args.albumId != null
        vb.btnAllPhotos.setOnClickListener(FlashbacksClickListener(this, 3))

        viewLifecycleOwner.collectLatestWhenStarted(rootVM.flashbacksContentFlow) { state ->
            @Suppress("UNCHECKED_CAST")
            val items = (state as? LoadedGalleryState)?.items as List<PhotoItem>?
            vb.progress.visible = items == null
            vb.tvEmpty.visible = items?.isEmpty() == true
            pagerAdapter.submitList(items.orEmpty()) {
                if (isFragmentActive() && pagerAdapter.itemCount > 0) setupPage(vb.pager.currentItem)
            }
        }

        val albumId = args.albumId
        if (albumId != null) {
            // An album's flashback starts from nothing, so another album's photos don't show first.
            rootVM.flashbacksContentState.value = EmptyGalleryState.INSTANCE
            rootVM.getFlashbacksContent(albumId)
        } else {
            rootVM.getFlashbacksContent()
        }
    }

    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    override fun onDestroyView() {
        vb.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        contentDisposable?.dispose()
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun isObservingAudioPlayer() = false

    /** Shows the page [position]: a video gets the player and starts, a photo stops the player. */
    fun setupPage(position: Int) {
        val item = pagerAdapter.currentList.getOrNull(position) ?: return
        contentDisposable?.dispose()
        player?.stop()
        timeline3.onMediaEvent(MediaEventType.VIEW, listOf(item))
        if (item.mediaType != PhotoItem.MediaType.VIDEO) return
        val videoPlayer = player ?: ExoPlayer.Builder(requireContext()).build().also { player = it }
        // Each page's root is tagged "View" + its position by the adapter.
        vb.pager.findViewWithTag<View>("View$position")?.findViewById<PlayerView>(R.id.overlay)?.player = videoPlayer
        contentDisposable = timeline3.getPhotoContent(item)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { AppUtils.logError(logTag, "getPhotoContent failed", it) },
                onSuccess = { content ->
                    content.dataUrl?.let { url ->
                        videoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                        videoPlayer.prepare()
                        videoPlayer.playWhenReady = true
                    }
                },
            )
    }

    /** Full screen: the system bars are hidden while the photos show. */
    fun hideSystemUi() {
        if (!isFragmentActive()) return
        @Suppress("DEPRECATION")
        activity?.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}
