package com.evsatro.evsatro.start

import android.app.Activity
import android.content.Intent
import android.view.View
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

/** The More tab's rows, each run to its result on the backend replacement and on screen. */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class MoreTabTest {
    private val host = StartHarness()
    private lateinit var token: String
    private lateinit var controller: ActivityController<NavActivity>
    private val shell get() = controller.get()
    private val userId get() = host.backend.userIdOfToken(token)

    @After
    fun stop() = host.stop()

    private fun openMore(before: () -> Unit = {}) {
        token = host.backend.createUserAndToken("+10000000001", "secret-1")
        before()
        host.signIn()
        controller = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
    }

    private fun click(id: Int) = shell.findViewById<View>(id).performClick().also { host.idle() }
    private fun text(id: Int) = shell.findViewById<TextView>(id).text.toString()
    private fun destination() = (shell.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination!!.id
    private fun texts() = StartHarness.visibleTexts(shell)

    private fun user() = JsonParser.parseString(OkHttpClient().newCall(
        Request.Builder().url(host.backend.baseUrl() + "/api/3/users/$userId").header("Mountbit-Auth", token).build()
    ).execute().use { it.body!!.string() }).asJsonObject

    @Test
    fun theMoreHomeShowsTheQuotaTheBackendGives() {
        openMore { host.backend.setQuota(host.backend.userIdOfToken(token), 10L shl 30) }
        assertTrue(text(R.id.tvStorageUsed), text(R.id.tvStorageUsed).endsWith("of 10 GB used"))
        host.backend.setQuota(userId, 5L shl 30)
        controller.pause().resume()
        host.idle(40)
        assertTrue(text(R.id.tvStorageUsed), text(R.id.tvStorageUsed).endsWith("of 5 GB used"))
    }

    @Test
    fun managePlanOpensTheSubscriptionsPage() {
        openMore()
        click(R.id.btnManagePlan)
        host.idle()
        assertEquals(R.id.webViewFragment, destination())
    }

    @Test
    fun aboutOpensTheLicencesPage() {
        openMore()
        click(R.id.btnAbout)
        click(R.id.licensesButton)
        assertEquals(R.id.webViewFragment, destination())
        assertTrue(texts().toString(), texts().contains("Open-source licences"))
        assertEquals("file:///android_asset/open_source_licences.html", shadowOf(shell.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theNotificationsRowOpensTheNotificationsList() {
        openMore()
        click(R.id.btnNotifications)
        assertEquals(R.id.moreNotificationsFragment, destination())
        assertTrue(texts().toString(), texts().contains("Notifications"))
    }

    @Test
    fun aPickedLanguageIsStoredAndSentAndResetClearsIt() {
        openMore()
        click(R.id.btnSettings)
        for (lang in listOf("de", "fr")) {
            click(R.id.btnLanguage)
            val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.languageRecycler)
            list.getChildAt(listOf("en", "de", "fr", "es", "it", "tr", "ru").indexOf(lang)).performClick()
            host.idle(40)
            assertEquals(lang, Prefs2.getLanguage())
            assertEquals(lang, user().get("lang").asString)
        }
        click(R.id.btnResetLang)
        host.idle(40)
        assertEquals("", Prefs2.getLanguage().orEmpty())
        assertEquals("", user().get("lang").asString)
    }

    @Test
    fun choosingDarkAppliesAndKeepsTheDarkTheme() {
        openMore()
        click(R.id.btnSettings)
        click(R.id.btnAppearance)
        click(R.id.autoRow)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(Prefs2.prefs.getBoolean("dark_theme_enabled", false))
    }

    @Test
    fun theSystemThemeSwitchShowsAndAppliesItsState() {
        openMore()
        click(R.id.btnSettings)
        click(R.id.btnAppearance)
        val switch = shell.findViewById<CompoundButton>(R.id.themeSwitch)
        assertTrue(switch.isChecked) // on by default: the system's theme
        click(R.id.switchRow)
        assertFalse(switch.isChecked)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun feedbackWithAnAttachmentReachesTheBackend() {
        openMore()
        click(R.id.btnHelpAndFeedback)
        shell.findViewById<EditText>(R.id.feedback_email).setText("reader@example.com")
        shell.findViewById<EditText>(R.id.feedback_message).setText("The photos do not load")
        val file = File(shell.cacheDir, "screen.txt").apply { writeText("what I saw") }
        click(R.id.btn_add_file)
        val pick = shadowOf(shell).nextStartedActivityForResult
        shadowOf(shell).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(shell, "com.evsatro.evsatro.fileprovider", file)))
        host.idle()
        assertTrue(texts().toString(), texts().contains("screen.txt"))
        click(R.id.ivAction)
        host.idle(40)
        val sent = host.backend.feedback().single()
        assertEquals("The photos do not load", sent.get("comment").asString)
        val archive = ZipInputStream(host.backend.blob(sent.get("logs_blob").asString).inputStream())
        assertTrue(generateSequence { archive.nextEntry?.name }.toList().contains("screen.txt"))
    }
}
