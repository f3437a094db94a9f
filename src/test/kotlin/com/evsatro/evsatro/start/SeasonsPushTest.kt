package com.evsatro.evsatro.start

import com.evsatro.evsatro.App
import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A tapped seasons push opens the user's seasons album, from the app's start. */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class SeasonsPushTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun aTappedSeasonsPushOpensTheSeasonsAlbum() {
        host.signIn("+10000000167", "secret-1")
        val token = host.backend.createUserAndToken("+10000000167", null)
        val albums = "/api/2/users/${host.backend.userIdOfToken(token)}/photos/albums"
        val album = JsonParser.parseString(host.call(token, "POST", "$albums?description=Autumn&type=smart&smart_alg=seasons", ByteArray(0)))
            .asJsonObject["id"].asString
        val shell = host.tapPush("execute" to "show_seasons", "album_id" to album)
        // the albums page lists the seasons album too: the album's own screen must be the one shown
        for (i in 1..120) if (App.instance.currentFragment is AlbumContentFragment) break else host.idle(5)
        val seen = "${App.instance.currentFragment}: ${StartHarness.visibleTexts(shell)}"
        assertTrue(seen, App.instance.currentFragment is AlbumContentFragment && StartHarness.visibleTexts(shell).contains("Autumn"))
    }
}
