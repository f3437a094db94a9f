/*
 * Shows one person album: a header with cover and description, a paged grid of the album's
 * contents, and a column of year labels beside the fast scroller. onViewReady wires things in
 * order: album-item and content flows collected while STARTED, a span controller that supplies the
 * grid's column count, adapter load-state and pages-updated listeners, and finally a posted
 * network reload. Each span change or page update relaunches computeYearsInfo, which records the
 * scroll range and whether yearsInfo has entries under yearsMutex, then waits for RESUMED before
 * bindYears places the labels. onDestroyView cancels the load job, removes both adapter listeners
 * and disposes the reload subscription.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.albums.list.FastScrollHideRunnable
import app.albums.list.PersonAlbumFragmentArgs
import app.files.GridSpanSizeLookup
import app.photos.ui.StickyHeaderDecoration
import timelineview.SpacingDecoration
import timelineview.YearLabel
import fastscroll.FastScrollStateListener
import app.ui.helper.TimelineSpanController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentPersonAlbumBinding
import com.evsatro.evsatro.databinding.IncActionBtnsBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.timeline.TimelineAdapter
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.google.android.material.appbar.MaterialToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PersonAlbumFragment : PhotosBaseFragment() {

    override val toolbarLayoutRes = R.layout.toolbar_person_album

    override val contentLayoutRes = R.layout.fragment_person_album

    val binding: FragmentPersonAlbumBinding by viewBinding(FragmentPersonAlbumBinding::bind)
    private val mainBinding: IncActionBtnsBinding by viewBinding(IncActionBtnsBinding::bind)

    private val args: PersonAlbumFragmentArgs by navArgs()
    override fun getOnBackCallback(): (() -> Unit)? = ::navigateBackSafely

    /**
     * Read from the "albumItem" argument in onCreate and replaced by each emission of the album
     * item flow; bindAlbumInfo, reloadAlbum and the content flow dereference it with !!, so it
     * must be set before they run.
     */
    var albumItem: AlbumItem? = null

    private var loadingController: ItemInteractionController? = null
    private var layoutManager: GridLayoutManager? = null
    private var reloadDisposable: Disposable? = null
    internal var loadJob: Job? = null
    /**
     * Owns the current column count; it is created in onViewReady before the layout manager, which
     * takes its initial span from it, and is cleared in onDestroyView.
     */
    internal var dragSelectHelper: TimelineSpanController? = null
    /**
     * Total vertical scroll extent of the list in pixels, refreshed by computeYearsInfo and used
     * by bindYears as the divisor that maps content height onto the track.
     */
    internal var scrollRange = 0f
    /**
     * True only if yearsInfo had entries at the last computeYearsInfo run;
     * ComputeYearsInfoCoroutine skips bindYears otherwise.
     */
    internal var yearsIndicatorEnabled = false
    internal var yearItems: List<YearSectionInfo>? = null

    private var subtitleView: TextView? = null

    /**
     * Both listeners are kept so onDestroyView can remove the exact lambdas it added, because the
     * adapter belongs to the fragment and is reused when the view is recreated.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    private var pagesUpdatedListener: (() -> Unit)? = null

    private var pendingSpanCount: Int = 0

    /**
     * Serialises the scroll-range and enabled-flag update, because computeYearsInfo is launched
     * from both span changes and page updates and these runs can overlap.
     */
    internal val yearsMutex = Mutex()

    internal val calendar by lazy(LazyThreadSafetyMode.NONE) { Calendar.getInstance() }
    /**
     * Labels drawn by bindYears, in order; while this list is empty, computeYearsInfo leaves the
     * indicator disabled.
     */
    internal val yearsInfo by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<YearLabel>() }
    /**
     * Height of each year label, and also the minimum gap bindYears keeps between neighbouring
     * labels.
     */
    private val yearItemHeight by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.albums_item_thumbnail_size)
    }
    private val yearsLayoutTopMargin by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.photo_list_years_margin_top)
    }

    /**
     * Created once per fragment rather than per view. PREVENT_WHEN_EMPTY holds back scroll-state
     * restoration until the adapter has items.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        TimelineAdapter().apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }
    val timelineAdapter: TimelineAdapter get() = adapterLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when no Parcelable was stored under "albumItem"; onViewReady then falls back to the
        // navigation argument for the item flow.
        albumItem = arguments?.getParcelable("albumItem")
    }

    override fun onActionModeStarted() {
        super.onActionModeStarted()
        // Shows the action buttons and shifts them down by the app bar height so they sit below
        // it.
        mainBinding.actionBtnsOverlay.apply {
            setVisible(true)
            translationY = appBarHeight.toFloat()
        }
    }

    override fun onActionModeEnded() {
        super.onActionModeEnded()
        mainBinding.actionBtnsOverlay.setVisible(false)
        // Also turns multiple choice off in the controller, so leaving action mode ends selection
        // there too.
        loadingController?.setMultipleChoice(false)
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        subtitleView = toolbar.findViewById(R.id.subtitle)
        // Filled from the navigation argument first; bindAlbumInfo later replaces it with the
        // current item's description.
        subtitleView?.text = args.albumItem.description
        toolbar.findViewById<View>(R.id.btUpDown)?.setOnClickListener {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        binding.swipeRefreshLayout.isRefreshing = false

        // Tapping the header enters multiple-choice mode; the controller is only created further
        // down in this method, so the call does nothing until then.
        binding.albumHeader.setOnClickListener {
            loadingController?.setMultipleChoice(true)
        }
        mainBinding.actionBtnMore.setOnClickListener {
            requireActivity().openOptionsMenu()
        }
        mainBinding.actionBtnShare.setOnClickListener {
            it.showContextMenu()
        }
        // Drops the end margin when the share button is visible and uses 16 dp otherwise;
        // bindAlbumInfo repeats this each time it changes the share button's visibility.
        mainBinding.actionBtnMore.apply {
            val params = layoutParams as LinearLayoutCompat.LayoutParams
            val horizontalMargin = 16.dpToPx()
            val endMargin = if (mainBinding.actionBtnShare.isVisible) 0 else horizontalMargin
            params.marginEnd = endMargin
            layoutParams = params
        }

        // Prefers the item read in onCreate and otherwise uses the navigation argument.
        val item = albumItem ?: args.albumItem

        bindAlbumInfo()

        val itemFlow = albums.createAlbumItemFlow(item.id)
        val itemOwner = viewLifecycleOwner
        // collectLatest cancels a bind still running when a newer item arrives, and
        // repeatOnLifecycle stops collecting below STARTED and restarts when the view returns to
        // STARTED.
        itemOwner.lifecycleScope.launch {
            itemOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemFlow.collectLatest {
                    albumItem = it
                    bindAlbumInfo()
                }
            }
        }

        // Disables splitting, so a multi-touch gesture is not divided among several children.
        binding.recyclerView.setMotionEventSplittingEnabled(false)
        // Requires that the RecyclerView already has a fast scroller, otherwise this throws.
        binding.recyclerView.fastScroller!!.swipeRefreshLayout = binding.swipeRefreshLayout

        // A reused adapter that already holds items shows its content at once instead of the
        // loading indicator.
        updateLoadingState(
            if (timelineAdapter.itemCount > 0) State.NOT_EMPTY
            else State.LOADING
        )
        dragSelectHelper = TimelineSpanController(
            requireContext(), binding.recyclerView, { setupSpanSize(it as Int) }
        ).apply {
            // Spans changed by pinching are kept, and the kept ones are restored now.
            persistSpans = true
            restoreSpans()
        }

        // Must come after the controller is created, because the initial span count is read from
        // it.
        layoutManager = GridLayoutManager(requireContext(), dragSelectHelper!!.currentSpan())
        binding.recyclerView.layoutManager = layoutManager!!
        // setupSpanSize reads layoutManager with !!, so this call has to come after the assignment
        // above.
        layoutManager!!.run {
            setupSpanSize(spanCount)
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = timelineAdapter

        // The same decoration is also stored on the RecyclerView as its sticky header.
        binding.recyclerView.addItemDecoration(
            StickyHeaderDecoration(timelineAdapter).also { binding.recyclerView.stickyHeader = it }
        )
        binding.recyclerView.addItemDecoration(SpacingDecoration())
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.fastScrollListener = fastScrollListener
        // Content wins whenever the adapter has items; otherwise a refresh that is still loading
        // shows the indicator, and any other refresh state, errors included, shows the empty
        // state. For example, 0 items with refresh NotLoading gives EMPTY.
        val loadListener: (CombinedLoadStates) -> Unit = {
            updateLoadingState(
                if (timelineAdapter.itemCount > 0) State.NOT_EMPTY
                else if (it.refresh is LoadState.Loading) State.LOADING
                else State.EMPTY
            )
        }
        loadStateListener = loadListener
        timelineAdapter.addLoadStateListener(loadListener)

        // Selection mode turns the screen's action mode on and off.
        val selectionListener = PersonsSelectionListener(this, 0)
        loadingController = ItemInteractionController(selectionListener, timelineAdapter, true, true, 0)
        timelineAdapter.interactionController = loadingController

        // Lets the adapter request a column change through the same path used by pinching.
        timelineAdapter.callback = { span: Int ->
            setupSpanSize(span)
        }
        // Each page update recomputes the scroll range, because the range grows or shrinks with
        // the number of items.
        val pagesListener: () -> Unit = {
            lifecycleScope.launch { computeYearsInfo() }
        }
        pagesUpdatedListener = pagesListener
        timelineAdapter.addOnPagesUpdatedListener(pagesListener)

        // Reads albumItem rather than item, so albumItem must be non-null by this point.
        val contentFlow = rootVM.getAlbumContentFlow(albumItem!!.id)
        val contentOwner = viewLifecycleOwner
        contentOwner.lifecycleScope.launch {
            contentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contentFlow.collectLatest {
                    timelineAdapter.submitData(it)
                }
            }
        }

        // Posted, so the first reload starts on a later main-thread pass after this method has
        // returned.
        binding.recyclerView.post {
            reloadAlbum()
        }
    }

    override fun onResume() {
        super.onResume()
        // reloadAlbum disposes any earlier subscription, so this call and the one posted from
        // onViewReady never stay subscribed together.
        reloadAlbum()
    }

    override fun onStop() {
        super.onStop()
        rootVM.savedScrollY = binding.scrollView.scrollY
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the current span so that item widths and decorations are recomputed for the
        // new configuration.
        dragSelectHelper?.run { setupSpanSize(currentSpan()) }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the view and its binding still exist.
        loadJob?.cancel()
        loadStateListener?.let { timelineAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        pagesUpdatedListener?.let { timelineAdapter.removeOnPagesUpdatedListener(it) }
        pagesUpdatedListener = null
        dragSelectHelper = null
        loadingController = null
        reloadDisposable?.dispose()
        layoutManager = null
        super.onDestroyView()
    }

    /**
     * Applies a column count. It relaunches the year computation, resizes adapter items to the new
     * column width, replaces the span lookup and count, and then requests a fresh layout.
     */
    private fun setupSpanSize(columns: Int) {
        lifecycleScope.launch {
            computeYearsInfo()
        }
        val lm = layoutManager!!
        timelineAdapter.run {
            itemSize = PhotosHelper.getColumnWidth(columns)
            uploadIconSize = columns
            // Full rebind, because every item's size changes.
            notifyDataSetChanged()
        }
        // The lookup is built from the same columns value that becomes spanCount on the next line,
        // so both agree at the next layout.
        lm.spanSizeLookup = GridSpanSizeLookup(this, columns, 1)
        lm.spanCount = columns
        lm.requestLayout()
        // Spacing and header decorations depend on the column layout, so their offsets are
        // recomputed.
        binding.recyclerView.invalidateItemDecorations()
        // While an action mode is active, nested scrolling is left as it is.
        if (!hasActionMode()) {
            binding.recyclerView.isNestedScrollingEnabled = true
        }
        binding.recyclerView.post(FastScrollHideRunnable(binding.recyclerView, 0))
    }

    /**
     * Only LOADING shows the indicator, and only NOT_EMPTY shows the content container, so EMPTY
     * hides both.
     */
    private fun updateLoadingState(state: State) {
        if (state == State.LOADING) {
            binding.updateIndicator.run {
                alpha = 1.0f
                show(500)
            }
        } else {
            binding.updateIndicator.run {
                alpha = 0.0f
                hide()
            }
        }
        binding.contentContainer.setVisible(state == State.NOT_EMPTY)
    }

    private fun bindAlbumInfo() {
        // Called during view setup, on each item flow emission and after a successful reload.
        subtitleView?.text = albumItem!!.description
        binding.albumDescription.text = albumItem!!.description

        binding.albumCover.apply {
            // An album with no covers clears the image, so a cover from an earlier item does not
            // stay on screen.
            if (albumItem!!.covers.isEmpty()) setImageDrawable(null)
            else {
                // Only the first cover is used; if loadAlbumCover returns null, nothing is loaded
                // into the view.
                PhotosHelper
                    .loadAlbumCover(
                        view = binding.root,
                        previews = albumItem!!.covers[0].previews,
                    )
                    ?.into(this)
            }
        }

        // The share button appears only for the user's own album while public links are enabled;
        // the margin below depends on this visibility.
        mainBinding.actionBtnShare.setVisible(Prefs2.isPublicLinksEnabled() && (albumItem?.isMyOwn == true))

        mainBinding.actionBtnMore.apply {
            val params = layoutParams as LinearLayoutCompat.LayoutParams
            val horizontalMargin = 16.dpToPx()
            val endMargin = if (mainBinding.actionBtnShare.isVisible) 0 else horizontalMargin
            params.marginEnd = endMargin
            layoutParams = params
        }
    }

    /**
     * Rebuilds the year column from scratch. Each label is anchored at the bottom and raised by
     * its year's share of the scroll range on top of all earlier years. A label that lands less
     * than yearItemHeight above the previous one replaces that one.
     */
    internal fun bindYears() {
        // Labels start from the fast scroller's bottom offset, or from the bottom edge when there
        // is no fast scroller.
        var offset = binding.recyclerView.fastScroller?.bottomOffset ?: 0f
        val yearsLayout = binding.yearsLayout
        yearsLayout.removeAllViews()
        // Length of the track that the scroll range is mapped onto.
        val layoutHeight =
            (binding.recyclerView.fastScroller!!.actualViewHeight - yearsLayoutTopMargin).toFloat()
        yearsInfo.forEach { year ->
            (layoutInflater.inflate(R.layout.item_photo_list_year, null) as AppCompatTextView)
                .also { it.text = year.year.toString() }
                .also(yearsLayout::addView)
                .also {
                    // The view was inflated without a parent, so its params exist only after
                    // addView has supplied the container's defaults; the cast expects yearsLayout
                    // to produce FrameLayout params.
                    it.layoutParams = (it.layoutParams as FrameLayout.LayoutParams).also { params ->
                        params.height = yearItemHeight
                        params.gravity = Gravity.BOTTOM
                    }
                }
                .also {
                    // Maps the year's content height onto the track. With units 2000,
                    // layoutHeight 1000 and scrollRange 10000, offset grows by 200 px. A
                    // scrollRange of 0 makes this float division yield Infinity or NaN rather than
                    // throw.
                    offset += year.units * layoutHeight / scrollRange
                    it.translationY = -offset
                    // Compares with the most recently added surviving label. After a removal, that
                    // is the nearest label still kept below this one.
                    if (yearsLayout.childCount > 1) {
                        val previousYearItem =
                            yearsLayout.getChildAt(yearsLayout.childCount - 2)
                        // With yearItemHeight 100, a previous label at -300 and this one at -350,
                        // the gap is 50, which is under 100, so the previous label is removed and
                        // the later year is kept.
                        if (abs(it.translationY) - abs(previousYearItem.translationY) < yearItemHeight) {
                            yearsLayout.removeView(previousYearItem)
                        }
                    }
                }
        }
    }

    /**
     * Cancels any earlier request before starting a new one. On failure it shows content if items
     * exist and the empty state otherwise; on success it only rebinds the header, while the grid
     * is fed by the content flow.
     */
    fun reloadAlbum() {
        AppUtils.log(logTag, "reloadAlbum")
        reloadDisposable?.dispose()
        reloadDisposable = albums
            .fetchAlbumContent(albumItem!!.id)
            .completable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    updateLoadingState(
                        if (timelineAdapter.itemCount > 0) State.NOT_EMPTY
                        else State.EMPTY
                    )
                },
                onComplete = {
                    bindAlbumInfo()
                }
            )
    }

    /**
     * Updates scrollRange and yearsIndicatorEnabled under the mutex, then hands off to
     * ComputeYearsInfoCoroutine. The enclosing coroutineScope gives it a scope whose isActive
     * reflects cancellation of the caller.
     */
    private suspend fun computeYearsInfo() {
        yearsMutex.withLock {
            scrollRange = binding.recyclerView.computeVerticalScrollRange().toFloat()
            yearsIndicatorEnabled = yearsInfo.isNotEmpty()
        }
        // Year labels are laid out only once the fragment is resumed.
        coroutineScope {
            ComputeYearsInfoCoroutine(this@PersonAlbumFragment)(this)
        }
    }

    /**
     * Disables pull-to-refresh while the fast scroller is being dragged, so the drag cannot start
     * a refresh, and turns it back on when the drag stops.
     */
    private val fastScrollListener = object : FastScrollStateListener {
        override fun onFastScrollStart() {
            binding.swipeRefreshLayout.isEnabled = false
        }

        override fun onFastScrollStop() {
            binding.swipeRefreshLayout.isEnabled = true
        }
    }
}
