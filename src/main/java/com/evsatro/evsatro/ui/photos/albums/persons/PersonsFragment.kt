/*
 * Shows person albums in a four-column paged grid fed by the shared view model's persons flow, and
 * keeps one state value that decides which of the error view, update indicator and grid container
 * are shown. The adapter's load-state listener moves that state to NOT_EMPTY or ERROR, and an
 * EMPTY state leaves the screen. Once the grid has been laid out, nested scrolling is enabled only
 * if its content is taller than the room between the app bar and the bottom navigation. Resuming
 * reloads the albums and clears the pull-to-refresh spinner, and the collecting job is cancelled
 * when the view is destroyed.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import app.albums.list.AlbumsPagingAdapter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentPersonsBinding
import com.evsatro.evsatro.databinding.IncAlbumsErrorBinding
import com.evsatro.evsatro.databinding.IncAlbumsPersonsBinding
import com.evsatro.evsatro.databinding.IncAlbumsUpdateBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isAllOfType
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PersonsFragment : PhotosBaseFragment() {

    override val toolbarLayoutRes: Int = R.layout.actionbar_for_albums

    override val contentLayoutRes: Int = R.layout.fragment_persons

    private val vb by viewBinding(FragmentPersonsBinding::bind)
    private val incAlbumsPersonsBinding by viewBinding(IncAlbumsPersonsBinding::bind)
    private val incAlbumsErrorBinding by viewBinding(IncAlbumsErrorBinding::bind)
    private val incAlbumsUpdateBinding by viewBinding(IncAlbumsUpdateBinding::bind)

    /**
     * Stores the state before updating the views so later reads of state match what is shown;
     * passing EMPTY calls navigateBackSafely, so callers should not expect the screen to stay.
     */
    private fun updateState(state: State) {
        this.state = state
        incAlbumsErrorBinding.root.setVisible(state == State.ERROR)
        if (state == State.LOADING) {
            incAlbumsUpdateBinding.albumsUpdateIndicator.alpha = 1f
            incAlbumsUpdateBinding.albumsUpdateIndicator.show(500)
        } else {
            incAlbumsUpdateBinding.albumsUpdateIndicator.alpha = 0f
            incAlbumsUpdateBinding.albumsUpdateIndicator.hide()
        }
        incAlbumsPersonsBinding.personsContainer.setVisible(state == State.NOT_EMPTY)
        if (state == State.EMPTY) navigateBackSafely()
    }

    private val spanCount = 4

    /**
     * Created on first access in onViewReady. The maths uses whole pixels: on a 1080px-wide screen
     * where 60dp is 180px, (1080 - 4 * 180) / 5 = 72px per gap, and any remainder of the division
     * is dropped.
     */
    private val adapter: AlbumsPagingAdapter by lazy {
        AlbumsPagingAdapter(AlbumsPagingAdapter.DIFF_CALLBACK).also {
            // Free horizontal space split evenly around the 60dp cells
            it.spacing = (AppUtils.getScreenWidth() - 60.dpToPx * spanCount) / (spanCount + 1)
        }
    }

    /**
     * Kept so the collector can check that it is still active and onDestroyView can cancel it.
     */
    private var collectJob: Job? = null

    /**
     * Starts as LOADING and is changed only by updateState; the load-state listener reads it to
     * choose between nested scrolling and forcing the bottom navigation.
     */
    private var state = State.LOADING

    private var interactionController: ItemInteractionController? = null

    private val searchEnabled: Boolean = true

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        incAlbumsPersonsBinding.personsRv.apply {
            setMotionEventSplittingEnabled(false)
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            adapter = this@PersonsFragment.adapter
            (layoutParams as FrameLayout.LayoutParams).run {
                marginStart = this@PersonsFragment.adapter.spacing / 2
                marginEnd = this@PersonsFragment.adapter.spacing / 2
                layoutParams = this
            }
        }
        // The controller becomes the adapter's click listener with selection switched off.
        interactionController = ItemInteractionController(
            PersonsSelectionListener(this, 1),
            adapter,
            false,
            false,
            0
        ).also { it.selectionEnabled = false }
        adapter.clickListener = interactionController
        adapter.addLoadStateListener { combinedLoadStates ->
            AppUtils.logInfo(tag, "adapter size = ${adapter.itemCount} state = $combinedLoadStates")
            // An itemCount of zero leaves the state unchanged here; nothing in this listener sets
            // EMPTY.
            if (combinedLoadStates.isAllOfType()) {
                if (adapter.itemCount > 0) {
                    updateState(State.NOT_EMPTY)
                }
                if (state == State.NOT_EMPTY) {
                    // Posted so the grid's height is known once it has been laid out with its new
                    // items.
                    incAlbumsPersonsBinding.personsRv.post { updateNestedScrolling() }
                } else {
                    incAlbumsPersonsBinding.personsRv.isNestedScrollingEnabled = false
                    showBottomNavByDefault(true)
                }
            }
            // A refresh error is checked after the block above, so ERROR replaces any NOT_EMPTY
            // set in the same callback.
            if (combinedLoadStates.refresh is LoadState.Error) {
                AppUtils.logDebug(
                    tag,
                    "error loading albums: ${(combinedLoadStates.refresh as LoadState.Error).error.localizedMessage}",
                    null
                )
                updateState(State.ERROR)
                incAlbumsUpdateBinding.albumsUpdateIndicator.setVisible(true)
            }
        }
        // Submit paging data while the view lifecycle is at least CREATED
        val pagingFlow = rootVM.personsAlbumsFlow
        val owner = viewLifecycleOwner
        collectJob = owner.lifecycleScope.launch {
            // collectLatest abandons an unfinished submitData when newer PagingData arrives; the
            // isActive check skips submitting once the job has been cancelled.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                pagingFlow.collectLatest {
                    if (collectJob?.isActive == true) adapter.submitData(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onContentReady()
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<View>(R.id.back).setOnClickListener { navigateBackSafely() }
        toolbar.findViewById<AppCompatTextView>(R.id.title).setText(R.string.photos_persons)
    }

    override fun onContentReady() {
        PhotosHelper.reloadAlbums(albums) {
            // The refresh spinner is cleared only while the view exists.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenCreated {
                vb.root.isRefreshing = false
            }
        }
    }

    fun getSearchEnabled(): Boolean? = searchEnabled

    /**
     * The grid scrolls with the app bar only when it is taller than the space left between the app
     * bar and the bottom navigation; a grid that fits forces the bottom navigation to show.
     */
    private fun updateNestedScrolling() {
        // Example: screen height 2000, app bar 200, bottom navigation 150 leaves 1650; a range of
        // 1800 enables nested scrolling, while a range of 0, as before any items are laid out,
        // does not.
        val range = incAlbumsPersonsBinding.personsRv.computeVerticalScrollRange()
        val available = AppUtils.screenHeight - appBarHeight - bottomNavHeight
        val scrollable = range > 0 && range > available
        incAlbumsPersonsBinding.personsRv.isNestedScrollingEnabled = scrollable
        if (!scrollable) showBottomNavByDefault(true)
    }


    override fun onDestroyView() {
        // Cancelled before the base teardown so that no further PagingData is submitted once the
        // view is going away.
        collectJob?.cancel()
        super.onDestroyView()
    }
}
