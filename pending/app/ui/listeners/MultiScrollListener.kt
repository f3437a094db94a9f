package app.ui.listeners

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.files.FilesFragment
import com.evsatro.evsatro.ui.files.open.pdf.PdfActivity
import com.evsatro.evsatro.ui.photos.albums.AlbumsFragment
import com.evsatro.evsatro.ui.photos.search.SearchResultsAdapter
import com.evsatro.evsatro.ui.photos.search.SearchResultsView
import com.evsatro.evsatro.ui.photos.similar.SimilarActionSheet
import com.evsatro.evsatro.ui.photos.similar.SimilarPhotoViewHolder
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import fastscroll.FastScroller
import kotlin.math.min

// One listener shared by several screens; [kind] selects how [target] reacts to scrolling.
class MultiScrollListener(
    val kind: Int,
    val target: Any
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                // Kind 0 drives a custom indicator: it decides per axis whether scrolling is
                // possible, then sizes and places the thumbs from the current offsets.
                val indicator = target as FastScrollIndicator
                val hScrollExtent = recyclerView.computeHorizontalScrollOffset()
                val vScrollExtent = recyclerView.computeVerticalScrollOffset()
                val vScrollRange = indicator.recycler.computeVerticalScrollRange()
                // An axis counts as scrollable only if the content is larger than the view and the
                // view is at least minScrollRange long.
                val verticalScrollable = vScrollRange - indicator.viewHeight > 0 &&
                        indicator.viewHeight >= indicator.minScrollRange
                indicator.isVerticalScrollable = verticalScrollable

                val hScrollRange = indicator.recycler.computeHorizontalScrollRange()
                val horizontalScrollable = hScrollRange - indicator.viewWidth > 0 &&
                        indicator.viewWidth >= indicator.minScrollRange
                indicator.isHorizontalScrollable = horizontalScrollable

                // With neither axis scrollable, the indicator is forced back to state 0 and no
                // thumb is computed.
                if (!verticalScrollable && !horizontalScrollable) {
                    if (indicator.state != 0) {
                        indicator.setState(0)
                    }
                    return
                }

                if (verticalScrollable) {
                    val height = indicator.viewHeight
                    // Example: height 1000, range 4000, offset 0 gives position (500 + 0) * 1000 /
                    // 4000 = 125 and thumb height min(1000, 1000000 / 4000) = 250; the height uses
                    // integer division.
                    indicator.verticalThumbPos = (
                            (height / 2f + vScrollExtent) * height / vScrollRange
                            ).toInt()
                    indicator.verticalThumbHeight = min(
                        height, height * height / vScrollRange
                    )
                }

                if (indicator.isHorizontalScrollable) {
                    val width = indicator.viewWidth
                    indicator.horizontalThumbPos = (
                            (width / 2f + hScrollExtent) * width / hScrollRange
                            ).toInt()
                    indicator.horizontalThumbWidth = min(
                        width, width * width / hScrollRange
                    )
                }

                // Only states 0 and 1 move to 1; any other state is left as it is.
                if (indicator.state == 0 || indicator.state == 1) {
                    indicator.setState(1)
                }
            }

            1 -> {
                val fragment = target as FilesFragment
                // The refresh flag is left untouched unless the content state is NOT_EMPTY.
                if (fragment.contentState == State.NOT_EMPTY) {
                    val swipeRefreshLayout = fragment.binding.swipeRefresh
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstCompletelyVisible = layoutManager.V0(
                        0, layoutManager.v(), true, false
                    )
                    // If no completely visible view is found, pull-to-refresh is switched off.
                    swipeRefreshLayout.isEnabled =
                        firstCompletelyVisible != null &&
                                RecyclerView.LayoutManager.L(firstCompletelyVisible) == 0
                }
            }

            2 -> {
                val activity = target as PdfActivity
                val layoutManager = activity.binding.pagesList.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.R0()
                // A result of -1 and an unchanged position are both skipped, so the counter text
                // is rebuilt only when the leading page changes.
                if (firstVisible != activity.scrollPosition && firstVisible != -1) {
                    activity.adapter.currentPage = firstVisible
                    activity.scrollPosition = firstVisible
                    activity.binding.pageCounter.text =
                        activity.getString(
                            R.string.pdf_page_count,
                            (activity.scrollPosition + 1),
                            activity.adapter.engine.pageCount()
                        )
                }
            }

            6 -> {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val sheet = target as SimilarActionSheet
                val firstVisible = layoutManager.R0()
                val scrollUpButton = sheet.binding.scrollUpButton
                var showButton = false
                // Past the first row the button always shows, and so does a result of -1.
                if (firstVisible == 0) {
                    val firstView = layoutManager.q(firstVisible)
                    // Shown once the first row has scrolled past part of the header height.
                    if ((firstView?.top ?: 0) <
                        -SimilarPhotoViewHolder.headerHeight.toInt() / 1.5
                    ) {
                        showButton = true
                    }
                } else {
                    showButton = true
                }
                scrollUpButton.setVisible(showButton)
            }

            7 -> {
                val scroller = target as FastScroller
                val thumbView = scroller.thumbView!!
                // While the thumb is selected or the scroller is disabled, scrolling does not move
                // the thumb.
                if (!thumbView.isSelected && scroller.isEnabled) {
                    FastScroller.updateThumbPosition(
                        scroller, scroller.computeScrollProportion(recyclerView)
                    )
                }
                if (scroller.swipeRefreshLayout != null && recyclerView.layoutManager != null) {
                    val layoutManager = recyclerView.layoutManager!!
                    val firstPosition = when (layoutManager) {
                        is LinearLayoutManager -> layoutManager.R0()
                        is StaggeredGridLayoutManager -> {
                            // First completely visible position of each span.
                            val positions = IntArray(layoutManager.p)
                            for (index in 0 until layoutManager.p) {
                                val span = layoutManager.q[index]
                                val reverse = span.f.w
                                val views = span.a
                                positions[index] = if (reverse) {
                                    span.e(views.size - 1, -1, true, false)
                                } else {
                                    span.e(0, views.size, true, false)
                                }
                            }
                            // Only the first span's result decides.
                            positions[0]
                        }

                        else -> 0
                    }
                    // An empty list counts as top 0.
                    val firstTop =
                        if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                    val swipeRefreshLayout = scroller.swipeRefreshLayout!!
                    // Refresh is allowed only at position 0 with the first child's top not cut
                    // off.
                    swipeRefreshLayout.isEnabled = firstPosition == 0 && firstTop >= 0
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            2 -> {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val activity = target as PdfActivity
                        // The page counter stays visible from the start of a drag until scrolling
                        // stops.
                        activity.binding.pageCounter.setVisible(false)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        val activity = target as PdfActivity
                        activity.binding.pageCounter.text =
                            activity.getString(
                                R.string.pdf_page_count,
                                (activity.scrollPosition + 1),
                                activity.adapter.engine.pageCount()
                            )
                        // While scrollPosition is negative, no page has been recorded yet, so the
                        // counter stays hidden.
                        activity.binding.pageCounter.setVisible(
                            activity.scrollPosition >= 0
                        )
                    }
                }
            }

            3 -> {
                val fragment = target as AlbumsFragment
                // Refresh is turned off only while dragging. Settling and idle turn it back on.
                fragment.binding.refreshLayout.isEnabled =
                    newState != RecyclerView.SCROLL_STATE_DRAGGING
            }

            4 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val adapter = target as SearchResultsAdapter
                    adapter.saveScrollPosition()
                }
            }

            5 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val fragment = (target as SearchResultsView).fragment!!
                    fragment.toolbarSetupDone()
                }
            }

            7 -> {
                val scroller = target as FastScroller
                if (!scroller.isEnabled) return
                val hideRunnable = scroller.hideRunnable
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE ->
                        if (scroller.thumbVisible &&
                            !scroller.thumbView!!.isSelected &&
                            scroller.track.isVisible
                        ) {
                            // The thumb hides 1000 ms after scrolling stops, unless it is selected
                            // or the track is hidden.
                            scroller.handler.postDelayed(hideRunnable, 1000)
                        }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // A new drag cancels a pending or running hide.
                        scroller.handler.removeCallbacks(hideRunnable)
                        scroller.hideAnimator?.cancel()
                        if (!scroller.track.isVisible) {
                            scroller.hideThumb()
                        }
                    }
                }
            }
        }
    }
}
