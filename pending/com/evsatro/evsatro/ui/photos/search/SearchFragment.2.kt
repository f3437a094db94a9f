/*
 * Runs the photos search tab: the suggestion sections (places, persons, albums, dates, tags), the
 * search title and edit field in the shared toolbar, and the results view. onViewCreated builds
 * the adapters and starts collectors on photosVM and navVM, so each change of searchTabState
 * resets the places layout, the visibility of each section and the back button. onResume binds the
 * toolbar edit text to photosVM.searchText and sets its action handlers. K cancels the paging
 * jobs, detaches the results view, disposes the text subscription and removes the bottom
 * navigation listener. Every suggestion click saves the outer scroll position and clears the old
 * results first.
 */
package com.evsatro.evsatro.ui.photos.search

import adapters.PersonsSmallAdapter
import adapters.TagsAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.logDebug
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.evsatro.evsatro.ui.photos.SearchTabState
import com.evsatro.evsatro.ui.photos.utils.PhotosUtils
import com.evsatro.evsatro.ui.utils.ClickHelper
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isViewVisible
import com.evsatro.evsatro.ui.utils.setOnSearchAction
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.evsatro.work.WorkState
import databinding.FragmentPhotosSearchBinding
import databinding.IncSearchEmptyBinding
import decoration.SpacingDecoration
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import places.PlacesAdapter
import scroll.ScrollPosition
import searchdata.SearchResultsEmpty
import searchdata.SearchResultsLoaded
import searchdata.SearchTitle
import searchdata.SuggestionsAdapter

class SearchFragment : PhotosBaseFragment(), I8.d_2 {

    override val hasToolbar: Boolean? = true

    override val layoutId: Int = R.layout.fragment_photos_search

    private val vb: FragmentPhotosSearchBinding by viewBinding(FragmentPhotosSearchBinding::bind)

    private val incSearchEmpty: IncSearchEmptyBinding by viewBinding(IncSearchEmptyBinding::bind)

    /**
     * Added only while places are collapsed (horizontal) and removed when they expand, so
     * setPlacesExpanded alone decides whether it is attached.
     */
    private val placesItemsDecoration by lazy(LazyThreadSafetyMode.NONE) { SpacingDecoration() }

    /**
     * Shared by the persons list and the tags list, so both get the same item spacing.
     */
    private val personsItemsDecoration by lazy(LazyThreadSafetyMode.NONE) { SpacingDecoration() }

    /**
     * Null when the parent is not a PhotosHomeFragment; isHomeInSearchMode then returns false,
     * which hides the back button and skips the title/edit-text toggling.
     */
    private val homeFragment by lazy(LazyThreadSafetyMode.NONE) { parentFragment as? PhotosHomeFragment }

    // Keeps the search results header and fast scroller aligned with the bottom navigation
    private val bottomNavOffsetListener: (Float) -> Unit = {
        if (photosVM.searchTabState.value == SearchTabState.SEARCH_RESULTS) {
            // Runs only in SEARCH_RESULTS. With toolbarHeight 56, inset 24 and appBarOffset 0,
            // totalOffset is 80; a currentOffset of 80 gives translation 0, so the header sits at
            // toolbarHeight, while a currentOffset of 30 gives -50, moving the header up 50 and
            // setting the fast scroller offset and list bottom padding to 50.
            val resultsView = vb.searchResultsView
            val inset = bottomInset
            val totalOffset = (toolbarHeight + inset + appBarOffset).toFloat()
            val behavior = bottomNavBehavior
            val translation = -(totalOffset - behavior!!.currentOffset)
            resultsView.headerView?.translationY = resultsView.hostFragment!!.toolbarHeight + translation
            val fastScroller = resultsView.searchResultsAdapter.fastScrollRecyclerView?.fastScroller
            fastScroller?.setBottomOffset(-translation)
            val host = resultsView.hostFragment
            // Bottom padding is only adjusted while the host's bottom navigation is shown.
            if (host != null && !host.isBottomNavHidden) {
                resultsView.searchResultsAdapter.fastScrollRecyclerView?.setPadding(0, 0, 0, -translation.toInt())
            }
        }
    }

    /**
     * Replaced on every onResume after the previous one is disposed, and disposed again in K.
     */
    private var searchTextObserver: Disposable? = null
    private var searchTextChanges: Observable<String>? = null
    private var placesJob: Job? = null
    private var personsJob: Job? = null
    private var suggestionsShown: Boolean = false
    /**
     * Written only by i(), and read by bottomNavOffsetListener to place the results header.
     */
    var appBarOffset: Int = 0
    /**
     * Both adapters are assigned in onViewCreated; the visibility helpers read them, so calling
     * those helpers earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var placesAdapter: PlacesAdapter
    private lateinit var personsSmallAdapter: PersonsSmallAdapter

    /**
     * All four persons views share one condition: the adapter has at least one item and the tab is
     * in SUGGESTIONS_NOT_EDITABLE. Any other state, such as editing or showing results, hides them
     * even when people are loaded.
     */
    private fun updatePersonsVisibility() {
        vb.personsList.setVisible(
            personsSmallAdapter.itemCount > 0 && photosVM.searchTabState.value == SearchTabState.SUGGESTIONS_NOT_EDITABLE
        )
        vb.personsTitle.setVisible(
            personsSmallAdapter.itemCount > 0 && photosVM.searchTabState.value == SearchTabState.SUGGESTIONS_NOT_EDITABLE
        )
        vb.personsAll.setVisible(
            personsSmallAdapter.itemCount > 0 && photosVM.searchTabState.value == SearchTabState.SUGGESTIONS_NOT_EDITABLE
        )
        vb.personsLayout.setVisible(
            personsSmallAdapter.itemCount > 0 && photosVM.searchTabState.value == SearchTabState.SUGGESTIONS_NOT_EDITABLE
        )
    }

    /**
     * In the non-editable state the title and list follow the loaded place count. In the editable
     * state the title is hidden and the list stays visible unless suggestions report an empty
     * address list; null suggestions or null addresses count as visible. Every other state hides
     * both.
     */
    private fun updatePlacesVisibility() {
        if (photosVM.searchTabState.value == SearchTabState.SUGGESTIONS_NOT_EDITABLE) {
            vb.placesTitle.setVisible(placesAdapter.placesCount() > 0)
            vb.placesLayout.setVisible(placesAdapter.placesCount() > 0)
        } else {
            vb.placesTitle.setVisible(false)
            vb.placesLayout.setVisible(
                photosVM.searchTabState.value == SearchTabState.SUGGESTIONS_EDITABLE &&
                    if (photosVM.suggestions.value?.addresses != null) {
                        photosVM.suggestions.value!!.addresses.isNotEmpty()
                    } else {
                        true
                    }
            )
        }
    }

    /**
     * A title counts as present when its text is non-blank or titleRes is positive. In home search
     * mode without selection, the title container shows only for a present title with blank search
     * text. Outside the non-editable state, the edit text hides in exactly that case, so the two
     * never show together; the non-editable state hides both.
     */
    private fun updateSearchTitle(title: SearchTitle?) {
        if (B() && isHomeInSearchMode() && !photosVM.isSelectionMode.value) {
            searchTitleContainer().setVisible(
                if (title != null && (!title.title.isNullOrBlank() || title.titleRes > 0)) {
                    photosVM.searchText.value.isNullOrBlank()
                } else {
                    false
                }
            )
            searchEditText().setVisible(
                if (photosVM.searchTabState.value != SearchTabState.SUGGESTIONS_NOT_EDITABLE) {
                    if (title != null && (!title.title.isNullOrBlank() || title.titleRes > 0)) {
                        !photosVM.searchText.value.isNullOrBlank()
                    } else {
                        true
                    }
                } else {
                    false
                }
            )
        }
        if (B() && title != null) {
            val titleRes = title.titleRes
            val text = title.title
            if (!text.isNullOrBlank() || titleRes > 0) {
                // Non-null text wins over titleRes; getString is used only when text is null.
                searchTitleText()?.text = text ?: getString(titleRes)
                val icon = toolbarView?.findViewById<AppCompatImageView>(2131363078)
                val iconRes = title.iconRes
                icon.setVisible(iconRes > 0)
                // A positive iconRes switches to the icon style (background, 16 sp text, icon
                // image); otherwise the background is removed and the text grows to 20 sp. Unit 2
                // is TypedValue.COMPLEX_UNIT_SP.
                if (iconRes > 0) {
                    searchTitleContainer()?.setBackgroundResource(2131231666)
                    searchTitleText()?.setTextSize(2, 16.0f)
                    searchTitleText()?.typeface = G1.p_2.a(requireContext(), 2131296259)
                    toolbarView?.findViewById<AppCompatImageView>(2131363078)?.setImageResource(iconRes)
                } else {
                    searchTitleContainer()?.background = null
                    searchTitleText()?.setTextSize(2, 20.0f)
                    searchTitleText()?.typeface = G1.p_2.a(requireContext(), 2131296258)
                }
            }
        }
    }

    /**
     * These lookups search the shared toolbar and return null whenever toolbarView is null or
     * lacks the id, so callers use safe calls or !!.
     */
    fun searchBar(): View? = toolbarView?.findViewById(R.id.search)

    fun searchEditText(): AppCompatEditText? = toolbarView?.findViewById(R.id.search_view)

    fun searchTitleContainer(): View? = toolbarView?.findViewById(R.id.btnSearchMsv)

    fun searchTitleText(): TextView? = toolbarView?.findViewById(R.id.cancel)

    fun isHomeInSearchMode(): Boolean = homeFragment?.isSearchMode ?: false

    /**
     * The left margin is 0 dp when the back button is visible and 16 dp otherwise, so the title
     * keeps its position next to or without the button.
     */
    fun updateTitleMargin() {
        val titleView = toolbarView?.findViewById<View>(R.id.placesContainer)
        if (titleView != null) {
            val params = titleView.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = dpToPx(
                if (toolbarView?.findViewById<View>(R.id.btnBack).isViewVisible()) 0 else 16
            )
            titleView.layoutParams = params
        }
    }

    override fun onTabSelected() {
        super.onTabSelected()
        // On returning to the results, the selection is cleared, offsets are recomputed and the
        // header is reset to sit just below the toolbar.
        if (photosVM.searchTabState.value == SearchTabState.SEARCH_RESULTS) {
            val resultsView = vb.searchResultsView
            resultsView.hostFragment?.photosVM?.selectedItems?.clear()
            val state = resultsView.hostFragment!!.photosVM.searchResultsState.value
            if (state !is SearchResultsLoaded) {
                state == SearchResultsEmpty
            }
            resultsView.updateOffsets()
            resultsView.headerView?.translationY = resultsView.hostFragment!!.toolbarHeight.toFloat()
        }
    }

    fun saveOuterScrollPosition() {
        val layoutManager = vb.searchResultsView.layoutManager
        if (layoutManager != null) {
            // The offset is the top of the child view found for that position, or 0 when none is
            // found. A negative position is not stored, so the previously saved
            // outerScrollPosition stays.
            val position = layoutManager.R0()
            val offset = layoutManager.q(position)?.top ?: 0
            val scrollPosition = ScrollPosition(position, offset)
            logDebug(logTag, "saveOuterScrollPosition = $scrollPosition")
            if (position >= 0) {
                navVM.outerScrollPosition = scrollPosition
            }
        }
    }

    override fun K() {
        b1 = true
        suggestionsShown = false
        // Cancelling the paging collectors and removing the listener stops them from touching this
        // view's adapters or binding after teardown; detaching hostFragment and disposing the text
        // subscription release the remaining references.
        placesJob?.cancel(null)
        personsJob?.cancel(null)
        vb.searchResultsView.hostFragment = null
        searchTextObserver?.dispose()
        bottomNavBehavior?.removeOffsetListener(bottomNavOffsetListener)
    }

    override fun onTabUnselected() {
        super.onTabUnselected()
        // In results, leaving the tab recomputes offsets, turns off item and header click
        // handling, and scrolls the list back by the host's appBarOffset.
        if (photosVM.searchTabState.value == SearchTabState.SEARCH_RESULTS) {
            val resultsView = vb.searchResultsView
            resultsView.updateOffsets()
            resultsView.searchResultsAdapter.itemsClickHelper?.setActive(false)
            resultsView.searchResultsAdapter.headersClickHelper?.setActive(false)
            resultsView.searchResultsAdapter.recyclerView?.scrollBy(0, -(resultsView.hostFragment?.appBarOffset ?: 0))
        }
    }

    fun saveAndClearResults() {
        // Saving has to happen before clearing, because clearing the adapter changes the items the
        // position is read from.
        saveOuterScrollPosition()
        vb.searchResultsView.searchResultsAdapter.clear()
    }

    /**
     * The back button shows in home search mode for every state except SUGGESTIONS_NOT_EDITABLE;
     * the title margin is updated afterwards because it depends on that visibility.
     */
    fun updateBackButton() {
        toolbarView?.findViewById<View>(R.id.btnBack).setVisible(
            isHomeInSearchMode() && photosVM.searchTabState.value != SearchTabState.SUGGESTIONS_NOT_EDITABLE
        )
        updateTitleMargin()
    }

    fun startPresetSearch() {
        // The title has a positive iconRes, so updateSearchTitle shows it in the icon style.
        photosVM.startSearch(
            searchSource.createQuery(),
            SearchTitle(titleRes = 2132017337, iconRes = 2131231346)
        )
    }

    fun showSharedWithMe() {
        lifecycleScope.b { startPresetSearch() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The places adapter is not attached yet, so the cast yields null and only the layout
        // manager is set here; it is replaced at the later setup and reapplied by the
        // searchTabState collector.
        setPlacesExpanded(photosVM.searchTabState.value == SearchTabState.SUGGESTIONS_EDITABLE)

        personsSmallAdapter = PersonsSmallAdapter().apply {
            // Clicks on a suggestion run saveAndClearResults; long clicks are disabled on every
            // suggestion adapter built here.
            clickHelper = ClickHelper({ saveAndClearResults() }, this, false, false, 8).apply {
                longClickEnabled = false
            }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Entering or leaving selection mode reruns the title logic with the current
                    // title, because updateSearchTitle skips the toggling while selecting.
                    photosVM.isSelectionMode.collectLatest { updateSearchTitle(photosVM.searchTitle.value) }
                }
            }
        }

        placesAdapter = PlacesAdapter().apply {
            clickHelper = ClickHelper({ saveAndClearResults() }, this, false, false, 8).apply {
                longClickEnabled = false
            }
            // Any change in the places items recomputes the section's visibility alongside the
            // load-state listener.
            onItemsChanged = { updatePlacesVisibility() }
        }

        val albumsAdapter = SuggestionsAdapter(SuggestionType.ALBUMS) { saveAndClearResults() }
        val datesAdapter = SuggestionsAdapter(SuggestionType.DATES) { saveAndClearResults() }

        val tagsAdapter = TagsAdapter().apply {
            items = emptyList()
            clickHelper = ClickHelper({ saveAndClearResults() }, this, false, false, 8).apply {
                longClickEnabled = false
            }
        }

        // The horizontal lists turn off motion event splitting, so a multi-touch gesture cannot
        // reach two items at once.
        vb.placesList.isMotionEventSplittingEnabled = false
        requireContext()
        vb.placesList.layoutManager = LinearLayoutManagerWrapper(0)
        vb.placesList.setHasFixedSize(true)
        vb.placesList.adapter = placesAdapter

        requireContext()
        vb.albumsList.layoutManager = object : LinearLayoutManagerWrapper(1) {}
        vb.albumsList.setHasFixedSize(true)
        vb.albumsList.adapter = albumsAdapter

        requireContext()
        vb.datesList.layoutManager = object : LinearLayoutManagerWrapper(1) {}
        vb.datesList.setHasFixedSize(true)
        vb.datesList.adapter = datesAdapter

        vb.personsList.isMotionEventSplittingEnabled = false
        requireContext()
        vb.personsList.layoutManager = LinearLayoutManagerWrapper(0)
        vb.personsList.setHasFixedSize(true)
        vb.personsList.adapter = personsSmallAdapter
        vb.personsList.i(personsItemsDecoration)

        vb.tagsList.isMotionEventSplittingEnabled = false
        requireContext()
        vb.tagsList.layoutManager = LinearLayoutManagerWrapper(0)
        vb.tagsList.setHasFixedSize(true)
        vb.tagsList.adapter = tagsAdapter
        vb.tagsList.i(personsItemsDecoration)

        // New address suggestions can change whether the editable places list is shown.
        photosVM.suggestions.observe(viewLifecycleOwner) { updatePlacesVisibility() }

        // The lambda returns true in every state except SUGGESTIONS_NOT_EDITABLE.
        vb.suggestionsContainer.setOnInterceptTouchEvent {
            photosVM.searchTabState.value != SearchTabState.SUGGESTIONS_NOT_EDITABLE
        }

        // The paging collectors use CREATED so data keeps flowing while the view is stopped; the
        // jobs are kept so K can cancel them.
        placesJob = with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    photosVM.placesFlow.collectLatest { placesAdapter.submitData(it) }
                }
            }
        }
        personsJob = with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    photosVM.personsFlow.collectLatest { personsSmallAdapter.submitData(it) }
                }
            }
        }

        // Load-state changes re-run the visibility checks, so sections appear once their first
        // page arrives.
        placesAdapter.addLoadStateListener { updatePlacesVisibility() }
        personsSmallAdapter.addLoadStateListener { updatePersonsVisibility() }

        vb.personsAll.setOnClickListener { showSuggestions(true) }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The order matters: the places layout is set first, then visibility is
                    // computed against the new state, then the back button and margin follow.
                    photosVM.searchTabState.collectLatest { state ->
                        setPlacesExpanded(state == SearchTabState.SUGGESTIONS_EDITABLE)
                        updatePersonsVisibility()
                        updatePlacesVisibility()
                        updateBackButton()
                    }
                }
            }
        }

        // The shared-with-me entry needs both an active WorkState and sharing availability; the
        // preset entry needs only WorkState.
        vb.sharedWithMeItem.setVisible(WorkState.isActive() && isSharingAvailable)
        vb.sharedWithMeItem.setOnClickListener { showSharedWithMe() }
        vb.presetSearchItem.setVisible(WorkState.isActive())
        vb.presetSearchItem.setOnClickListener { startPresetSearch() }
        vb.closeButton.setOnClickListener { showSuggestions(false) }
        vb.placesTitle.setOnClickListener { showSuggestions(true) }

        appBarLayout?.a(this)
        // Paired with the removal in K; without it the listener would keep running against a
        // released binding.
        bottomNavBehavior?.addOffsetListener(bottomNavOffsetListener)

        vb.searchResultsView.setFragment(this)

        // Each new title re-runs the toolbar title and edit-text toggling.
        photosVM.searchTitle.observe(viewLifecycleOwner) { updateSearchTitle(it) }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    photosVM.searchResultsState.collectLatest { state ->
                        incSearchEmpty.root.setVisible(state == SearchResultsEmpty)
                    }
                }
            }
        }

        vb.touchOverlay.setOnTouchListener { _, _ ->
            saveOuterScrollPosition()
            // Returning false leaves the touch to the views below; the overlay only records the
            // scroll position.
            false
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // These collectors run only while resumed, so search and tab events from other
                    // screens are ignored while this tab is in the background.
                    navVM.searchEvents.collectLatest { saveOuterScrollPosition() }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    navVM.tabEvents.collectLatest { updateBackButton() }
                }
            }
        }

        // Sets the initial back button state before any tab event arrives.
        lifecycleScope.launch { updateBackButton() }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A refresh event stores the position and empties the results like a
                    // suggestion click.
                    photosVM.refreshEvents.collectLatest { saveAndClearResults() }
                }
            }
        }
    }

    /**
     * true expands places into the editable vertical list; false restores the horizontal one. The
     * back button is recomputed afterwards.
     */
    fun showSuggestions(editable: Boolean) {
        lifecycleScope.launch {
            setPlacesExpanded(editable)
            updateBackButton()
        }
    }

    override fun onResume() {
        PhotosUtils.setupToolbar(navActivity, null)
        val searchTextView: TextView? = searchEditText()
        // The edit text gets the stored search text before the change stream is built, so the
        // startWith value matches what the view shows.
        searchTextView!!.setText(photosVM.searchText.value)
        val editText = searchEditText()!!
        val textChanges = Ab.q_2(Vc.b_2(editText), { it.toString() }, 0)
        searchTextChanges = textChanges.startWith(searchEditText()!!.text.toString())
        // Disposing before subscribing again keeps a single editor-action subscription across
        // repeated resumes.
        searchTextObserver?.dispose()
        val actionText = searchEditText()!!
        val editorActions = Ta.b_2(actionText, 0, { true })
        searchTextObserver = editorActions.subscribe { showSuggestions(false) }
        searchEditText()!!.setOnSearchAction { showSuggestions(true) }
        super.onResume()
    }

    // Vertical list without spacing when expanded, horizontal list with spacing otherwise
    fun setPlacesExpanded(expanded: Boolean) {
        val placesList = vb.placesList
        (placesList.adapter as? PlacesAdapter)?.isExpanded = expanded
        placesList.context
        // The layout manager is replaced on every call: orientation 1 is vertical and 0 is
        // horizontal.
        placesList.layoutManager = LinearLayoutManagerWrapper(if (expanded) 1 else 0)
        if (expanded) {
            placesList.f0(placesItemsDecoration)
        } else if (placesList.itemDecorationCount == 0) {
            placesList.i(placesItemsDecoration)
        }
    }

    /**
     * Stores the latest vertical offset for bottomNavOffsetListener.
     */
    override fun i(verticalOffset: Int) {
        appBarOffset = verticalOffset
    }

    override val showsBackButton: Boolean
        get() = false
}
