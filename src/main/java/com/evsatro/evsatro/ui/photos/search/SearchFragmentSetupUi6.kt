/*
 * Applies a suggestions container to the search screen. It chooses between the no-suggestions
 * message and the lists, shows each list only when non-empty and the tab is SUGGESTIONS_EDITABLE,
 * then refills the persons, places, albums and calendars adapters. The empty check needs an
 * editable tab and an available network; otherwise both views keep their previous visibility.
 * Labels count toward emptiness but feed no adapter here.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.photos.SearchTabState
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.search.data.SuggestionsContainer
import app.photos.search.SuggestionAdapter

internal class SearchFragmentSetupUi6(
    private val fragment: SearchFragment,
    private val personsAdapter: SuggestionAdapter,
    private val albumsAdapter: SuggestionAdapter,
    private val calendarsAdapter: SuggestionAdapter,
) : (SuggestionsContainer) -> Unit {
    override fun invoke(p1: SuggestionsContainer) {
        p1.let { sc ->
            if (fragment.rootVM.searchTabFlow.value == SearchTabState.SUGGESTIONS_EDITABLE &&
                NetworkUtils.isNetworkAvailable()
            ) {
                val noSuggestions = fragment.binding.noSuggestions
                // Example: two persons and every other list empty hides noSuggestions and shows
                // suggestionsLists.
                noSuggestions.setVisible(
                    sc.albums.isEmpty() && sc.addresses.isEmpty() &&
                            sc.calendars.isEmpty() && sc.persons.isEmpty() && sc.labels.isEmpty()
                )
                // Reads back the visibility just set, so exactly one of the two views is shown.
                fragment.binding.suggestionsLists.setVisible(!noSuggestions.isVisible)
                // Only forces the bottom navigation on; when suggestions exist nothing is changed
                // here.
                if (noSuggestions.isVisible) fragment.showBottomNavByDefault(true)
            }

            fragment.binding.calendarsList.setVisible(
                sc.calendars.isNotEmpty() && fragment.rootVM.searchTabFlow.value == SearchTabState.SUGGESTIONS_EDITABLE
            )
            // Runs before the adapters below are refilled, so any adapter counts it reads are the
            // previous ones.
            fragment.updateSuggestionsVisibility()
            fragment.binding.albumsList.setVisible(
                sc.albums.isNotEmpty() && fragment.rootVM.searchTabFlow.value == SearchTabState.SUGGESTIONS_EDITABLE
            )
            fragment.binding.personsList.setVisible(
                sc.persons.isNotEmpty() && fragment.rootVM.searchTabFlow.value == SearchTabState.SUGGESTIONS_EDITABLE
            )

            personsAdapter.items = sc.persons
            personsAdapter.notifyDataSetChanged()

            fragment.placesAdapter.apply {
                // Places are capped at three whether or not there is a query; five addresses show
                // the first three.
                items = sc.addresses.take(3)
                notifyDataSetChanged()
            }

            // Without a query only the first three suggestions are shown
            albumsAdapter.items =
                if (fragment.searchEditText?.text.isNullOrEmpty()) sc.albums.take(3)
                else sc.albums
            albumsAdapter.notifyDataSetChanged()

            // Same rule as albums: a null or empty field shows three of ten calendars, any text
            // shows all ten.
            calendarsAdapter.items =
                if (fragment.searchEditText?.text.isNullOrEmpty()) sc.calendars.take(3)
                else sc.calendars
            calendarsAdapter.notifyDataSetChanged()


        }
    }
}
