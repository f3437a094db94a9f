package com.evsatro.evsatro.start

import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.DocsWalletHost.PickedFiles
import com.evsatro.evsatro.ui.docs.types.DocsTypesFragment
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The wallet's start screen: a wallet unlocked and then used through the device's document picker
 * (5.7) opens on its document types, without its password, when the app is opened again.
 */
@RunWith(AndroidHostRunner::class)
@Config(
    application = App::class, qualifiers = "w360dp-h720dp",
    shadows = [ShadowArgon2Jni::class, ShadowLinuxDup::class], instrumentedPackages = ["com.lambdapioneer.argon2kt"],
)
class DocsStartScreenTest {
    private val host = StartHarness()
    private val docs = DocsWalletHost(host)

    @After
    fun stop() = host.stop()

    @Test
    fun aWalletUsedThroughThePickerOpensOnItsTypesWhenTheAppIsOpenedAgain() = with(docs) {
        openType()
        pick(R.id.second_layout, PickedFiles.put("front.jpg", 0xff0000)) // Files
        documents(1)
        // the user leaves the app with Back and opens it again from the launcher
        app.pause().stop().destroy()
        startApp()
        // the new shell goes to the Photos home on its first frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.idle()
        // the Documents tab: the bar still holds it selected from the shell's start, so the first tap
        // after the jump is taken as a reselect (NavController: "Ignoring popBackStack to
        // navigation_document_wallet") and does nothing; the user taps again
        click(R.id.navigation_document_wallet)
        click(R.id.navigation_document_wallet)
        assertTrue(App.instance.currentFragment.toString(), App.instance.currentFragment is DocsTypesFragment)
        val texts = StartHarness.visibleTexts(shell)
        assertTrue(texts.toString(), texts.contains("Passport"))
    }
}
