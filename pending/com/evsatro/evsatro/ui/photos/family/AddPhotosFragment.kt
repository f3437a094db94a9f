/*
 * Shows the user's photo timeline as a grid and lets them pick photos, either one at a time
 * through the selection controller or a whole section at once by tapping its header. On confirm
 * the picked photos go to AlbumUtils.addPhotos. Then the fragment either pops back (timeline mode)
 * or opens InviteFragment. Photos arrive from PhotoTimeline.observePhotos into the adapter on
 * every onResume. Each selection change is mirrored into selectedPhotoItems, whose size drives the
 * title and the confirm button. onViewCreatedContent must run before onConfigurationChanged,
 * because it assigns the lateinit layout manager and span detector.
 */
package com.evsatro.evsatro.ui.photos.family

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.ResourceIds.ButtonIds
import com.evsatro.evsatro.ui.photos.BasePhotosFragment
import com.evsatro.evsatro.ui.photos.FamilyRootFragment
import com.evsatro.evsatro.ui.photos.common.AlbumUtils
import com.evsatro.evsatro.ui.photos.common.ContentState
import com.evsatro.evsatro.ui.photos.common.SpanChangeDetector
import com.evsatro.evsatro.ui.photos.timeline.StickyHeaderDecoration
import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView
import com.evsatro.evsatro.ui.photos.timeline.TimelineAdapter
import com.evsatro.evsatro.ui.photos.timeline.TimelineItemDecoration
import com.evsatro.evsatro.ui.utils.ProgressBarController
import com.evsatro.evsatro.ui.utils.SpinnerImageView
import com.evsatro.evsatro.ui.utils.ToolbarConfig
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.evsatro.ui.view.FontButton
import com.evsatro.evsatro.ui.view.SwipeRefreshLayout
import com.evsatro.cloudikephotos.core.PhotoManager
import com.evsatro.cloudikephotos.core.data.dto.PhotoItem
import com.evsatro.cloudikephotos.core.timeline.PhotoTimeline
import com.evsatro.logging.Logger
import com.evsatro.vodafone.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class AddPhotosFragment : BasePhotosFragment() {
    companion object {
        /**
         * The flag is stored under "from_timeline" and read back by the lazy fromTimeline, which
         * falls back to false when there are no arguments.
         */
        fun newInstance(fromTimeline: Boolean): AddPhotosFragment {
            return AddPhotosFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("from_timeline", fromTimeline)
                }
            }
        }
    }


    private var disposable: Disposable? = null
    private var selectionManager: ProgressBarController? = null
    private var photoClickListener: ((PhotoItem?) -> Unit)? = null
    private var actionBarView: View? = null
    /**
     * Single-item selection keys entries by the controller's key, while section clicks key them by
     * PhotoItem.id, so both paths share an entry only when those keys are equal. The values are
     * what gets added to the album.
     */
    private val selectedPhotoItems by lazy(LazyThreadSafetyMode.NONE) { HashMap<Any, PhotoItem>() }

    private val photoSource: PhotoTimeline = PhotoManager.timeline()
    private val timelineAdapter by lazy {
        TimelineAdapter().apply {
            // PREVENT_WHEN_EMPTY holds back scroll-state restoration until the adapter has items,
            // so a restored position is not lost to an empty first layout.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }
    /**
     * Assigned only in onViewCreatedContent, so updateSpanCountInternal or onConfigurationChanged
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var spanChangeDetector: SpanChangeDetector
    private val familyRoot by lazy(LazyThreadSafetyMode.NONE) { parentFragment as FamilyRootFragment }
    private val fromTimeline by lazy { arguments?.getBoolean("from_timeline") ?: false }

    /**
     * The flag lives on the fragment instance, so a recreated view does not reapply the action bar
     * defaults.
     */
    private var actionBarInitialized: Boolean = false
    private var state: ContentState = ContentState.LOADING


    override fun onViewCreatedContent(view: View, savedInstanceState: Bundle?) {

        // setup action bar
        if (!actionBarInitialized && !fromTimeline) {
            familyRoot.applyDefaults(getActionBarConfig())
            familyRoot.updateActionBar(true)
            actionBarInitialized = true
        }

        with(requireView().findViewById<StickyRecyclerView>(ButtonIds.recycler_view)) {
            setMotionEventSplittingEnabled(false)
            // The adapter outlives the view, so a recreated view with items already loaded shows
            // content at once instead of waiting for the next photo emission.
            if (timelineAdapter.itemCount > 0) setViewState(ContentState.NOT_EMPTY, view)

            // The detector reports later span changes through updateSpanCountInternal, which keeps
            // item size and full-row headers in step.
            spanChangeDetector = SpanChangeDetector(this@AddPhotosFragment.context, this) { updateSpanCountInternal(it) }
            spanChangeDetector.setEnabled(true)
            this@AddPhotosFragment.layoutManager =
                GridLayoutManager(this@AddPhotosFragment.context, spanChangeDetector.currentSpanCount())
            setLayoutManager(this@AddPhotosFragment.layoutManager)
            // A new GridLayoutManager has no header-aware span lookup and the adapter has no item
            // size yet, so both are installed here.
            updateSpanCountInternal(this@AddPhotosFragment.layoutManager.spanCount)
        }

        requireView().findViewById<StickyRecyclerView>(ButtonIds.recycler_view).apply {
            setHasFixedSize(true)
            setAdapter(timelineAdapter)
            addItemDecoration(StickyHeaderDecoration(timelineAdapter))
            addItemDecoration(TimelineItemDecoration())
        }

        selectionManager = ProgressBarController(object : ProgressBarController.SelectionListener {
            override fun onSelectionChanged(selected: Boolean, view: View, position: Int, item: Any?, key: Any?) {
                // A negative position or null key is ignored. The item is cast to PhotoItem, so
                // any other item type would throw here.
                if (position >= 0 && key != null) {
                    if (selected) {
                        selectedPhotoItems[key] = item as PhotoItem
                    } else {
                        selectedPhotoItems.remove(key)
                    }
                    updateSelectionTitle(selectionManager!!.selectedCount())
                }
            }

            override fun onSelectionModeChanged(selected: Boolean) {}
            override fun onItemClick(view: View, position: Int, item: Any?, key: Any?) {}
        }, timelineAdapter, true, selectOnLongClick = false)
        timelineAdapter.setSelectionController(selectionManager)

        // Section taps do anything only in selection mode. They load every photo of the tapped
        // item's section on the io scheduler.
        photoClickListener = { item ->
            if (selectionManager!!.isSelectionMode() && item != null) {
                photoSource.sectionPhotos(item)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onError = { Logger.instance().debug("PickerFragment", "Section photos failed: ${it.message}") },
                        onSuccess = { sectionPhotoItems ->
                            view?.post {
                                // The toggle rule: if any photo in the section is unselected, the
                                // whole section becomes selected. Only a fully selected section is
                                // cleared. For example, a section of 3 with 2 selected becomes all
                                // 3 selected, and the next tap deselects all 3.
                                val selected = sectionPhotoItems.any { !selectedPhotoItems.containsKey(it.id) }
                                applySelectionChange(selected, sectionPhotoItems.map {
                                    val pKey = it.id
                                    if (selected) selectedPhotoItems[pKey] = it
                                    else selectedPhotoItems.remove(pKey)
                                    return@map pKey
                                })
                            }
                        }
                    )
            }
        }
        timelineAdapter.setOnSectionClickListener(photoClickListener)

        (requireView().findViewById(ButtonIds.conf_btn) as FontButton).run {
            // Timeline mode labels the button as adding photos, otherwise it reads as a "next"
            // step.
            if (fromTimeline) {
                text = getString(R.string.photos__familyCloud__addPhotosBtn)
            } else {
                text = getString(R.string.preloader__nextButton__title)
            }
            setOnClickListener {
                AlbumUtils.setCancelled(false)
                // Ends the flow: timeline mode returns to the previous fragment, otherwise the
                // invite step is opened.
                val actionFinalization = {
                    if (fromTimeline) {
                        getContainerFragment().popFragment()
                    } else {
                        openChild(InviteFragment(), false, null)
                    }
                    Unit
                }
                val photos = selectedPhotoItems.values.toList()
                // With nothing selected the flow just moves on. In timeline mode the button is
                // disabled while the map is empty.
                if (photos.isEmpty()) {
                    actionFinalization()
                } else {
                    // Timeline mode navigates only from the completion callback. The other mode
                    // starts the add and navigates immediately without waiting for it.
                    AlbumUtils.addPhotos(
                        containerActivity, photos, !fromTimeline
                    ) { if (fromTimeline) actionFinalization() }
                    if (!fromTimeline) actionFinalization()
                }
            }
        }
        // Cleared again in onDestroyView so the listener does not outlive the view.
        AlbumUtils.setOnCloseListener { closeFamilyRoot() }
    }

    override fun getLayoutId(): Int = R.layout.fragment_family_add_photos

    override fun getActionBarConfig(): ToolbarConfig {
        return createToolbarConfig().apply {
            // Cross and hamburger menu appear only in timeline mode.
            showCross = fromTimeline
            showHamburgerMenu = fromTimeline
            inflateActionBarView()
            customView = actionBarView
        }
    }

    private fun inflateActionBarView() {
        // Inflated at most once per fragment instance. Without a context nothing is inflated and
        // customView stays null.
        if (actionBarView == null && context != null) {
            actionBarView =
                LayoutInflater.from(context)?.inflate(
                    if (fromTimeline) getActionBarLayoutId()
                    else R.layout.inc_action_bar_family_add_photos, null
                )

            val btnCancel = actionBarView?.findViewById<View>(R.id.btn_cancel)
            val btnConfirm = actionBarView?.findViewById<View>(R.id.btn_confirm)
            // The action-bar confirm button shows only outside timeline mode, where the bottom
            // button is the only way to finish.
            btnConfirm?.let { ViewUtils.setVisible(it, !fromTimeline) }
            titleView = actionBarView?.findViewById<TextView>(R.id.title)
            // Sets the initial title and, once the view exists, the confirm button state.
            updateSelectionTitle(0)

            btnCancel?.setOnClickListener { closeFamilyRoot() }
        }
    }

    private fun closeFamilyRoot() {
        // Defaults are reset to null before closing so the family root does not keep this
        // fragment's toolbar config.
        familyRoot.applyDefaults(null)
        familyRoot.close()
    }


    override fun onResume() {
        super.onResume()

        // Pull-to-refresh is switched off on every resume.
        view?.findViewById<SwipeRefreshLayout>(ButtonIds.refreshLayout)?.isEnabled = false
        // Resubscribing on each resume refreshes the list; subscribeToPhotos drops any earlier
        // subscription first.
        subscribeToPhotos()
        selectionManager?.setActive(true)
    }

    private fun applySelectionChange(selected: Boolean, keys: List<Any>) {
        // The callers update selectedPhotoItems before this, so the title count comes from the map
        // rather than the controller.
        selectionManager?.setSelected(selected, keys)
        updateSelectionTitle(selectedPhotoItems.size)
    }

    override fun updateSelectionTitle(count: Int) {
        super.updateSelectionTitle(count)
        // Outside timeline mode the button is always enabled. In timeline mode at least one photo
        // must be selected.
        view?.findViewById<FontButton>(ButtonIds.conf_btn)?.isEnabled =
            !fromTimeline || selectedPhotoItems.size > 0
    }

    private fun subscribeToPhotos() {
        // Disposing first keeps repeated onResume calls from stacking subscriptions.
        disposable?.dispose()
        // Each emission replaces the adapter list and picks the empty or content panel. Errors and
        // completion only hide the spinner.
        disposable = photoSource.observePhotos().subscribeBy(
            onError = { hideUpdateIndicator() },
            onComplete = { hideUpdateIndicator() },
            onNext = {
                Logger.instance().debug("PickerFragment", "Photo list received: ${it.size}")
                timelineAdapter.submitList(it)
                if (it.size > 0) {
                    setViewState(ContentState.NOT_EMPTY)
                } else {
                    setViewState(ContentState.EMPTY)
                }
                activity?.invalidateOptionsMenu()
            }
        )
    }

    private fun hideUpdateIndicator() {
        view?.findViewById<SpinnerImageView>(ButtonIds.update_indicator)?.let {
            ViewUtils.setVisible(it, false)
        }
    }

    /**
     * Looks views up in the given view, or in the fragment's own view when none is passed. Each of
     * the three panels is visible only for its matching state, so at most one shows.
     */
    private fun setViewState(state: ContentState, view: View? = null) {
        this.state = state
        if (view != null) {
            view.findViewById<SpinnerImageView>(ButtonIds.update_indicator)?.let {
                ViewUtils.setVisible(it, state == ContentState.LOADING)
            }
            view.findViewById<RelativeLayout>(ButtonIds.timeline_content)?.let {
                ViewUtils.setVisible(it, state == ContentState.NOT_EMPTY)
            }
            view.findViewById<View>(ButtonIds.timeline_empty)?.let {
                ViewUtils.setVisible(it, state == ContentState.EMPTY)
            }
        } else {
            this.view?.findViewById<SpinnerImageView>(ButtonIds.update_indicator)?.let {
                ViewUtils.setVisible(it, state == ContentState.LOADING)
            }
            this.view?.findViewById<RelativeLayout>(ButtonIds.timeline_content)?.let {
                ViewUtils.setVisible(it, state == ContentState.NOT_EMPTY)
            }
            this.view?.findViewById<View>(ButtonIds.timeline_empty)?.let {
                ViewUtils.setVisible(it, state == ContentState.EMPTY)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The span count is recomputed from the detector after rotation or a size change.
        updateSpanCountInternal(spanChangeDetector.currentSpanCount())
    }

    private fun updateSpanCountInternal(newSpanCount: Int) {
        // Item size follows the span count, so cells fill the row width for any column count.
        timelineAdapter.setItemSize(AlbumUtils.itemSizeForSpanCount(newSpanCount))
        // The lookup captures newSpanCount. With 4 columns, a view-type-1 item spans 4 and every
        // other item spans 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 1 takes the whole row
                return if (timelineAdapter.getItemViewType(position) == 1) newSpanCount
                else 1
            }
        }
        // The span count is set after the lookup so both match from the next layout on.
        layoutManager.spanCount = newSpanCount
        layoutManager.r()
    }


    override fun onDestroyView() {
        // Teardown mirrors setup: the close listener and the photo subscription are released
        // before the view goes.
        AlbumUtils.setOnCloseListener(null)
        disposable?.dispose()
        super.onDestroyView()
    }
}
