/*
 * Shows a paged list of memory albums and keeps error, loading and content views in step with the
 * adapter's load states. onViewReady wires everything: it registers the app bar and bottom nav
 * listeners, attaches the adapter and the selection controller, and collects rootVM.memoriesFlow
 * into the adapter while the view is started. Load-state changes drive updateState, which picks
 * the visible view. Selection mode drives onActionModeStarted and onActionModeEnded, which share
 * actionModeShift so the second can undo the scroll made by the first. onResume, the sync button
 * and onContentReady all trigger PhotosHelper.reloadSeasonAlbums.
 */
package com.evsatro.evsatro.ui.photos.albums

import app.albums.ui.AlbumsAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentMemoriesBinding
import com.evsatro.evsatro.databinding.IncActionBtnsBinding
import com.evsatro.evsatro.databinding.IncAlbumsEmptyBinding
import com.evsatro.evsatro.databinding.IncAlbumsErrorBinding
import com.evsatro.evsatro.databinding.IncAlbumsMemoriesBinding
import com.evsatro.evsatro.databinding.IncAlbumsUpdateBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.isAllOfType
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.auth.listeners.AnalyticsHolder
import app.support2.SelectionListener
import com.evsatro.sdk.photos.features.albums.data.AlbumItem

class MemoriesFragment : PhotosBaseFragment(), AppBarLayout.OnOffsetChangedListener {

    private val vb: FragmentMemoriesBinding by viewBinding(FragmentMemoriesBinding::bind)

    val incActionBtnsBinding: IncActionBtnsBinding by viewBinding(IncActionBtnsBinding::bind)

    var layoutManager: LinearLayoutManagerWrapper? = null
        private set

    /**
     * Set in onViewReady and also installed as the adapter's selectionTracker, so both read the
     * same selection.
     */
    var fastScroller: ItemInteractionController? = null
    private var state: State = State.LOADING

    private val incAlbumsMemoriesBinding: IncAlbumsMemoriesBinding by viewBinding(IncAlbumsMemoriesBinding::bind)

    private val incAlbumsEmptyBinding: IncAlbumsEmptyBinding by viewBinding(IncAlbumsEmptyBinding::bind)

    private val incAlbumsErrorBinding: IncAlbumsErrorBinding by viewBinding(IncAlbumsErrorBinding::bind)

    private val incAlbumsUpdateBinding: IncAlbumsUpdateBinding by viewBinding(IncAlbumsUpdateBinding::bind)

    /**
     * Lazy and held by the fragment rather than the view, so items loaded before a view rebuild
     * are still counted when onViewReady picks the first state.
     */
    val memoriesAdapter: AlbumsAdapter by lazy {
        AlbumsAdapter().apply { itemFullWidth = false }
    }

    /**
     * Kept as one stored instance so removeOffsetListener in onDestroyView gets the same object
     * that addOffsetListener received.
     */
    private val bottomNavOffsetListener: (Float) -> Unit = {}

    /**
     * Last verticalOffset reported by the app bar; read only when action mode starts.
     */
    private var bottomOffset = 0
    /**
     * Scroll applied when action mode started; onActionModeEnded scrolls by its negation and
     * resets it to 0.
     */
    private var actionModeShift = 0
    /**
     * Item count after the last non-empty load, used to spot growth between loads.
     */
    private var previousItemCount = 0

    override val toolbarLayoutRes = R.layout.toolbar_photos_general

    override val contentLayoutRes = R.layout.fragment_memories

    override val bottomNavEnabled: Boolean?
        get() = true

    /**
     * Only the error view is visible on ERROR, the list only on NOT_EMPTY, and the empty view is
     * hidden in every state, because EMPTY leaves the screen through navigateBackSafely instead.
     */
    fun updateState(state: State) {
        this.state = state
        incAlbumsErrorBinding.root.setVisible(state == State.ERROR)
        if (state == State.LOADING) {
            incAlbumsUpdateBinding.albumsUpdateIndicator.alpha = 1f
            incAlbumsUpdateBinding.albumsUpdateIndicator.show(500)
        } else {
            incAlbumsUpdateBinding.albumsUpdateIndicator.alpha = 0f
            incAlbumsUpdateBinding.albumsUpdateIndicator.hide()
        }
        incAlbumsMemoriesBinding.root.setVisible(state == State.NOT_EMPTY)
        incAlbumsEmptyBinding.root.setVisible(false)
        if (state == State.EMPTY) navigateBackSafely()
    }

    /**
     * Only acts when nested scrolling is on, which the load-state listener allows only in
     * NOT_EMPTY. Requires bottomNavBehavior to be non-null.
     */
    override fun onActionModeStarted() {
        super.onActionModeStarted()
        incAlbumsMemoriesBinding.rvItemsRecycler.let { list ->
            if (list.isNestedScrollingEnabled) {
                val positionToConstrain = layoutManager?.findLastVisibleItemPosition()
                val isKeyboardShown = bottomNavBehavior!!.isKeyboardShown.value
                // only when the last item is visible the list is moved after the next layout pass
                val shouldGoUp = if (!isKeyboardShown) {
                    positionToConstrain == list.adapter!!.itemCount - 1
                } else {
                    false
                }
                // With bottomOffset = -120, the usual case sets actionModeShift = 120 and scrolls
                // at once. When the last item is visible and the keyboard is hidden, the shift is
                // -120 and is applied just before the next draw, after the layout pass has moved
                // the list.
                if (!shouldGoUp) {
                    actionModeShift = -bottomOffset
                    list.scrollBy(0, actionModeShift)
                } else {
                    actionModeShift = bottomOffset
                    list.doOnPreDraw { list.scrollBy(0, bottomOffset) }
                }
            }
        }
        incActionBtnsBinding.root.apply {
            setVisible(true)
            // Starts the action buttons one app bar height down.
            translationY = appBarHeight.toFloat()
        }
    }

    override fun onDestroyView() {
        // Undoes the registrations made in onViewReady. layoutManager is cleared so the fragment
        // keeps no reference to a manager of the destroyed view.
        appBarLayout?.removeOnOffsetChangedListener(this)
        bottomNavBehavior?.removeOffsetListener(bottomNavOffsetListener)
        layoutManager = null
        super.onDestroyView()
    }

    override fun onActionModeEnded() {
        super.onActionModeEnded()
        incActionBtnsBinding.root.setVisible(false)
        // Reverses the scroll stored by onActionModeStarted. If nested scrolling was off,
        // actionModeShift is still 0 and nothing moves.
        incAlbumsMemoriesBinding.rvItemsRecycler.scrollBy(0, -actionModeShift)
        actionModeShift = 0
        fastScroller?.isMultipleChoice = false
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        // The sync button runs the same reload as onResume.
        toolbar.findViewById<View>(R.id.btnSync).setOnClickListener {
            onContentReady()
        }
        val title = toolbar.findViewById<AppCompatTextView>(R.id.tvTitle)
        title.setText(R.string.memories_title)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        appBarLayout?.addOnOffsetChangedListener(this)
        bottomNavBehavior?.addOffsetListener(bottomNavOffsetListener)

        incAlbumsMemoriesBinding.rvItemsRecycler.apply {
            setMotionEventSplittingEnabled(false)
            layoutManager = LinearLayoutManagerWrapper(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
        }

        memoriesAdapter.apply {
            // Items are sized as a 4-column width in landscape and a 2-column width otherwise; a
            // null context counts as portrait.
            itemSize = PhotosHelper.getColumnWidth(
                if (context?.resources?.configuration
                        ?.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2
            )
        }
        incAlbumsMemoriesBinding.rvItemsRecycler.adapter = memoriesAdapter

        // A reused adapter that still holds items shows the list at once instead of the loading
        // indicator.
        updateState(
            if (memoriesAdapter.itemCount > 0) State.NOT_EMPTY else State.LOADING
        )

        // This instance is shared by the recycler and the layoutManager field, which
        // onActionModeStarted and the load-state listener use.
        val lm = LinearLayoutManagerWrapper(requireContext())
        layoutManager = lm
        incAlbumsMemoriesBinding.rvItemsRecycler.layoutManager = lm

        // Maps selection mode on and off to the action-mode start and end handlers.
        val callbacks = { isActive: Boolean ->
            if (isActive) onActionModeStarted() else onActionModeEnded()
        }
        val listener = object : SelectionListener {
            // A tapped memory opens its album.
            override fun onItemClicked(position: Int, view: View?, model: Any?, payload: Any?, inSelectionMode: Boolean) {
                val item = model as AlbumItem
                // The event name depends on isFamilyModeActive, and the "type" bundle is sent only
                // when getAlbumTypeLabel returns a non-null label.
                AnalyticsHolder.INSTANCE.logEvent(
                    if (isFamilyModeActive) "photos_album_click" else "familycloud_album_click",
                    PhotosHelper.getAlbumTypeLabel(item)?.let { bundleOf("type" to it) }
                )
                findNavController().navigate(R.id.action_to_album_content, bundleOf("album_item" to item), null)
            }

            override fun onSelectionModeChanged(inSelectionMode: Boolean) = callbacks(inSelectionMode)

            override fun onItemUpdated(position: Int, itemToRemove: Any?, itemToInsert: Any?, inSelectionMode: Boolean) {
                // Recounts the selection after each item change; with no controller the count is
                // 0.
                setSelectedCount(fastScroller?.selectedIds?.size ?: 0)
            }
        }
        fastScroller = ItemInteractionController(listener, memoriesAdapter, true, true, 0).also {
            memoriesAdapter.selectionTracker = it
        }
        incActionBtnsBinding.btnActionSave.setOnClickListener {
        }
        incActionBtnsBinding.btnActionDelete.setOnClickListener {
        }

        memoriesAdapter.addLoadStateListener { loadStates ->
            AppUtils.logD(logTag, "size = ${memoriesAdapter.itemCount} state = $loadStates")
            // States are only re-evaluated when isAllOfType() holds, apart from the refresh error
            // check below.
            if (loadStates.isAllOfType()) {
                if (memoriesAdapter.itemCount > 0) {
                    updateState(State.NOT_EMPTY)
                    // Scrolls back to the start only when the list grows after an earlier
                    // non-empty load: going from 10 to 14 items scrolls, the first load from 0
                    // does not, and shrinking from 14 to 12 does not.
                    if (previousItemCount > 0 && memoriesAdapter.itemCount > previousItemCount) {
                        layoutManager?.scrollToPositionWithOffset(0, 0)
                    }
                    previousItemCount = memoriesAdapter.itemCount
                } else if (loadStates.prepend.endOfPaginationReached && loadStates.append.endOfPaginationReached) {
                    updateState(State.EMPTY)
                }
                if (state == State.NOT_EMPTY) {
                    // Nested scrolling is enabled on the next message-loop turn, after the pending
                    // layout.
                    incAlbumsMemoriesBinding.rvItemsRecycler.post {
                        incAlbumsMemoriesBinding.rvItemsRecycler.isNestedScrollingEnabled = true
                    }
                } else {
                    // Without content, nested scrolling stays off and the bottom nav is shown.
                    incAlbumsMemoriesBinding.rvItemsRecycler.isNestedScrollingEnabled = false
                    showBottomNavByDefault(true)
                }
            }
            // Only a refresh error switches to ERROR; append and prepend errors are only logged
            // above.
            when (val refreshState = loadStates.refresh) {
                is LoadState.Error -> {
                    AppUtils.logE(logTag, "error loading albums: ${refreshState.error.localizedMessage}", null)
                    updateState(State.ERROR)
                    incAlbumsUpdateBinding.albumsUpdateIndicator.setVisible(false)
                }
                else -> Unit
            }
        }
        val memoriesFlow = rootVM.memoriesFlow
        val owner = viewLifecycleOwner
        // repeatOnLifecycle stops collection when the view stops and restarts it on start.
        // collectLatest cancels a pending submitData when newer PagingData arrives.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                memoriesFlow.collectLatest { pagingData ->
                    memoriesAdapter.submitData(pagingData)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onContentReady()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Only stored here; it takes effect the next time action mode starts.
        bottomOffset = verticalOffset
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Inside apply the plain layoutManager is the recycler's own, so the recycler and the
        // fragment field get the same new manager.
        incAlbumsMemoriesBinding.rvItemsRecycler.apply {
            val lm = LinearLayoutManagerWrapper(requireContext())
            this@MemoriesFragment.layoutManager = lm
            layoutManager = lm
        }
    }

    override fun onContentReady() {
        // The callback stops the refresh spinner only if a view lifecycle owner still exists.
        // launchWhenCreated waits until that lifecycle reaches CREATED.
        PhotosHelper.reloadSeasonAlbums { _ ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenCreated {
                vb.refreshLayout.isRefreshing = false
            }
        }
    }

}
