package com.evsatro.evsatro.start

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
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
 * The Photos tab's timeline: photos selected with a long press and a tap, the selection's action
 * button opens the action sheet, whose rows run the job on the backend replacement.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PhotosTimelineTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    private lateinit var shell: NavActivity

    /** A user with [names] on the backend, signed in, in the Photos tab. */
    private fun open(phone: String, vararg names: String): Pair<String, String> {
        val token = host.backend.createUserAndToken(phone, "secret-1")
        val base = "/api/2/users/${host.backend.userIdOfToken(token)}/photos"
        names.forEachIndexed { i, n -> host.call(token, "PUT", "$base/upload/bk/u$i", ByteArray(64) { (it + i).toByte() }, "{\"file_name\":\"$n\"}") }
        host.signIn(phone, "secret-1")
        shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_photos
        host.idle(60)
        return token to base
    }

    /** Long-presses the first tile, taps the others, and opens the selection's action sheet. */
    private fun selectAllAndOpenSheet() {
        val home = find(shell.supportFragmentManager) as PhotosHomeFragment
        val tiles = tiles()
        tiles.first().itemView.performLongClick()
        host.idle()
        tiles.drop(1).forEach { it.itemView.performClick() }
        host.idle()
        views(home.timelineFragment!!.requireView()).first { it.id == R.id.action_button && it.isShown }.performClick()
        host.idle()
    }

    private fun tiles(): List<PhotoViewHolder> {
        val home = find(shell.supportFragmentManager) as PhotosHomeFragment
        val list = views(home.timelineFragment!!.requireView()).filterIsInstance<RecyclerView>().first { it.adapter != null }
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<PhotoViewHolder>()
    }

    /** A row of the action sheet, in the sheet's own window. */
    private fun row(id: Int): View = views(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == id && it.isShown }

    private fun items(token: String, base: String): List<JsonObject> =
        JsonParser.parseString(host.call(token, "GET", "$base/items")).asJsonObject.getAsJsonObject("_embedded")
            .getAsJsonArray("items").map { it.asJsonObject }

    @Test
    fun favouritesAddedFromTheSheetAreMarkedOnTheTimeline() {
        val (token, base) = open("+10000000091", "a.jpg", "b.jpg")
        selectAllAndOpenSheet()
        row(R.id.action_selected_to_favourite).performClick()
        host.idle(60)
        assertTrue(items(token, base).toString(), items(token, base).all { it.get("favorite").asBoolean })
        // the timeline's own items follow: each tile shows the favourite mark
        assertTrue(tiles().all { it.binding.playIcon.isShown })
    }

    @Test
    fun copyToFamilyPutsThePhotoIntoTheFamilysPhotos() {
        val token = host.backend.createUserAndToken("+10000000095", "secret-1")
        val family = JsonParser.parseString(host.call(token, "POST", "/api/2/users/${host.backend.userIdOfToken(token)}/families?name=Ours", ByteArray(0)))
            .asJsonObject.get("shared_user_id").asString
        open("+10000000095", "a.jpg")
        selectAllAndOpenSheet()
        row(R.id.family_invite).performClick()
        host.idle(60)
        val copied = items(token, "/api/2/users/$family/photos")
        assertEquals(copied.toString(), 1, copied.size)
        assertTrue(StartHarness.visibleTexts(shell).none { it.contains("try again", ignoreCase = true) })
    }

    @Test
    fun aFlashbackAlbumShowsInTheStripAndOpensItsFlashbacks() {
        val token = host.backend.createUserAndToken("+10000000093", "secret-1")
        val base = "/api/2/users/${host.backend.userIdOfToken(token)}/photos"
        val photo = JsonParser.parseString(host.call(token, "PUT", "$base/upload/bk/old", ByteArray(64) { it.toByte() }, "{\"file_name\":\"old.jpg\"}"))
            .asJsonObject.get("id").asString
        val album = JsonParser.parseString(host.call(token, "POST", "$base/albums?type=flashback&description=A%20year%20ago", ByteArray(0)))
            .asJsonObject.get("id").asString
        host.call(token, "POST", "$base/albums/$album/operations", "{\"action\":\"add_items\",\"sources\":[\"${host.backend.baseUrl()}$base/items/$photo\"]}".toByteArray())
        open("+10000000093")
        val card = views(shell.window.decorView).firstOrNull { it is android.widget.TextView && it.text == "A year ago" && it.isShown }
            ?: error(StartHarness.visibleTexts(shell).toString())
        val nav = androidx.navigation.fragment.NavHostFragment.findNavController(find(shell.supportFragmentManager)!!)
        generateSequence(card) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        host.idle(60)
        assertEquals(R.id.fragmentFlashbacks, nav.currentDestination!!.id)
    }

    private fun find(fm: FragmentManager): Fragment? {
        for (f in fm.fragments) (f as? PhotosHomeFragment ?: find(f.childFragmentManager))?.let { return it }
        return null
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
