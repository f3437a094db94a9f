/*
 * Sets the search screen's layout for a SearchTabState, mainly by showing or hiding views
 * depending on whether suggestions are editable. Several views also depend on the view model's
 * suggestions, family mode and Prefs2's public-links setting.
 */
package com.evsatro.evsatro.ui.photos.search

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.SearchTabState
import com.evsatro.evsatro.ui.photos.SearchTabState.SUGGESTIONS_EDITABLE
import com.evsatro.evsatro.ui.photos.SearchTabState.SUGGESTIONS_NOT_EDITABLE
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2

internal fun SearchFragment.handleTabState(state: SearchTabState) {
    binding.m.setVisible(state == SUGGESTIONS_NOT_EDITABLE)
    binding.e.setVisible(state == SUGGESTIONS_NOT_EDITABLE)
    binding.d.setVisible(state == SUGGESTIONS_NOT_EDITABLE)
    // q needs three things at once: not-editable suggestions, family mode, and public links
    // enabled.
    binding.q.setVisible(
        state == SUGGESTIONS_NOT_EDITABLE && isFamilyModeActive() && Prefs2.isPublicLinksEnabled()
    )
    binding.g.setVisible(state == SUGGESTIONS_NOT_EDITABLE && Prefs2.isPublicLinksEnabled())
    // Empty or null suggestion lists keep r and s hidden, even when suggestions are editable.
    binding.r.setVisible(
        state == SUGGESTIONS_EDITABLE && rootVM.suggestions.value?.albums?.isNotEmpty() == true
    )
    binding.s.setVisible(
        state == SUGGESTIONS_EDITABLE && rootVM.suggestions.value?.calendars?.isNotEmpty() == true
    )
    binding.o.setVisible(state == SUGGESTIONS_NOT_EDITABLE)
    toolbar?.findViewById<View>(R.id.view_sort).setVisible(state == SUGGESTIONS_NOT_EDITABLE)
    toolbar?.findViewById<View>(R.id.view_extra_photo_settings)
        .setVisible(!isFamilyModeActive() && state == SUGGESTIONS_NOT_EDITABLE)
    resetSuggestions()
    updateSearchBar()
    updateSuggestionsPanel()
    // Only the top padding changes: 0 when not editable and 16dp otherwise. The other sides keep
    // their current values.
    binding.m.setPadding(
        binding.m.paddingLeft,
        if (state == SUGGESTIONS_NOT_EDITABLE) 0 else 16.dpToPx(),
        binding.m.paddingRight,
        binding.m.paddingBottom
    )
    // t gets a 20dp top margin when not editable and no margin otherwise.
    binding.t.updateLayoutParams<ConstraintLayout.LayoutParams> {
        topMargin = if (state == SUGGESTIONS_NOT_EDITABLE) 20.dpToPx() else 0
    }
    updatePlaceholder(rootVM.placeholderInfo.value)
    // Suggestions are switched off only in the not-editable state. Other states leave that setting
    // unchanged.
    if (state == SUGGESTIONS_NOT_EDITABLE) rootVM.setSuggestionsEnabled(false)
    // Branches follow the declaration order of SearchTabState
    when (state.ordinal) {
        0 -> {
            setResultsVisible(false)
        }

        1 -> {
            setResultsVisible(true)
        }

        2 -> {
            // The filters check reads rootVM.tabState, not the state passed in, so it uses
            // whatever the view model holds at this point.
            filtersView.setVisible(hasFilters() && rootVM.tabState == SUGGESTIONS_EDITABLE)
            binding.t.setVisible(false)
            AppUtils.hideKeyboard(resultsView)
            binding.n.reset()
        }
    }
}
