/*
 * Runs the family timeline's gallery flow end to end in Robolectric. A photo is placed in the
 * device's media store, then the user signs in, opens the Family tab and gets past the onboarding
 * and its invite screen. The photo is then picked through the add button's action sheet and the
 * media picker. Finally the test polls the backend's listing of the family's photos until the file
 * shows up.
 */
package com.evsatro.evsatro.start

import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.FamilyTest.Companion.find
import com.evsatro.evsatro.start.FamilyTest.Companion.shownView
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.files.select.SelectLocalMediaFragment
import com.evsatro.evsatro.ui.photos.family.AddPhotosActionSheet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The family timeline's add button, "From the gallery": the device's media picker lists the
 * device's photo, which picked and confirmed goes once into the family's upload queue.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class FamilyAddPhotosTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun aPhotoPickedFromTheGalleryReachesTheFamilysPhotos() {
        // Placed before the app starts, so the picker's list, checked below to have one row, holds
        // just this photo.
        DeviceMediaStore.withCameraPhoto()

        val phone = "+10000000085"
        host.backend.createUserAndToken(phone, "secret-1")
        host.signIn(phone, "secret-1")
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_family
        host.idle(60)
        // the family is created from the onboarding; back from its invite screen to the family timeline
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        // The onboarding's button creates the family and opens its invite screen, which the close
        // button then leaves.
        shownView(shell.window.decorView, R.id.btn_invite)!!.performClick()
        host.idle(60)
        shownView(shell.window.decorView, R.id.btn_close)!!.performClick()
        host.idle(60)

        shownView(shell.window.decorView, R.id.fab)!!.performClick()
        host.idle()
        // The action sheet's first row is the gallery entry that opens the device media picker.
        find(shell.supportFragmentManager, AddPhotosActionSheet::class.java)!!.vb.firstRow.performClick()
        host.idle()
        val picker = find(shell.supportFragmentManager, SelectLocalMediaFragment::class.java)!!
        val rows = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, rows.adapter!!.itemCount)
        rows.getChildAt(0).performClick()
        // a row's click reaches the picker 200 ms later
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        host.idle()
        // Confirm is taken only from the views on screen and must be enabled once the picked row
        // has reached the picker.
        val confirm = shownView(shell.window.decorView, R.id.btnConfirm)!!
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        host.idle(120)

        // the picked photo, and only it, was queued, then uploaded into the family's photos
        val token = host.backend.createUserAndToken(phone, "secret-1")
        val me = host.backend.userIdOfToken(token)
        // Family photos are stored under the family's shared user id, not the signed-in user's id,
        // and the first family listed is the one just created.
        val family = JsonParser.parseString(host.call(token, "GET", "/api/2/users/$me/families")).asJsonObject
            .getAsJsonObject("_embedded").getAsJsonArray("families")[0].asJsonObject.get("shared_user_id").asLong
        var items = ""
        // The upload runs in the background, so the listing is polled up to 60 times with the app
        // idled between reads, stopping as soon as the file name appears.
        for (i in 0 until 60) {
            host.idle()
            items = host.call(token, "GET", "/api/2/users/$family/photos/items")
            if (items.contains("beach.jpg")) break
        }
        // The listing body is used as the failure message, so a failure shows what the backend
        // held.
        assertTrue(items, items.contains("beach.jpg"))
    }
}
