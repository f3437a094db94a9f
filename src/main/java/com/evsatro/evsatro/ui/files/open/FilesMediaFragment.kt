/*
 * Shows the non-audio files of one folder or search list in a ViewPager2 and plays video pages
 * through one lazily built ExoPlayer. onViewReady collects the view model's file flow, drops audio
 * items, submits the rest to the adapter and moves the pager to currentFileItem. Page selection,
 * adapter refreshes and item deletion all end in setupPage, which updates currentFileItem and, for
 * a video, attaches the player to that page's PlayerView. currentFileItem is the shared state read
 * by the menu actions, back handling and player preparation. Playback state saved in onDestroyView
 * or onSaveInstanceState is consumed once by the next preparePlayer.
 */
package com.evsatro.evsatro.ui.files.open

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.databinding.FragmentFilesMediaBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.utils.animateAlpha
import com.evsatro.evsatro.ui.utils.dismissIfShowing
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.setSingleClickListener
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FileListType
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.files.media.FilesMediaFragmentHolder
import app.ui.events.DialogCallback
import filetypes.FileTypes.isMedia
import filetypes.FileTypes.isVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.files.media.FilesMediaFragmentArgs
import fileoperations.RenameFileItemOperation
import io.reactivex.disposables.CompositeDisposable
import app.support2.PairWrapper
import java.io.File

/**
 * Full-screen pager over the files of one folder or search list. Video pages share a single
 * ExoPlayer, and onVisibilityChanged() receives the player controller's visibility so the app panels follow the
 * player controls.
 */
class FilesMediaFragment : FilesOpBaseFragment(), PlayerView.ControllerVisibilityListener {

    /**
     * Built in setupPlayerView on the first video page and released in onDestroyView; the same
     * instance serves every page by swapping its media item.
     */
    private var player: ExoPlayer? = null
    /**
     * Seek target for the next prepared item; preparePlayer resets it to 0 after one use, so later
     * pages start at the beginning.
     */
    private var savedWindowIndex: Int = 0
    private var savedPosition: Long = 0
    /**
     * playWhenReady for a freshly prepared item; it is copied from the player when the view is
     * destroyed, so a paused video stays paused after recreation.
     */
    private var autoPlay = true
    private var currentFileItem: FileItem? = null
    private var pagerAdapter: FileItemAdapter? = null
    /**
     * Adapter size after the previous emission; a smaller count on the next one, e.g. 5 then 4, is
     * treated as a deletion.
     */
    private var lastItemCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored values win; on first creation currentFileItem falls back to the item passed in
        // the navigation arguments.
        autoPlay = savedInstanceState?.getBoolean("exo_auto_play", autoPlay) ?: autoPlay
        savedWindowIndex = savedInstanceState?.getInt("exo_window", 0) ?: 0
        savedPosition = savedInstanceState?.getLong("exo_position", 0L) ?: 0L
        currentFileItem =
            savedInstanceState?.getParcelable<FileItem>(STATE_CURRENT_MEDIA_FILE_ITEM) ?: navArgs.fileItem
    }

    fun isFullScreen() = statusBarEnabled

    fun isToolbarHidden() = toolbarEnabled

    override fun isObservingAudioPlayer() = false

    override val bottomNavEnabled: Boolean? = false

    override val contentLayoutRes = layoutResId

    override fun getStatusBarOffset(): Int {
        return defaultUiFlags
    }

    /**
     * Navigation bar height in pixels, the base bottom padding given to ToastHelper; video pages
     * add 20 dp to it.
     */
    private val defaultUiFlags = AppUtils.navBarHeight()

    private val vb: FragmentFilesMediaBinding by viewBinding(
        FragmentFilesMediaBinding::bind
    )
    /**
     * Reset in onViewReady so a recreated view positions the pager once more, even when
     * currentItem already equals the target index.
     */
    private var initialPageSet: Boolean = false

    /**
     * A pixel padding passed to ToastHelper while the panels are shown, not a set of flags.
     */
    private var uiFlags = defaultUiFlags

    private val navArgs by navArgs<FilesMediaFragmentArgs>()
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val viewModel: FilesMediaVM by viewModels()
    /**
     * Read by the image tap listener to toggle between hideUi and showUi.
     */
    private var uiVisible = true
    private var deleteDialog: Dialog? = null

    /**
     * Held in a field so getOnBackCallback returns the same function reference on every call.
     */
    private val onBackPressedCallback = ::onBackPressed

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.titleText.setVisible(true)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        initialPageSet = false

        // Items with no shareInfo count as the user's own; only a share from someone else hides
        // the share, more and remove actions.
        val isShared = navArgs.fileItem.shareInfo?.let { !it.isMyOwn } ?: false

        // Keeps two pages on each side of the current one bound, so a neighbour's views already
        // exist when it is selected.
        vb.viewPager.offscreenPageLimit = 2
        // In landscape the toolbar is lifted by the status bar height; onConfigurationChanged
        // repeats this on rotation.
        vb.toolbar.translationY =
            if (AppUtils.isLandscape(null)) -AppUtils.statusBarHeight().toFloat() else 0f
        vb.bottomBar.translationY = AppUtils.navBarHeight().toFloat()
        vb.closeButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        vb.menuShare.setVisible(!isShared)
        vb.menuMore.setVisible(!isShared)
        vb.menuRemove.setVisible(!isShared)

        // cacheSelectedItem makes the current item the sole entry of App.fileSelectionMap; with no
        // current item the sheet does not open.
        vb.menuMore.setSingleClickListener {
            if (cacheSelectedItem()) {
                showActionSheet(
                    this,
                    fullScreen = true,
                    isSearchMode = navArgs.isSearchMode,
                    isRootDir = navArgs.isRootDir,
                    listType = navArgs.listType
                )
            }
        }

        vb.menuRemove.setSingleClickListener {
            showItemsConfirmation(listOf(currentFileItem!!))
        }

        vb.menuShare.setSingleClickListener {
            if (cacheSelectedItem()) {
                navigateOnceSafely(R.id.action_fileSharing, null)
            }
        }

        // The second lambda turns pager swiping off while its argument is true and back on when it
        // is false.
        pagerAdapter = FileItemAdapter(
            viewLifecycleOwner,
            { showUi() },
            { vb.viewPager.isUserInputEnabled = !it },
            FilesMediaFragmentHolder(this)
        ).also {
            // Only a whole-set change reaches this observer, which re-runs setupPage or leaves the
            // screen when the adapter is empty.
            it.registerAdapterDataObserver(pageChangeCallback)
        }
        pagerAdapter!!.imageTapListener = { if (uiVisible) hideUi() else showUi() }

        vb.emptyView.setVisible(false)
        vb.viewPager.adapter = pagerAdapter
        vb.viewPager.registerOnPageChangeCallback(pageChangeListener)

        // At the root, the path is empty and the navigation list type is used only in search mode;
        // otherwise the current item's parent folder is listed with the default type.
        val filesFlow = viewModel.getCloudFlow(
            path = if (navArgs.isRootDir) "" else currentFileItem!!.parentId,
            sort = FilesHelper.getSortType(),
            listType = if (navArgs.isSearchMode && navArgs.isRootDir) navArgs.listType else FileListType.DEFAULT
        )
        val lifecycleOwner = viewLifecycleOwner
        // Collection restarts each time the view reaches STARTED, and collectLatest cancels work
        // on an older list when a newer one arrives.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                filesFlow.collectLatest { list ->
                    AppUtils.logI(logTag, "size = ${list.size} items:${list.map { it.name }}")
                    if (list.isNotEmpty()) {
                        pagerAdapter?.let { adapter ->
                            val visibleItems = list.filter { it.fileType != FileItem.FileType.AUDIO }
                            synchronized(adapter) {
                                adapter.submitList(visibleItems)
                            }
                        }
                        // Uses the same audio filter as the submitted list, so num is a pager
                        // index: for [image A, audio B, video C] with C current, num is 1, not 2.
                        val num = list.filter { it.fileType != FileItem.FileType.AUDIO }
                            .indexOfFirst { it.id == currentFileItem!!.id }
                        AppUtils.logI(logTag, "num = $num currentFileItem: ${currentFileItem!!.name}")
                        // The toolbar shows only for non-media files; currentFileItem is swapped
                        // for the newest copy with the same id, so later reads see updated fields.
                        currentFileItem?.let { item ->
                            vb.toolbar.setVisible(!isMedia(item))
                            list.firstOrNull { it.id == item.id }?.let { currentFileItem = it }
                        }
                        // Moves the pager only when the item is found and either the index differs
                        // or no placement has happened yet; num of -1 leaves the pager where it
                        // is.
                        if (num >= 0 && (num != vb.viewPager.currentItem || !initialPageSet)) {
                            AppUtils.logI(logTag, "SET CURRENT ITEM $num ${currentFileItem!!.name}")
                            vb.viewPager.setCurrentItem(num, false)
                            // The page callback does not fire for the first page, so set it up by hand
                            if (!initialPageSet && num == 0) {
                                vb.viewPager.post { pageChangeListener.onPageSelected(0) }
                            }
                            initialPageSet = true
                        }
                        pagerAdapter?.let { adapter ->
                            if (adapter.itemCount < lastItemCount) {
                                AppUtils.logD(logTag, "ITEM DELETED")
                                adapter.notifyDataSetChanged()
                                vb.viewPager.post { setupPage(vb.viewPager.currentItem) }
                            }
                            lastItemCount = adapter.itemCount
                        }
                    } else {
                        // An empty list means nothing is left to show, so the screen closes.
                        navigateBackSafely()
                    }
                }
            }
        }

        // When the system clears the fullscreen flag, the panels are shown so they stay in step
        // with the system bars.
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener { visibility ->
            if (!isFragmentActive()) return@setOnSystemUiVisibilityChangeListener
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                showUi()
            }
        }

        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Live player values are preferred; the saved fields are used when no player exists.
        outState.putParcelable(STATE_CURRENT_MEDIA_FILE_ITEM, currentFileItem)
        outState.putBoolean("exo_auto_play", autoPlay)
        outState.putInt("exo_window", player?.currentMediaItemIndex ?: savedWindowIndex)
        outState.putLong("exo_position", player?.currentPosition ?: savedPosition)
    }

    override fun onStart() {
        super.onStart()
        // Lets the window draw past the screen decorations only while started; onStop clears the
        // flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onPause() {
        super.onPause()
        // Only pauses playback; autoPlay is left unchanged here.
        player?.playWhenReady = false
    }

    override fun onDestroyView() {
        // Reverses the UNSPECIFIED orientation set in onViewReady.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        // Playback state is copied before release so preparePlayer can resume after view
        // recreation; the null field makes the next video page build a new player.
        player?.run {
            autoPlay = playWhenReady
            savedPosition = currentPosition
            savedWindowIndex = currentMediaItemIndex
            release()
            player = null
        }
        disposables.clear()
        vb.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        deleteDialog?.takeIf { it.isShowing }?.dismiss()
        super.onDestroyView()
    }

    override fun getOnBackCallback(): (() -> Unit)? {
        return onBackPressedCallback
    }

    /**
     * The result's item becomes current; the title changes only for a rename, because other
     * operations keep the name.
     */
    override fun showOperationResult(data: PairWrapper) {
        AppUtils.logI(logTag, "HANDLE SUCCESS")
        val item = data.second as? FileItem
        item?.let {
            currentFileItem = it
            if (data.value is RenameFileItemOperation) {
                vb.titleText.text = it.name
            }
        }
        super.showOperationResult(data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        vb.toolbar.translationY =
            if (AppUtils.isLandscape(newConfig)) -AppUtils.statusBarHeight().toFloat() else 0f
    }

    private fun onBackPressed() {
        val item = currentFileItem
        // A media file being cached asks for confirmation before closing. Other files, media with
        // no download info (shown from its preview or stream), and the answer "yes", simply
        // navigate back.
        if (item != null &&
            isMedia(item) &&
            item.downloadInfo?.downloadType == FileItem.DownloadType.CACHE
        ) {
            // Kept in a field so onDestroyView can dismiss a dialog that is still showing.
            deleteDialog = DialogHelper.showTextDialog(
                activity,
                getString(R.string.close_media_fragment_confirmation_text),
                listener = object : DialogCallback {
                    override fun onCancel() {
                        navigateBackSafely()
                    }

                    override fun onConfirm() {}
                }
            )
        } else {
            navigateBackSafely()
        }
    }

    /**
     * Only GONE hides the panels; VISIBLE and INVISIBLE both show them.
     */
    override fun onVisibilityChanged(visibility: Int) {
        if (visibility == View.GONE) {
            hideUi()
        } else {
            showUi()
        }
    }

    private fun setupPlayerView(position: Int, scope: CoroutineScope) {
        // Looks up the page root tagged "View" plus the position, e.g. "View3", and then its
        // video_view.
        val playerView = vb.viewPager.findViewWithTag<View>("View$position")
            ?.findViewById<PlayerView>(R.id.video_view)

        if (playerView == null) {
            // The page is not laid out yet, try again later
            vb.viewPager.post { setupPlayerView(position, scope) }
            return
        }

        AppUtils.logD(logTag, "setupPlayer")
        // The player is built before the null check below, so it can exist with no item prepared.
        if (player == null) {
            player = ExoPlayer.Builder(requireContext()).build()
        }

        if (currentFileItem == null) {
            AppUtils.logE(logTag, "currentFileItem is NULL", null)
            return
        }

        showUi()
        playerView.setControllerVisibilityListener(this)

        // Raises toast padding above the player controls: with a 126 px navigation bar and 20 dp
        // equal to 55 px, the padding is 181 px.
        uiFlags = defaultUiFlags + dpToPx(20)
        ToastHelper.setBottomPadding(activity, uiFlags)

        // A locally cached copy plays from disk. Otherwise a stream URL is fetched first, and
        // nothing is prepared if it is null, the view was destroyed or another page was selected
        // meanwhile.
        val file = currentFileItem!!.cachedFilePath
        if (file != null) {
            val uri = Uri.fromFile(File(file))
            preparePlayer(playerView, uri)
        } else {
            val item = currentFileItem!!
            viewLifecycleOwner.lifecycleScope.launch {
                val url = FilesHelper.getStreamUrl(item.id)
                if (url != null && isActive && currentFileItem?.id == item.id) {
                    val uri = Uri.parse(url)
                    preparePlayer(playerView, uri)
                }
            }
        }
    }

    private fun preparePlayer(view: PlayerView?, uri: Uri?) {
        // The file name serves as media id and is how an already-loaded item is recognised, so two
        // files with the same name count as the same item.
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setMediaId(currentFileItem!!.name)
            .build()

        // The same item is already attached, so playback just resumes without rebuilding or
        // seeking.
        if (view?.player != null &&
            player!!.currentMediaItem != null &&
            player!!.currentMediaItem!!.mediaId == mediaItem.mediaId
        ) {
            player!!.playWhenReady = true
            return
        }
        if (view != null) {
            // Detaching the view before stop and reattaching it moves the single shared player
            // onto this page's PlayerView.
            view.player = null
            player!!.stop()
            view.player = player
            player!!.setMediaItem(mediaItem)
            player!!.playWhenReady = autoPlay
            // savedWindowIndex and savedPosition are set in onDestroyView and used once here, so
            // they carry the position across view recreation.
            player!!.seekTo(savedWindowIndex, savedPosition)
            savedWindowIndex = 0
            savedPosition = 0
            player!!.prepare()
            AppUtils.logI(logTag, "prepare $uri")
        }
    }

    /**
     * Fades the panels out, top ones faster than bottom ones, hides the system bars in sticky
     * immersive mode and drops the toast padding to 0.
     */
    fun hideUi() {
        if (!isFragmentActive()) return
        uiVisible = false
        vb.topPanel.animateAlpha(0f, 150L)
        vb.controlsOverlay.animateAlpha(0f, 150L)
        vb.bottomPanel.animateAlpha(0f, 250L)
        vb.bottomBar.animateAlpha(0f, 250L)
        activity?.run {
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            findViewById<View>(R.id.main_container)?.translationY = -0f
            ToastHelper.setBottomPadding(this, 0)
        }
    }

    /**
     * The reverse of hideUi: the panels fade in, the system bars return, main_container is lifted
     * by the status bar height and the toast padding returns to uiFlags.
     */
    fun showUi() {
        if (!isFragmentActive()) return
        uiVisible = true
        vb.topPanel.animateAlpha(1f, 200L)
        vb.controlsOverlay.animateAlpha(1f, 200L)
        vb.bottomPanel.animateAlpha(1f, 200L)
        vb.bottomBar.animateAlpha(1f, 200L)
        activity?.run {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            findViewById<View>(R.id.main_container)?.run {
                translationY = -AppUtils.statusBarHeight().toFloat()
            }
            ToastHelper.setBottomPadding(this, uiFlags)
        }
    }

    private fun setupPage(pos: Int) {
        AppUtils.logD(logTag, "setupPage $pos")
        // Negative positions are ignored.
        if (pos < 0) return

        // Pauses the previous page's video before currentFileItem switches.
        player?.playWhenReady = false
        updateCurrentItem()
        val videoItem = currentFileItem
        if (videoItem != null && isVideo(videoItem)) {
            // Stops the app-wide media controller so it does not play alongside the video.
            App.instance.mediaController?.stop()
            // Waits until the fragment is at least STARTED, so the player is never attached while
            // the fragment is stopped.
            lifecycleScope.launch {
                lifecycle.withStarted {
                    AppUtils.logD(logTag, "videoItem=$currentFileItem")
                    setupPlayerView(pos, this)
                }
            }
        } else {
            // Non-video pages have no controls at the bottom, so the toast padding goes back to
            // the base value.
            uiFlags = defaultUiFlags
            ToastHelper.setBottomPadding(activity, uiFlags)
        }
    }

    /**
     * Takes the item at the pager's position from the adapter's list; an empty list or an
     * out-of-range position leaves currentFileItem unchanged.
     */
    fun updateCurrentItem() {
        val position = vb.viewPager.currentItem
        val currentList = pagerAdapter?.currentList ?: return
        if (currentList.isNotEmpty() && position < currentList.size) {
            currentList[position].let {
                AppUtils.logI(logTag, "upd current item = ${it.name}")
                currentFileItem = it
                vb.titleText.text = it.name
            }
        }
    }

    /**
     * Returns false for a null item or a thrown error, which is reported through AppHelpers.
     */
    private fun cacheSelectedItem(): Boolean {
        return try {
            val item = currentFileItem
            if (item != null) {
                App.fileSelectionMap.clear()
                App.fileSelectionMap.put(item.id, item)
                true
            } else {
                false
            }
        } catch (err: Throwable) {
            AppHelpers.onOperationFailed(err, "setSelectedItem")
            false
        }
    }

    companion object {
        private const val toolbarEnabled = true
        private const val layoutResId = R.layout.fragment_files_media
        private const val statusBarEnabled = true
        private const val STATE_CURRENT_MEDIA_FILE_ITEM = "current_media_file_item"
    }

    private val pageChangeCallback: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Posted so the pager has laid out the new data before its current item is read.
                vb.viewPager.post {
                    if (pagerAdapter?.itemCount == 0) {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    } else {
                        setupPage(vb.viewPager.currentItem)
                    }
                }
            }
        }

    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Ignores selections that arrive while the fragment is not active, e.g. during
                // teardown.
                if (!isFragmentActive()) return
                setupPage(position)
                // A PDF with no cached copy is fetched into the cache as soon as its page is
                // selected; its page shows once the copy is there.
                currentFileItem?.takeIf { it.fileType == FileItem.FileType.EBOOK_ADOBE && it.cachedFilePath == null }
                    ?.let { FilesHelper.cacheFiles(listOf(it.id), CacheType.UNSPECIFIC) }
            }
        }
}
