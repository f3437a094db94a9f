package com.evsatro.evsatro.start

import com.evsatro.evsatro.App
import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A tapped push that opens a public link, from the app's start (a class of its own: the album
 * fetched while the shell starts must still open once its window shows).
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PublicLinkPushTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    @Test
    fun aTappedPublicLinkPushOpensTheSharedAlbum() {
        val owner = host.backend.createUserAndToken("+10000000164", "secret-1")
        val album = json(host.call(owner, "POST", "/api/2/users/${host.backend.userIdOfToken(owner)}/photos/albums?description=Summer", ByteArray(0)))["id"].asString
        val key = host.share(owner, "photos/albums/$album")
        host.launch() // a new user, past the intro
        host.signIn("+10000000165", "secret-1")
        host.assertSees(host.tapPush("execute" to "show_public_link", "url" to "https://cloud.example/links/$key"), "Summer")
        assertTrue(App.instance.currentFragment.toString(), App.instance.currentFragment is AlbumContentFragment)
    }
}
