package com.evsatro.evsatro.start

import android.app.Activity
import android.content.Intent
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.DocsWalletHost.PickedFiles
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Files handed to the app by other apps: shared to it (the manifest routes SEND / SEND_MULTIPLE
 * to the main shell), or picked when another app asks it for content (GET_CONTENT). Either way
 * they are uploaded into the folder open in the Files tab.
 */
class ShareInSendTest : FilesTransfer() {
    @Test
    fun filesSharedWithTheAppAreUploadedIntoTheOpenFolder() {
        Robolectric.setupContentProvider(PickedFiles::class.java, "test.picked")
        host.signIn()
        token = host.backend.createUserAndToken("+10000000001", null)
        val docs = node("Docs")
        val running = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup()
        shell = running.get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_files
        host.idle()
        tap(row("Docs"))
        // another app shares two photos with the running app
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg").setClass(shell, NavActivity::class.java)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(PickedFiles.put("a.jpg", 0xff0000), PickedFiles.put("b.jpg", 0x00ff00)))
        running.newIntent(share)
        repeat(40) { if (children(docs).size < 2) settle(5) }
        assertEquals(listOf("a.jpg", "b.jpg"), children(docs).map { it["name"].asString }.sorted())
    }
}

class ShareInGetContentTest : FilesTransfer() {
    @Test
    fun aFilePickedForAnotherAppIsUploaded() {
        Robolectric.setupContentProvider(PickedFiles::class.java, "test.picked")
        host.signIn()
        token = host.backend.createUserAndToken("+10000000001", null)
        host.launch()
        // another app asks for content: the shell opens the device's picker
        val ask = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        shell = Robolectric.buildActivity(NavActivity::class.java, ask).setup().get()
        host.idle()
        shadowOf(shell).receiveResult(startedForResult(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, Intent().setData(PickedFiles.put("c.jpg", 0x0000ff)))
        repeat(40) { if (children().isEmpty()) settle(5) }
        assertEquals(listOf("c.jpg"), children().map { it["name"].asString })
    }
}
