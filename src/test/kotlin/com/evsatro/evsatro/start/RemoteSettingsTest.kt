/*
 * Checks that per-user state kept by the backend replacement reaches the app at sign-in, and that
 * the device's time zone travels the other way to the backend. shellOf writes a raw JSON value for
 * the user_document_wallet setting before sign-in, then builds the main shell from the launcher's
 * next intent. The wallet tests create a wallet with a password. For that flow, the config swaps
 * the argon2 library's JNI class for ShadowArgon2Jni. It also lists the library's package as
 * instrumented, since Robolectric only shadows classes it instruments.
 */
package com.evsatro.evsatro.start

import android.view.View
import android.widget.EditText
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.util.TimeZone

/** What the backend keeps for a user (settings, time zone) reaches the app when the user signs in, and back. */
@RunWith(AndroidHostRunner::class)
@Config(
    application = App::class, qualifiers = "w360dp-h720dp",
    shadows = [ShadowArgon2Jni::class], instrumentedPackages = ["com.lambdapioneer.argon2kt"],
)
class RemoteSettingsTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    private fun shellOf(phone: String, setting: String): NavActivity {
        val token = host.backend.createUserAndToken(phone, "secret-1")
        // Written before sign-in so the settings the app fetches at sign-in already hold this
        // value.
        host.backend.setUserSetting(host.backend.userIdOfToken(token), "user_document_wallet", setting)
        host.signIn(phone, "secret-1")
        return Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
    }

    @Test
    fun aWalletTheBackendTurnedOffHasNoTab() {
        val shell = shellOf("+10000000131", """{"enabled":false}""")
        // With enabled false the menu has no wallet item at all, so findItem returns null rather
        // than a hidden item.
        assertNull(shell.findViewById<BottomNavigationView>(R.id.bottomNavView).menu.findItem(R.id.navigation_document_wallet))
    }

    @Test
    fun thePersonsLimitOfTheBackendLetsTheUserAddPersons() {
        val shell = shellOf("+10000000132", """{"enabled":true,"persons_limit":5}""")
        val tabs = shell.findViewById<BottomNavigationView>(R.id.bottomNavView)
        assertNotNull(tabs.menu.findItem(R.id.navigation_document_wallet))
        tabs.selectedItemId = R.id.navigation_document_wallet
        host.idle()
        // findViewById returns a platform type here, so a missing view fails as a
        // NullPointerException, with no screen dump.
        fun click(id: Int) = shell.findViewById<View>(id).performClick().also { host.idle(40) }
        // The steps below create the wallet with a password, skip biometrics, then open the
        // persons section.
        click(R.id.button) // Create wallet
        shell.findViewById<EditText>(R.id.input).setText("pass-1234")
        click(R.id.ready)
        click(R.id.skip_button) // no biometrics
        click(R.id.docs_types_persons)
        // The "Add a person" entry is expected only because the backend's persons_limit of 5
        // allows adding persons.
        assertTrue(StartHarness.visibleTexts(shell).toString(), StartHarness.visibleTexts(shell).contains("Add a person"))
    }

    @Test
    fun aPersonNameTypedWithALeadingSpaceIsAddedWithoutIt() {
        val shell = shellOf("+10000000134", """{"enabled":true,"persons_limit":5}""")
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_document_wallet
        host.idle()
        fun click(id: Int) = shell.findViewById<View>(id).performClick().also { host.idle(40) }
        click(R.id.button) // Create wallet
        shell.findViewById<EditText>(R.id.input).setText("pass-1234")
        click(R.id.ready)
        click(R.id.skip_button) // no biometrics
        click(R.id.docs_types_persons)
        click(R.id.create_person_control)
        shell.findViewById<EditText>(R.id.edit_name).setText(" Anna")
        click(R.id.save_button)
        // visibleTexts is a list of whole texts, so contains matches "Anna" exactly; a saved "
        // Anna" would not match.
        assertTrue(StartHarness.visibleTexts(shell).toString(), StartHarness.visibleTexts(shell).contains("Anna"))
    }

    @Test
    fun theDeviceTimeZoneReachesTheBackend() {
        val phone = "+10000000133"
        val token = host.backend.createUserAndToken(phone, "secret-1")
        val device = TimeZone.getDefault()
        // The default zone is swapped only around sign-in, which is when the app sends it. finally
        // restores it so later tests in the same JVM keep the host's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            host.signIn(phone, "secret-1")
        } finally {
            TimeZone.setDefault(device)
        }
        val url = "${host.backend.baseUrl()}/api/3/users/${host.backend.userIdOfToken(token)}"
        // Reads the user back straight from the backend, bypassing the app, so only what sign-in
        // stored can make the zone equal.
        val user = OkHttpClient().newCall(Request.Builder().url(url).header("Mountbit-Auth", token).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals("Asia/Tokyo", user["timezone"].asString)
    }
}
