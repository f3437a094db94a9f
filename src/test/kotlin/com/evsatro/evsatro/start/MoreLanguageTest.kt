/*
 * Picks two languages in turn from the Settings list and checks each pick in three places. It must
 * be in the stored preference, in the backend user's lang, and on Settings when it is reopened.
 * The reset button must then clear both the preference and the backend value.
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

/** The list names its languages; a picked one is stored, sent and shown on reopened Settings; reset clears it. */
class MoreLanguageTest : MoreTabScreens() {
    @Test
    fun aPickedLanguageIsStoredSentAndShownAndResetClearsIt() {
        openMore()
        click(R.id.btnSettings)
        // The list must show these seven labels in exactly this order.
        val names = listOf("English", "Spanish", "Indonesian", "Italian", "Kazakh", "Russian", "Turkish")
        // Two picks in a row check that the second one replaces the first.
        for ((lang, name) in listOf("kk" to "Kazakh", "id" to "Indonesian")) {
            click(R.id.btnLanguage)
            val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.languageRecycler)
            // childCount covers only the rows that are laid out, so this assumes the dialog shows
            // all seven at once.
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            assertEquals(names, rows.map { it.findViewById<TextView>(R.id.label_card).text.toString() })
            // The row is chosen by the name's position in the expected order, for example 4 for
            // Kazakh.
            rows[names.indexOf(name)].performClick()
            host.idle(40)
            assertEquals(lang, Prefs2.getLanguage())
            // The backend's copy of the user must carry the same code.
            assertEquals(lang, user().get("lang").asString)
            // Going back and opening Settings again makes the label be read afresh.
            shell.onBackPressedDispatcher.onBackPressed()
            host.idle()
            click(R.id.btnSettings)
            assertEquals(name, text(R.id.selectedLanguage))
        }
        click(R.id.btnResetLang)
        host.idle(40)
        // orEmpty lets a removed preference count the same as an empty one.
        assertEquals("", Prefs2.getLanguage().orEmpty())
        assertEquals("", user().get("lang").asString)
    }
}
