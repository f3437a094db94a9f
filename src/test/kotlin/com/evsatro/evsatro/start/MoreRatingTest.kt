/*
 * Turns on the custom rating prompt on the backend before sign-in, opens About, and rates with the
 * last emoji. It then checks the backend's settings values. The result setting must record the
 * rating of 5 and the about_view action.
 */
package com.evsatro.evsatro.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.widget.EditText
import androidx.core.content.FileProvider
import java.io.File
import java.util.zip.ZipInputStream
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The custom rating prompt sends the rating to the backend. */
class MoreRatingTest : MoreTabScreens() {
    @Test
    fun theCustomRatingPromptSendsTheRatingToTheBackend() {
        openMore {
            // Runs in openMore's hook, after the token exists and before sign-in. The setting is
            // therefore already on the backend when the app starts. The test relies on these
            // values letting the prompt appear on opening About.
            OkHttpClient().newCall(Request.Builder()
                .url(host.backend.baseUrl() + "/api/3/users/$userId/settings/client_apps.android.rating.custom/value").header("Mountbit-Auth", token)
                .patch("""{"enabled":true,"min_launches":0,"about_view":true}""".toRequestBody("application/json".toMediaType())).build()
            ).execute().close()
        }
        click(R.id.btnAbout)
        // Lets the prompt's dialog open before it is looked up.
        host.idle(20)
        val bar = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.emojiRatingBar)
        bar.getChildAt(4).performClick() // great, told to the sheet's listener after a short pause
        // Moves the main looper's clock 500 ms on, past the pause, before the network work is
        // idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        host.idle(40)
        // Reads all of the user's setting values from the _embedded.values array.
        val settings = JsonParser.parseString(OkHttpClient().newCall(Request.Builder()
            .url(host.backend.baseUrl() + "/api/3/users/$userId/settings_values").header("Mountbit-Auth", token).build()
        ).execute().use { it.body!!.string() }).asJsonObject.getAsJsonObject("_embedded").getAsJsonArray("values")
        // single fails when the result path is missing or appears twice.
        val result = settings.map { it.asJsonObject }.single { it.get("path").asString == "client_apps.android.rating.custom_result" }
        // Child index 4 is the fifth emoji, and it is stored as 5.
        assertEquals(5, result.getAsJsonObject("value").get("last_rating").asInt)
        assertEquals("about_view", result.getAsJsonObject("value").get("last_action").asString)
    }
}
