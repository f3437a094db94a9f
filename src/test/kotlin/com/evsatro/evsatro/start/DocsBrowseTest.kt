/*
 * Adds two documents through the app, deletes one on the backend without the app knowing, then
 * reopens the type. The grid then follows the backend's list rather than what the app added.
 */
package com.evsatro.evsatro.start

import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.DocsWalletHost.PickedFiles
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** 5.6: a type's grid shows its documents as the backend lists them when the type is opened. */
@RunWith(AndroidHostRunner::class)
@Config(
    application = App::class, qualifiers = "w360dp-h720dp",
    shadows = [ShadowArgon2Jni::class, ShadowLinuxDup::class], instrumentedPackages = ["com.lambdapioneer.argon2kt"],
)
class DocsBrowseTest {
    private val host = StartHarness()
    private val docs = DocsWalletHost(host)

    @After
    fun stop() = host.stop()

    @Test
    fun theGridShowsTheTypesDocumentsAsTheBackendListsThem() = with(docs) {
        openType()
        pick(R.id.second_layout, PickedFiles.put("a.jpg", 0xff0000), PickedFiles.put("b.jpg", 0x00ff00))
        val gone = documents(2)[0]["id"].asString
        call("$wallet/documents/$gone", "DELETE") // removed on another device
        // Leaving and reopening the type is what makes the grid load its documents again, so one
        // of the two remains.
        click(R.id.back)
        tap(rowOf(R.id.types_list, 0).findViewById(R.id.vClickable))
        assertEquals(1, grid.adapter!!.itemCount)
    }
}
