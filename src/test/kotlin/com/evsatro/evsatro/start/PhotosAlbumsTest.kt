package com.evsatro.evsatro.start

import android.graphics.Color
import android.widget.TextView
import app.picker.PickerFragmentArgs
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The photos tab's albums page lists the user's album; choosing it in the album picker that the
 * timeline's add-to-album row opens adds the selected photo to that album on the backend.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PhotosAlbumsTest {
    private val host = StartHarness()
    private val p = PhotosHost(host)

    @After
    fun stop() = host.stop()

    @Test
    fun anAlbumChosenInThePickerGetsTheSelectedPhoto() {
        p.user("+10000000071")
        val photo = p.upload("beach.jpg")
        val album = p.album("Trip")
        p.open("+10000000071")
        p.tap(R.id.photosTabAlbums, rounds = 60)
        p.sees("Trip")
        // the open page's title is opaque and coloured apart from the other two
        val (search, photos, albums) = listOf(R.id.photosTabSearch, R.id.photosTabTimeline, R.id.photosTabAlbums).map { (p.shown(it) as TextView).currentTextColor }
        assertTrue(Integer.toHexString(albums), Color.alpha(albums) == 255 && albums != search && albums != photos)

        // the timeline's photo, selected with a long press; the sheet's add-to-album row opens the picker
        p.tap(R.id.photosTabTimeline)
        val timeline = p.home.timelineFragment!!.requireView()
        p.tiles(timeline).first().itemView.performLongClick()
        host.idle()
        p.tap(R.id.action_button, timeline)
        p.sheetRow(R.id.action_cast_to_device).performClick()
        host.idle()
        p.row(p.text("Trip")).performClick()
        host.idle(60)
        assertEquals(R.id.albumContentFragment, p.destination)

        val items = p.json("GET", "${p.base}/albums/$album/items")
        assertEquals(items.toString(), photo, items.getAsJsonObject("_embedded").getAsJsonArray("items")[0].asJsonObject.get("id").asString)

        // the album screen's photo picker (as its add-photos button opens it)
        p.nav.navigate(R.id.action_to_photo_picker, PickerFragmentArgs("Add photos", true).toBundle())
        host.idle()
        assertEquals(R.id.photoPickerFragment, p.destination)
    }

    @Test
    fun aPlaceAlbumShowsOnTheAlbumsTabAndItsPlacesScreen() {
        p.user("+10000000072")
        p.album("Lisbon", "address", p.upload("harbour.jpg"))
        p.open("+10000000072")
        p.tap(R.id.photosTabAlbums, rounds = 60)
        p.sees("Lisbon")
        p.tap(R.id.tvPlacesAll, rounds = 60)
        assertEquals(R.id.placesFragment, p.destination)
        p.sees("Lisbon")
    }
}
