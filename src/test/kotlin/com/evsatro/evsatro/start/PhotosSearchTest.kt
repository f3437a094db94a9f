package com.evsatro.evsatro.start

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.photos.SearchTabState
import com.evsatro.evsatro.ui.photos.timeline.TimelineAdapter
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The photos tab's search page suggests the place of the user's photo as the query is typed;
 * picking the place shows that photo in the results grid, and picking an album suggestion opens
 * that album.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PhotosSearchTest {
    private val host = StartHarness()
    private val p = PhotosHost(host)

    @After
    fun stop() = host.stop()

    /** The search page's input, opened from its bar, with [query] typed. */
    private fun type(query: String) {
        p.tap(R.id.searchBar, rounds = 60)
        p.shell.findViewById<EditText>(R.id.ibtSearchInput)!!.setText(query)
        host.idle(60)
    }

    @Test
    fun pickedSuggestionsShowThePlacesPhotoAndOpenTheAlbum() {
        p.user("+10000000081")
        val photo = p.upload("harbour.jpg", meta = ",\"meta_data\":{\"geo\":{\"addresses_i18n\":[{\"locality\":\"Lisbon\"}]}}")
        p.album("Trip")
        p.open("+10000000081")
        p.tap(R.id.photosTabSearch)

        // the search bar opens the input; the suggestions list the place, the album and the year
        p.tap(R.id.searchBar, rounds = 60)
        val all = StartHarness.visibleTexts(p.shell)
        assertTrue(all.toString(), all.containsAll(listOf("Lisbon", "Trip", "2026")))
        p.shell.findViewById<EditText>(R.id.ibtSearchInput)!!.setText("Lis")
        host.idle(60)
        assertEquals(SearchTabState.SUGGESTIONS_EDITABLE, p.home.rootVM.searchTabFlow.value)
        assertTrue(StartHarness.visibleTexts(p.shell).toString(), "Trip" !in StartHarness.visibleTexts(p.shell))

        p.tapRow(p.text("Lisbon"))
        host.idle(20)
        assertEquals(SearchTabState.SEARCH_RESULTS, p.home.rootVM.searchTabFlow.value)
        p.sees("Lisbon")
        val grid = p.shown(R.id.photosList) as RecyclerView
        val found = (grid.adapter as TimelineAdapter).snapshot().items.filterIsInstance<PhotoItem>()
        assertEquals(listOf(photo), found.mapNotNull { it.backendId })

        // back on the entries, the album suggestion opens its album
        p.home.onBack()
        host.idle()
        type("Tri")
        p.tapRow(p.text("Trip"))
        assertEquals(R.id.albumContentFragment, p.destination)
    }

    @Test
    fun aPersonsSuggestionOpensThePersonsAlbum() {
        p.user("+10000000082")
        p.album("Anna", "person", p.upload("anna.jpg"))
        p.open("+10000000082")
        p.tap(R.id.photosTabSearch)
        type("Ann")
        p.tapRow(p.text("Anna"))
        assertEquals(R.id.personAlbumFragment, p.destination)
        p.sees("Anna")
        // the user leaves the album before the test host wipes the app's data (the open album's
        // collector would read its album gone)
        p.shell.onBackPressedDispatcher.onBackPressed()
        host.idle()
    }

    @Test
    fun thePeopleRowListsThePersonsAndOpensOne() {
        p.user("+10000000083")
        // the persons list shows people with two photos or more
        p.album("Anna", "person", p.upload("anna.jpg", 1), p.upload("anna2.jpg", 2))
        p.open("+10000000083")
        p.tap(R.id.photosTabSearch)
        p.tap(R.id.itemPersons, rounds = 60)
        assertEquals(R.id.personsFragment, p.destination)
        p.tapRow(p.text("Anna"))
        assertEquals(R.id.personAlbumFragment, p.destination)
        p.sees("Anna")
        // leaves the album before the test host wipes the app's data (see above)
        p.shell.onBackPressedDispatcher.onBackPressed()
        host.idle()
    }
}
