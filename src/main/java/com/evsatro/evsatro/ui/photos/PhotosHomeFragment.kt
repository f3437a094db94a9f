/*
 * Runs the photos home screen: a three-page ViewPager2 (search at 0, timeline at 1, albums at 2)
 * under a custom toolbar whose buttons, search input and overlays change with the current page and
 * the search state. onToolbarReady finds and wires the toolbar views, and onViewReady then sets up
 * the pager and subscribes to view-model and app flows. Several of those streams end in the
 * companion's updateToolbar, which recomputes toolbar visibility from the pager position and
 * rootVM's search state. The selected page is kept in badgeCountState in family mode, or in
 * fileCountState otherwise. It is written on each page change and read back in onViewReady and
 * onResume.
 */
package com.evsatro.evsatro.ui.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.photos.action.SelectionState
import app.family.nav.FamilyNotCreated
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentPhotosHomeBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.OnboardingState
import com.evsatro.evsatro.ui.photos.albums.AlbumsFragment
import com.evsatro.evsatro.ui.photos.search.SearchFragment
import com.evsatro.evsatro.ui.photos.timeline.TimelineFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.collectLatestWhenStarted
import com.evsatro.evsatro.ui.utils.visible
import com.evsatro.evsatro.ui.utils.setSingleClickListener
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter
import com.google.android.material.appbar.MaterialToolbar
import app.support2.PairWrapper
import kotlinx.coroutines.launch
import ui.photos.handlers.PhotosPagerAdapter
import com.evsatro.evsatro.ui.utils.isVisible
import ui.photos.handlers.SearchActionModeCallback

class PhotosHomeFragment : PhotosBaseFragment() {

    // region Fields

    val showToolbar: Boolean = true
    val vb by viewBinding(FragmentPhotosHomeBinding::bind)
    override val layoutId: Int = R.layout.fragment_photos_home
    override val toolbarLayoutRes: Int = R.layout.layout_photos_toolbar

    /**
     * A Lazy built by FamilyAdapterFactory on the first read of value, with no locking, so it must
     * only be read from one thread.
     */
    val familyAdapter = lazy(LazyThreadSafetyMode.NONE, FamilyAdapterFactory)

    /**
     * Kept as one function value so getOnBackCallback hands out the same instance each time.
     */
    private val onBackPressedCallback: () -> Unit = ::onBack
    override fun getOnBackCallback(): (() -> Unit) = onBackPressedCallback

    /**
     * Stores the new position in the mode's state flow so the page survives view recreation, then
     * syncs the tab buttons and the toolbar.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            (if (isFamilyModeActive) navActivityViewModel.badgeCountState else navActivityViewModel.fileCountState).value = position
            updateTabState(position)
            updateToolbar(this@PhotosHomeFragment)
        }
    }

    // region Photos Tabs
    var searchFragment: SearchFragment? = null
    var timelineFragment: TimelineFragment? = null
    var albumsFragment: AlbumsFragment? = null
    var pagerAdapter: PhotosPagerAdapter? = null
    var isTimelineTab = false
    var isSearchTab = false
    var isAlbumsTab = false
    // endregion

    var showSuccessOverlay = false

    /**
     * Assigned in onToolbarReady. onViewReady already reads toolbarInput and toolbarFilterBtn, so
     * the toolbar must be ready before the view; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbarBack: View
    lateinit var toolbarInput: AppCompatEditText
    lateinit var toolbarFilterBtn: AppCompatImageView
    lateinit var toolbarManageFamily: AppCompatImageView
    lateinit var toolbarClearBtn: View
    lateinit var toolbarSearchBtn: View
    lateinit var toolbarTimelineBtn: View
    lateinit var toolbarAlbumsBtn: View
    lateinit var toolbarLeftBtnTxt: TextView
    lateinit var toolbarRightBtnTxt: TextView
    lateinit var toolbarButtonsLayout: View
    lateinit var toolbarPlaceholderLayout: View
    lateinit var toolbarNonClickableLayout: View
    lateinit var toolbarOnboardingOverlay: View
    lateinit var toolbarOnboardingOverlayManage: View
    // endregion

    // region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before super.onCreateView so the hosting nav fragment neither handles back itself
        // nor draws its own toolbar for this screen.
        navFragment.isBackPressEnabled = false
        navFragment.useCustomToolbar = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the search state already held by rootVM is
        // kept.
        if (savedInstanceState == null) {
            rootVM.setSearchTabState(SearchTabState.SUGGESTIONS_NOT_EDITABLE)
        }
    }

    override fun onDestroyView() {
        pagerAdapter = null
        albumsFragment = null
        timelineFragment = null
        // Unregistered before super so the callback cannot run against a destroyed binding.
        vb.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // ViewPager2 restores its current item with the view state, so the tab flags and buttons
        // are synced only after that.
        refreshTabState()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        if (isFamilyModeActive) {
            viewLifecycleOwner.collectLatestWhenStarted(rootVM.selectionEnabledFlow) {
                // Swiping between pages is turned off while a selection is active, so a selection
                // stays on one page.
                vb.viewPager.isUserInputEnabled = !it
            }

            collectLatestWhenStarted(App.instance.seasonAlbumEventReadOnly) {
                showSuccessOverlay = false
            }

            // The wizard asks here for the media permissions it needs for auto-upload.
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels the collection on stop and restarts it on each start.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectPermissionRequests(rootVM.selectionEnabledState)
                }
            }
        } else {
            viewLifecycleOwner.collectLatestWhenStarted(navActivityViewModel.onboardingState) {
                updateOnboardingOverlays(this@PhotosHomeFragment, it)
            }

            viewLifecycleOwner.collectLatestWhenStarted(App.instance.photosEventReadOnly) {
                updateToolbar(this@PhotosHomeFragment)
            }

            viewLifecycleOwner.collectLatestWhenStarted(PhotosHelper.sessionStateFlow) {
                updateToolbar(this@PhotosHomeFragment)
            }

            // Without a family the tab shows the family onboarding instead of the pager.
            viewLifecycleOwner.lifecycleScope.launch {
                collectLatestStarted5(viewLifecycleOwner, PhotosHelper.sessionStateFlow)
            }

            // A family invite link the app was opened with leads to the join screen.
            viewLifecycleOwner.lifecycleScope.launch {
                setupUiCollect4(viewLifecycleOwner, App.instance.familyInviteLink, this@PhotosHomeFragment)
            }
        }

        // Setup ViewPager
        pagerAdapter = PhotosPagerAdapter(this, childFragmentManager, lifecycle)
        // Hidden up front; updateToolbar shows the input only while search is editable and no
        // placeholder is shown.
        toolbarInput.visible = false
        vb.viewPager.adapter = pagerAdapter
        // With three pages, a limit of 2 keeps every page created from any position, e.g. on page
        // 0 both pages 1 and 2 stay alive.
        vb.viewPager.offscreenPageLimit = 2
        vb.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // Restore the selected tab
        val currentTab = (if (isFamilyModeActive) navActivityViewModel.badgeCountState else navActivityViewModel.fileCountState).value
        // No animation, so restoring the page does not scroll visibly; the page callback still
        // stores it and refreshes the toolbar.
        vb.viewPager.setCurrentItem(currentTab, false)
        // The filter button belongs to the timeline, page 1.
        toolbarFilterBtn.visible = currentTab == 1
        rootVM.searchTypeLiveDataPublic.observe(viewLifecycleOwner) {
            updateToolbar(this)
        }

        viewLifecycleOwner.collectLatestWhenStarted(navActivityViewModel.navEvents) {}

        // consume(true) yields a pending value once. A non-null result is handled now: true
        // applies the favorites filter, false does nothing. The let returns Unit, so the elvis
        // branch runs only when consume gives null, and then later values are collected instead.
        // For example, a pending false starts no collector.
        navActivityViewModel.folderState.value
            .consume(true)
            ?.let {
                if (it == true) {
                    rootVM.setByOtherFilter(TimelineFilter.ByOther.FAVORITES)
                }
            }
            ?: viewLifecycleOwner.collectLatestWhenStarted(navActivityViewModel.folderState) {
                    it
                        .consume(true)
                        ?.let { favorites ->
                            if (favorites == true) {
                                rootVM.setByOtherFilter(TimelineFilter.ByOther.FAVORITES)
                            }
                        }
                }

        viewLifecycleOwner.lifecycleScope.launch {
            collectFilterIconWhenStarted(viewLifecycleOwner, rootVM.filterAppliedStateFlow, this@PhotosHomeFragment)
        }
        viewLifecycleOwner.collectLatestWhenStarted(rootVM.filterAppliedStateFlow) {
            updateToolbar(this@PhotosHomeFragment)
        }

        vb.btnInvite.setSingleClickListener(SelectAllClickAction(this))
        vb.btnAddPhotos.setSingleClickListener(ClearSuccessOverlayClickAction(this))

    }

    override fun onResume() {
        // The pager is re-synced to the stored page before super.onResume, in case the stored
        // value changed while this screen was covered.
        if ((isFamilyModeActive && navActivityViewModel.badgeCountState.value != vb.viewPager.currentItem) ||
            (!isFamilyModeActive && navActivityViewModel.fileCountState.value != vb.viewPager.currentItem)
        ) {
            vb.viewPager.setCurrentItem((if (isFamilyModeActive) navActivityViewModel.badgeCountState else navActivityViewModel.fileCountState).value, false)
        }

        super.onResume()

        if (isFamilyModeActive) {
            // The default true means a missing key never opens the wizard; it opens only when the
            // flag is stored as false.
            if (!Prefs2.prefs.getBoolean("wizard_photos_shown", true)) {
                // The wizard waits while a photos event still holds an unhandled, non-blank
                // string.
                if ((App.instance.photosEventReadOnly.value.content as? String).isNullOrBlank() || App.instance.photosEventReadOnly.value.handled) {
                    navigateOnceSafely(R.id.wizardPhotosFragment, null)
                }
            }
        }

        // The local reload runs only in family mode and only on phones.
        if (isFamilyModeActive && !AppUtils.isTablet()) {
            PhotosHelper.reloadLocal()
        }
        // Both homes need the family: the family one for its onboarding, the personal one for its
        // copy-to-family row, which otherwise would try to create a family that exists.
        PhotosHelper.reloadFamily()
        // The family's albums belong to the family's user, which is known only once a family exists.
        if (isFamilyModeActive || PhotosHelper.sessionStateFlow.value !is FamilyNotCreated) {
            PhotosHelper.reloadAlbums(albums, FamilyModeListener(this))
        }
    }
    // endregion

    // region UI Setup
    override fun onToolbarReady(toolbar: MaterialToolbar) {
        // region find Views
        toolbarFilterBtn = toolbar.findViewById(R.id.photosTabFilter)
        toolbarClearBtn = toolbar.findViewById(R.id.btnPhotosClearFilter)
        toolbarSearchBtn = toolbar.findViewById(R.id.photosTabSearch)
        toolbarTimelineBtn = toolbar.findViewById(R.id.photosTabTimeline)
        toolbarAlbumsBtn = toolbar.findViewById(R.id.photosTabAlbums)
        toolbarLeftBtnTxt = toolbar.findViewById(R.id.btnPhotosHomeAlbumsEdit)
        toolbarRightBtnTxt = toolbar.findViewById(R.id.btnPhotosHomeExport)
        toolbarInput = toolbar.findViewById(R.id.ibtSearchInput)
        toolbarBack = toolbar.findViewById(R.id.btnBack)
        toolbarManageFamily = toolbar.findViewById(R.id.ibtnAction0)
        toolbarButtonsLayout = toolbar.findViewById(R.id.layoutButtonsRoot)
        val toolbarSelectedOverlay: View = toolbar.findViewById(R.id.previews_overlay)
        toolbarPlaceholderLayout = toolbar.findViewById(R.id.layoutSearchPlaceholder)
        val toolbarPlaceholderImage: AppCompatImageView = toolbar.findViewById(R.id.ivSearchPlaceholderIcon)
        val toolbarPlaceholderTxt: TextView = toolbar.findViewById(R.id.tvSearchPlaceholderText)
        toolbarNonClickableLayout = toolbar.findViewById(R.id.nonclickable_layout)
        toolbarOnboardingOverlay = toolbar.findViewById(R.id.fragment_photos_wizard_overlay)
        toolbarOnboardingOverlayManage = toolbar.findViewById(R.id.fragment_photos_wizard_overlay_manage)
        // endregion

        toolbarNonClickableLayout.setOnClickListener { /* do nothing */ }
        // Setup clicks
        toolbarBack.setOnClickListener { onBack() }
        toolbarManageFamily.setOnClickListener {
            navigateOnceSafely(R.id.action_photos_home_to_familyManage, null)
        }
        toolbarLeftBtnTxt.text = getString(R.string.tab_action_select)
        toolbarRightBtnTxt.text = getString(R.string.tab_action_export)
        toolbarFilterBtn.setOnClickListener { navigateOnceSafely(R.id.action_photos_home_to_album_filter, null) }

        // Clearing shares onBack, so it leaves search editing the same way the back button does.
        toolbarClearBtn.setOnClickListener { onBack() }

        toolbarSearchBtn.setOnClickListener {
            // Indices match updateTabState: 0 search, 1 timeline, 2 albums. The explicit
            // updateToolbar also covers tapping the current tab, for which ViewPager2 reports no
            // page change.
            vb.viewPager.setCurrentItem(0, false)
            updateToolbar(this)
        }
        toolbarTimelineBtn.setOnClickListener {
            vb.viewPager.setCurrentItem(1, false)
            updateToolbar(this)
        }
        toolbarAlbumsBtn.setOnClickListener {
            vb.viewPager.setCurrentItem(2, false)
            updateToolbar(this)
        }

        // Setup search input
        toolbarInput.addTextChangedCallback { updateToolbar(this) }
        toolbarInput.customSelectionActionModeCallback = SearchActionModeCallback()

        lifecycleScope.launch {
            updateToolbar(this@PhotosHomeFragment)
        }
    }
    // endregion

    // region Handlers
    override fun showOperationResult(result: PairWrapper) {
        when (result.value) {
            is SelectionState -> if (showSuccessOverlay) {
                viewLifecycleOwner.lifecycleScope.launch {
                    observeFamilyInvites(viewLifecycleOwner, PhotosHelper.selectedFamilyState)
                }
            } else {
                super.showOperationResult(result)
            }
            else -> super.showOperationResult(result)
        }
    }
    // endregion

    // region Actions
    fun updateTabState(page: Int) {
        // For a page from 0 to 2, exactly one flag is true and that tab's button is disabled, so
        // the current tab cannot be chosen again. Any other page leaves all flags false and all
        // buttons enabled.
        isSearchTab = page == 0
        isTimelineTab = page == 1
        isAlbumsTab = page == 2

        toolbarSearchBtn.isEnabled = !isSearchTab
        toolbarTimelineBtn.isEnabled = !isTimelineTab
        toolbarAlbumsBtn.isEnabled = !isAlbumsTab
    }

    fun refreshTabState() = updateTabState(vb.viewPager.currentItem)

    // Leaves search editing first; otherwise performs the regular back action
    fun onBack() {
        toolbarClearBtn.visible = false
        // Only on the search page while editing: the input is emptied and the tab returns to
        // non-editable suggestions instead of leaving the screen.
        if (vb.viewPager.currentItem == 0 && rootVM.searchTabFlow.value != SearchTabState.SUGGESTIONS_NOT_EDITABLE) {
            toolbarInput.setText(null)
            rootVM.setSearchTabState(SearchTabState.SUGGESTIONS_NOT_EDITABLE)
        } else {
            navFragment.backAction()
        }
    }
    // endregion

    companion object {
        /**
         * A static helper taking the fragment, so collectors, clicks and the page callback all
         * recompute the toolbar the same way from the current page and rootVM's search state.
         */
        fun updateToolbar(fragment: PhotosHomeFragment) {
            with(fragment) {
                val tab = vb.viewPager.currentItem
                val isSearch = tab == 0
                val isTimeline = tab == 1

                toolbarFilterBtn.visible = isTimeline
                // Shown only outside family mode, and on the search page only while search is not
                // being edited.
                toolbarManageFamily.visible = !isFamilyModeActive && (!isSearch || rootVM.searchTabFlow.value == SearchTabState.SUGGESTIONS_NOT_EDITABLE)
                // Operator precedence groups this as (searchTabFlow is SEARCH_RESULTS and
                // searchTabState is SUGGESTIONS_EDITABLE) or the input has text. The two reads are
                // separate values. Any of this applies only when search is being edited.
                toolbarClearBtn.visible = if (isSearch) {
                    rootVM.searchTabFlow.value != SearchTabState.SUGGESTIONS_NOT_EDITABLE &&
                        (rootVM.searchTabFlow.value == SearchTabState.SEARCH_RESULTS && rootVM.searchTabState == SearchTabState.SUGGESTIONS_EDITABLE || !toolbarInput.text.isNullOrEmpty())
                } else {
                    false
                }
                // The tab buttons give way to the input or the placeholder only while search is
                // editable.
                toolbarButtonsLayout.visible = !isSearch || rootVM.searchTabFlow.value == SearchTabState.SUGGESTIONS_NOT_EDITABLE
                searchFragment?.refreshContent()

                when {
                    isSearch -> {
                        searchFragment?.showSuggestions()

                        if (rootVM.searchTabFlow.value != SearchTabState.SUGGESTIONS_NOT_EDITABLE) {
                            // Editable search with no search type and no placeholder drops back to
                            // non-editable. No placeholder means no event, or a blank placeholder
                            // string with a resource id of 0 or less. That state change is
                            // expected to reach this method again.
                            if (rootVM.searchTabFlow.value == SearchTabState.SUGGESTIONS_EDITABLE &&
                                (rootVM.searchTypeLiveDataPublic.value.isNullOrBlank()) &&
                                (rootVM.searchEventLiveDataPublic.value == null ||
                                    (rootVM.searchEventLiveDataPublic.value?.placeholderStr.isNullOrBlank() &&
                                        rootVM.searchEventLiveDataPublic.value!!.placeholderStrResId <= 0))
                            ) {
                                rootVM.setSearchTabState(SearchTabState.SUGGESTIONS_NOT_EDITABLE)
                            } else {
                                // The placeholder shows when the event has a non-blank string or a
                                // positive resource id. Otherwise the input shows and gets the
                                // keyboard.
                                toolbarPlaceholderLayout.visible = rootVM.searchEventLiveDataPublic.value != null &&
                                    (rootVM.searchEventLiveDataPublic.value?.placeholderStr.isNullOrBlank().not() ||
                                        rootVM.searchEventLiveDataPublic.value!!.placeholderStrResId > 0)

                                toolbarInput.visible = !toolbarPlaceholderLayout.isVisible
                                if (toolbarInput.isVisible) {
                                    AppUtils.showKeyboard(toolbarInput)
                                }
                            }
                        }
                    }
                    else -> {
                        // Any page other than search hides the keyboard and resets the search
                        // page's own progress, empty view, header and back button.
                        AppUtils.hideKeyboard(toolbarInput)

                        // A search page left from an earlier view of this screen (back from a
                        // screen opened over it) has no view until the pager makes a new one.
                        searchFragment?.takeIf { it.view != null }?.let {
                            it.searchProgress.visible = false
                            it.searchEmptyView.visible = false
                            if (it.isSearchActive) {
                                it.view?.findViewById<View>(R.id.btnBack).visible = false
                                it.refreshContent()
                            }
                            it.searchHeader.visible = false
                        }

                        toolbarPlaceholderLayout.visible = false
                    }
                }
            }
        }

        fun updateOnboardingOverlays(fragment: PhotosHomeFragment, state: OnboardingState) {
            with(fragment) {
                // Every onboarding state but HIDDEN puts the tap-blocking layer over the toolbar.
                // FAMILY_SECOND and FAMILY_THIRD each add their own overlay, and no state shows
                // both.
                toolbarNonClickableLayout.visible = state != OnboardingState.HIDDEN
                toolbarOnboardingOverlay.visible = state == OnboardingState.FAMILY_SECOND
                toolbarOnboardingOverlayManage.visible = state == OnboardingState.FAMILY_THIRD
            }
        }
    }
}
