/*
 * Lists the user's albums as a paged list so that one can be picked as the target for the selected
 * photos, then opens the albums or flashbacks screen with that album. While the view is at least
 * STARTED, rootVM.albumsFlow is fed into the adapter. A load-state listener then switches between
 * the loading, list, empty and error views. The empty view needs two things: the adapter has
 * finished loading with no items, and the PhotosHelper reload flag for the current mode is set.
 * Each resume reloads the albums, and the reload flows stop the refresh spinner and check again
 * for the empty case.
 */
package com.evsatro.evsatro.ui.photos.albums.select

import albumselect.AlbumPickerAdapter
import albumselect.SelectAlbumFragmentArgs
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentAlbumsSelectBinding
import com.evsatro.evsatro.databinding.IncAlbumsErrorBinding
import com.evsatro.evsatro.databinding.IncAlbumsSelectBinding
import com.evsatro.evsatro.databinding.IncAlbumsUpdateBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.isAllOfType
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SelectAlbumFragment : PhotosBaseFragment() {

    private val vb by viewBinding(FragmentAlbumsSelectBinding::bind)
    private val incAlbumsErrorBinding by viewBinding(IncAlbumsErrorBinding::bind)
    private val incAlbumsSelectBinding by viewBinding(IncAlbumsSelectBinding::bind)
    private val incAlbumsUpdateBinding by viewBinding(IncAlbumsUpdateBinding::bind)

    /**
     * Set to true by the load-state listener once isAllOfType reports true, and cleared in
     * onPause. showEmptyIfNoAlbums needs it, so the empty view waits for a completed load after
     * each resume.
     */
    private var dataLoaded = false

    /**
     * The adapter is a fragment field, so it outlives each view. Keeping the listener here lets a
     * new view remove the old view's listener before adding its own, so listeners do not pile up.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    override val contentLayoutRes = R.layout.fragment_albums_select
    override val toolbarLayoutRes = R.layout.toolbar_go_to_select_album

    private val navArgs by navArgs<SelectAlbumFragmentArgs>()

    /**
     * On a tap, backToFlashbacks picks the route. For example, if it is true, the app opens
     * flashbacksFragment with clear_back_stack false. If it is false, it opens albumsFragment with
     * clear_back_stack true. In both cases add_photos_on_start is true and the chosen bucket is
     * passed as album_item.
     */
    private val adapter = AlbumPickerAdapter { bucket ->
        val args = Bundle().apply {
            putBoolean("add_photos_on_start", true)
            putParcelable("album_item", bucket)
            putBoolean(
                "clear_back_stack", navArgs.backToFlashbacks.not()
            )
            putBoolean(
                "backToFlashbacks", navArgs.backToFlashbacks
            )
        }
        findNavController().navigate(
            if (navArgs.backToFlashbacks) {
                R.id.flashbacksFragment
            } else {
                R.id.albumsFragment
            }, args, null
        )
    }

    override fun onPause() {
        // Cleared before super so that no empty state can show until the listener sees a new
        // completed load.
        dataLoaded = false
        super.onPause()
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.albums)
        toolbar.findViewById<View>(R.id.backImg)?.setOnClickListener {
            navigateBackSafely()
        }
        // With 3 selected items this sets "3 " plus the quantity string for 3, which also gets
        // count as its format argument.
        toolbar.findViewById<TextView>(R.id.tvCountSelecteds)?.let { tv ->
            val count = selectedItems.size
            tv.text = count.toString() + " " + tv.resources.getQuantityString(
                R.plurals.selecteds, count, count
            )
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // Stops touches with more than one finger from reaching two album rows at once.
        incAlbumsSelectBinding.recyclerView.setMotionEventSplittingEnabled(false)

        // A retained adapter that already holds items shows the list at once instead of the
        // loading spinner.
        showState(if (adapter.itemCount > 0) State.NOT_EMPTY else State.LOADING)
        incAlbumsSelectBinding.recyclerView.apply {
            layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL)
            setHasFixedSize(true)
            adapter = this@SelectAlbumFragment.adapter
        }

        incAlbumsSelectBinding.createAlbumLayout.setOnClickListener {
            findNavController().navigate(R.id.createAlbumFragment)
        }

        // Drops the listener from the previous view before a new one is registered.
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        val listener: (CombinedLoadStates) -> Unit = {
            if (it.isAllOfType()) {
                dataLoaded = true
                if (adapter.itemCount > 0) {
                    showState(State.NOT_EMPTY)
                } else {
                    showEmptyIfNoAlbums()
                }
            }

            if (it.refresh is LoadState.Error) {
                AppUtils.logE(
                    logTag,
                    "error loading albums: " + (it.refresh as LoadState.Error).error.localizedMessage,
                    null
                )
                showState(State.ERROR)
                incAlbumsUpdateBinding.progressBar.setVisible(false)
            }
        }
        loadStateListener = listener
        adapter.addLoadStateListener(listener)

        val flow = rootVM.albumsFlow
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a submitData still running when newer PagingData arrives.
                // Collection stops below STARTED and starts again when the view is started.
                flow.collectLatest {
                    adapter.submitData(it)
                }
            }
        }

        PhotosHelper.run {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A personal reload only clears the spinner and checks for the empty state
                    // when the photos instance type is PERSONAL.
                    albumsPersonalReloadedFlow.collectLatest {
                        if (it) {
                            if (rootVM.photosInstanceType == PhotosHelper.PhotosInstanceType.PERSONAL) {
                                lifecycleScope.launchWhenStarted {
                                    vb.refreshLayout.isRefreshing = false
                                    showEmptyIfNoAlbums()
                                }
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A family reload only acts while family mode is off.
                    albumsFamilyReloadedFlow.collectLatest {
                        if (it) {
                            if (isFamilyModeActive.not()) {
                                lifecycleScope.launchWhenStarted {
                                    vb.refreshLayout.isRefreshing = false
                                    showEmptyIfNoAlbums()
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    // Shows the empty state only once loading finished with no albums for the current mode
    private fun showEmptyIfNoAlbums() {
        // For example, with family mode on, dataLoaded true, 0 items and familyAlbumsReloadedFlag
        // set, EMPTY is shown. If only the personal flag is set in family mode, nothing changes.
        if (dataLoaded &&
            adapter.itemCount == 0 &&
            (isFamilyModeActive && PhotosHelper.familyAlbumsReloadedFlag ||
                isFamilyModeActive.not() && PhotosHelper.personalAlbumsReloadedFlag)
        ) {
            showState(State.EMPTY)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts an album reload through onContentReady.
        onContentReady()
    }

    fun showState(state: State) {
        // Exactly one group is visible. EMPTY and NOT_EMPTY both show linearLayout and differ only
        // in the adapter contents.
        incAlbumsErrorBinding.root.setVisible(state == State.ERROR)
        incAlbumsUpdateBinding.progressBar.setVisible(state == State.LOADING)
        incAlbumsSelectBinding.linearLayout.setVisible(state == State.NOT_EMPTY || state == State.EMPTY)
    }

    override fun onContentReady() {
        // The callback waits until the fragment is started before it stops the pull-to-refresh
        // spinner and checks for the empty state.
        PhotosHelper.reloadAlbums(albums) {
            lifecycleScope.launchWhenStarted {
                vb.refreshLayout.isRefreshing = false
                showEmptyIfNoAlbums()
            }
        }
    }
}
