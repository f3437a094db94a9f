package com.evsatro.evsatro.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.PlayerView
import okhttp3.OkHttpClient
import okhttp3.Request
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.files.audio.PlaybackService
import com.evsatro.evsatro.ui.files.open.FilesMediaFragment
import com.evsatro.evsatro.ui.files.open.pdf.PdfPageAdapter
import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.usecase.FileCacheUseCase.CacheStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pdfview.PdfPageViewHolder
import android.graphics.drawable.BitmapDrawable
import java.io.ByteArrayOutputStream
import java.time.Duration

/**
 * Browse, preview, search, public links and copy of the Files tab, each from the tab's rows and
 * buttons to the backend replacement (one class a job: each start of the app is a new process).
 */
class FilesBrowseTest : FilesJobs() {
    @Test
    fun aFolderOpensOnItsRowAndTheBackButtonLeavesIt() {
        start("Docs" to null, "top.txt" to "top") { node("inner.txt", "inside", children().first { it["name"].asString == "Docs" }["id"].asString) }
        tap(row("Docs"))
        row("inner.txt")
        assertFalse(StartHarness.visibleTexts(shell).contains("top.txt"))
        shell.findViewById<View>(R.id.v_toolbar_home_back_button).also { assertTrue(it.isShown) }.performClick()
        host.idle()
        row("top.txt")
        assertFalse(StartHarness.visibleTexts(shell).contains("inner.txt"))
    }
}

class FilesPreviewTest : FilesJobs() {
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Test
    fun anImageOpensInTheViewerWithItsPicture() {
        start { upload("photo.png", png) }
        tap(row("photo.png"))
        settle(20)
        val viewer = App.instance.currentFragment as FilesMediaFragment
        assertTrue(StartHarness.visibleTexts(shell).contains("photo.png"))
        fun image(v: View): ImageViewTouch? = v as? ImageViewTouch
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { image(g.getChildAt(it)) } }
        // the picture the backend serves as the file's preview
        assertNotNull(image(viewer.requireView())!!.drawable)
    }

    @Test
    fun closingAViewedImageOrVideoGoesBackToTheFolder() {
        start { upload("photo.png", png); upload("clip.mp4", "not really a film".toByteArray()) }
        // the picture closes on the viewer's Close, the playing video on the device's Back
        tap(row("photo.png"))
        settle(20)
        shell.findViewById<View>(R.id.closeButton).also { assertTrue(it.isShown) }.performClick()
        host.idle()
        tap(row("clip.mp4"))
        settle(40)
        assertNotNull((App.instance.currentFragment as FilesMediaFragment).requireView().findViewById<PlayerView>(R.id.video_view).player)
        shell.onBackPressedDispatcher.onBackPressed()
        host.idle()
        row("photo.png")
        assertTrue(StartHarness.visibleTexts(shell).contains("clip.mp4"))
    }

    @Test
    fun anImageListedAfterATrackOpensItself() {
        start { upload("a.mp3", "sound".toByteArray()); upload("b.png", png); upload("c.png", png) }
        // the viewer's pages leave the track out, yet the picture tapped is the one shown
        tap(row("b.png"))
        settle(20)
        val viewer = App.instance.currentFragment as FilesMediaFragment
        assertEquals("b.png", viewer.requireView().findViewById<TextView>(R.id.titleText).text.toString())
    }
}

class FilesSearchTest : FilesJobs() {
    @Test
    fun searchByNameListsTheMatchAndSaysSoForAMiss() {
        start("notes.txt" to "plain text", "plan.doc" to "doc")
        shell.findViewById<View>(R.id.v_toolbar_home_right_button).performClick()
        host.idle()
        shell.findViewById<View>(R.id.other).performClick()
        host.idle()
        fun search(text: String) {
            shell.findViewById<EditText>(R.id.search_field).setText(text)
            // the field searches once typing rests for half a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            settle(20)
        }
        search("notes")
        row("notes.txt")
        assertFalse(StartHarness.visibleTexts(shell).contains("plan.doc"))
        search("zzz")
        assertFalse(StartHarness.visibleTexts(shell).contains("notes.txt"))
        assertTrue(StartHarness.visibleTexts(shell).contains(shell.getString(R.string.there_are_no_files_here)))
    }
}

class FilesPublicLinkTest : FilesJobs() {
    /** The link handed to the share chooser the app started last. */
    private fun sharedText() = shadowOf(shell).nextStartedActivity!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)

    private fun shareRow(id: Int) {
        sheetAction("report.txt", R.id.btn_file_public_link)
        (shell.supportFragmentManager.findFragmentByTag("ShareActionSheet") as DialogFragment).requireView()
            .findViewById<View>(id).also { assertTrue(it.isShown) }.performClick()
        settle(20)
    }

    @Test
    fun aLinkIsCreatedCopiedAndDeleted() {
        start("report.txt" to "numbers")
        val id = children().first()["id"].asString
        // create: the link screen's Save makes the link and offers it to share
        shareRow(R.id.actionRow0)
        shell.findViewById<View>(R.id.submitButton).performClick()
        settle(20)
        val link = call("$root/nodes/$id/share")["_links"].asJsonObject["public_url"].asJsonObject["href"].asString
        assertEquals(link, sharedText())
        // copy: the shared file's Copy link row offers the same link again
        shareRow(R.id.actionRow1)
        assertEquals(link, sharedText())
        // delete: the Edit link screen's Delete link removes it from the backend
        shareRow(R.id.actionRow2)
        shell.findViewById<View>(R.id.deleteButton).performClick()
        settle(20)
        assertEquals("NotFound", call("$root/nodes/$id/share")["code"].asString)
        assertTrue(StartHarness.visibleTexts(shell).contains(shell.getString(R.string.toast_link_success_removed)))
    }
}

class FilesCopyTest : FilesJobs() {
    @Test
    fun copyPutsASecondFileIntoThePickedFolder() {
        start("Docs" to null, "notes.txt" to "first draft")
        val docs = children().first { it["name"].asString == "Docs" }["id"].asString
        sheetAction("notes.txt", R.id.btn_folder_add_files)
        // the destination picker: into Docs, then its confirm button
        tap(row("Docs"))
        files().binding.confirmBtn.performClick()
        repeat(40) { if (children(docs).isEmpty()) settle(5) }
        assertEquals(listOf("notes.txt"), children(docs).map { it["name"].asString })
        assertEquals(setOf("Docs", "notes.txt"), children().map { it["name"].asString }.toSet())
    }
}

class FilesAudioPlaylistTest : FilesJobs() {
    @Test
    fun nextAndPreviousFollowTheTracksOfTheFolder() {
        start("Music" to null) {
            val music = children().first()["id"].asString
            listOf("a.mp3", "b.mp3", "c.mp3").forEach { node(it, "sound of $it", music) }
        }
        // the player's session service, which the platform creates once the player binds it
        AndroidHost.serve(PlaybackService::class.java, Intent(MediaSessionService.SERVICE_INTERFACE)
            .setClassName(shell.packageName, PlaybackService::class.java.name))
        tap(row("Music"))
        tap(row("b.mp3"))
        settle(10)
        val header = shell.findViewById<TextView>(R.id.header)
        assertEquals("b.mp3", header.text.toString())
        // the full player's buttons walk the folder's tracks
        shell.findViewById<View>(R.id.buttonAltNext).also { assertTrue(it.isShown) }.performClick()
        host.idle()
        assertEquals("c.mp3", header.text.toString())
        shell.findViewById<View>(R.id.buttonPrevious).performClick()
        shell.findViewById<View>(R.id.buttonPrevious).performClick()
        host.idle()
        assertEquals("a.mp3", header.text.toString())
    }
}

class FilesAudioWhileOpeningTest : FilesJobs() {
    @Test
    fun aTrackPlaysItsOwnCopyWhenAnotherFilesCachingEndsFirst() {
        start("a.mp3" to "sound")
        AndroidHost.serve(PlaybackService::class.java, Intent(MediaSessionService.SERVICE_INTERFACE)
            .setClassName(shell.packageName, PlaybackService::class.java.name))
        fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(o)
        @Suppress("UNCHECKED_CAST")
        val statuses = field(field(App.filesManager.fileCache, "cacheFilesManager"), "_cacheStateFlow") as MutableSharedFlow<CacheStatus>
        val listening = statuses.subscriptionCount.value
        row("a.mp3").performClick()
        repeat(1000) { if (statuses.subscriptionCount.value == listening) Thread.sleep(5).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) } }
        // the player waits for the track's copy; meanwhile another file's caching for Open with ends
        statuses.tryEmit(CacheStatus.Done(listOf("/elsewhere/notes.txt"), CacheType.OPEN_WITH))
        settle(20)
        assertEquals("a.mp3", App.instance.mediaController!!.currentMediaItem!!.localConfiguration!!.uri.lastPathSegment)
    }
}

/** A PDF of [count] square pages, its cross-reference table counted from its own bytes. */
private fun squarePagesPdf(count: Int): String {
    val objs = listOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[${(3 until 3 + count).joinToString(" ") { "$it 0 R" }}]/Count $count>>") +
        List(count) { "<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>" }
    val pdf = StringBuilder("%PDF-1.4\n")
    val at = objs.mapIndexed { i, o -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = pdf.length
    pdf.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n").append(at.joinToString("") { "%010d 00000 n \n".format(it) })
        .append("trailer\n<</Size ${objs.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
    return pdf.toString()
}

class FilesPdfPreviewTest : FilesJobs() {
    @Test
    fun aPdfIsCachedAndHandedToItsPageViewer() {
        val pdf = squarePagesPdf(1)
        start { upload("manual.pdf", pdf.toByteArray()) }
        tap(row("manual.pdf"))
        settle(40)
        val viewer = App.instance.currentFragment as FilesMediaFragment
        // the file's bytes in the app's cache, and the page list bound to them instead of "Preparing the file…"
        assertTrue(File(shell.applicationInfo.dataDir).walk().any { it.isFile && it.name.endsWith("manual.pdf") && it.readText() == pdf })
        val pages = viewer.requireView().findViewById<RecyclerView>(R.id.pdf_pages)
        assertTrue(pages.isShown)
        assertTrue(pages.adapter is PdfPageAdapter)
        assertFalse(StartHarness.visibleTexts(shell).contains(shell.getString(R.string.files_preload)))
    }
}

/** A long PDF's pages, scrolled through in its page viewer (the device's PDF engine: ShadowPdfProcessor). */
@Config(shadows = [ShadowPdfProcessor::class])
class FilesPdfPagesTest : FilesJobs() {
    @Test
    fun aPageScrolledPastBeforeItRendersLeavesNoPictureOnTheLaterPages() {
        start { upload("long.pdf", squarePagesPdf(12).toByteArray()) }
        tap(row("long.pdf"))
        settle(40)
        val pages = (App.instance.currentFragment as FilesMediaFragment).requireView().findViewById<RecyclerView>(R.id.pdf_pages)
        val rendered = (pages.adapter as PdfPageAdapter).engine.cache.bitmaps
        // a quick scroll to page 9 passes pages 2 to 4, whose pictures are drawn while it goes on
        pages.scrollBy(0, pages.getChildAt(0).height * 9)
        settle(40)
        assertTrue(rendered.keys.containsAll(listOf(2, 3, 4)))
        // each page in view shows its own picture or the placeholder, none a page scrolled past
        for (i in 0 until pages.childCount) {
            val page = pages.getChildViewHolder(pages.getChildAt(i)) as PdfPageViewHolder
            val picture = (page.imageView.drawable as? BitmapDrawable)?.bitmap ?: continue
            assertEquals(page.bindingAdapterPosition, rendered.entries.first { it.value === picture }.key)
        }
    }
}

/** The lists the Files home's search screen offers: what others share with the user, and the user's own links. */
class FilesSharedWithMeTest : FilesJobs() {
    @Test
    fun aFolderSharedByAnotherUserIsListedAndOpens() {
        start {
            val mine = token
            token = host.backend.createUserAndToken("+10000000002", null)
            val trip = node("Trip")
            node("plan.txt", "day one", trip)
            call("$root/nodes/$trip/share", "PUT", """{"access_type":"collaborators"}""")
            call("$root/nodes/$trip/share/collaborators", "POST", """{"phone_or_email":"+10000000001","permission":"read"}""")
            token = mine
        }
        shell.findViewById<View>(R.id.v_toolbar_home_right_button).performClick()
        host.idle()
        shell.findViewById<View>(R.id.documents).performClick()
        settle(20)
        tap(row("Trip"))
        settle(20)
        row("plan.txt")
    }
}

class FilesMyLinksListTest : FilesJobs() {
    @Test
    fun theUsersLinkedFileIsListed() {
        start("report.txt" to "numbers", "draft.txt" to "draft") {
            call("$root/nodes/${children().first { it["name"].asString == "report.txt" }["id"].asString}/share", "PUT", "{}")
        }
        shell.findViewById<View>(R.id.v_toolbar_home_right_button).performClick()
        host.idle()
        shell.findViewById<View>(R.id.media).performClick()
        settle(20)
        row("report.txt")
        assertFalse(StartHarness.visibleTexts(shell).contains("draft.txt"))
    }
}

class FilesVideoPreviewTest : FilesJobs() {
    @Test
    fun aVideoIsHandedToThePlayerFromItsBackendStream() {
        val clip = "not really a film".toByteArray()
        start { upload("clip.mp4", clip) }
        tap(row("clip.mp4"))
        settle(40)
        val viewer = App.instance.currentFragment as FilesMediaFragment
        val player = viewer.requireView().findViewById<PlayerView>(R.id.video_view).player!!
        // the stream link the player was given serves the file's bytes from the backend
        val uri = player.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(OkHttpClient().newCall(Request.Builder().url(uri).header("Mountbit-Auth", token).build()).execute().use { it.body!!.bytes() }.contentEquals(clip))
    }
}
