/*
 * Runs the Photos tab's timeline and preview flows against the backend that StartHarness hosts.
 * Each test makes a user and uploads photos through PhotosHost, then opens the tab. It selects
 * tiles or opens a preview, taps a row of the sheet that appears last, and polls the backend or
 * the device until the effect shows. PhotosHost holds the user's token and photos path between
 * these calls. That is why user() must run before upload, album or items, and why open() must come
 * after the data it should show.
 */
package com.evsatro.evsatro.start

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.provider.DocumentsContract
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The Photos tab's timeline: photos selected with a long press and a tap, the selection's action
 * button opens the action sheet, whose rows run the job on the backend replacement.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PhotosTimelineTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own harness and its own
     * PhotosHost state.
     */
    private val host = StartHarness()
    private val p = PhotosHost(host)

    @After
    fun stop() = host.stop()

    /** A user with [names] on the backend, signed in, in the Photos tab. */
    private fun open(phone: String, vararg names: String) {
        // Sets p.token and p.base, which the uploads below and items() read.
        p.user(phone)
        // Each photo's index is its seed, so every upload has different bytes: a.jpg holds 0..63
        // and b.jpg holds 1..64.
        names.forEachIndexed { i, n -> p.upload(n, i) }
        // Opening comes last so that the timeline loads photos that already exist.
        p.open(phone)
    }

    /** Long-presses the first tile, taps the others, and opens the selection's action sheet. */
    private fun selectAllAndOpenSheet() {
        val timeline = p.home.timelineFragment!!.requireView()
        val tiles = p.tiles(timeline)
        // The long press starts selection, so the taps that follow add tiles to it instead of
        // opening a preview.
        tiles.first().itemView.performLongClick()
        host.idle()
        tiles.drop(1).forEach { it.itemView.performClick() }
        host.idle()
        // The action button is looked up under the timeline's own view.
        p.tap(R.id.action_button, timeline)
    }

    /** Back from the preview to the photos home, as a user leaves it before signing out. */
    private fun closePreview() {
        // Passing false keeps photosHomeFragment on the stack and pops only what lies above it.
        p.nav.popBackStack(R.id.photosHomeFragment, false)
        host.idle(60)
    }

    /** The first photo tapped: its preview. */
    private fun openPreview() {
        // With nothing selected, a tap opens the preview, as the next assertion requires.
        p.tiles(p.home.timelineFragment!!.requireView()).first().itemView.performClick()
        host.idle(60)
        assertEquals(R.id.previewFragment, p.destination)
    }

    /**
     * By default this reads this user's photos. A different base reads another user's photos, such
     * as the family's.
     */
    private fun items(base: String = p.base): List<JsonObject> =
        p.json("GET", "$base/items").getAsJsonObject("_embedded").getAsJsonArray("items").map { it.asJsonObject }

    @Test
    fun favouritesAddedFromTheSheetAreMarkedOnTheTimeline() {
        open("+10000000091", "a.jpg", "b.jpg")
        selectAllAndOpenSheet()
        p.sheetRow(R.id.action_selected_to_favourite).performClick()
        host.idle(60)
        assertTrue(items().toString(), items().all { it.get("favorite").asBoolean })
        // the timeline's own items follow: each tile shows the favourite mark
        assertTrue(p.tiles(p.home.timelineFragment!!.requireView()).all { it.binding.playIcon.isShown })
    }

    @Test
    fun theDownloadRowWritesThePhotoIntoThePickedFolder() {
        // Registers DeviceFolders under its authority so that the tree URI handed back below
        // resolves to a real folder.
        Robolectric.setupContentProvider(DeviceFolders::class.java, DeviceFolders.AUTHORITY)
        val folder = File(Environment.getExternalStorageDirectory(), "Pictures").apply { mkdirs() }
        open("+10000000096", "a.jpg")
        selectAllAndOpenSheet()
        p.sheetRow(R.id.action_sync).performClick()
        host.idle()
        // the device's folder picker answers with the Pictures folder's tree
        val pick = shadowOf(p.shell).nextStartedActivityForResult
        shadowOf(p.shell).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(DocumentsContract.buildTreeDocumentUri(DeviceFolders.AUTHORITY, "primary:Pictures")))
        val file = File(folder, "a")
        // Polls up to 200 rounds until the 64 uploaded bytes have landed.
        repeat(200) { if (file.length() != 64L) host.idle(2) }
        // These are the bytes of seed 0, the content uploaded for a.jpg.
        assertEquals(ByteArray(64) { it.toByte() }.toList(), file.readBytes().toList())
    }

    @Test
    fun copyToFamilyPutsThePhotoIntoTheFamilysPhotos() {
        p.user("+10000000095")
        // The family is made before the app opens. Its shared_user_id is the user whose photos
        // path gets read below.
        val family = p.json("POST", "/api/2/users/${host.backend.userIdOfToken(p.token)}/families?name=Ours", "").get("shared_user_id").asString
        open("+10000000095", "a.jpg")
        selectAllAndOpenSheet()
        p.sheetRow(R.id.family_invite).performClick()
        host.idle(60)
        val copied = items("/api/2/users/$family/photos")
        assertEquals(copied.toString(), 1, copied.size)
        // Checks that no shown text contains "try again", in any letter case, so the copy raised
        // no error message.
        assertTrue(StartHarness.visibleTexts(p.shell).none { it.contains("try again", ignoreCase = true) })
    }

    @Test
    fun theAsViewedRowOfAShownPhotosSheetMarksItViewedOnTheBackend() {
        open("+10000000097", "a.jpg")
        // single() fails unless the user has exactly one item.
        val id = items().single().get("id").asString
        openPreview()
        p.tap(R.id._page_btn_share)
        p.sheetRow(R.id.action_as_viewed).performClick()
        var viewed: JsonObject? = null
        // The check on viewed?.has covers both the first round, when viewed is null, and rounds
        // where the event has not arrived yet. Each round reloads the events keyed by the photo's
        // id.
        repeat(100) { if (viewed?.has("view") != true) { host.idle(2); viewed = p.json("GET", "${p.base}/client_events_for_items").getAsJsonObject("items").getAsJsonObject(id) } }
        assertEquals(viewed.toString(), 1, viewed?.get("view")?.asInt)
        // Marking the photo as viewed leaves the user on the preview.
        assertEquals(R.id.previewFragment, p.destination)
        closePreview()
    }

    @Test
    fun thePreviewsShareButtonSendsThePhotoToAnotherApp() {
        open("+10000000098", "a.jpg")
        openPreview()
        // The button with id _page_btn_edit carries the description "Share".
        assertEquals("Share", p.shown(R.id._page_btn_edit).contentDescription)
        p.tap(R.id._page_btn_edit)
        p.sheetRow(R.id.clear_btn).performClick()
        var chooser: Intent? = null
        repeat(100) { if (chooser == null) { host.idle(2); chooser = shadowOf(p.shell).nextStartedActivity } }
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Reads the shared stream through the content resolver and expects the seed-0 bytes back.
        val sent = p.shell.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes() }
        assertEquals(ByteArray(64) { it.toByte() }.toList(), sent.toList())
        closePreview()
    }

    @Test
    fun thePreviewsShareButtonMakesALinkToThePhoto() {
        open("+10000000099", "a.jpg")
        openPreview()
        p.tap(R.id._page_btn_edit)
        p.sheetRow(R.id.from_camera_btn).performClick()
        host.idle(60)
        assertEquals(R.id.photosCreateLinkFragment, p.destination)
        p.shown(R.id.submitButton).performClick()
        // the backend holds an album of the photo with its link
        var shared: List<JsonObject> = emptyList()
        repeat(100) {
            if (shared.isEmpty()) {
                host.idle(2)
                // Counts an album as shared only when its _embedded share is a JSON object. A
                // missing share counts as not shared.
                shared = p.json("GET", "${p.base}/albums").getAsJsonObject("_embedded").getAsJsonArray("albums")
                    .map { it.asJsonObject }.filter { it.getAsJsonObject("_embedded").get("share")?.isJsonObject == true }
            }
        }
        assertEquals(1, shared.size)
        closePreview()
    }

    @Test
    fun aFlashbackAlbumShowsInTheStripAndOpensItsFlashbacks() {
        p.user("+10000000093")
        // This open() passes no names, so the flashback album's photo is the user's only upload.
        p.album("A year ago", "flashback", p.upload("old.jpg"))
        open("+10000000093")
        p.tapRow(p.text("A year ago"))
        assertEquals(R.id.fragmentFlashbacks, p.destination)
    }
}
