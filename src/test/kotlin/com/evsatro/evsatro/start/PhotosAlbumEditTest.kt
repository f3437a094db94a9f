package com.evsatro.evsatro.start

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * An album's action sheet, from the Albums page (the album long-pressed, the selection's actions
 * button) or from the album screen's menu: its rename row opens the album's name in edit, saved on
 * the backend; its delete row, once confirmed, deletes the album there. On the album screen a
 * selected photo's sheet takes the photo out of the album.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PhotosAlbumEditTest {
    private val host = StartHarness()
    private val p = PhotosHost(host)

    @After
    fun stop() = host.stop()

    /** The album [name] long-pressed on the Albums page, and the selection's actions sheet. */
    private fun albumSheet(name: String) {
        p.tap(R.id.photosTabAlbums, rounds = 60)
        PhotosHost.views(p.row(p.text(name))).first { it.id == R.id.layoutClickable }.performLongClick()
        host.idle()
        p.tap(R.id.action_button)
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle(60)
    }

    @Test
    fun anAlbumIsRenamedFromItsSheet() {
        p.user("+10000000161")
        val album = p.album("Trip")
        p.open("+10000000161")
        albumSheet("Trip")
        p.sheetRow(R.id.albums_sheet_rename).performClick()
        host.idle()
        (p.shown(R.id.albumNameTextEdit) as EditText).setText("Lisbon 2026")
        p.tap(R.id.album_edit_save, rounds = 60)
        assertEquals("Lisbon 2026", p.json("GET", "${p.base}/albums/$album").get("description").asString)
    }

    @Test
    fun anAlbumIsDeletedFromItsScreensMenu() {
        p.user("+10000000162")
        p.album("Trip")
        p.album("Keep")
        p.open("+10000000162")
        p.openAlbum("Trip")
        p.tap(R.id.album_action_delete)
        p.sheetRow(R.id.albums_sheet_delete).performClick()
        host.idle()
        confirm()
        val left = p.json("GET", "${p.base}/albums").getAsJsonObject("_embedded").getAsJsonArray("albums").map { it.asJsonObject.get("description").asString }
        assertEquals(listOf("Keep"), left)
        // the album screen went back to the Albums page
        assertEquals(R.id.photosHomeFragment, p.destination)
    }

    @Test
    fun aPhotoIsTakenOutOfTheAlbumFromItsSheet() {
        p.user("+10000000163")
        val album = p.album("Trip", "simple", p.upload("beach.jpg", 1), p.upload("harbour.jpg", 2))
        p.open("+10000000163")
        val screen = p.openAlbum("Trip")
        p.tiles(screen).first().itemView.performLongClick()
        host.idle()
        p.tap(R.id.action_button, screen)
        p.sheetRow(R.id.action_change_album_cover).performClick()
        host.idle()
        confirm()
        val items = p.json("GET", "${p.base}/albums/$album/items").getAsJsonObject("_embedded").getAsJsonArray("items")
        assertEquals(items.toString(), 1, items.size())
    }
}
