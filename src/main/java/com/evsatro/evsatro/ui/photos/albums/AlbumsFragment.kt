/*
 * Shows the photos albums page as three sections: a grid of albums, a horizontal row of memories
 * that is fed only in family mode, and a horizontal row of places. Each section has a paging
 * adapter fed from a flow on rootVM. The adapter's load-state listener marks its section as loaded
 * and calls showState or updateEmptyState. The content appears only once isAllLoaded holds, and
 * the empty screen appears only once every adapter is empty and PhotosHelper has reported a reload
 * for the current mode. onViewReady must create the adapters before it wires listeners and flows,
 * and onDestroyView detaches them. The fragment also keeps the create button clear of the app bar
 * and bottom navigation, runs the action mode for multiple selection, and opens an album whose id
 * arrives through the app's shared album event.
 */
package com.evsatro.evsatro.ui.photos.albums

import app.auth.listeners.AnalyticsHolder
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.NavActivity
import app.support2.OneShotValue
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.collectLatestWhenCreated
import com.evsatro.evsatro.ui.utils.collectLatestWhenStarted
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isAllOfType
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.GridLayoutManagerWrapper
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.google.android.material.appbar.AppBarLayout
import com.evsatro.evsatro.databinding.FragmentAlbumsBinding
import app.ui.listeners.MultiScrollListener
import com.evsatro.evsatro.databinding.IncActionBtnsBinding
import com.evsatro.evsatro.databinding.IncAlbumsContentBinding
import com.evsatro.evsatro.databinding.IncAlbumsEmptyBinding
import com.evsatro.evsatro.databinding.IncAlbumsErrorBinding
import com.evsatro.evsatro.databinding.IncAlbumsUpdateBinding
import app.photos.ui.SpacingItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.albums.ui.AlbumSelectionListener
import app.albums.ui.AlbumsFragmentClickListener
import app.albums.ui.AlbumsFragmentRunnable
import app.albums.ui.AlbumsPagingAdapter
import app.albums.ui.AlbumsAdapter as MemoriesAdapter
import app.albums.ui.PlacesSnapHelper

/**
 * Implementing OnOffsetChangedListener routes app bar offset changes to onOffsetChanged, which
 * stores the offset and moves the create button.
 */
class AlbumsFragment : PhotosBaseFragment(), AppBarLayout.OnOffsetChangedListener {
    override val layoutId: Int = R.layout.fragment_albums
    override val bottomNavEnabled: Boolean? = true

    /**
     * These bindings read the fragment's view, so the listeners that touch them are detached in
     * onDestroyView.
     */
    private val vb: FragmentAlbumsBinding by viewBinding(FragmentAlbumsBinding::bind)
    private val incAlbumsUpdate: IncAlbumsUpdateBinding by viewBinding(IncAlbumsUpdateBinding::bind)
    private val incAlbumsError: IncAlbumsErrorBinding by viewBinding(IncAlbumsErrorBinding::bind)
    private val incAlbumsEmpty: IncAlbumsEmptyBinding by viewBinding(IncAlbumsEmptyBinding::bind)
    val incAlbumsContent: IncAlbumsContentBinding by viewBinding(IncAlbumsContentBinding::bind)
    val incActionBtnsBinding: IncActionBtnsBinding by viewBinding(IncActionBtnsBinding::bind)

    /**
     * This is null when the parent is not a PhotosHomeFragment, and scrollToTopIfReady then does
     * nothing.
     */
    private val homeFragment by lazy(LazyThreadSafetyMode.NONE) { parentFragment as? PhotosHomeFragment }

    /**
     * This is true while a reload started by a shared album id is running, so an id that arrives
     * meanwhile starts no second reload.
     */
    private var pendingRefresh = false
    /**
     * This holds the last state passed to showState, and scrollToTopIfReady reads it to choose
     * between scrolling the grid and showing the bottom navigation.
     */
    private var uiState: State = State.LOADING
    /**
     * This holds the subscription of the album lookup in progress. It is disposed before a new
     * lookup starts and when the view is destroyed.
     */
    private var albumOpenObserver: Disposable? = null
    private lateinit var albumsAdapter: AlbumsAdapter
    private lateinit var memoriesAdapter: MemoriesAdapter
    lateinit var placesAdapter: AlbumsPagingAdapter
    var albumsSelection: ItemInteractionController? = null
    var memoriesSelection: ItemInteractionController? = null

    private var gridLayoutManager: GridLayoutManagerWrapper? = null

    var bottomNavOffset = 0
    /**
     * This is the albums count after the last finished load, used to jump the grid to the top when
     * the count grows; it stays 0 until a load returns albums.
     */
    private var lastAlbumCount = 0

    // Loading state
    private var albumsLoaded = false
    /**
     * Only the memories listener sets this, and that listener is attached in family mode only.
     */
    private var memoriesLoaded = false
    private var placesLoaded = false

    /**
     * Memories count toward this only in family mode; in the other mode memoriesLoaded is never
     * set, so requiring it would keep the page loading forever.
     */
    private fun isAllLoaded() =
        if (isFamilyModeActive) albumsLoaded && memoriesLoaded && placesLoaded
        else albumsLoaded && placesLoaded

    /**
     * The offset argument is ignored: getCreateButtonTranslationY reads the behavior's current
     * offset itself.
     */
    private val bottomNavOffsetListener = { _: Float ->
        incAlbumsContent.btnCreateAlbum.translationY = getCreateButtonTranslationY()
    }

    /**
     * This runs on every load-state change of the albums adapter. The section is marked as loaded
     * only in the branch where isAllOfType holds, while a refresh error is handled on its own,
     * even after an earlier successful load.
     */
    private val albumsLoadStateListener = { combinedLoadStates: CombinedLoadStates ->
        if (combinedLoadStates.isAllOfType()) {
            AppUtils.logD(logTag, "albumsAdapter size = ${albumsAdapter.itemCount}")
            albumsLoaded = true
            incAlbumsContent.tvAlbumsTitle.setVisible(albumsAdapter.itemCount > 0)
            if (albumsAdapter.itemCount > 0) {
                showState(State.NOT_EMPTY)
                // The grid scrolls only when there was an earlier nonzero count and it grew. For
                // example, 3 then 4 scrolls to the top, while 0 then 4 or 4 then 3 does not.
                if (lastAlbumCount > 0) {
                    if (albumsAdapter.itemCount > lastAlbumCount) {
                        gridLayoutManager?.scrollToPositionWithOffset(0, 0)
                    }
                }
                lastAlbumCount = albumsAdapter.itemCount
            } else {
                updateEmptyState()
            }
            // This is called after each finished albums load, whether or not the result is empty.
            scrollToTopIfReady()
        }

        val result = combinedLoadStates.refresh
        if (result is LoadState.Error) {
            AppUtils.logE(logTag, "error loading albums: ${result.error.localizedMessage}", null)
            // showState keeps the indicator visible while any section is still loading, so it is
            // hidden explicitly here to leave only the error.
            showState(State.ERROR)
            incAlbumsUpdate.albumsUpdateIndicator.setVisible(false)
        }
    }

    private val memoriesLoadStateListener = { combinedLoadStates: CombinedLoadStates ->
        if (combinedLoadStates.isAllOfType()) {
            AppUtils.logD(logTag, "memoriesAdapter size = ${memoriesAdapter.itemCount}")
            memoriesLoaded = true
            incAlbumsContent.memoriesContainer.setVisible(memoriesAdapter.itemCount > 0)
            if (memoriesAdapter.itemCount > 0) {
                showState(State.NOT_EMPTY)
                // The scroll is queued on the main dispatcher rather than run inside the listener.
                lifecycleScope.launch(Dispatchers.Main) {
                    incAlbumsContent.rvMemories.scrollToPosition(0)
                }
            } else {
                updateEmptyState()
            }
        }

        val result = combinedLoadStates.refresh
        if (result is LoadState.Error) {
            AppUtils.logE(logTag, "error loading memories: ${result.error.localizedMessage}", null)
            showState(State.ERROR)
            incAlbumsUpdate.albumsUpdateIndicator.setVisible(false)
        }
    }

    private val placesLoadStateListener = { states: CombinedLoadStates ->
        if (states.isAllOfType()) {
            AppUtils.logD(logTag, "placesAdapter size = ${placesAdapter.itemCount}")
            placesLoaded = true
            if (placesAdapter.itemCount > 0) {
                showState(State.NOT_EMPTY)
                incAlbumsContent.placesContainer.setVisible(placesAdapter.itemCount > 0)
                incAlbumsContent.tvPlacesAll.setVisible(placesAdapter.itemCount > 0)
            } else {
                updateEmptyState()
            }
        }

        val result = states.refresh
        if (result is LoadState.Error) {
            AppUtils.logE(logTag, "error loading places: ${result.error.localizedMessage}", null)
            showState(State.ERROR)
            incAlbumsUpdate.albumsUpdateIndicator.setVisible(false)
        }
    }

    /**
     * Nothing changes unless every section has loaded, all three adapters are empty, and the
     * reload flag for the current mode is set. For example, in family mode with three empty
     * adapters but familyAlbumsReloadedFlag still false, the state stays as it is until
     * albumsFamilyReloadedFlow emits true.
     */
    private fun updateEmptyState() {
        if (!isAllLoaded()) return
        if (albumsAdapter.itemCount == 0 && memoriesAdapter.itemCount == 0 && placesAdapter.itemCount == 0
            && ((isFamilyModeActive && PhotosHelper.familyAlbumsReloadedFlag)
                    || (!isFamilyModeActive && PhotosHelper.personalAlbumsReloadedFlag))
        ) {
            showState(State.EMPTY)
        }
    }

    /**
     * This acts only while the albums tab is selected and the fragment is resumed. With content,
     * it scrolls the grid to the top after the next layout via post. Otherwise it turns off nested
     * scrolling and shows the bottom navigation.
     */
    fun scrollToTopIfReady() {
        if (homeFragment?.isAlbumsTab == true && isResumed) {
            if (uiState == State.NOT_EMPTY) incAlbumsContent.rvAlbums.post { incAlbumsContent.rvAlbums.scrollToPosition(0) }
            else {
                incAlbumsContent.scrollView.isNestedScrollingEnabled = false
                showBottomNavByDefault(true)
            }
        }
    }

    // Keeps the create button above the bottom navigation while the app bar and the bottom navigation move
    private fun getCreateButtonTranslationY(): Float {
        val navHeight = bottomNavHeight
        val total = (appBarHeight + navHeight + bottomNavOffset).toFloat()
        // This requires bottomNavBehavior to be non-null. For example, with appBarHeight 150, a
        // navigation height of 56 and a fully collapsed app bar at offset -150, total is 56, and a
        // behavior offset of 0 gives -56.
        return -(total - bottomNavBehavior!!.offset)
    }

    /**
     * The order matters here. The adapters are created before setupAlbumsLayout, which sets
     * albumsAdapter.imageSize, and before any listener that reads them, since they are lateinit.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // The empty texts depend on the mode and are set on each view creation.
        incAlbumsEmpty.tvEmptyTitle.text = getString(
            if (isFamilyModeActive) 2132017807
            else 2132017953
        )
        incAlbumsEmpty.tvEmptyDescription.text = getString(
            if (isFamilyModeActive) 2132017806
            else 2132017954
        )
        // Reset loading state
        albumsLoaded = false
        memoriesLoaded = false
        placesLoaded = false
        albumsAdapter = AlbumsAdapter()
        memoriesAdapter = MemoriesAdapter()
        placesAdapter = AlbumsPagingAdapter()
        appBarLayout?.addOnOffsetChangedListener(this)
        bottomNavBehavior?.addOffsetListener(bottomNavOffsetListener)
        incAlbumsContent.btnCreateAlbum.translationY = getCreateButtonTranslationY()
        incAlbumsContent.rvAlbums.setMotionEventSplittingEnabled(false)
        incAlbumsContent.rvMemories.setMotionEventSplittingEnabled(false)
        incAlbumsContent.rvMemories.layoutManager = LinearLayoutManagerWrapper(requireContext(), RecyclerView.HORIZONTAL, false)
        val placesSnapHelper = PlacesSnapHelper()
        // attachToRecyclerView installs an OnFlingListener, and a SnapHelper throws
        // IllegalStateException if one is already set, so it is attached only to a list that has
        // none.
        if (incAlbumsContent.rvMemories.onFlingListener == null) placesSnapHelper.attachToRecyclerView(incAlbumsContent.rvMemories)
        incAlbumsContent.rvMemories.setHasFixedSize(true)
        // Memory items take the width of one grid column for the current spanCount.
        memoriesAdapter.itemSize = PhotosHelper.getColumnWidth(spanCount)
        incAlbumsContent.rvMemories.adapter = memoriesAdapter
        incAlbumsContent.rvMemories.addOnScrollListener(MultiScrollListener(3, this))
        incAlbumsContent.rvPlaces.setMotionEventSplittingEnabled(false)
        incAlbumsContent.rvPlaces.layoutManager = LinearLayoutManagerWrapper(requireContext(), RecyclerView.HORIZONTAL, false)
        incAlbumsContent.rvPlaces.setHasFixedSize(true)
        incAlbumsContent.rvPlaces.addItemDecoration(SpacingItemDecoration(8.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx()))
        incAlbumsContent.rvPlaces.adapter = placesAdapter
        // The starting state comes from the adapter's current count.
        showState(if (albumsAdapter.itemCount > 0) State.NOT_EMPTY else State.LOADING)
        setupAlbumsLayout(incAlbumsContent.rvAlbums)
        // The albums and memories controllers are kept in fields so the action mode can turn off
        // multiple choice. The places controller is built with selection disabled.
        albumsSelection = ItemInteractionController(AlbumSelectionListener(this, 0), albumsAdapter, true, true, 0)
        memoriesSelection = ItemInteractionController(AlbumSelectionListener(this, 1), memoriesAdapter, true, true, 0)
        albumsAdapter.selectionModel = albumsSelection
        memoriesAdapter.selectionTracker = memoriesSelection
        placesAdapter.decoration = ItemInteractionController(AlbumSelectionListener(this, 2), placesAdapter, false, true, 0).apply {
            selectionEnabled = false
        }
        incAlbumsContent.rvAlbums.adapter = albumsAdapter
        incAlbumsContent.btnMemoriesAll.setOnClickListener(AlbumsFragmentClickListener(this, 0))
        incAlbumsContent.tvPlacesAll.setOnClickListener(AlbumsFragmentClickListener(this, 1))
        incAlbumsContent.btnCreateAlbum.setOnClickListener(AlbumsFragmentClickListener(this, 2))
        incActionBtnsBinding.btnCancel.setOnClickListener(AlbumsFragmentClickListener(this, 3))
        incActionBtnsBinding.btnDelete.setOnClickListener(AlbumsFragmentClickListener(this, 4))
        albumsAdapter.addLoadStateListener(albumsLoadStateListener)
        viewLifecycleOwner.collectLatestWhenStarted(rootVM.albumsFlow) { albumsAdapter.submitData(it) }
        viewLifecycleOwner.collectLatestWhenStarted(rootVM.placesAlbumsFlow) { placesAdapter.submitData(it) }
        // The memories listener and flow are wired in family mode only, which is why isAllLoaded
        // ignores memoriesLoaded otherwise.
        if (isFamilyModeActive) {
            memoriesAdapter.addLoadStateListener(memoriesLoadStateListener)
            viewLifecycleOwner.collectLatestWhenStarted(rootVM.memoriesFlow) { memoriesAdapter.submitData(it) }
        }
        placesAdapter.addLoadStateListener(placesLoadStateListener)
        // A true value sets the global flag, which nothing here resets. Any emission, true or
        // false, re-runs the empty check.
        viewLifecycleOwner.collectLatestWhenStarted(PhotosHelper.albumsPersonalReloadedFlow) {
            if (it) PhotosHelper.personalAlbumsReloadedFlag = true
            updateEmptyState()
        }
        viewLifecycleOwner.collectLatestWhenStarted(PhotosHelper.albumsFamilyReloadedFlow) {
            if (it) PhotosHelper.familyAlbumsReloadedFlag = true
            updateEmptyState()
        }
        viewLifecycleOwner.collectLatestWhenStarted(App.instance.sharedAlbumEventReadOnly) { event ->
            AppUtils.logD(logTag, "sharedAlbumEventReadOnly = ${event.content}")
            if (pendingRefresh) AppUtils.logD(logTag, "pendingRefresh = true")
            // A shared album id (from a tapped push or a link) arms pendingRefresh; once the albums
            // have reloaded, that album is opened once, by the screen still shown (a screen the
            // link replaced meanwhile leaves it), and pendingRefresh disarmed.
            val albumId = event.consume(false) as? String
            // A null or non-string content is ignored, and so is an id that arrives while a reload
            // is pending, so events that come in quick succession start only one reload.
            if (albumId != null && !pendingRefresh) {
                pendingRefresh = true
                // A seasons album (a tapped seasons push) is among them once the seasons are fetched too
                PhotosHelper.reloadAlbums(albums) {
                    PhotosHelper.reloadSeasonAlbums {
                        pendingRefresh = false
                        if (isAdded && event.consume(false) != null) tryToOpenSeasonAlbumById(albumId)
                    }
                }
            }
        }
        // Unlike the flows above, the share state is collected from the created state onward.
        viewLifecycleOwner.collectLatestWhenCreated(navActivityViewModel.shareState) {
            (activity?.intent)?.handleShareLink(it)
        }
    }

    /**
     * Disposing the previous lookup first means only the latest id can open an album. The result
     * is observed on the main thread because openAlbumItem navigates, and a failure is only
     * logged.
     */
    private fun tryToOpenSeasonAlbumById(albumId: String) {
        albumOpenObserver?.dispose()
        albumOpenObserver =
            albums.getAlbumItem(albumId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        // Taken by the page that opens it: one removed meanwhile leaves it to the next
                        if (App.instance.sharedAlbumEvent.value.consume(true) != null) openAlbumItem(it, true)
                    },
                    onError = {
                        AppUtils.logE(logTag, "method tryToOpenSeasonAlbumById; failed", it)
                    }
                )
    }

    /**
     * Each resume reloads the albums, and onRefreshFinished then re-runs the empty check.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        bottomNavOffset = verticalOffset
        incAlbumsContent.btnCreateAlbum.translationY = getCreateButtonTranslationY()
    }

    /**
     * On a configuration change, the grid is rebuilt with the new spanCount and image size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupAlbumsLayout(incAlbumsContent.rvAlbums)
    }

    /**
     * The new layout manager is also stored in gridLayoutManager, which the albums listener uses
     * to scroll to the top.
     */
    private fun setupAlbumsLayout(recyclerView: RecyclerView?) {
        albumsAdapter.imageSize = PhotosHelper.getColumnWidth(spanCount)
        val layoutManager = GridLayoutManagerWrapper(spanCount)
        gridLayoutManager = layoutManager
        recyclerView?.layoutManager = layoutManager
    }

    fun refresh() {
        PhotosHelper.reloadAlbums(albums) { onRefreshFinished() }
    }

    /**
     * These listeners read view bindings, so they are detached before the view goes away.
     */
    override fun onDestroyView() {
        albumsAdapter.removeLoadStateListener(albumsLoadStateListener)
        memoriesAdapter.removeLoadStateListener(memoriesLoadStateListener)
        placesAdapter.removeLoadStateListener(placesLoadStateListener)
        appBarLayout?.removeOnOffsetChangedListener(this)
        bottomNavBehavior?.removeOffsetListener(bottomNavOffsetListener)
        gridLayoutManager = null
        // An album lookup still running opens nothing from a page whose view is gone
        albumOpenObserver?.dispose()
        super.onDestroyView()
    }

    /**
     * The indicator stays visible while the state is LOADING or any section is unloaded, and the
     * content shows only for NOT_EMPTY once all are loaded. For example, in family mode, if albums
     * load 3 items first, the state becomes NOT_EMPTY, but the content stays hidden behind the
     * indicator until places and memories report.
     */
    private fun showState(newState: State) {
        incAlbumsError.errorContainer.setVisible(newState == State.ERROR)
        if (newState == State.LOADING || !isAllLoaded()) {
            incAlbumsUpdate.albumsUpdateIndicator.alpha = 1f
            incAlbumsUpdate.albumsUpdateIndicator.show(500)
        } else {
            incAlbumsUpdate.albumsUpdateIndicator.alpha = 0f
            incAlbumsUpdate.albumsUpdateIndicator.hide()
        }
        incAlbumsContent.contentContainer.setVisible(newState == State.NOT_EMPTY && isAllLoaded())
        incAlbumsEmpty.emptyContainer.setVisible(newState == State.EMPTY)
        if (newState == State.EMPTY) {
            // The empty screen's own create button gets its listener each time EMPTY is shown.
            incAlbumsEmpty.btnCreateAlbum.setOnClickListener(AlbumsFragmentClickListener(this, 5))
        }
        uiState = newState
    }

    /**
     * With useNavigationComponent true, the method logs the click, with the album type when
     * PhotosHelper gives one, and navigates at once, passing the item under "album_item".
     */
    fun openAlbumItem(albumItem: AlbumItem, useNavigationComponent: Boolean) {
        hideProgressDialog()
        if (useNavigationComponent) {
            val type = PhotosHelper.getAlbumTypeLabel(albumItem)
            val bundle = if (type != null) bundleOf("type" to type) else null
            AnalyticsHolder.INSTANCE.logEvent(if (isFamilyModeActive) "photos_album_click" else "familycloud_album_click", bundle)
            findNavController().navigate(R.id.action_to_opened_album, bundleOf("album_item" to albumItem), null)
        } else {
            // Navigation is deferred until the fragment is resumed
            lifecycleScope.launchWhenResumed {
                // This runs once the lifecycle reaches resumed and takes the immediate branch.
                openAlbumItem(albumItem, true)
            }
        }
    }

    /**
     * Running in lifecycleScope puts the check on the main thread, and the isAdded test skips it
     * once the fragment is detached.
     */
    private fun onRefreshFinished() {
        lifecycleScope.launch {
            if (!isAdded) return@launch
            updateEmptyState()
        }
    }

    /**
     * This is 4 in landscape and 2 otherwise, including when there is no context.
     */
    val spanCount get() = if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2

    /**
     * While nested scrolling is on, the page scrolls by the negated app bar offset. The offset is
     * zero or negative, so -120 scrolls down by 120 and makes room for the action buttons.
     */
    override fun onActionModeStarted() {
        super.onActionModeStarted()
        val scrollView = incAlbumsContent.scrollView
        if (scrollView.isNestedScrollingEnabled) {
            if (scrollView.scrollY != scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight) {
                scrollView.scrollBy(0, -bottomNavOffset)
            } else {
                // Already scrolled to the bottom: wait for the next layout pass before scrolling
                scrollView.doOnPreDraw { scrollView.scrollBy(0, -bottomNavOffset) }
            }
        }
        incAlbumsContent.btnCreateAlbum.setVisible(false)
        with(incActionBtnsBinding) {
            actionBtnsContainer.setVisible(true)
            // The action buttons are pushed down by the app bar height.
            actionBtnsContainer.translationY = appBarHeight.toFloat()
        }
    }

    /**
     * Ending the action mode turns off multiple choice on both controllers and clears the
     * selection before posting the follow-up runnable.
     */
    override fun onActionModeEnded() {
        super.onActionModeEnded()
        incActionBtnsBinding.actionBtnsContainer.setVisible(false)
        albumsSelection?.isMultipleChoice = false
        memoriesSelection?.isMultipleChoice = false
        selectedItems.clear()
        view?.post(AlbumsFragmentRunnable(this, 1))
    }

    /**
     * Removing the last selected item ends the action mode and leaves both lists in single choice.
     */
    fun resetSelectionIfEmpty() {
        if (selectedItems.size == 0) {
            setActionMode(false)
            albumsSelection?.isMultipleChoice = false
            memoriesSelection?.isMultipleChoice = false
        }
    }

    /**
     * A link handed to the photos tab (the share state of the host) is opened as the host opens
     * its deep links, with this intent as the template.
     */
    private fun Intent.handleShareLink(event: OneShotValue<*>) {
        // consume(true) takes the link, so other collectors do not open it again. A null or
        // non-string value opens nothing, and the copied intent keeps the activity intent's
        // contents with the link as its data.
        val link = event.consume(true) as? String ?: return
        (activity as? NavActivity)?.handleLinks(Intent(this).setData(Uri.parse(link)))
    }
}
