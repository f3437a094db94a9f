/*
 * Shows the places albums as a paged grid and switches between loading, error and list views as
 * the paging load state changes. onViewReady sets up the grid, the item controller and a
 * load-state listener, then feeds rootVM.placesAlbumsFlow into the adapter while the view is at
 * least started. The listener reads the shared state field and changes it through applyState,
 * which decides which of the error, progress and list views are visible. Each resume calls
 * onContentReady, which asks PhotosHelper to reload albums and then turns off the root view's
 * refreshing indicator once the fragment is started.
 */
package com.evsatro.evsatro.ui.photos.albums

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.auth.listeners.AnalyticsHolder
import app.support2.SelectionListener
import app.ui.callback.FragmentCallbacks
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentPlacesBinding
import com.evsatro.evsatro.databinding.IncAlbumsAutoUploadNotEnabledBinding
import com.evsatro.evsatro.databinding.IncAlbumsErrorBinding
import com.evsatro.evsatro.databinding.IncAlbumsPlacesBinding
import com.evsatro.evsatro.databinding.IncAlbumsUpdateBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isAllOfType
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.dispatch4.DispatchRunnable
import app.albums.ui.PlacesFragmentClickListener

class PlacesFragment : PhotosBaseFragment() {
    override val contentLayoutRes = R.layout.fragment_places
    override val toolbarLayoutRes = R.layout.toolbar_settings
    override val bottomNavEnabled: Boolean? = true

    private val vb by viewBinding(FragmentPlacesBinding::bind)
    private val incAlbumsAutoUploadNotEnabledBinding by viewBinding(IncAlbumsAutoUploadNotEnabledBinding::bind)
    val incAlbumsPlacesBinding by viewBinding(IncAlbumsPlacesBinding::bind)
    private val incAlbumsErrorBinding by viewBinding(IncAlbumsErrorBinding::bind)
    private val incAlbumsUpdateBinding by viewBinding(IncAlbumsUpdateBinding::bind)

    private val adapter by lazy { AlbumsAdapter() }
    private lateinit var itemController: ItemInteractionController
    /**
     * Starts as LOADING. The load-state listener only moves it to NOT_EMPTY or ERROR, so until
     * items arrive it stays LOADING and the listener takes the non-list branch.
     */
    private var state: State = State.LOADING

    /** The load-state listener of the current view. */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * Stores newState and sets each view from it: the error block shows only for ERROR, the
     * progress indicator only for LOADING, and the list only for NOT_EMPTY.
     */
    private fun applyState(newState: State) {
        state = newState
        incAlbumsErrorBinding.root.setVisible(newState == State.ERROR)
        if (newState == State.LOADING) {
            // Alpha is set back to 1 here because every other state fades the indicator to 0.
            incAlbumsUpdateBinding.albumsUpdateIndicator.alpha = 1f
            incAlbumsUpdateBinding.albumsUpdateIndicator.show(500)
        } else {
            incAlbumsUpdateBinding.albumsUpdateIndicator.alpha = 0f
            incAlbumsUpdateBinding.albumsUpdateIndicator.hide()
        }
        incAlbumsPlacesBinding.root.setVisible(newState == State.NOT_EMPTY)

        // An EMPTY state leaves the screen instead of showing an empty grid.
        if (newState == State.EMPTY) navigateBackSafely()
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<View>(R.id.btn_home).setOnClickListener(
            PlacesFragmentClickListener(this, 1)
        )
        toolbar.findViewById<AppCompatTextView>(R.id.title).setText(R.string.places)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // With splitting disabled, a multi-touch gesture is not delivered to two grid items at
        // once.
        incAlbumsPlacesBinding.recyclerView.setMotionEventSplittingEnabled(false)
        adapter.imageSize = PhotosHelper.getColumnWidth(columnCount)
        with(adapter) {
            verticalPadding = 24.dpToPx()
            imageSize = PhotosHelper.getColumnWidth(columnCount)
        }
        // The span count comes from the same columnCount as imageSize, so each image fills one
        // column: 4 columns in landscape, otherwise 2.
        val manager = GridLayoutManager(requireContext(), columnCount)
        incAlbumsPlacesBinding.recyclerView.layoutManager = manager
        incAlbumsPlacesBinding.recyclerView.adapter = adapter
        with(FragmentCallbacks(5, this)) {
            // Selection is turned off, so the controller only handles item interaction; the
            // adapter is given it as its selection model below.
            itemController = ItemInteractionController(this, adapter, false, true, 0).also {
                it.selectionEnabled = false
            }
        }
        adapter.selectionModel = itemController
        with(adapter) {
            val listener: (CombinedLoadStates) -> Unit = { loadStates ->
                AppUtils.logD(TAG, "adapter size = ${itemCount} state = $loadStates")
                if (loadStates.isAllOfType()) {
                    // The auto upload hint is shown only while there are few places
                    if (itemCount < 3) {
                        // A missing preference reads as false, so the hint shows by default. For
                        // example, 2 places and no "auto_upload" key give a visible hint, while 3
                        // or more places hide it whatever the preference says.
                        val visible = !Prefs2.prefs.getBoolean("auto_upload", false)
                        incAlbumsAutoUploadNotEnabledBinding.root.setVisible(visible)
                    } else incAlbumsAutoUploadNotEnabledBinding.root.setVisible(false)

                    // This is the only place the listener sets NOT_EMPTY. A count of 0 leaves
                    // state unchanged rather than setting EMPTY.
                    if (itemCount > 0) applyState(State.NOT_EMPTY)

                    if (state == State.NOT_EMPTY)
                        incAlbumsPlacesBinding.recyclerView.post(DispatchRunnable(15, this@PlacesFragment))
                    else {
                        // When there is no list to show, nested scrolling is turned off and the
                        // bottom navigation is shown.
                        incAlbumsPlacesBinding.recyclerView.isNestedScrollingEnabled = false
                        showBottomNavByDefault(true)
                    }
                }

                val refresh = loadStates.refresh
                if (refresh is LoadState.Error) {
                    AppUtils.logE(TAG, "error loading albums: ${refresh.error.localizedMessage}", null)
                    // applyState(ERROR) hides the update indicator, so it is made visible again
                    // right after. Reversing these two calls would leave the indicator hidden.
                    applyState(State.ERROR)
                    incAlbumsUpdateBinding.albumsUpdateIndicator.setVisible(true)
                }
            }
            // The adapter outlives the view, so this view's listener replaces the last view's. It is
            // added first: removing the adapter's only listener would stop it calling any added later.
            addLoadStateListener(listener)
            loadStateListener?.let { removeLoadStateListener(it) }
            loadStateListener = listener
        }
        val value = rootVM.placesAlbumsFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and starts
            // again on the next start. collectLatest cancels a pending submitData when a newer
            // PagingData arrives.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                value.collectLatest {
                    adapter.submitData(it)
                }
            }
        }
        incAlbumsAutoUploadNotEnabledBinding.button.setOnClickListener(
            PlacesFragmentClickListener(this, 0)
        )
    }

    override fun onContentReady() {
        // The reset runs through launchWhenStarted, so it waits until the fragment is started and
        // is dropped if the fragment's lifecycle is destroyed first.
        PhotosHelper.reloadAlbums(albums) {
            lifecycleScope.launchWhenStarted {
                vb.root.setRefreshing(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Albums are reloaded on every resume, not only when the screen is first shown.
        onContentReady()
    }

    private val columnCount: Int
        get() = if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2

    companion object {
        private const val TAG = "PlacesFragment"
    }
}
