/*
 * Checks the delete confirmation of the Files tab against the backend over HTTP. The test signs
 * in, creates a user and a file node through the REST API, opens the Files tab and asks the
 * fragment in front to confirm deleting that file. It answers the same dialog twice, Cancel then
 * Delete, and after each answer it reads the node's is_trashed flag from the backend.
 */
package com.evsatro.evsatro.start

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.sdk.files.data.FileItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The files delete confirmation: Cancel leaves the file, its Delete button moves it to the trash. */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class FilesDeleteTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun deleteMovesTheFileToTheTrashAndCancelLeavesIt() {
        host.signIn()
        val token = host.backend.createUserAndToken("+10000000001", null)
        // Posting to this nodes URL creates a node, and a GET of nodes/<id> reads one back; the
        // user id comes from the token, so both calls act for that user.
        val nodes = "${host.backend.baseUrl()}/api/2/users/${host.backend.userIdOfToken(token)}/fs/root/nodes"
        // With no body the request is a GET, with one it is a POST; the token goes in the auth
        // header, and use closes the response after its JSON is parsed.
        fun call(url: String, body: String? = null) = OkHttpClient().newCall(
            Request.Builder().url(url).header("Mountbit-Auth", token)
                .apply { if (body != null) post(body.toRequestBody()) }.build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // The returned id is the one the FileItem below carries, so the app's delete acts on this
        // node.
        val id = call(nodes, """{"type":"file","name":"delete-me.txt","parent_id":""}""")["id"].asString
        // Each call re-reads the node, so it shows the state after the latest click.
        fun trashed() = call("$nodes/$id")["is_trashed"].asBoolean

        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_files
        host.idle()
        // The item is built in memory rather than read from the list; the backend id is what ties
        // it to the node.
        val file = FileItem(
            id, "delete-me.txt", FileItem.ItemType.FILE, FileItem.FileType.DOCUMENT_TEXT, "", 0L, 0L, null,
            FileItem.OfflineInfo(uri = null), null, null, null, 0L, null, false
        )
        // Cancel must come first: once Delete has trashed the node, a later check that Cancel left
        // it would prove nothing.
        for ((label, inTrash) in listOf("Cancel" to false, "Delete" to true)) {
            // as the files action sheet's delete row asks, on the files screen in front
            (App.instance.currentFragment as FilesOpBaseFragment).showItemsConfirmation(listOf(file))
            host.idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Delete is the positive button and Cancel the negative one, and the label check
            // confirms that mapping.
            val button = dialog.getButton(if (inTrash) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE)
            assertEquals(label, button.text.toString())
            button.performClick()
            // The longer idle lets the delete reach the backend before is_trashed is read.
            host.idle(40)
            assertEquals(inTrash, trashed())
        }
    }
}
