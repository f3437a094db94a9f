package com.evsatro.evsatro.start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.evsatro.evsatro.ui.photos.SearchTabState
import com.evsatro.evsatro.ui.photos.timeline.TimelineAdapter
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @After
    fun stop() = host.stop()

    @Test
    fun pickedSuggestionsShowThePlacesPhotoAndOpenTheAlbum() {
        val phone = "+10000000081"
        val token = host.backend.createUserAndToken(phone, "secret-1")
        val base = "/api/2/users/${host.backend.userIdOfToken(token)}/photos"
        val photo = JsonParser.parseString(host.call(token, "PUT", "$base/upload/bk/u1", ByteArray(64) { it.toByte() },
            "{\"file_name\":\"harbour.jpg\",\"meta_data\":{\"geo\":{\"addresses_i18n\":[{\"locality\":\"Lisbon\"}]}}}"))
            .asJsonObject.get("id").asString
        host.call(token, "POST", "$base/albums?description=Trip", ByteArray(0))

        host.signIn(phone, "secret-1")
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_photos
        host.idle(60)
        val home = find(shell.supportFragmentManager) as PhotosHomeFragment
        shell.findViewById<View>(R.id.photosTabSearch).performClick()
        host.idle()

        // the search bar opens the input; the suggestions list the place, the album and the year
        shell.findViewById<View>(R.id.searchBar).performClick()
        host.idle(60)
        val all = StartHarness.visibleTexts(shell)
        assertTrue(all.toString(), all.containsAll(listOf("Lisbon", "Trip", "2026")))
        shell.findViewById<EditText>(R.id.ibtSearchInput).setText("Lis")
        host.idle(60)
        assertEquals(SearchTabState.SUGGESTIONS_EDITABLE, home.rootVM.searchTabFlow.value)
        assertTrue(StartHarness.visibleTexts(shell).toString(), "Trip" !in StartHarness.visibleTexts(shell))

        tap(views(shell.window.decorView).first { it is TextView && it.text == "Lisbon" && it.isShown })
        host.idle(80)
        assertEquals(SearchTabState.SEARCH_RESULTS, home.rootVM.searchTabFlow.value)
        assertTrue(StartHarness.visibleTexts(shell).toString(), "Lisbon" in StartHarness.visibleTexts(shell))
        val grid = shell.findViewById<RecyclerView>(R.id.photosList)
        assertTrue(grid.isShown)
        val found = (grid.adapter as TimelineAdapter).snapshot().items.filterIsInstance<PhotoItem>()
        assertEquals(listOf(photo), found.mapNotNull { it.backendId })

        // back on the entries, the album suggestion opens its album
        home.onBack()
        host.idle()
        shell.findViewById<View>(R.id.searchBar).performClick()
        shell.findViewById<EditText>(R.id.ibtSearchInput).setText("Tri")
        host.idle(60)
        tap(views(shell.window.decorView).first { it is TextView && it.text == "Trip" && it.isShown })
        host.idle(60)
        assertEquals(R.id.albumContentFragment, home.findNavController().currentDestination!!.id)
    }

    @Test
    fun aPersonsSuggestionOpensThePersonsAlbum() {
        val phone = "+10000000082"
        val token = host.backend.createUserAndToken(phone, "secret-1")
        val base = "/api/2/users/${host.backend.userIdOfToken(token)}/photos"
        val photo = JsonParser.parseString(host.call(token, "PUT", "$base/upload/bk/u1", ByteArray(64) { it.toByte() }, "{\"file_name\":\"anna.jpg\"}"))
            .asJsonObject.get("id").asString
        val album = JsonParser.parseString(host.call(token, "POST", "$base/albums?type=person&description=Anna", ByteArray(0))).asJsonObject.get("id").asString
        host.call(token, "POST", "$base/albums/$album/operations", "{\"action\":\"add_items\",\"sources\":[\"${host.backend.baseUrl()}$base/items/$photo\"]}".toByteArray())

        host.signIn(phone, "secret-1")
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_photos
        host.idle(60)
        val home = find(shell.supportFragmentManager) as PhotosHomeFragment
        shell.findViewById<View>(R.id.photosTabSearch).performClick()
        host.idle()
        shell.findViewById<View>(R.id.searchBar).performClick()
        shell.findViewById<EditText>(R.id.ibtSearchInput).setText("Ann")
        host.idle(60)
        tap(views(shell.window.decorView).first { it is TextView && it.text == "Anna" && it.isShown })
        host.idle(60)
        assertEquals(R.id.personAlbumFragment, home.findNavController().currentDestination!!.id)
        assertTrue(StartHarness.visibleTexts(shell).toString(), "Anna" in StartHarness.visibleTexts(shell))
        // the user leaves the album before the test host wipes the app's data (the open album's
        // collector would read its album gone)
        shell.onBackPressedDispatcher.onBackPressed()
        host.idle()
    }

    private fun find(fm: FragmentManager): Fragment? {
        for (f in fm.fragments) (f as? PhotosHomeFragment ?: find(f.childFragmentManager))?.let { return it }
        return null
    }

    private fun tap(text: View) = generateSequence(text) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()

    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
