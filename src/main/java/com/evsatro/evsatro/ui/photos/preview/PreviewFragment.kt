/*
 * Shows a full-screen, swipeable pager of photos and videos fed from one paged source, which the
 * navigation arguments choose: flashbacks, an album, the trash, search results or the filtered
 * timeline. onCreate restores the wanted position, item and album from saved state or navigation
 * arguments. onViewReady builds the adapter and feeds it PagingData; the load-state listener then
 * calls initPagerIfNeeded once the data covers that position, and that call locates the item and
 * attaches the adapter. Each page selection runs setupPage, which releases the previous players,
 * prepares playback for videos or fetches extensions for images, and sends view events. onStop
 * records the current position and item so a saved state or a later init returns to them.
 */
package com.evsatro.evsatro.ui.photos.preview

import app.photos.action.AlbumItemsAdded
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentPreviewMediaBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.utils.TimelineType
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.ToastHelper
import app.photos.preview.PhotosOpClickListener
import app.photos.preview.PreviewAdapter
import app.photos.preview.PreviewClickListener
import app.photos.preview.PreviewFragmentArgs
import app.photos.preview.PreviewPlayerState
import app.photos.preview.PreviewRunnable
import app.photos.preview.PreviewSystemUiListener
import app.photos.preview.PreviewToggleListener
import app.support2.PairWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import com.evsatro.evsatro.ui.utils.animateAlpha
import com.evsatro.evsatro.ui.utils.collectLatestWhenStarted
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import androidx.media3.exoplayer.ExoPlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PreviewFragment : PhotosBaseFragment() {

    val hasToolbar: Boolean = true
    override val layoutId = R.layout.fragment_preview_media
    val hasBottomBar: Boolean = true
    /**
     * Created in onViewReady, so getCurrentPhotoItem, the load-state listener and the lifecycle
     * callbacks must not run before it.
     */
    internal lateinit var adapter: PreviewAdapter
    @get:JvmName("previewStatusBarOffset")
    private val statusBarOffset: Int get() = bottomNavHeight
    /**
     * The last bottom padding that setupPage applied for toasts; showSystemUi restores it, while
     * hideSystemUi sets the padding to 0.
     */
    private var statusBarHeight: Int = 0
    var controlsVisible = true

    /**
     * Position and item the pager should open at: initPagerIfNeeded starts its search at
     * showPosition and matches entries against showPhotoItem.
     */
    private var showPosition = 0
    private var showPhotoItem: PhotoItem? = null
    var albumItem: AlbumItem? = null
    private var contentDisposable: Disposable? = null
    private var extensionsDisposable: Disposable? = null
    /**
     * Held here and mirrored into PreviewPlayerState; the stateHolder collector can replace them
     * with players published there.
     */
    private var videoPlayer: ExoPlayer? = null
    private var mediaPlayer: MediaPlayer? = null
    private var fileDescriptor: ParcelFileDescriptor? = null

    /**
     * True once initPagerIfNeeded has attached the adapter; the load-state listener uses it to
     * choose between first-time setup and leaving when the list becomes empty.
     */
    internal var doInitInvoked = false
    /**
     * Lets the first setupPage after view creation skip the VIEW media event; only later page
     * setups send it.
     */
    private var viewEventSent = false

    private val onBackPressedCallback: () -> Unit = ::close
    val navArgs: PreviewFragmentArgs by navArgs()

    private fun close() = navigateBackSafely()

    /**
     * albumItem!! makes this valid only while an album is set, and the only read is in the
     * albumItem != null branch. Being lazy, it stays bound to the album id seen at first access.
     */
    private val albumFlow by lazy { rootVM.getAlbumContentFlow(albumItem!!.id) }

    /**
     * Item count seen at the previous NotLoading refresh, used to detect that items were removed.
     */
    private var lastItemCount = 0

    val vb by viewBinding(FragmentPreviewMediaBinding::bind)

    /**
     * False when there is no album; true only for an album that is not the user's own.
     */
    private val isSharedAlbum: Boolean
        get() = albumItem?.let { !it.isMyOwn } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over navigation arguments; a null parcelable falls back to
        // the argument value.
        showPosition =
            savedInstanceState?.getInt("show_position") ?: navArgs.photoPosition
        showPhotoItem =
            savedInstanceState?.getParcelable<PhotoItem>("show_photo_item") ?: navArgs.photoItem
        albumItem =
            savedInstanceState?.getParcelable<AlbumItem>("album_item") ?: navArgs.albumItem
        AppUtils.log(logTag, "albumItem = $albumItem showPosition = $showPosition showPhotoItem = $showPhotoItem")
    }

    private var loadJob: Job? = null

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        AppUtils.log(logTag, "args.timelineType = ${navArgs.timelineType}")
        // Rotation is allowed while the preview is shown; onDestroyView locks the activity back to
        // portrait.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // A new view needs the adapter attached again, so both flags start over on each
        // onViewReady.
        doInitInvoked = false
        viewEventSent = false
        adapter = PreviewAdapter(
            PreviewToggleListener(this),
            { showSystemUi() },
            { hideSystemUi() }
        )
        adapter.lifecycleOwner = viewLifecycleOwner
        // The pager starts without an adapter; initPagerIfNeeded attaches it once the wanted item
        // is located.
        vb._pager.visibility = View.INVISIBLE
        // Keeps two pages on each side of the current one created.
        vb._pager.offscreenPageLimit = 2
        vb._pager.registerOnPageChangeCallback(pageChangeCallback)
        vb._toolbarBottom.translationY = AppUtils.navigationBarHeight.toFloat()
        // In landscape the toolbar is lifted by the status bar height; onConfigurationChanged
        // repeats this for later rotations.
        vb._toolbarContainerLayout.translationY =
            if (AppUtils.isLandscape(null)) -AppUtils.getStatusBarHeight().toFloat() else 0F
        // In the trash only delete shows of these two; shared albums get add and remove but no
        // edit or sharing info.
        vb._pageBtnDelete.setVisible(navArgs.timelineType == TimelineType.DELETED)
        vb._pageBtnShare.setVisible(navArgs.timelineType != TimelineType.DELETED)
        vb._pageBtnSharingInfo.setVisible(!isSharedAlbum && !PhotosHelper.isAddressAlbum(albumItem))
        vb._pageBtnEdit.setVisible(navArgs.timelineType != TimelineType.DELETED && !isSharedAlbum)
        vb._pageBtnAddTo.setVisible(isSharedAlbum)
        vb._pageBtnRemoveFrom.setVisible(isSharedAlbum)
        // Each button gets its own listener code; back and close share code 0.
        vb._backBtn.setOnClickListener(PreviewClickListener(this, 0))
        // Registered before data is submitted so the first NotLoading refresh can trigger
        // initPagerIfNeeded.
        adapter.addLoadStateListener(loadStateListener)
        AppUtils.log(logTag, "timelineType = ${navArgs.timelineType}")
        if (navArgs.timelineType == TimelineType.FLASHBACKS) {
            viewLifecycleOwner.lifecycleScope.launch {
                collectGalleryState(viewLifecycleOwner, rootVM.flashbacksContentFlow)
            }
        } else {
            val flow = when {
                albumItem != null -> albumFlow
                // The trash and the search results page through what the search screen shows
                // rather than the timeline.
                navArgs.timelineType == TimelineType.DELETED -> rootVM._timelineTrashFlow
                // The search flow emits null until results exist; filterNotNull waits for them,
                // and the cast is unchecked.
                navArgs.timelineType == TimelineType.SEARCH -> rootVM.photosSearchFlow.filterNotNull().map {
                    @Suppress("UNCHECKED_CAST")
                    it as androidx.paging.PagingData<PhotoItem>
                }
                else -> rootVM.timelineFilteredFlow
            }
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewLifecycleOwner.collectLatestWhenStarted(flow) {
                adapter.submitData(it)
                AppUtils.log(logTag, "submitData vm.timelinePlainFlow")
            }
        }
        vb._pageBtnDelete.setOnClickListener(PreviewClickListener(this, 1))
        vb._pageBtnShare.setOnClickListener(PreviewClickListener(this, 2))
        vb._pageBtnSharingInfo.setOnClickListener(PreviewClickListener(this, 3))
        vb._pageBtnEdit.setOnClickListener(PreviewClickListener(this, 4))
        vb._pageBtnRemoveFrom.setOnClickListener(PreviewClickListener(this, 5))
        vb._pageBtnAddTo.setOnClickListener(PreviewClickListener(this, 6))
        // Favorites are offered only on a personal instance and outside other people's albums;
        // otherwise this button gets no click listener here.
        if (rootVM.isPersonalInstance() && (albumItem == null || albumItem!!.isMyOwn)) {
            vb._pageBtnMoreFavorite.setVisible(navArgs.timelineType != TimelineType.DELETED)
            vb._pageBtnMoreFavorite.setOnClickListener(PreviewClickListener(this, 7))
        }

        // Maps each load-state change to the current item's backendId; distinctUntilChanged makes
        // the log run only when that id changes.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                .map { getCurrentPhotoItem()?.backendId }
                .distinctUntilChanged()
                .collectLatest {
                    AppUtils.log(logTag, "NEW PUB TOKEN GETTING START")
                }
        }

        activity?.window?.decorView
            ?.setOnSystemUiVisibilityChangeListener(PreviewSystemUiListener(this))

        // Entering selection stops playback and content loading, keeps the controls shown and
        // locks swiping; leaving it sets up the current page again.
        viewLifecycleOwner.collectLatestWhenStarted(rootVM.selectionEnabledFlow) {
            if (it) {
                releaseVideoPlayer()
                releaseMediaPlayer()
                contentDisposable?.dispose()
                showSystemUi()
                vb._pager.isUserInputEnabled = false
            } else {
                vb._pager.isUserInputEnabled = true
                setupPage(vb._pager.currentItem)
            }
        }

        vb._close.setOnClickListener(PreviewClickListener(this, 0))

        // Only non-null players replace the local references, so a null in the shared state leaves
        // them unchanged.
        viewLifecycleOwner.collectLatestWhenStarted(PreviewPlayerState.stateHolder) {
            it.mediaPlayer?.let { player -> mediaPlayer = player }
            it.exoPlayer?.let { player -> videoPlayer = player }
        }
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.playWhenReady = false
        mediaPlayer?.pause()
    }

    override fun isObservingAudioPlayer() = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        vb._toolbarContainerLayout.translationY =
            if (AppUtils.isLandscape(newConfig)) -AppUtils.getStatusBarHeight().toFloat() else 0F
    }

    /**
     * GONE hides the controls; any other visibility value, including INVISIBLE, shows them.
     */
    fun onVisibilityChanged(visibility: Int) {
        if (visibility == View.GONE) hideSystemUi() else showSystemUi()
    }

    override fun onResume() {
        super.onResume()
        // Layout without limits is set while resumed and cleared again in onStop.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Position and item are saved only when the pager has a position and the adapter has
        // items; a null peek keeps the previous showPhotoItem.
        val showCurPos = vb._pager.currentItem
        if (showCurPos >= 0 && adapter.itemCount > 0) {
            showPosition = showCurPos
            adapter.peek(showPosition)?.let {
                showPhotoItem = it
            }
        }
    }

    override fun onDestroyView() {
        // Listeners and players are detached before super.onDestroyView while the view binding is
        // still usable.
        adapter.lifecycleOwner = null
        PreviewPlayerState.reset()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        vb._pager.unregisterOnPageChangeCallback(pageChangeCallback)
        releaseVideoPlayer()
        releaseMediaPlayer()
        contentDisposable?.dispose()
        adapter.removeLoadStateListener(loadStateListener)
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        super.onDestroyView()
    }

    override fun showOperationResult(result: PairWrapper) {
        super.showOperationResult(result)
        // After items are added to an album, the album carried in the result replaces albumItem;
        // other result types keep the old one.
        if (result.value is AlbumItemsAdded) albumItem = result.second as? AlbumItem ?: albumItem
    }

    override fun getOnBackCallback(): (() -> Unit) = onBackPressedCallback

    /**
     * Clears the selection, then opens a fixed destination with the album for any album that is
     * not a person album outside flashbacks; otherwise navigates back.
     */
    fun exitPreview() {
        selectedItems.clear()
        val album = albumItem
        if (album != null && !PhotosHelper.isPersonAlbum(album) && navArgs.timelineType != TimelineType.FLASHBACKS) {
            findNavController().navigate(2131361929, bundleOf("album_item" to albumItem), null)
            return
        }
        close()
    }

    /**
     * Replaces the whole selection with the current item alone; returns false when there is no
     * current item or the lookup throws.
     */
    fun setSelectedItem(): Boolean {
        return try {
            val item = getCurrentPhotoItem()
            if (item != null) {
                selectedItems.clear()
                selectedItems[item.id] = item
                true
            } else false
        } catch (e: Throwable) {
            App.logError(e, "setSelectedItem", report = true)
            false
        }
    }

    /**
     * Does nothing unless the fragment is active; the toolbar and top gradient fade in 150 ms, the
     * bottom parts in 250 ms, and immersive flags hide both system bars.
     */
    fun hideSystemUi() {
        if (!isFragmentActive()) return
        controlsVisible = false
        vb._toolbar.animateAlpha(0f, 150)
        vb._gradientTop.animateAlpha(0f, 150)
        vb._gradientBottom.animateAlpha(0f, 250)
        vb._toolbarBottom.animateAlpha(0f, 250)
        activity?.let {
            it.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            val view = it.findViewById<View>(R.id.barrier_fullscreen)
            view?.translationY = -0f
            ToastHelper.setBottomPadding(it, 0)
        }
    }

    /**
     * All controls fade in over 200 ms, and toasts get back the padding set by the last setupPage.
     */
    fun showSystemUi() {
        if (!isFragmentActive()) return
        controlsVisible = true
        vb._toolbar.animateAlpha(1f, 200)
        vb._gradientTop.animateAlpha(1f, 200)
        vb._gradientBottom.animateAlpha(1f, 200)
        vb._toolbarBottom.animateAlpha(1f, 200)
        activity?.let {
            it.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            val view = it.findViewById<View>(R.id.barrier_fullscreen)
            view?.translationY = -AppUtils.getStatusBarHeight().toFloat()
            ToastHelper.setBottomPadding(it, statusBarHeight)
        }
    }

    /**
     * Also clears the player in PreviewPlayerState so the shared state no longer refers to the
     * released player.
     */
    private fun releaseVideoPlayer() {
        if (videoPlayer != null) {
            videoPlayer!!.stop()
            videoPlayer!!.release()
            videoPlayer = null
            PreviewPlayerState.setExoPlayer(null)
        }
    }

    private fun releaseMediaPlayer() {
        fileDescriptor?.close()
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
            PreviewPlayerState.setMediaPlayer(null)
        }
    }

    /**
     * Skipped when the favorite button is not visible or there is no item.
     */
    fun updateFavoriteIcon(item: PhotoItem?) {
        if (vb._pageBtnMoreFavorite.visibility == View.VISIBLE && item != null)
            vb._pageBtnMoreFavorite.setImageResource(
                if (item.isFavorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off
            )
    }

    /**
     * Runs on every load-state change. When a non-person album has showPosition 40, init waits for
     * at least 41 items; any other source needs one item. After init, a refresh with 0 items
     * leaves the preview. When the count drops, for example from 10 to 9, the adapter is redrawn
     * and runnable code 0 is posted. A source refresh error triggers a retry.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        if (it.refresh is LoadState.NotLoading) {
            AppUtils.log(logTag, "loaded doInitInvoked = $doInitInvoked adapter.itemCount = ${adapter.itemCount}")
            // Albums other than person albums are indexed by position, the rest only need any loaded item
            val pos = albumItem?.let { album -> !PhotosHelper.isPersonAlbum(album) } ?: false
            val hasPositionInAdapter =
                if (pos) (showPosition < adapter.itemCount) else adapter.itemCount > 0
            if (doInitInvoked && adapter.itemCount == 0) exitPreview()
            else if (!doInitInvoked && hasPositionInAdapter) {
                AppUtils.log(logTag, "DO ORIGINAL INIT")
                loadJob?.cancel()
                initPagerIfNeeded()
            }
            if (adapter.itemCount < lastItemCount) {
                adapter.notifyDataSetChanged()
                vb._pager.post(PreviewRunnable(this@PreviewFragment, 0))
            }
            lastItemCount = adapter.itemCount
            if (lastItemCount > 0) updateFavoriteIcon(getCurrentPhotoItem())
        } else {
            if (it.source.refresh is LoadState.Error) {
                AppUtils.log(logTag, "ERROR while loading paged data")
                adapter.retry()
            }
        }
    }

    //region Pager
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // Every page change, by swipe or setCurrentItem, prepares the newly selected page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setupPage(position)
            }
        }

    /**
     * Returns null for a negative position, a position past itemCount, or a peek that throws; the
     * error is logged.
     */
    fun getCurrentPhotoItem(): PhotoItem? {
        val pos = vb._pager.currentItem
        return if (pos >= 0) try {
            if (adapter.itemCount > pos) adapter.peek(pos)
            else null
        } catch (th: Throwable) {
            AppUtils.logError(logTag, "getCurrentPhotoItem adapter.peek($pos) failed,  adapter.itemCount = ${adapter.itemCount}", th)
            null
        }
        else null
    }

    /**
     * Example: showPosition 10, 50 items, wanted item at 12. The backward scan checks positions 10
     * down to 0 and fails; the forward scan starts at 11 and finds it at 12. For a non-person
     * album, found starts true and the clamped showPosition is used as is.
     */
    internal fun initPagerIfNeeded() {
        AppUtils.log(logTag, "doInit adapter.itemCount = ${adapter.itemCount}")
        doInitInvoked = true
        // Positions inside a regular album are trusted, otherwise the item is searched for
        var found = albumItem?.let { !PhotosHelper.isPersonAlbum(it) } ?: false
        var scrollToPos = showPosition
        // Clamps the start to the last item, or to 0 when empty; for example showPosition 500 with
        // 300 items starts at 299.
        if (scrollToPos >= adapter.itemCount) scrollToPos = if (adapter.itemCount > 0) adapter.itemCount - 1 else 0
        // With showPosition 500 and start 299 the distance is already 201, so this backward scan
        // does not run.
        while (!found && scrollToPos >= 0 && (showPosition - scrollToPos < 150)) { // search back up to 150 items
            val it = adapter.peek(scrollToPos)
            AppUtils.log(logTag, "pos = $scrollToPos")
            if (it == showPhotoItem) found = true
            else scrollToPos--
        }
        if (!found) {
            // Forward scan from just past showPosition, clamped the same way, up to the end of the
            // loaded items.
            scrollToPos = showPosition + 1
            if (scrollToPos >= adapter.itemCount) scrollToPos =
                if (adapter.itemCount > 0) adapter.itemCount - 1 else 0
            while (!found && scrollToPos < adapter.itemCount) {
                val it = adapter.peek(scrollToPos)
                AppUtils.log(logTag, "pos = $scrollToPos")
                if (it == showPhotoItem) found = true
                else scrollToPos++
            }
        }
        // Attaches the adapter and jumps without animation, then posts runnable code 1.
        if (found) {
            loadJob?.cancel()
            vb._progress.setVisible(false)

            vb._pager.adapter = adapter
            AppUtils.log(logTag, "setCurrentItem $scrollToPos")
            vb._pager.setCurrentItem(scrollToPos, false)
            vb._pager.post(PreviewRunnable(this@PreviewFragment, 1))
        } else {
            // Not found: the data is refreshed and doInitInvoked is reset, so the load-state
            // listener tries again once the refresh completes.
            adapter.refresh()
            doInitInvoked = false
            // loadJob stays active until the next NotLoading refresh, so repeated misses in that
            // window start no second waiter.
            if (loadJob?.isActive != true) {
                var loadPos = showPosition
                if (loadPos >= adapter.itemCount) loadPos = adapter.itemCount - 1
                val pi = if (loadPos >= 0) adapter.peek(loadPos) else null
                AppUtils.log(logTag, "loadPos = $loadPos getPhotoItem = $pi")
                loadJob = lifecycleScope.launch {
                    // Stays active until the refreshed data is loaded
                    adapter.loadStateFlow.first { it.refresh is LoadState.NotLoading }
                }
            }
        }
    }

    /**
     * Negative positions are ignored; the previous page's players and shared state are cleared
     * before the new page is set up.
     */
    fun setupPage(pos: Int) {
        if (pos < 0) return
        releaseMediaPlayer()
        releaseVideoPlayer()

        PreviewPlayerState.reset()
        getCurrentPhotoItem()?.let { item ->
            updateFavoriteIcon(item)
            val isVideo = item.mediaType == PhotoItem.MediaType.VIDEO
            val bottomPadding = statusBarOffset
            if (isVideo) {
                if (videoPlayer == null) {
                    videoPlayer = ExoPlayer.Builder(requireActivity()).build()
                }
                PreviewPlayerState.setExoPlayer(videoPlayer)

                showSystemUi()
                App.instance.mediaController?.pause()
                // Video pages lift toasts 20 dp more than photo pages.
                statusBarHeight = bottomPadding + dpToPx(20)
                ToastHelper.setBottomPadding(activity, statusBarHeight)
                contentDisposable?.dispose()
                // Offline with a local copy, the local URI is played; otherwise content is fetched
                // from the trash or the timeline, and a null dataUrl leaves nothing to play.
                if (!AppUtils.isOnline() && item.localUri != null) {
                    PreviewPlayerState.setContentUri(item.id, item.localUri!!, false, null)
                } else {
                    val single = when (navArgs.timelineType) {
                        TimelineType.DELETED -> { rootVM.timelineTrash.getPhotoContent(item) }
                        else -> { timeline3.getPhotoContent(item) }
                    }
                    contentDisposable = single.observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { AppUtils.logError(logTag, "getPhotoContent failed", it) },
                            onSuccess = { content ->
                                content.dataUrl?.let { url -> PreviewPlayerState.setContentUri(item.id, Uri.parse(url), false, null) }
                            }
                        )
                }
            } else {
                statusBarHeight = bottomPadding
                ToastHelper.setBottomPadding(activity, bottomPadding)
                // A pending extensions request is disposed first so only the current photo's
                // result is logged.
                extensionsDisposable?.dispose()
                extensionsDisposable =
                    timeline3.getPhotoExtensionsByPhotoId(item.id).single
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { AppUtils.logError(logTag, "getPhotoExtensionsByPhotoId failed", it) },
                            onSuccess = { AppUtils.log(logTag, "extensions for ${item.id}: ${it.size}") }
                        )
            }
            // For example, opening at one item and swiping once sends a single VIEW event, for the
            // second item.
            if (viewEventSent) timeline3.onMediaEvent(MediaEventType.VIEW, listOf(item))
            else viewEventSent = true
        }
    }
    //endregion

    override fun onSaveInstanceState(outState: Bundle) {
        // Holds the values onStop recorded; onCreate reads them back under the same keys.
        outState.putInt("show_position", showPosition)
        outState.putParcelable("show_photo_item", showPhotoItem)
        outState.putParcelable("album_item", albumItem)
    }
}
