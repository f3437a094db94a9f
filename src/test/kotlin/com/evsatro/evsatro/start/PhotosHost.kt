package com.evsatro.evsatro.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The Photos tab as a user drives it, for the photos tests: a user's photos and albums put on the
 * backend, the tab opened, and the views a person sees and taps there.
 */
class PhotosHost(private val host: StartHarness) {
    lateinit var token: String
    /** The user's photos on the backend: /api/2/users/{id}/photos. */
    lateinit var base: String
    lateinit var shell: NavActivity
    /** The running shell's controller, which hands it new intents as Android does (singleTask). */
    lateinit var controller: ActivityController<NavActivity>

    /** A user with the password secret-1 (made on first use), and a token of theirs. */
    fun user(phone: String): String {
        token = host.backend.createUserAndToken(phone, "secret-1")
        base = "/api/2/users/${host.backend.userIdOfToken(token)}/photos"
        return token
    }

    fun json(method: String, path: String, body: String? = null): JsonObject =
        JsonParser.parseString(host.call(token, method, path, body?.toByteArray())).asJsonObject

    /** A photo [name] uploaded; its backend id. */
    fun upload(name: String, seed: Int = 0, meta: String = ""): String = JsonParser.parseString(
        host.call(token, "PUT", "$base/upload/bk/$name", ByteArray(64) { (it + seed).toByte() }, "{\"file_name\":\"$name\"$meta}")
    ).asJsonObject.get("id").asString

    /** An album [description] of [type] holding [photos]; its id. */
    fun album(description: String, type: String = "simple", vararg photos: String): String {
        val id = json("POST", "$base/albums?type=$type&description=${description.replace(" ", "%20")}", "").get("id").asString
        if (photos.isNotEmpty()) json("POST", "$base/albums/$id/operations",
            "{\"action\":\"add_items\",\"sources\":[${photos.joinToString { "\"${host.backend.baseUrl()}$base/items/$it\"" }}]}")
        return id
    }

    /**
     * The user signed in, on the Photos tab; the window in touch mode, as under a finger (no
     * field takes focus by itself: the album screen's name field would open its rename mode).
     */
    fun open(phone: String) {
        host.signIn(phone, "secret-1")
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        controller = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup()
        shell = controller.get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_photos
        host.idle(60)
        nav = home.findNavController()
    }

    val home get() = find(shell.supportFragmentManager) as PhotosHomeFragment
    /** The photos tab's navigation (its home leaves the fragments when another screen opens). */
    lateinit var nav: NavController
    val destination get() = nav.currentDestination!!.id

    /** Taps a view of the screen (or of [root]) shown with [id]. */
    fun tap(id: Int, root: View = shell.window.decorView, rounds: Int = 20) {
        shown(id, root).performClick()
        host.idle(rounds)
    }

    fun shown(id: Int, root: View = shell.window.decorView): View = views(root).first { it.id == id && it.isShown }

    /** The view showing [text] on screen. */
    fun text(text: String): View = views(shell.window.decorView).firstOrNull { it is TextView && it.text == text && it.isShown }
        ?: error("\"$text\" is not on screen: ${StartHarness.visibleTexts(shell)}")

    /** A list row holding [view]. */
    fun row(view: View): View = generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }

    /** Taps [view], whose tap may reach its list 200 ms later. */
    fun tapLater(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        host.idle(60)
    }

    /** Taps the list row holding [view]. */
    fun tapRow(view: View) = tapLater(row(view))

    /** A row of the sheet or dialog shown last, in its own window. */
    fun sheetRow(id: Int): View = shown(id, ShadowDialog.getLatestDialog().window!!.decorView)

    /** The album [name] tapped on the Albums page: its screen (the tap reaches the list 200 ms later). */
    fun openAlbum(name: String): View {
        tap(R.id.photosTabAlbums, rounds = 60)
        tapLater(views(row(text(name))).first { it.id == R.id.layoutClickable })
        return App.instance.currentFragment!!.requireView()
    }

    /** The photo tiles of the lists under [root], once some show (up to 10 s). */
    fun tiles(root: View): List<PhotoViewHolder> {
        repeat(100) {
            val tiles = views(root).filterIsInstance<RecyclerView>()
                .flatMap { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
                .filterIsInstance<PhotoViewHolder>()
            if (tiles.isNotEmpty()) return tiles
            host.idle(2)
        }
        error("no photo tiles: ${App.instance.currentFragment} ${StartHarness.visibleTexts(shell)}")
    }

    /** The texts of the album tiles the search page's results show. */
    fun foundAlbums(): List<String> = views(home.requireView().findViewById(R.id.albumsResultsList))
        .filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    fun sees(text: String) = assertTrue(StartHarness.visibleTexts(shell).toString(), text in StartHarness.visibleTexts(shell))

    companion object {
        fun find(fm: FragmentManager): Fragment? {
            for (f in fm.fragments) (f as? PhotosHomeFragment ?: find(f.childFragmentManager))?.let { return it }
            return null
        }

        fun views(v: View): List<View> =
            listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    }
}
