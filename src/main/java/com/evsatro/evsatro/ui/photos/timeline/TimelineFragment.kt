/*
 * Shows the photo timeline, with banners, onboarding, a flashbacks row and a selection mode laid
 * over the paged list kept by the base class. When isFamilyModeActive is false, onViewReady wires
 * the three-step onboarding and a banner that invites family members. When it is true, the same
 * banner reports uploader and local-scan problems instead. The app bar and the bottom navigation
 * report their positions through two listeners; both feed getBottomOffset, which moves the banner,
 * the FAB and the list padding. The scroll position is saved in onStop and restored after loading,
 * after selection mode and when the view is rebuilt.
 */
package com.evsatro.evsatro.ui.photos.timeline

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.IncActionBtnsBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.UserSettingsManager
import com.evsatro.evsatro.ui.OnboardingState
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.dpToPx

import androidx.paging.LoadState
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.timeline.data.ScanStatus
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter
import com.evsatro.sdk.photos.upload.data.UploadFactor
import com.google.android.material.appbar.AppBarLayout
import app.ui.events.NavClickListener
import app.ui.events.PhotosTab
import app.family.nav.InviteMembersFragmentArgs
import app.support2.SelectionListener
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.support2.ScrollInfo

/**
 * Registers itself as an AppBarLayout offset listener in onViewReady and removes itself in
 * onDestroyView, so the app bar offset reaches bottomOffset only while a view exists.
 */
class TimelineFragment : TimelineBaseFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Bound lazily from the fragment's view, so it may only be read between view creation and
     * destruction, like vb.
     */
    private val incActionBtnsBinding by viewBinding(IncActionBtnsBinding::bind)

    /**
     * Holds the last value passed to setWidgetVisible that was not refused in full-screen mode.
     */
    private var widgetVisible = false
    /**
     * True only while the newest uploader/scan pair reports a running local scan; the
     * upload-filter collector reads it to decide whether the banner follows the filter.
     */
    private var scanInProgress = false
    /**
     * The last AppBarLayout vertical offset: 0 when the bar is fully expanded and negative as it
     * collapses. It feeds getBottomOffset and the scrolls made when selection mode starts and
     * ends.
     */
    private var bottomOffset = 0

    private val usesBottomNav get() = true

    override val bottomNavEnabled: Boolean? get() = usesBottomNav

    /**
     * Collector that reloads the timeline on each batch of uploaded item ids. It runs on the
     * fragment's scope, so onDestroyView and the filter handling cancel it explicitly.
     */
    private var uploadIdsJob: Job? = null

    /**
     * Resolved on first use and then cached; it stays null if the parent is not a
     * PhotosHomeFragment, which turns the tab checks below into no-ops.
     */
    val homeFragment: PhotosHomeFragment? by lazy {
        parentFragment as? PhotosHomeFragment
    }

    /**
     * Runs on each bottom navigation position change. The fast scroller offset and bottom padding
     * are the negated getBottomOffset, so both grow as the bars take more room. Padding is skipped
     * in full-screen mode.
     */
    private val bottomNavOffsetListener = { _: Float ->
        vb.recyclerView.fastScroller?.setBottomOffset(-getBottomOffset())
        vb.timelineWidgetLayout.translationY = getBottomOffset()
        vb.fab.translationY = getBottomOffset()

        if (!isFullScreen) vb.recyclerView.setPadding(0, 0, 0, -getBottomOffset().toInt())
    }

    /**
     * Read lazily, so rootVM is only touched once the base class first asks for the flow.
     */
    override val timelineFlow: Flow<PagingData<PhotoItem>> by lazy { rootVM.timelineFilteredFlow }

    /**
     * Acts only while the parent shows the timeline tab and this fragment is active. With 500 or
     * more items nested scrolling is turned on without measuring. Smaller lists are checked after
     * the pending layout, so that a list that fits on screen does not move the bars. An empty or
     * loading state turns nested scrolling off and shows the bottom navigation.
     */
    override fun onLayoutUpdated() {
        if (homeFragment?.isTimelineTab == true && isFragmentActive()) {
            if (state == State.NOT_EMPTY) {
                if (adapter.itemCount >= 500) {
                    vb.recyclerView.isNestedScrollingEnabled = true
                } else {
                    // canScrollVertically is only correct after the new items are laid out, hence
                    // the post.
                    vb.recyclerView.post {
                        vb.recyclerView.isNestedScrollingEnabled =
                            vb.recyclerView.canScrollVertically(1) ||
                                    vb.recyclerView.canScrollVertically(-1)
                    }
                }
            } else {
                vb.recyclerView.isNestedScrollingEnabled = false
                showBottomNavByDefault(true)
            }
        }
    }

    /**
     * Restores the saved position only when state is NOT_EMPTY and current is LOADING in family
     * mode.
     */
    override fun onStateChanged(state: State, current: State) {
        super.onStateChanged(state, current)

        if (state == State.NOT_EMPTY && current == State.LOADING && isFamilyModeActive) {
            restoreScrollPosition()
        }
        // The flashbacks row is shown only for a non-empty timeline whose flashbacks adapter
        // already has at least one item.
        adapter.setFlashbacksVisible(state == State.NOT_EMPTY && adapter.getFlashbacksAdapter().itemCount > 0)
    }

    override fun onScrollingChanged(enable: Boolean) {
        setActionMode(enable)
    }

    /**
     * A zero value clears multiple choice; any other value is passed to setSelectedCount
     * unchanged.
     */
    override fun onScrolled(dy: Int) {
        if (dy == 0) swipeHelper?.isMultipleChoice = false
        else setSelectedCount(dy)
    }

    /**
     * These jobs run on the fragment's lifecycleScope, not the view's, so they are cancelled here.
     * The listeners are removed before super because they touch the vb.
     */
    override fun onDestroyView() {
        uploadIdsJob?.cancel()
        batchJob?.cancel()
        appBarLayout?.removeOnOffsetChangedListener(this)
        bottomNavBehavior?.removePosListener(bottomNavOffsetListener)
        super.onDestroyView()
    }

    /**
     * Makes the list span the full height while items are selected. It swaps the FAB and banner
     * for the action buttons and keeps uploaded items refreshing under the NOT_UPLOADED filter.
     */
    override fun onActionModeStarted() {
        super.onActionModeStarted()

        vb.recyclerView.run {
            fastScroller?.setBottomOffset(0f)
            setPadding(0, 0, 0, 0)
            // The list is shifted by the negated app bar offset, and the same shift is undone in
            // onActionModeEnded. bottomNavBehavior must be set here whenever nested scrolling is
            // on.
            if (isNestedScrollingEnabled) {
                val lastVisible = this@TimelineFragment.layoutManager?.findLastVisibleItemPosition()
                if (!bottomNavBehavior!!.state.isShown.value) {
                    val lastIndex = this@TimelineFragment.adapter.itemCount - 1
                    // At the very end of the list the scroll waits until just before the next
                    // draw, after the cleared padding has been laid out.
                    if (lastVisible == lastIndex) {
                        doOnPreDraw { scrollBy(0, -bottomOffset) }
                    } else {
                        scrollBy(0, -bottomOffset)
                    }
                } else {
                    scrollBy(0, -bottomOffset)
                }
            }
        }

        vb.timelineWidgetLayout.setVisible(false)
        incActionBtnsBinding.container.run {
            setVisible(true)
            // Places the action buttons just below the app bar's height.
            translationY = appBarHeight.toFloat()
        }
        vb.fab.setVisible(false)
        // collectUploadIds returns at once if its job is already running, so a repeat call is
        // harmless.
        if (rootVM.filterUploadStateFlow.value == TimelineFilter.ByUploadStatus.NOT_UPLOADED) {
            collectUploadIds()
        }
    }

    /**
     * Undoes onActionModeStarted: it scrolls back by the app bar offset, shows the FAB again and
     * hides the action buttons, then restores the saved position.
     */
    override fun onActionModeEnded() {
        super.onActionModeEnded()

        // Stops the reloads started for selection, unless the NOT_UPLOADED filter still needs
        // them: the filter collector does not emit the same filter again to restart them.
        if (rootVM.filterUploadStateFlow.value != TimelineFilter.ByUploadStatus.NOT_UPLOADED) {
            uploadIdsJob?.cancel()
        }

        vb.recyclerView.scrollBy(0, -bottomOffset)
        incActionBtnsBinding.container.setVisible(false)
        vb.fab.setVisible(true)

        swipeHelper?.isMultipleChoice = false

        // Posted so the restore runs after the bottom navigation has handled the pending layout.
        bottomNavView?.post { restoreScrollPosition() }
    }

    /**
     * Collects the family member list on the fragment's scope. It is cancelled before each
     * relaunch and in onDestroyView, so at most one collector runs.
     */
    private var batchJob: Job? = null

    /**
     * Nothing happens without a bottomNavBehavior. The saved offset is reduced by the behaviour's
     * current value, e.g. position 40 with offset -120 and a value of 30 scrolls to item 40 at
     * offset -150.
     */
    private fun restoreScrollPosition() {
        val bnb = bottomNavBehavior ?: return
        val scrollInfo = rootVM.timelineScrollInfo
        // A saved position past the end is clamped to the last item. Each photos instance keeps
        // its own saved position.
        if (scrollInfo.position > adapter.itemCount) {
            AppUtils.log(logTag, "scroll to max position")
            layoutManager?.scrollToPosition(adapter.itemCount - 1)
        } else {
            AppUtils.log(logTag, "scroll to saved position")
            layoutManager?.scrollToPositionWithOffset(
                scrollInfo.position,
                (scrollInfo.offset - bnb.value).toInt()
            )
        }
    }

    /**
     * Sum of bottom navigation height, app bar height and app bar offset, less the bottom
     * navigation behaviour's value, negated. For example, 56 + 56 + (-20) - 0 = 92 gives -92, so
     * the views move up by 92. bottomNavBehavior must be set.
     */
    private fun getBottomOffset(): Float {
        return (bottomNavHeight + appBarHeight + bottomOffset - bottomNavBehavior!!.value) * -1
    }

    /**
     * Requests to show are ignored in full-screen mode, but hiding always goes through. The
     * translation is applied before the visibility change so the banner appears at the current
     * offset.
     */
    private fun setWidgetVisible(visible: Boolean) {
        if (visible && isFullScreen) return
        this.widgetVisible = visible
        vb.timelineWidgetLayout.translationY = getBottomOffset()
        vb.fab.translationY = getBottomOffset()
        vb.timelineWidgetLayout.setVisible(visible)
    }

    /**
     * Called with true when the family member list is empty. It shows an invite banner whose tap
     * opens the invite-members screen with the family's invite link; otherwise it hides the
     * banner.
     */
    private fun updFamilyStatusWidget(show: Boolean) {
        if (show) {
            setWidgetVisible(true)
            vb.timelineWidgetArrow.setVisible(true)
            vb.timelineWidgetIcon.setImageResource(2131231384)
            vb.timelineWidgetText.setText(2132017329)
            vb.timelineWidgetButton.setVisible(false)
            // Runs on the fragment's scope, so the refresh and navigation are tied to the fragment
            // and not to the view.
            vb.timelineWidgetLayoutClickable.setOnClickListener {
                lifecycleScope.launch {
                    val inviteHash = PhotosHelper.selectedFamilyState.value?.inviteHash
                    // Without an invite hash the family is refreshed first
                    val error = if (inviteHash.isNullOrBlank()) {
                        showProgressDialog("")
                        val result = rootVM.updateInviteHash()
                        hideProgressDialog()
                        result
                    } else null
                    // Navigation needs both a successful refresh (or an existing hash) and a
                    // selected family.
                    if (error == null) {
                        val family = PhotosHelper.selectedFamilyState.value
                        if (family != null) {
                            navigateOnceSafely(
                                2131362565,
                                InviteMembersFragmentArgs(PhotosHelper.getInviteLink(family), false).toBundle()
                            )
                        } else {
                            handleError(null, error)
                        }
                    } else {
                        handleError(null, error)
                    }
                }
            }
            setWidgetVisible(true)
        } else {
            setWidgetVisible(false)
        }
    }

    /**
     * Registers the position listeners first, then sets up one of two banner modes by
     * isFamilyModeActive. The shared parts follow: action buttons, tab reselect, upload filter,
     * scroll restore and flashbacks.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        appBarLayout?.addOnOffsetChangedListener(this)
        bottomNavBehavior?.addPosListener(bottomNavOffsetListener)

        // Each TimelineClickListener and NavClickListener receives a fixed code that tells the
        // listener which control was tapped.
        if (!isFamilyModeActive) {
            vb.headerButton.setVisible(true)
            vb.headerButton.setOnClickListener(TimelineClickListener(this, 0))

            vb.onboardingFirst.setOnClickListener(NavClickListener(11))

            vb.onboardingFirstButton.setOnClickListener(TimelineClickListener(this, 10))
            vb.onboardingSecondTop.setOnClickListener(NavClickListener(12))
            vb.onboardingSecondTopArrow.setOnClickListener(NavClickListener(13))
            vb.onboardingSecondTopHint.setOnClickListener(NavClickListener(14))

            vb.onboardingSecondBottom.setOnClickListener(NavClickListener(15))
            vb.onboardingSecondBottomArrow.setOnClickListener(NavClickListener(16))
            vb.onboardingSecondBottomHint.setOnClickListener(NavClickListener(17))

            vb.onboardingSecondTopButton.setOnClickListener(TimelineClickListener(this, 11))
            vb.onboardingSecondBottomButton.setOnClickListener(TimelineClickListener(this, 1))

            vb.onboardingThird.setOnClickListener(NavClickListener(10))
            vb.onboardingThirdButton.setOnClickListener(TimelineClickListener(this, 2))

            vb.onboardingFirstStep.text = getString(R.string.step_number, 1, 3)
            vb.onboardingSecondTopStep.text = getString(R.string.step_number, 2, 3)
            vb.onboardingSecondBottomStep.text = getString(R.string.step_number, 2, 3)
            vb.onboardingThirdStep.text = getString(R.string.step_number, 3, 3)

            vb.onboardingFirstClose.setOnClickListener(TimelineClickListener(this, 3))
            vb.onboardingSecondTopClose.setOnClickListener(TimelineClickListener(this, 4))
            vb.onboardingSecondBottomClose.setOnClickListener(TimelineClickListener(this, 5))
            vb.onboardingThirdClose.setOnClickListener(TimelineClickListener(this, 6))


            // Each onboarding state shows just the matching step views and cancels handling of the
            // previous state. The collector stops below STARTED and resumes with the latest state.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    navActivityViewModel.onboardingState.collectLatest { state ->
                        vb.onboardingFirst.setVisible(state == OnboardingState.FAMILY_FIRST)

                        // The second step appears at the top when topAnchor is visible and at the
                        // bottom otherwise; its arrow and hint follow whichever card is shown.
                        vb.onboardingSecondTop.setVisible(
                            vb.topAnchor.isVisible && state == OnboardingState.FAMILY_SECOND
                        )
                        vb.onboardingSecondTopArrow.setVisible(vb.onboardingSecondTop.isVisible)
                        vb.onboardingSecondTopHint.setVisible(vb.onboardingSecondTop.isVisible)

                        vb.onboardingSecondBottom.setVisible(
                            !vb.topAnchor.isVisible && state == OnboardingState.FAMILY_SECOND
                        )
                        vb.onboardingSecondBottomArrow.setVisible(vb.onboardingSecondBottom.isVisible)
                        vb.onboardingSecondBottomHint.setVisible(vb.onboardingSecondBottom.isVisible)

                        vb.onboardingThird.setVisible(state == OnboardingState.FAMILY_THIRD)

                        // The FAB is enabled only once onboarding is hidden. It is flattened
                        // during the first and third steps.
                        vb.fab.isEnabled = state == OnboardingState.HIDDEN
                        vb.fab.elevation =
                            if (state == OnboardingState.FAMILY_FIRST ||
                                state == OnboardingState.FAMILY_THIRD
                            ) {
                                0f
                            } else resources.getDimension(R.dimen.small_margin)

                        // The bottom card copies the FAB translation once per state emission and
                        // does not follow later offset changes.
                        if (vb.onboardingSecondBottom.isVisible) {
                            vb.onboardingSecondBottom.translationY = vb.fab.translationY
                            vb.onboardingSecondBottomArrow.translationY = vb.fab.translationY
                            vb.onboardingSecondBottomHint.translationY = vb.fab.translationY
                        }
                    }
                }
            }

            // Cancelling first prevents a second collector when the view is recreated while the
            // fragment survives.
            batchJob?.cancel()
            // An empty member list shows the invite banner; any members hide it.
            batchJob = lifecycleScope.launch {
                App.photoManager.getFamilyManager().createFamilyMembersFlow().collect { members ->
                    updFamilyStatusWidget(members.isEmpty())
                }
            }

            vb.fab.setOnClickListener(TimelineClickListener(this, 7))
        } else {
            // Pairs uploader state with local scan status, so a change in either re-runs the
            // banner choice below. collectLatest drops a choice still in progress when a newer
            // pair arrives.
            combine(
                App.photoManager.getUploader().stateFlow,
                App.photoManager.getTimeline().localScanStatusFlow
            ) { uploaderState, scanStateFlow ->
                uploaderState to scanStateFlow
            }.apply {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Branches are checked in a fixed priority order, and the first match
                        // decides the banner. That order is: storage not read (split by network
                        // state), low storage volume, remote check failing, local scan running,
                        // then uploader disabled, no Wi-Fi, no connection and low battery. No
                        // match hides the banner.
                        collectLatest { (uploaderState, scanState) ->
                            val factors = uploaderState.factors
                            val isScanning = scanState == ScanStatus.Status.RUNNING
                            // Reset on every emission so only the scanning branch leaves it true.
                            scanInProgress = false
                            if (factors.contains(UploadFactor.BACKEND_STORAGE_NOT_READ)) {
                                setWidgetVisible(true)
                                if (factors.contains(UploadFactor.NETWORK_NO_CONNECTION)) {
                                    vb.timelineWidgetArrow.setVisible(false)
                                    vb.timelineWidgetProgress.setVisible(false)
                                    vb.timelineWidgetIcon.setImageResource(R.drawable.ic_disc_storage_error)
                                    vb.timelineWidgetText.setText(R.string.disc_storage_error)

                                    vb.timelineWidgetButton.setVisible(false)
                                    vb.timelineWidgetLayoutClickable.setOnClickListener(NavClickListener(18))
                                } else {
                                    vb.timelineWidgetArrow.setVisible(false)
                                    vb.timelineWidgetProgress.setVisible(true)
                                    vb.timelineWidgetIcon.setImageDrawable(null)
                                    vb.timelineWidgetText.setText(R.string.disc_storage_reading)

                                    vb.timelineWidgetButton.setVisible(false)
                                    vb.timelineWidgetLayoutClickable.setOnClickListener(NavClickListener(19))
                                }
                            } else if (factors.contains(UploadFactor.BACKEND_STORAGE_LOW_VOLUME)) {
                                setWidgetVisible(true)
                                vb.timelineWidgetArrow.setVisible(true)
                                vb.timelineWidgetProgress.setVisible(false)
                                vb.timelineWidgetIcon.setImageResource(R.drawable.ic_low_disk_space)
                                vb.timelineWidgetText.setText(R.string.no_storage_space)

                                vb.timelineWidgetButton.setVisible(true)
                                vb.timelineWidgetButton.setText(R.string.prefs_storage_plans)
                                vb.timelineWidgetLayoutClickable.setOnClickListener(
                                    TimelineClickListener(this@TimelineFragment, 12)
                                )
                            } else if (!AppUtils.isRemoteOk()) {
                                setWidgetVisible(true)
                                vb.timelineWidgetArrow.setVisible(true)
                                vb.timelineWidgetProgress.setVisible(false)
                                vb.timelineWidgetIcon.setImageResource(R.drawable.ic_low_disk_space)
                                vb.timelineWidgetText.setText(R.string.no_server_connection_s)

                                vb.timelineWidgetButton.setVisible(true)
                                vb.timelineWidgetButton.setText(R.string.contact_us)
                                vb.timelineWidgetLayoutClickable.setOnClickListener(
                                    TimelineClickListener(this@TimelineFragment, 13)
                                )
                            } else if (isScanning) {
                                scanInProgress = true
                                // Under the UPLOADED filter this branch leaves the banner as it
                                // was. The filter collector then sets its visibility from the
                                // filter while scanInProgress is true.
                                if (rootVM.filterUploadStateFlow.value != TimelineFilter.ByUploadStatus.UPLOADED) {
                                    setWidgetVisible(true)
                                    vb.timelineWidgetArrow.setVisible(false)
                                    vb.timelineWidgetProgress.setVisible(true)
                                    vb.timelineWidgetIcon.setImageDrawable(null)
                                    vb.timelineWidgetText.setText(R.string.message_local_scanning_first_time)

                                    vb.timelineWidgetButton.setVisible(false)
                                    vb.timelineWidgetLayoutClickable.setOnClickListener(NavClickListener(20))
                                }
                            } else {
                                if (factors.contains(UploadFactor.UPLOADER_DISABLED)) {
                                    setWidgetVisible(true)
                                    vb.timelineWidgetArrow.setVisible(true)
                                    vb.timelineWidgetProgress.setVisible(false)
                                    vb.timelineWidgetIcon.setImageResource(R.drawable.ic_auto_upload_off)
                                    vb.timelineWidgetText.setText(R.string.auto_upload_disabled)

                                    vb.timelineWidgetButton.setVisible(true)
                                    vb.timelineWidgetButton.setText(R.string.prefs_photos)
                                    vb.timelineWidgetLayoutClickable.setOnClickListener(
                                        TimelineClickListener(this@TimelineFragment, 14)
                                    )
                                } else if (factors.contains(UploadFactor.NETWORK_NO_WIFI_CONNECTION)) {
                                    setWidgetVisible(true)
                                    vb.timelineWidgetArrow.setVisible(true)
                                    vb.timelineWidgetProgress.setVisible(false)
                                    vb.timelineWidgetIcon.setImageResource(R.drawable.ic_disc_storage_error)
                                    vb.timelineWidgetText.setText(R.string.no_wifi_connection)

                                    vb.timelineWidgetButton.setVisible(true)
                                    vb.timelineWidgetButton.setText(R.string.manage_upload_prefs)
                                    vb.timelineWidgetLayoutClickable.setOnClickListener(
                                        TimelineClickListener(this@TimelineFragment, 15)
                                    )
                                } else if (factors.contains(UploadFactor.NETWORK_NO_CONNECTION)) {
                                    setWidgetVisible(true)
                                    vb.timelineWidgetArrow.setVisible(false)
                                    vb.timelineWidgetProgress.setVisible(false)
                                    vb.timelineWidgetIcon.setImageResource(R.drawable.ic_disc_storage_error)
                                    vb.timelineWidgetText.setText(2132018399)

                                    vb.timelineWidgetButton.setVisible(true)
                                    vb.timelineWidgetButton.setText(R.string.manage_upload_prefs)
                                    vb.timelineWidgetLayoutClickable.setOnClickListener(NavClickListener(21))
                                } else if (factors.contains(UploadFactor.BATTERY_LOW_CHARGE_LEVEL)) {
                                    setWidgetVisible(true)
                                    vb.timelineWidgetArrow.setVisible(false)
                                    vb.timelineWidgetProgress.setVisible(false)
                                    vb.timelineWidgetIcon.setImageResource(R.drawable.ic_low_battery)
                                    vb.timelineWidgetText.setText(R.string.auto_upload_low_charge)

                                    vb.timelineWidgetButton.setVisible(true)
                                    vb.timelineWidgetButton.setText(R.string.manage_upload_prefs)
                                    vb.timelineWidgetLayoutClickable.setOnClickListener(NavClickListener(22))
                                } else {
                                    setWidgetVisible(false)
                                }
                            }
                        }
                    }
                }
            }
        }

        incActionBtnsBinding.actionButton.setOnClickListener(TimelineClickListener(this, 8))

        // The action button loses its 16 dp end margin when the small upload button sits next to
        // it. Reassigning layoutParams makes the view apply the new margin.
        incActionBtnsBinding.smallUploadButton.setVisible(Prefs2.usePhotosSmallUploader())

        (incActionBtnsBinding.actionButton.layoutParams as LinearLayoutCompat.LayoutParams).apply {
            marginEnd = if (incActionBtnsBinding.smallUploadButton.isVisible) 0
            else 16.dpToPx()
            incActionBtnsBinding.actionButton.layoutParams = this
        }

        incActionBtnsBinding.smallUploadButton.setOnClickListener(TimelineClickListener(this, 9))

        // Reselecting the photos tab while the timeline tab is showing scrolls the list smoothly
        // to the top.
        navActivityViewModel.reselectedTabs.asLiveData().observe(viewLifecycleOwner) {
            if (homeFragment?.isTimelineTab == true) {
                if (it is PhotosTab) {
                    vb.recyclerView.smoothScrollToPosition(0)
                }
            }
        }

        // NOT_UPLOADED starts a collector that reloads the list as items finish uploading; any
        // other filter stops it. While a scan runs, the banner is shown for every filter except
        // UPLOADED.
        rootVM.filterUploadStateFlow.run {

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectLatest { status ->
                        if (scanInProgress) {
                            setWidgetVisible(status != TimelineFilter.ByUploadStatus.UPLOADED)
                        }

                        if (status == TimelineFilter.ByUploadStatus.NOT_UPLOADED) {
                            collectUploadIds()
                        } else {
                            uploadIdsJob?.cancel()
                        }
                    }
                }
            }
        }

        // When the view is recreated over data that is already loaded, no LOADING to NOT_EMPTY
        // change will come, so the position is restored here.
        if (state == State.NOT_EMPTY && isFamilyModeActive) restoreScrollPosition()

        val flashbacksController = ItemInteractionController(
            // A tapped flashback album opens the flashbacks screen; any other value is ignored.
            object : SelectionListener {
                override fun onItemClicked(position: Int, view: View?, value: Any?, key: Any?, longClick: Boolean) {
                    val item: AlbumItem = value as? AlbumItem ?: return
                    findNavController().navigate(
                        R.id.action_timeline_to_flashbacks,
                        bundleOf(
                            "flashbackIds" to emptyArray<String>(),
                            "albumId" to item.id,
                            "albumDescription" to item.description
                        ),
                        null
                    )
                }

                override fun onItemUpdated(position: Int, value: Any?, key: Any?, selected: Boolean) {}

                override fun onSelectionModeChanged(enabled: Boolean) {}
            },
            adapter.getFlashbacksAdapter(),
            false, false, 0
        ).apply {
            selectionEnabled = false
        }
        // Selection is turned off, so the flashbacks row only handles plain clicks.
        adapter.getFlashbacksAdapter().itemInteractionController = flashbacksController

        // After each refresh settles, the row is shown exactly when the flashbacks adapter has
        // items. An error state leaves the visibility unchanged.
        adapter.getFlashbacksAdapter().addLoadStateListener {
            if (it.refresh is LoadState.NotLoading) {
                AppUtils.log(logTag, "flashbacks size = ${adapter.getFlashbacksAdapter().itemCount}")
                adapter.setFlashbacksVisible(adapter.getFlashbacksAdapter().itemCount > 0)
            }
        }


        // collectLatest hands each new PagingData to the flashbacks adapter and drops work on the
        // previous one.
        rootVM.timelineFlashbacksFlow.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectLatest {
                        adapter.getFlashbacksAdapter().submitData(it)
                    }
                }
            }
        }
    }

    /**
     * Starts at most one collector: it returns while the current job is active. Every emission of
     * uploaded item ids reloads the whole timeline adapter. The job lives on the fragment's scope,
     * so callers and onDestroyView must cancel it.
     */
    fun collectUploadIds() {
        if (uploadIdsJob?.isActive == true) return
        uploadIdsJob = lifecycleScope.launch {
            App.photoManager.getTimeline().uploadedPhotoItemIdsSharedFlow.collect {
                adapter.refresh()
            }
        }
    }

    /**
     * Stores the offset for getBottomOffset and the selection-mode scrolls. It then moves the
     * banner and the FAB at once rather than waiting for the next bottom-navigation callback.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        bottomOffset = verticalOffset

        vb.timelineWidgetLayout.translationY = getBottomOffset()
        vb.fab.translationY = getBottomOffset()
    }

    /**
     * Always false in this fragment.
     */
    fun isToolbarEnabled(): Boolean {
        return false
    }

    /**
     * Hides onboarding in the view model and marks it finished in local preferences, then sends
     * the change to user settings on the fragment's scope.
     */
    fun closeOnboarding() {
        navActivityViewModel.setOnboardingState(OnboardingState.HIDDEN)

        Prefs2.prefs.edit().putBoolean("family_onboarding_finished", true).apply()

        lifecycleScope.launch {
            UserSettingsManager.patchFamilyOnboardingFinished()
        }
    }

    /**
     * Saves the first visible item and its top edge, e.g. item 42 at top -35 becomes
     * ScrollInfo(42, -35). restoreScrollPosition later subtracts the bottom navigation value from
     * that offset. layoutManager must be set.
     */
    override fun onStop() {
        val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
        val firstVisibleView = layoutManager!!.findViewByPosition(firstVisibleItem)
        val scrollInfo = ScrollInfo(
            firstVisibleItem,
            firstVisibleView?.top ?: 0
        )
        // findFirstVisibleItemPosition gives -1 (RecyclerView.NO_POSITION) when nothing is shown,
        // and then the previous saved position is kept.
        if (firstVisibleItem >= 0) {
            rootVM.timelineScrollInfo = scrollInfo
            AppUtils.log(logTag, "save scrollInfo: $scrollInfo")
        }
        super.onStop()
    }
}
