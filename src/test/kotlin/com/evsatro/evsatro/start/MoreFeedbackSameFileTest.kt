/*
 * Attaches one file twice to a feedback message and checks that the zip sent to the backend holds
 * two entries for it. Each pick answers the file chooser with the same content URI. Sending waits
 * for the single feedback record, then counts the archive's entry names.
 */
package com.evsatro.evsatro.start

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.core.content.FileProvider
import com.evsatro.evsatro.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipInputStream

/** Feedback with the same file attached twice carries both attachments to the backend. */
class MoreFeedbackSameFileTest : MoreTabScreens() {
    @Test
    fun theSameFileAttachedTwiceReachesTheBackendTwice() {
        openMore()
        click(R.id.btnHelpAndFeedback)
        shell.findViewById<EditText>(R.id.feedback_email).setText("reader@example.com")
        shell.findViewById<EditText>(R.id.feedback_message).setText("The photos do not load")
        val file = File(shell.cacheDir, "screen.txt").apply { writeText("what I saw") }
        // The authority must match the app's declared FileProvider, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(shell, "com.evsatro.evsatro.fileprovider", file)
        // Each pass taps add file, takes the chooser the tap started, and answers it with the same
        // URI as a picked file.
        repeat(2) {
            click(R.id.btn_add_file)
            val pick = shadowOf(shell).nextStartedActivityForResult
            shadowOf(shell).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
            host.idle()
        }
        click(R.id.ivAction)
        host.idle(40)
        // single() fails unless exactly one feedback record reached the backend.
        val sent = host.backend.feedback().single()
        val archive = ZipInputStream(host.backend.blob(sent.get("logs_blob").asString).inputStream())
        // Reads entry names until nextEntry returns null at the end of the archive.
        val entries = generateSequence { archive.nextEntry?.name }.toList()
        // endsWith lets an entry name carry anything before the file name. Both attachments must
        // survive, so the count must be 2.
        assertEquals(entries.toString(), 2, entries.count { it.endsWith("screen.txt") })
    }
}
