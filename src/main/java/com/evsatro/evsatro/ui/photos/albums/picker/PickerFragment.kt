/*
 * Shows a timeline in multi-select mode for picking photos, using the user's own timeline or the
 * family one as the navigation args choose. Once the toolbar is ready it gets a title from the
 * args and a count label, which onScrolled fills and onViewReady seeds with the ids already
 * selected. A back press clears the selection before leaving, while the result button goes through
 * navigateBack, which subclasses may override.
 */
package com.evsatro.evsatro.ui.photos.albums.picker

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope
import app.picker.PickerFragmentArgs
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.photos.timeline.TimelineBaseFragment
import com.evsatro.sdk.photos.features.timeline.Timeline
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.distinctUntilChanged

open class PickerFragment : TimelineBaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    final override val toolbarLayoutRes: Int = R.layout.nav_picker_toolbar

    private val args: PickerFragmentArgs by navArgs()

    private var countView: TextView? = null

    /**
     * With a count of 3 this writes "3 " followed by the plural string for 3; before
     * onToolbarReady sets countView it does nothing.
     */
    final override fun onScrolled(visibleItemsCount: Int) {
        countView?.let { v ->
            v.text = "$visibleItemsCount ${
                resources.getQuantityString(
                    R.plurals.photo_choosed,
                    visibleItemsCount,
                    visibleItemsCount
                )
            }"
        }
    }

    open fun cancelSelection() {
        selectedItems.clear()
        navigateBackSafely()
    }

    /**
     * Goes back with the selection kept: the picked photos stay in the shared selection, where the
     * screen that opened the picker reads them.
     */
    open fun navigateBack() {
        navigateBackSafely()
    }

    /**
     * A back press goes through cancelSelection and drops the selection. The ivBack arrow navigates back
     * without clearing it.
     */
    private val onBackPressedCallback = ::cancelSelection

    final override fun getOnBackCallback(): (() -> Unit)? = onBackPressedCallback

    final override fun onToolbarReady(toolbar: MaterialToolbar) {
        countView = toolbar.findViewById(R.id.tvCount)

        val value = args
        toolbar.findViewById<TextView>(R.id.tvTitle)?.text = value.title

        toolbar.findViewById<View>(R.id.ivBack)?.setOnClickListener {
            navigateBackSafely()
        }

        toolbar.findViewById<View>(R.id.ivResult)?.setOnClickListener {
            navigateBack()
        }
    }

    /**
     * Picked once, on first access, from isOwnTimeline; timelineFlow is built from it, so both
     * stay fixed for this fragment instance.
     */
    final override val timeline3: Timeline by lazy {
        if (args.isOwnTimeline)
            AppHelpers.photoManager.getTimeline()
        else
            AppHelpers.photoManager.getFamilyTimeline()
    }

    final override val timelineFlow by lazy {
        // The paging cache is tied to rootVM's scope rather than to this fragment's view.
        timeline3.createPagingFlow().cachedIn(rootVM.viewModelScope).distinctUntilChanged()
    }

    final override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // swipeHelper must be set by the time super.onViewReady returns, or the !! throws.
        with(swipeHelper!!) {
            autoExit = false
            setMultipleChoice(true)
            // Seeds the count label with ids already selected, so returning to the picker shows
            // the right number.
            onScrolled(selectedIds.size)
        }

        // Pull-to-refresh is turned off while picking.
        vb.swipeRefreshLayout.isEnabled = false
    }
}
