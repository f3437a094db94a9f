/*
 * Base for the photo timeline screens: shows a paged grid of photos, switches between loading,
 * empty and content states, and draws year labels beside the fast scroller. onViewReady builds the
 * adapter, grid layout manager, decorations and selection controller, then starts collecting the
 * paging flow and the two reload flows. setupLayoutManager runs again whenever the span controller
 * or a configuration change gives a new column count. It also relaunches computeYearsInfo, which
 * fills yearsInfo and totalRowUnits under a mutex before updateYearLabels places the labels. Each
 * resume reloads the timeline, and the reload's callback stops the refresh spinner and rechecks
 * the empty state.
 */
package com.evsatro.evsatro.ui.photos.timeline

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentTimelineBinding
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.family.AddPhotosToFamilyFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import app.files.GridSpanSizeLookup
import app.support2.SelectionListener
import app.auth.listeners.AnalyticsHolder
import androidx.navigation.fragment.findNavController
import app.photos.preview.PreviewFragmentArgs
import com.evsatro.evsatro.ui.photos.utils.TimelineType
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import io.reactivex.disposables.Disposable
import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.flow.Flow
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.albums.list.FastScrollHideRunnable
import app.ui.helper.TimelineSpanController
import timelineview.SpacingDecoration
import timelineview.YearLabel
import app.photos.ui.StickyHeaderDecoration
import app.photos.ui.TimelineFragmentCallback

open class TimelineBaseFragment : PhotosBaseFragment() {

    override val layoutId = R.layout.fragment_timeline

    val vb by viewBinding(FragmentTimelineBinding::bind)

    lateinit var adapter: TimelineAdapter
    protected var layoutManager: GridLayoutManager? = null

    private var spanSizeHelper: TimelineSpanController? = null
    var swipeHelper: ItemInteractionController? = null
    var refreshDisposable: Disposable? = null

    internal var pendingScrollPosition: Int = 0
    /**
     * checkEmptyState only sets EMPTY while this is true; onDestroyView sets it back to false.
     * Inside computeYearsInfo's withContext block, isActive means the coroutine's flag, not this
     * field.
     */
    internal var isActive: Boolean = false

    /**
     * One Calendar shared by every computeYearsInfo run; those runs use it off the main thread but
     * one at a time, because yearsInfoMutex serialises them.
     */
    private val calendar by lazy(LazyThreadSafetyMode.NONE) { Calendar.getInstance() }

    /**
     * Filled by computeYearsInfo, one entry per year section in order, and read by
     * updateYearLabels to build the label views.
     */
    private val yearsInfo by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<YearLabel>()
    }
    /**
     * Keeps two computeYearsInfo runs from clearing and refilling yearsInfo and totalRowUnits at
     * the same time.
     */
    private val yearsInfoMutex = Mutex()
    /**
     * Height of one year label, 24dp in pixels; at density 2.0 that is 48 px. It is also the
     * minimum gap kept between labels.
     */
    private val yearItemHeight by lazy(LazyThreadSafetyMode.NONE) {
        (24 * Resources.getSystem().displayMetrics.density).toInt()
    }
    /**
     * 48dp in pixels, subtracted from the fast scroller height so labels are spread over the
     * remaining space.
     */
    private val yearsLayoutTopMargin by lazy(LazyThreadSafetyMode.NONE) {
        (48 * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Sum of the grid rows of all years; it is the denominator when each year's share of the
     * scroller height is worked out.
     */
    private var totalRowUnits = 0f

    private val fastScrollListener = TimelineFragmentCallback(this)

    /**
     * computeYearsInfo redraws the year labels only while this is true.
     */
    var needsFastScrollUpdate: Boolean = false
    internal var yearsObserver: Disposable? = null
    /**
     * Year and month photo counts used to build yearsInfo; when null, yearsInfo is left empty.
     */
    internal var yearSections: List<YearSectionInfo>? = null

    /** The photos selected on this screen, by id. */
    val selectedPhotos: HashMap<Any?, Any?> get() = selectedItems

    /**
     * Open so a subclass can supply a different paging source; the default reads
     * rootVM.timelineFlow lazily on first use.
     */
    open val timelineFlow: Flow<PagingData<PhotoItem>> by lazy { rootVM.timelineFlow }

    var state: State = State.LOADING
        set(value) {
            if (value == State.LOADING) {
                vb.updateIndicator.apply {
                    alpha = 1f
                    show(500)
                }
            } else {
                vb.updateIndicator.apply {
                    alpha = 0f
                    hide()
                }
            }
            vb.topPanel.setVisible(this is TimelineFragment && !isFamilyModeActive && value == State.NOT_EMPTY)
            vb.topPanelShadow.setVisible(value == State.NOT_EMPTY)
            if (this is TimelineFragment && rootVM.useAltEmptyState.value) {
                vb.emptyStateView2.setVisible(false)
                vb.emptyStateView1.setVisible(value == State.EMPTY)
            } else {
                vb.emptyStateView1.setVisible(false)
                vb.emptyStateView2.setVisible(value == State.EMPTY)
            }
            // Runs before field is assigned, so current is the previous state and state still
            // returns the old value inside the hook.
            onStateChanged(value, field)
            field = value
        }

    /**
     * Only ever sets EMPTY, never clears it. It needs the view to be active, the adapter to hold
     * no items, and the reload flag that the condition picks for the current mode; otherwise state
     * is left as it is.
     */
    internal fun checkEmptyState() {
        if (isActive && adapter.itemCount == 0) {
            if ((isFamilyModeActive && PhotosHelper.personalTimelineReloadedFlag) || (!isFamilyModeActive && PhotosHelper.familyTimelineReloadedFlag)) {
                state = State.EMPTY
            }
        }
    }

    open fun onStateChanged(newState: State, current: State) {
    }

    /**
     * Needs layoutManager to be non-null, so it may only run between onViewReady and
     * onDestroyView. Year info is recomputed only when the adapter already has items.
     */
    internal fun setupLayoutManager(span: Int) {
        if (adapter.itemCount != 0) {
            lifecycleScope.launchWhenStarted {
                computeYearsInfo(this)
            }
        }

        // Cell width is derived from the column count so the new span fills the row.
        adapter.itemSize = PhotosHelper.getSpanWidth(span)
        adapter.uploadIconSize = span

        // Rebinds every item so the new itemSize and uploadIconSize take effect.
        adapter.notifyDataSetChanged()

        // The span lookup is swapped before spanCount changes, so the relayout that follows uses a
        // lookup built for the new span.
        layoutManager!!.spanSizeLookup = GridSpanSizeLookup(this, span)
        layoutManager!!.spanCount = span
        layoutManager!!.requestLayout()

        vb.recyclerView.invalidateItemDecorations()
        // Skipped while an action mode is showing; onActionModeEnded calls onLayoutUpdated once
        // that mode ends.
        if (!hasActionMode()) onLayoutUpdated()
        // Posted so it runs after the layout pass requested above.
        vb.recyclerView.post(FastScrollHideRunnable(vb.recyclerView, 0))
    }

    /**
     * Counts grid rows per year. Example: with 4 columns, a month of 10 photos takes (10-1)/4+1 =
     * 3 rows and a month of 8 takes 7/4+1 = 2. A year holding both months gets 5 units, which are
     * added to totalRowUnits.
     */
    internal suspend fun computeYearsInfo(coroutineScope: CoroutineScope) {
        yearsInfoMutex.lock()
        try {
            // The counting runs on a background dispatcher; updateYearLabels touches views, so it
            // runs only after withContext has returned to the caller's dispatcher.
            withContext(Dispatchers.Default) {
                totalRowUnits = 0f
                yearsInfo.clear()
                if (yearSections != null) {
                    // A cancelled coroutine makes each remaining section return early, so no
                    // further labels are added.
                    yearSections?.forEach { section ->
                        if (!this.isActive) return@forEach

                        calendar.timeInMillis = section.timestamp
                        val yearLabel = YearLabel(calendar.get(Calendar.YEAR))

                        section.monthSections.forEach { monthSection ->
                            spanSizeHelper?.let {
                                val photosInRowCount =
                                    (monthSection.photoCount - 1) / it.currentSpan() + 1
                                yearLabel.units += photosInRowCount
                            }
                        }

                        totalRowUnits += yearLabel.units
                        yearsInfo.add(yearLabel)
                    }
                }
            }
            // coroutineScope is the launching scope, so labels are not redrawn if that scope was
            // cancelled while counting.
            if (needsFastScrollUpdate && coroutineScope.isActive) {
                updateYearLabels()
            }
        } finally {
            // Unlocking in finally frees the mutex even when the coroutine is cancelled during
            // withContext.
            yearsInfoMutex.unlock()
        }
    }

    /**
     * Stacks labels upward from the bottom of the fast scroller, each at the running total of the
     * years' shares so far. Example: a usable height of 1000 and years of 30 and 70 units out of
     * 100 place the labels at 300 and 1000 px above the bottom offset.
     */
    fun updateYearLabels() {
        var currentTranslation = vb.recyclerView.fastScroller?.bottomOffset ?: 0f

        vb.yearsLayout.removeAllViews()
        // Assumes the fast scroller exists; the elvis check above does not protect this line.
        val fastScroller = vb.recyclerView.fastScroller!!
        val fastScrollerHeight =
            fastScroller.actualViewHeight - yearsLayoutTopMargin

        yearsInfo.forEach { yearLabel ->

            val yearLabelView =
                (layoutInflater.inflate(R.layout.year_label, null) as AppCompatTextView).apply {
                    text = yearLabel.year.toString()
                }
            // Inflated with no parent, so the view gets its layoutParams only when addView
            // supplies the container's defaults; that is why they are read after this call.
            vb.yearsLayout.addView(yearLabelView)
            val layoutParams =
                yearLabelView.layoutParams as FrameLayout.LayoutParams

            layoutParams.height = yearItemHeight
            layoutParams.gravity = Gravity.BOTTOM

            currentTranslation += fastScrollerHeight * yearLabel.units / totalRowUnits
            yearLabelView.translationY = -currentTranslation

            // If the new label comes within one label height of the one added just before it, that
            // earlier label is removed and the newer one stays.
            if (vb.yearsLayout.childCount > 1) {
                val previousLabel = vb.yearsLayout.getChildAt(
                    vb.yearsLayout.childCount - 2
                )
                if (abs(yearLabelView.translationY) - abs(previousLabel.translationY) < yearItemHeight) {
                    vb.yearsLayout.removeView(previousLabel)
                }
            }
        }
    }

    open fun onScrollingChanged(scrolling: Boolean) {
    }

    open fun onScrolled(dy: Int) {
    }

    /**
     * Releases the subscriptions and view-bound helpers. Because spanSizeHelper is now null,
     * onConfigurationChanged no longer reaches setupLayoutManager, which would fail on the null
     * layoutManager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isActive = false
        yearsObserver?.dispose()
        refreshDisposable?.dispose()
        spanSizeHelper = null
        swipeHelper = null
        layoutManager = null
    }

    final override val contentLayoutRes: Int
        get() = layoutId

    override fun onActionModeEnded() {
        super.onActionModeEnded()
        onLayoutUpdated()
    }

    open fun onLayoutUpdated() {
    }

    /**
     * Order matters: the adapter must exist before state reads it, and the layout manager must be
     * attached before setupLayoutManager uses it with !!.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        adapter = TimelineAdapter()
        vb.recyclerView.apply {
            isMotionEventSplittingEnabled = false
        }
        vb.recyclerView.fastScroller!!.apply {
            swipeRefreshLayout = vb.swipeRefreshLayout
        }

        // NOT_EMPTY is picked only if the adapter already reports items.
        state = if (adapter.itemCount > 0) State.NOT_EMPTY else State.LOADING

        // The controller restores the saved span first, and persistSpans is turned on only after
        // that. Later span changes come back through the callback to setupLayoutManager.
        spanSizeHelper = TimelineSpanController(
            requireContext(),
            vb.recyclerView
        ) { span -> setupLayoutManager(span as Int) }.apply {
            restoreSpans()
            persistSpans = true
        }

        layoutManager = GridLayoutManager(
            requireContext(),
            spanSizeHelper!!.currentSpan()
        )

        vb.recyclerView.layoutManager = layoutManager
        // Applies sizes, span lookup and year info for the starting column count.
        setupLayoutManager(layoutManager!!.spanCount)

        vb.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@TimelineBaseFragment.adapter
        }

        vb.recyclerView.apply {
            addItemDecoration(StickyHeaderDecoration(this@TimelineBaseFragment.adapter).also { stickyHeader = it })
        }

        vb.recyclerView.apply {
            addItemDecoration(SpacingDecoration())
            // With no item animator, items change in place.
            itemAnimator = null
        }
        vb.recyclerView.fastScrollListener = fastScrollListener

        adapter.headerClickListener = TimelineBaseFragmentSetupUi5(this)
        swipeHelper = ItemInteractionController(
            // Taps open a photo in the preview; selection changes keep selectedPhotos and the
            // section headers in step.
            object : SelectionListener {
                override fun onItemClicked(position: Int, view: View?, value: Any?, key: Any?, longClick: Boolean) {
                    // The analytics event is logged before the checks below.
                    AnalyticsHolder.INSTANCE.logEvent(
                        if (rootVM.isPersonalInstance()) "photos_gallery_view" else "familycloud_gallery_view", null
                    )
                    // Items that are not photos, or whose id is zero or less, are ignored after
                    // the analytics event.
                    if (value !is PhotoItem || value.id <= 0) return
                    timeline3.onMediaEvent(MediaEventType.OPEN, listOf(value))
                    findNavController().navigate(
                        R.id.action_to_preview,
                        PreviewFragmentArgs(null, value, position, TimelineType.NOT_FILTERED).toBundle(),
                        null
                    )
                }

                override fun onItemUpdated(position: Int, value: Any?, key: Any?, selected: Boolean) {
                    if (key == null || value !is PhotoItem || value.id <= 0) return
                    // Selection is stored under key, not item.id.
                    if (selected) selectedPhotos.put(key, value) else selectedPhotos.remove(key)
                    // TimelineFragment uses the filtered section source, other timelines the
                    // unfiltered one; both cover the month range of the changed item.
                    val sectionObservable = if (this@TimelineBaseFragment is TimelineFragment) {
                        timeline3.createFilteredSectionPhotosObservable(PhotosHelper.getMonthRange(value))
                    } else {
                        timeline3.createSectionPhotosObservable(PhotosHelper.getMonthRange(value))
                    }
                    // The previous header check is disposed so only the latest selection change
                    // updates the section headers.
                    refreshDisposable?.dispose()
                    refreshDisposable = adapter.checkHeaderSelection(sectionObservable, vb.recyclerView, value, selected)
                    onScrolled(selectedPhotos.size)
                }

                override fun onSelectionModeChanged(enabled: Boolean) {
                    // Entering selection mode starts from an empty selection; leaving it keeps
                    // whatever was selected.
                    if (enabled) selectedPhotos.clear()
                    onScrollingChanged(enabled)
                }
            }, adapter, true, false, 0
        )
        adapter.interactionController = swipeHelper
        // Every page update rechecks whether the empty state should show.
        adapter.addOnPagesUpdatedListener { checkEmptyState() }
        adapter.addLoadStateListener(TimelineBaseFragmentSetupUi6(this))

        viewLifecycleOwner.lifecycleScope.launch {
            collectTimelinePagingWhenStarted(viewLifecycleOwner, timelineFlow)
        }

        val personalReloaded = PhotosHelper.timelinePersonalReloadedFlow
        val personalOwner = viewLifecycleOwner
        personalOwner.lifecycleScope.launch {
            // Each collector restarts whenever the view reaches STARTED again and stops below it;
            // any reload signal rechecks the empty state.
            personalOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                personalReloaded.collectLatest {
                    checkEmptyState()
                }
            }
        }

        val familyReloaded = PhotosHelper.timelineFamilyReloadedFlow
        val familyOwner = viewLifecycleOwner
        familyOwner.lifecycleScope.launch {
            familyOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                familyReloaded.collectLatest {
                    checkEmptyState()
                }
            }
        }

        // Family mode and the add-to-family screen share one wording; every other timeline gets
        // the variant without family.
        vb.emptyStateTitle.text = getString(
            if (isFamilyModeActive || this is AddPhotosToFamilyFragment)
                R.string.photos_empty_timeline_title
            else
                R.string.photos_empty_timeline_title_no_family
        )
        vb.emptyStateDescription.text = getString(
            if (isFamilyModeActive || this is AddPhotosToFamilyFragment)
                R.string.photos_empty_timeline_description
            else
                R.string.photos_empty_timeline_description_no_family
        )
    }

    /**
     * Final, so every resume of every subclass reloads the timeline.
     */
    final override fun onResume() {
        super.onResume()
        onContentReady()
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        spanSizeHelper?.let {
            // Reapplies the current column count after a configuration change; this is skipped
            // once the view is destroyed.
            setupLayoutManager(it.currentSpan())
        }
    }

    final override fun onContentReady() {
        // Reloads through PhotosHelper and passes onRefreshFinished as the completion callback.
        PhotosHelper.reloadTimeline(timeline3, ::onRefreshFinished)
    }

    private fun onRefreshFinished() {
        // withStarted waits until the fragment is at least STARTED before touching the views, so a
        // reload that finishes while the fragment is in the background is applied once it starts
        // again.
        lifecycleScope.launch {
            withStarted {
                vb.swipeRefreshLayout.isRefreshing = false
                checkEmptyState()
            }
        }
    }
}
