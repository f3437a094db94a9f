package com.evsatro.evsatro.start

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.picker.PickerFragmentArgs
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The photos tab's albums page lists the user's album; choosing it in the album picker that the
 * timeline's add-to-album row opens adds the selected photo to that album on the backend.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PhotosAlbumsTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun anAlbumChosenInThePickerGetsTheSelectedPhoto() {
        val phone = "+10000000071"
        val token = host.backend.createUserAndToken(phone, "secret-1")
        val base = "/api/2/users/${host.backend.userIdOfToken(token)}/photos"
        host.call(token, "PUT", "$base/upload/bk/u1", ByteArray(64) { it.toByte() }, "{\"file_name\":\"beach.jpg\"}")
        val album = JsonParser.parseString(host.call(token, "POST", "$base/albums?description=Trip", ByteArray(0)))
            .asJsonObject.get("id").asString

        host.signIn(phone, "secret-1")
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_photos
        host.idle(60)
        val home = find(shell.supportFragmentManager) as PhotosHomeFragment
        shell.findViewById<View>(R.id.photosTabAlbums).performClick()
        host.idle(60)
        assertTrue(StartHarness.visibleTexts(shell).toString(), StartHarness.visibleTexts(shell).contains("Trip"))

        // the timeline's photo, selected with a long press; the sheet's add-to-album row opens the picker
        val photo = home.timelineFragment!!.adapter.snapshot().items.single { it.backendId != null }
        shell.findViewById<View>(R.id.photosTabTimeline).performClick()
        host.idle()
        val list = views(home.timelineFragment!!.requireView()).filterIsInstance<RecyclerView>().first { it.adapter != null }
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.first { it is PhotoViewHolder }.itemView.performLongClick()
        host.idle()
        views(home.timelineFragment!!.requireView()).first { it.id == R.id.action_button && it.isShown }.performClick()
        host.idle()
        views(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == R.id.action_cast_to_device && it.isShown }.performClick()
        host.idle()
        val row = views(shell.window.decorView).first { it is TextView && it.id == R.id.albumName && it.text == "Trip" && it.isShown }
        generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        host.idle(60)
        assertEquals(R.id.albumContentFragment, home.findNavController().currentDestination!!.id)

        val items = JsonParser.parseString(host.call(token, "GET", "$base/albums/$album/items")).asJsonObject
        assertEquals(items.toString(), photo.backendId, items.getAsJsonObject("_embedded").getAsJsonArray("items")[0].asJsonObject.get("id").asString)

        // the album screen's photo picker (as its add-photos button opens it)
        home.findNavController().navigate(R.id.action_to_photo_picker, PickerFragmentArgs("Add photos", true).toBundle())
        host.idle()
        assertEquals(R.id.photoPickerFragment, home.findNavController().currentDestination!!.id)
    }

    @Test
    fun aPlaceAlbumShowsOnTheAlbumsTabAndItsPlacesScreen() {
        val phone = "+10000000072"
        val token = host.backend.createUserAndToken(phone, "secret-1")
        val base = "/api/2/users/${host.backend.userIdOfToken(token)}/photos"
        val photo = JsonParser.parseString(host.call(token, "PUT", "$base/upload/bk/p1", ByteArray(64) { it.toByte() }, "{\"file_name\":\"harbour.jpg\"}"))
            .asJsonObject.get("id").asString
        val album = JsonParser.parseString(host.call(token, "POST", "$base/albums?type=address&description=Lisbon", ByteArray(0))).asJsonObject.get("id").asString
        host.call(token, "POST", "$base/albums/$album/operations", "{\"action\":\"add_items\",\"sources\":[\"${host.backend.baseUrl()}$base/items/$photo\"]}".toByteArray())

        host.signIn(phone, "secret-1")
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_photos
        host.idle(60)
        val home = find(shell.supportFragmentManager) as PhotosHomeFragment
        shell.findViewById<View>(R.id.photosTabAlbums).performClick()
        host.idle(60)
        assertTrue(StartHarness.visibleTexts(shell).toString(), StartHarness.visibleTexts(shell).contains("Lisbon"))
        views(shell.window.decorView).first { it.id == R.id.tvPlacesAll && it.isShown }.performClick()
        host.idle(60)
        assertEquals(R.id.placesFragment, home.findNavController().currentDestination!!.id)
        assertTrue(StartHarness.visibleTexts(shell).toString(), StartHarness.visibleTexts(shell).contains("Lisbon"))
    }

    private fun find(fm: FragmentManager): Fragment? {
        for (f in fm.fragments) (f as? PhotosHomeFragment ?: find(f.childFragmentManager))?.let { return it }
        return null
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
