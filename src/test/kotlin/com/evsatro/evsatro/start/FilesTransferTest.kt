package com.evsatro.evsatro.start

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import androidx.fragment.app.DialogFragment
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.DocsWalletHost.PickedFiles
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Files going between the device and the backend from the Files tab: a device file uploaded with
 * the add button, a file downloaded into a device folder, a file opened in another app (and its
 * edit uploaded again). One class a job, as each start of the app is a new process.
 */
abstract class FilesTransfer : FilesJobs() {
    /** The bytes of the file node [id] on the backend. */
    protected fun content(id: String) = OkHttpClient().newCall(
        Request.Builder().url("$root/nodes/$id/data").header("Mountbit-Auth", token).build()
    ).execute().use { it.body!!.bytes() }

    /**
     * The screen of [action] the app started for a result, once it has (the background work runs
     * meanwhile); others started meanwhile (the notifications permission request) are passed by.
     */
    protected fun startedForResult(action: String): Intent {
        repeat(100) {
            while (true) { val next = shadowOf(shell).nextStartedActivityForResult ?: break; if (next.intent.action == action) return next.intent }
            settle(5)
        }
        throw AssertionError("nothing was started for $action")
    }
}

class FilesUploadTest : FilesTransfer() {
    @Test
    fun aDeviceFilePickedWithTheAddButtonIsUploadedIntoTheOpenFolder() {
        Robolectric.setupContentProvider(PickedFiles::class.java, "test.picked")
        start("Docs" to null)
        val docs = children().single()["id"].asString
        tap(row("Docs"))
        files().binding.addFloatingBtn.performClick()
        host.idle()
        (shell.supportFragmentManager.findFragmentByTag("FilesFabActionSheet") as DialogFragment)
            .requireView().findViewById<View>(R.id.first_panel).performClick() // Upload file
        host.idle()
        // the device's document picker answers with the picked file
        val picked = PickedFiles.put("scan.jpg", 0x336699)
        shadowOf(shell).receiveResult(startedForResult(Intent.ACTION_OPEN_DOCUMENT), Activity.RESULT_OK, Intent().setData(picked))
        repeat(40) { if (children(docs).isEmpty()) settle(5) }
        val file = children(docs).single()
        assertEquals("scan.jpg", file["name"].asString)
        assertArrayEquals(PickedFiles.files["scan.jpg"], content(file["id"].asString))
    }
}

class FilesDownloadToDeviceTest : FilesTransfer() {
    @Test
    fun downloadWritesTheFileIntoTheDeviceFolderPicked() {
        Robolectric.setupContentProvider(DeviceFolders::class.java, DeviceFolders.AUTHORITY)
        val folder = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
        start("notes.txt" to "first draft")
        sheetAction("notes.txt", R.id.btn_document_box) // Download
        // the device's folder picker answers with the Download folder's tree
        val tree = DocumentsContract.buildTreeDocumentUri(DeviceFolders.AUTHORITY, "primary:Download")
        shadowOf(shell).receiveResult(startedForResult(Intent.ACTION_OPEN_DOCUMENT_TREE), Activity.RESULT_OK, Intent().setData(tree))
        val file = File(folder, "notes.txt")
        repeat(40) { if (file.length() == 0L) settle(5) }
        assertEquals("first draft", file.readText())
    }
}

class FilesOpenWithTest : FilesTransfer() {
    @Test
    fun openWithHandsTheCachedFileToAnotherAppAndUploadsItsEdit() {
        start("notes.txt" to "first draft")
        sheetAction("notes.txt", R.id.btn_file_properties) // Open with
        // once cached, the file goes to the app that views it, which may write to it
        val view = startedForResult(Intent.ACTION_VIEW)
        assertEquals("first draft", shell.contentResolver.openInputStream(view.data!!)!!.use { String(it.readBytes()) })
        // a moment later (file times may count whole seconds) the other app saves its edit
        Thread.sleep(1100)
        shell.contentResolver.openOutputStream(view.data!!, "wt")!!.use { it.write("second draft".toByteArray()) }
        shadowOf(shell).receiveResult(view, Activity.RESULT_OK, null)
        fun myFiles() = children().map { it["name"].asString to String(content(it["id"].asString)) }
        repeat(40) { if (myFiles() != listOf("notes.txt" to "second draft")) settle(5) }
        assertEquals(listOf("notes.txt" to "second draft"), myFiles())
    }
}
