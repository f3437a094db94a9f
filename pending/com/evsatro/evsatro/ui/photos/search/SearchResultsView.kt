/*
 * A FrameLayout that inflates the search results layout, hosts a RecyclerView fed by
 * SearchResultsAdapter, and switches between the loading, results, empty and no-results views
 * through one state property. The adapter reports new states back through a callback that writes
 * that property, and the setter also decides whether the list's layout manager may scroll, storing
 * that flag on the fragment's view model. A fragment must be attached with setFragment before
 * state changes take effect, because the setter ignores changes while fragment is null. show()
 * builds a fresh adapter, while hide() clears the adapter's data and resets the stored scroll
 * offsets.
 */
package com.evsatro.evsatro.ui.photos.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dispatch4.DispatchRunnable
import app.photos.search.DeletedTimeline
import app.photos.search.SearchByTypeTimeline
import app.photos.search.SearchResultsClickListener
import app.photos.search.SearchResultsDataItem
import app.photos.search.SearchResultsScrollListener
import app.photos.search.SearchTimelineAlbums
import app.support2.ScrollInfo
import app.ui.listeners.MultiScrollListener

import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper.PhotosInstanceType
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.ContentLoadingProgressBar
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.search.data.Suggestion

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The only constructor needs a non-null AttributeSet, so the view can only be built where
 * attributes exist, such as layout inflation.
 */
class SearchResultsView constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, 0){

    companion object {
        const val DEFAULT_VALUE = 0
    }
    @JvmField
    var fragment: SearchFragment? = null
    var canShowEmptyState = true

     /**
      * Starts as ERROR. Writing the value it already holds changes nothing, and so does any write
      * while fragment is null, because field is not updated in that case.
      */
     var state: State = State.ERROR
        get() {
            return field
        }
        set(value) {
            AppUtils.i("SearchResultsView", "set state = $value")
            if (field != value && fragment != null) {
                // When switching to NOT_EMPTY, outer scrolling is turned off if no item has
                // listItems or no item has pagingData. Because that also sets isFirstLaunch to
                // false, the later call that reads isFirstLaunch keeps it false.
                if (value == State.NOT_EMPTY && searchResultsAdapter.dataItems.none { it.listItems != null }) {
                    setOuterScrollEnabled(false)
                } else if (value == State.NOT_EMPTY && searchResultsAdapter.dataItems.none { it.pagingData != null }) {
                    setOuterScrollEnabled(false)
                }
                val isTypeTimeline = fragment!!.rootVM.navigationFlow.navigationState.value
                loadingProgress.setVisible(value == State.LOADING)
                resultsContainer?.isInvisible = value != State.NOT_EMPTY


                // An empty result shows noResultsView only on DeletedTimeline and emptyView on
                // every other timeline.
                emptyView.setVisible(value == State.EMPTY && isTypeTimeline != DeletedTimeline)
                noResultsView.setVisible(value == State.EMPTY && isTypeTimeline == DeletedTimeline)

                if (isTypeTimeline is SearchByTypeTimeline){
                    // Any search type other than SHARED_WITH_ME gets the public-links title.
                    typeTitleView?.text = if(isTypeTimeline.searchType == SearchType.SHARED_WITH_ME) AppUtils.getString(null, R.string.search_result_title_shared_with_me) else  AppUtils.getString(null, R.string.search_result_title_public_links)
                }
                if (value == State.NOT_EMPTY && field != State.NOT_EMPTY) {
                    // scroll the results list back to its top once data is shown
                    val resultsAdapter = fragment!!.ui.searchResultsView.searchResultsAdapter
                    // post queues these runnables on the UI thread, so they run after the current
                    // layout pass has applied the new data.
                    resultsAdapter.attachedView?.post(DispatchRunnable(20, resultsAdapter))
                    fragment!!.ui.searchResultsView.resultsRV?.run {
                        post(SearchScrollRestoreRunnable(fragment!!, 1))
                    }
                    setOuterScrollEnabled(fragment!!.navActivityViewModel.isFirstLaunch)
                }
                // field is assigned only after the comparison above, which needs the old state. It
                // is assigned before updateViewVisibility, which reads the new state.
                field = value
                // The message text depends on whether the photos instance is PERSONAL or shared.
                if (noResultsView.isVisible()) {
                    noResultsView!!.findViewById<TextView>(R.id.tv_message).setText(
                        if (fragment!!.rootVM.photosInstanceType.value == PhotosInstanceType.PERSONAL) R.string.photos_not_found_personal else R.string.photos_not_found_shared 
                    )
                }

                updateViewVisibility()
            }
        }

    init {
        AppUtils.i("SearchResultsView", "INIT SEARCH VIEW state = $state")
    }

    /**
     * Property initializers and init blocks run in declaration order. The layout is inflated here,
     * so every findViewById below depends on coming after this line.
     */
    val resultsRV: RecyclerView? = inflate(context, R.layout.search_results_view, this).run {
        findViewById(R.id.rv_search_results)
    }
    val loadingProgress: ContentLoadingProgressBar? = findViewById(R.id.pb_loading_progress)
    val resultsContainer: View? = findViewById(R.id.rv_search_results_container)
    val emptyView: View? = findViewById(R.id.search_empty_state)
    val noResultsView: View? = findViewById(R.id.no_search_results_found_view)
    val headerContainer: View? = findViewById(R.id.header_container)
    val firstActionButton: View? = findViewById(R.id.mb_add_album)
    val secondActionButton: View? = findViewById(R.id.mb_public_link)
    val subtitleView: AppCompatTextView? = findViewById(R.id.tv_search_results_subtitle)
    val typeTitleView: AppCompatTextView? = findViewById(R.id.tv_search_results_title)

    /**
     * Assigned in init and replaced with a new instance on each show().
     */
    lateinit var searchResultsAdapter: SearchResultsAdapter
        private set
    val layoutManager: CustomLinearLayoutManager?

    init {
        resultsRV!!.addOnScrollListener(MultiScrollListener(5, this))

        firstActionButton!!.setOnClickListener(SearchResultsClickListener(this, 0))

        secondActionButton!!.setOnClickListener(SearchResultsClickListener(this, 1))


        // The second callback changes outer scrolling only when the list cannot scroll further
        // down, that is, at the bottom or when the content fits on screen.
        searchResultsAdapter = SearchResultsAdapter({ newsState ->
            state = newsState
        }, { isFirst ->
            if (!resultsRV!!.canScrollVertically(1)) {
                setOuterScrollEnabled(isFirst)
            }
        })

        resultsRV.setHasFixedSize(true)
        layoutManager = CustomLinearLayoutManager(LinearLayoutManager.VERTICAL)
        layoutManager!!.scrollEnabled = true
        resultsRV.layoutManager = layoutManager
        resultsRV.adapter = searchResultsAdapter
        resultsRV.setOnScrollChangeListener(SearchResultsScrollListener(this))
    }

    /**
     * Needs a non-null fragment. The flag is mirrored into the view model so it outlives adapter
     * replacement and is read back by the state setter.
     */
    fun setOuterScrollEnabled(it: Boolean) {
        AppUtils.e("SearchResultsView","enableOuterScroll $it", null)
        layoutManager?.scrollEnabled = it
        fragment!!.navActivityViewModel.isFirstLaunch = it
    }

    /**
     * The view is hidden first, then state is set to LOADING, which applies only if a fragment is
     * set and the state differs. The adapter is detached before its data is cleared, and the
     * offsets go back to zero with isFirstLaunch set to true.
     */
    fun hide() {
        AppUtils.d("SearchResultsView", "hide")
        setVisible(false)
        state = State.LOADING
        resultsRV!!.adapter = null
        if (this::searchResultsAdapter.isInitialized) {
            val resultsAdapter = searchResultsAdapter
            AppUtils.d("SearchResultsAdapter", "CLEAR DATA")
            resultsAdapter.dataItems.clear()
            resultsAdapter.isTimelineLoaded = false
            resultsAdapter.isAlbumsLoaded = false
            resultsAdapter.isSuggestionsLoaded = false
            resultsAdapter.setTimelineData(null)
            resultsAdapter.setAlbumsData(null)
            resultsAdapter.setSuggestionsData(null)
            resultsAdapter.loadJob?.cancel()
            resultsAdapter.lastTimeline = null
            resultsAdapter.notifyDataSetChanged()
        }
        fragment?.selectedItems?.clear()
        fragment?.navActivityViewModel?.dragOffset = ScrollInfo(0,0)
        fragment?.navActivityViewModel?.anchorOffset = ScrollInfo(0,0)
        fragment?.navActivityViewModel?.isFirstLaunch = true
    }

    /**
     * The header stays hidden unless results are shown. Otherwise it is visible only in action
     * mode or on DeletedTimeline.
     */
    fun updateViewVisibility() {
        val actionButtons = headerContainer
        if (state != State.NOT_EMPTY) {
            actionButtons.setVisible(false)
        } else {
           val isTypeTimeline = fragment!!.rootVM.navigationFlow.navigationState.value
            actionButtons?.run {
                setVisible(fragment!!.hasActionMode() || isTypeTimeline == DeletedTimeline)
            }
            secondActionButton?.run {
                // Because && binds tighter than ||, this reads as: public links are enabled AND
                // either (a type or albums timeline with exactly one cache entry that is not
                // shared) or (not DeletedTimeline with an empty cache). For example, a type
                // timeline with one shared entry hides the button.
                setVisible(Prefs2.isPublicLinksEnabled() && (((fragment!!.rootVM.navigationFlow.navigationState.value is SearchByTypeTimeline  || fragment!!.rootVM.navigationFlow.navigationState.value is SearchTimelineAlbums)&& fragment!!.rootVM.contentCache.size == 1 && !fragment!!.rootVM.contentCache.entries.iterator().next().value.isShared) || fragment!!.rootVM.navigationFlow.navigationState.value != DeletedTimeline && fragment!!.rootVM.contentCache.size == 0))
            }
            firstActionButton!!.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                // The first button takes a 16dp end margin only when it is the last visible
                // button.
                marginEnd = if (!secondActionButton.isVisible()) dpToPx(16) else DEFAULT_VALUE
            }

            actionButtons?.run {
                if (isVisible()) {
                    // In action mode the header sits at appBarHeight. Otherwise the sum simplifies
                    // to offset − bottomNavHeight − extraOffset. For example, appBar 56, bottomNav
                    // 80, extra 0 and offset 80 give 56 − (80 + 56 + 0 − 80) = 0.
                    val actionButtonsPosition =
                        fragment!!.appBarHeight + if (fragment!!.hasActionMode()) {
                            DEFAULT_VALUE.toFloat()
                        } else
                            fragment!!.run {
                                -(bottomNavHeight + appBarHeight + extraOffset - bottomNavBehavior!!.offset)
                            }
                    translationY = actionButtonsPosition
                }
            }

        }
    }

    /**
     * check throws IllegalStateException when no fragment is set. Each call installs a new adapter
     * that already knows the fragment.
     */
    fun show() {
        AppUtils.i("SearchResultsView", "SHOW SEARCH RESULTS")
        check(fragment != null)
        searchResultsAdapter =  SearchResultsAdapter({ newsState ->
            state = newsState
        }, { isFirst ->
            if (!resultsRV!!.canScrollVertically(1)){
                setOuterScrollEnabled(isFirst)
            }
        })
        searchResultsAdapter.fragment = fragment
        resultsRV!!.adapter = searchResultsAdapter
        setVisible(true)
        state = state

    }

    /**
     * Collection is tied to the fragment's view lifecycle: it restarts each time it reaches
     * STARTED and stops below it. collectLatest cancels work for an older navigation state when a
     * newer one arrives.
     */
    fun setFragment(fragment: SearchFragment) {
        this@SearchResultsView.fragment = fragment
        searchResultsAdapter.fragment = fragment
        val rootVM = this@SearchResultsView.fragment!!.rootVM
        val lifecycleOwner = fragment.viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                rootVM.navigationFlow.collectLatest { sourceTimeline ->
                    subtitleView.setVisible(sourceTimeline is SearchByTypeTimeline && (sourceTimeline.searchType == SearchType.SHARED_WITH_ME || sourceTimeline.searchType == SearchType.MY_PUBLIC_LINKS))
                    // The subtitle is visible for SHARED_WITH_ME or MY_PUBLIC_LINKS, but its text
                    // is set only when an ALBUM suggestion exists, so otherwise the previous text
                    // remains.
                    if (sourceTimeline is SearchByTypeTimeline && fragment.rootVM.suggestionList.any { it.type == Suggestion.Type.ALBUM }){
                            subtitleView!!.text = AppUtils.getString(null, if (sourceTimeline.searchType == SearchType.MY_PUBLIC_LINKS) R.string.photos_search_added_by_sharing else  R.string.search_shared_by_people)
                    }
                }
            }
        }
    }

    /**
     * Ignored until a fragment is attached. Non-null data is wrapped in a SearchResultsDataItem
     * and handed to the adapter, while null switches the view to LOADING.
     */
    fun setTimelineData(timelineData: PagingData<Any>?) {
        if (fragment == null) return
        var dataIsSet = false
        timelineData?.run {
            searchResultsAdapter.setDataItem(SearchResultsDataItem(3).apply {
                pagingData = timelineData
            })
            dataIsSet = true
        }
        if (!dataIsSet) state = State.LOADING
        AppUtils.i("SearchResultsView", "SET TIMELINE, visible = ${isVisible()} data = $timelineData")
    }
}
