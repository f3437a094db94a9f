/*
 * Hosts a grid timeline inside one search results row and keeps its span count, decorations and
 * fast-scroll year labels in step. Construction first builds the span controller. The init block
 * then makes a GridLayoutManager from the controller's current span, stores the list and manager
 * on the shared SearchResultsAdapter, and calls setSpanCount. setSpanCount reconfigures the
 * timeline adapter and grid, then posts updateYearLabels. The shared adapter's timelineAdapter
 * gets its callback, fragment host, interaction controller and refresh listener here, each built
 * with a reference to this holder.
 */
package com.evsatro.evsatro.ui.photos.search

import E3.B_2
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TimelineCallback
import app.files.GridSpanSizeLookup
import app.photos.search.SearchScrollListener
import app.photos.search.SearchSelectionListener
import app.photos.ui.PhotosItemDecoration
import app.photos.ui.StickyHeaderDecoration
import app.ui.helper.TimelineSpanController
import com.evsatro.evsatro.R
import app.binding.PhotoItemBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView
import com.evsatro.evsatro.ui.photos.timeline.TimelineAdapter
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import kotlin.math.abs

class TimelineViewHolder(private val adapterState: SearchResultsAdapter, val binding: PhotoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {


    companion object {
        const val INITIAL_VALUE = 0

        // Places the year labels along the fast scroller track and drops a label that would overlap the next one
        public fun updateYearLabels(holder: TimelineViewHolder) {
            val holderBinding = holder.binding

            // Labels stack upward from the scroller's bottom offset, or from 0 with no scroller,
            // and each year adds its share to this running total.
            var bottomOffset = holderBinding.timelineRv.fastScroller?.bottomOffset ?: 0f
            val overlayView = holderBinding.overlay as FrameLayout
            overlayView.removeAllViews()
            // The !! needs the fast scroller to exist when this runs; h is the track height left
            // after the top margin reserved for labels.
            val actualViewHeight = holderBinding.timelineRv.fastScroller!!.actualViewHeight
            val h = actualViewHeight - (holder.adapterState.yearsLayoutTopMargin.value as Int)
            for ((year, weight) in holder.adapterState.yearsInfo.value) {
                val yearRow: AppCompatTextView =
                    holder.adapterState.fragment!!.layoutInflater.inflate(
                        R.layout.photos_item_fast_scroll_section_year,
                        null
                    ) as AppCompatTextView
                yearRow.setText("$year")
                // The row is added before its params are read, because a view inflated with a null
                // parent gets FrameLayout params only from addView.
                overlayView.addView(yearRow)
                val layoutParams = yearRow.layoutParams as FrameLayout.LayoutParams
                layoutParams.height = holder.adapterState.yearItemHeight.value as Int
                layoutParams.gravity = Gravity.BOTTOM
                yearRow.layoutParams = layoutParams
                // Example: actualViewHeight 1000 and a top margin of 100 give h = 900; with
                // yearsScale 10, a year of weight 2 lifts the offset by 180.
                bottomOffset += weight *
                        (h) / holder.adapterState.yearsScale
                // With bottom gravity, this negative translation raises the label by the running
                // offset.
                yearRow.translationY = -bottomOffset

                // Example: with yearItemHeight 60, labels at 180 and 220 are only 40 apart, so the
                // earlier label is removed and the newer one stays.
                if (overlayView.childCount > 1) {
                    val prevYearRow = overlayView.getChildAt(overlayView.childCount - 2)
                    if ((abs(yearRow.translationY)) - (abs(prevYearRow.translationY))
                        < holder.adapterState.yearItemHeight.value
                    )
                        overlayView.removeView(prevYearRow)
                }
            }
        }
    }


    /**
     * Property initializers run before the init block, so restoreSpans has been called and
     * persistSpans set before init asks for currentSpan().
     */
    var spanChangeDetector: TimelineSpanController = run {

        val context: Context = binding.root.context
        TimelineSpanController(
            context, binding.timelineRv as StickyRecyclerView,
            SpanChangeDetector(this)
        ).also {
            it.restoreSpans()
            it.persistSpans = true
        }
    }

    init {

        val selectionListener = SearchSelectionListener(this, adapterState)

        AppUtils.log("SearchResultsAdapter", "INIT TimelineVH")

        val resultsRV = binding.timelineRv

        adapterState.layoutManager = GridLayoutManager(resultsRV.context, spanChangeDetector.currentSpan())

        adapterState.apply {
            timelineRecycler = resultsRV
            // Touches are not split across child views.
            resultsRV.setMotionEventSplittingEnabled(false)
            resultsRV.layoutManager = layoutManager
            // setSpanCount reads layoutManager through adapterState, so the manager must be stored
            // before this call.
            setSpanCount(layoutManager!!.spanCount)
        }


        resultsRV.setHasFixedSize(true)
        resultsRV.adapter = adapterState.timelineAdapter
        resultsRV.stickyHeader = StickyHeaderDecoration(adapterState.timelineAdapter)
        resultsRV.addItemDecoration(resultsRV.stickyHeader)
        resultsRV.addItemDecoration(PhotosItemDecoration())
        // With no item animator, data set changes redraw without change animations.
        resultsRV.itemAnimator = null
        resultsRV.fastScrollListener = selectionListener

        // The timeline takes the full height of the search results list
        val params = resultsRV.let { binding.timelineLayout.layoutParams as ViewGroup.LayoutParams }
        // measuredHeight is 0 if the results list has not been measured yet, and the !! calls
        // throw if the fragment or list is null.
        params.height = adapterState.fragment!!.binding.searchLayout.resultsRV!!.measuredHeight
        binding.timelineLayout.layoutParams = params
        resultsRV.setOnScrollChangeListener(
            SearchScrollListener(this, adapterState)
        )
        // B_2 is added as an extra scroll listener, while SearchScrollListener is the single
        // scroll-change listener.
        resultsRV.addOnScrollListener(
            B_2(
                4,
                adapterState
            )
        )

        adapterState.timelineAdapter.apply {

            setCallback(
                TimelineCallback(
                    4,
                    this@TimelineViewHolder
                )
            )

            fragmentHost = TimelineFragmentHost(this@TimelineViewHolder, adapterState)

            val selection = SearchSelectionListener(this@TimelineViewHolder, adapterState)

            this.selection = ItemInteractionController(selection, this, true)

            // The same interaction controller is kept on the timeline adapter and on the shared
            // adapter as timelineConcat.
            adapterState.timelineConcat = this.selection

            setRefreshListener(TimelineRefreshListener(this@TimelineViewHolder, adapterState))

        }

    }

    private fun setSpanCount(spanCount: Int) {
        val s = adapterState

        // Year info is computed only with items and an attached fragment; launchWhenStarted holds
        // the work until that lifecycle is at least started.
        if (s.timelineAdapter.itemCount != 0 && s.fragment != null) {
            s.fragment?.lifecycleScope?.launchWhenStarted {
                s.computeYearsInfo(this@TimelineViewHolder)
            }
        }

        val adapter: TimelineAdapter = s.timelineAdapter

        adapter.spanWidth = PhotosHelper.getSpanWidth(spanCount)
        adapter.spanCount = spanCount
        // A full rebind lets existing cells pick up the new span width and count.
        adapter.notifyDataSetChanged()

        // The lookup is replaced before spanCount changes and requestLayout, so the next pass
        // sizes items for the new count.
        s.layoutManager!!.spanSizeLookup = GridSpanSizeLookup(
            s,
            spanCount,
            2
        )
        s.layoutManager!!.spanCount = spanCount
        s.layoutManager!!.requestLayout()
        binding.timelineRv.invalidateItemDecorations()

        // Posting defers the labels to a later message, after the relayout has been requested.
        binding.timelineRv.post {

            updateYearLabels(this@TimelineViewHolder)
        }

    }
}
