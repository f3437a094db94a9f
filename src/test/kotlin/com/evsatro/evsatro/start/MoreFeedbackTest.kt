/*
 * Checks what a sent feedback message carries to the backend. The first test attaches a file
 * through the chooser and finds it as an entry in the logs zip. The second test reads every
 * entry's text and checks that the logs are present but hold no sign-in token. Both tests fill
 * email and message, press ivAction, and then open the single feedback record's logs_blob as a
 * zip.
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
import com.evsatro.evsatro.work.Prefs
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

/** Feedback with an attachment reaches the backend. */
class MoreFeedbackTest : MoreTabScreens() {
    @Test
    fun feedbackWithAnAttachmentReachesTheBackend() {
        openMore()
        click(R.id.btnHelpAndFeedback)
        shell.findViewById<EditText>(R.id.feedback_email).setText("reader@example.com")
        shell.findViewById<EditText>(R.id.feedback_message).setText("The photos do not load")
        val file = File(shell.cacheDir, "screen.txt").apply { writeText("what I saw") }
        click(R.id.btn_add_file)
        // The add-file tap started an activity for a result, and the shadow returns that chooser
        // intent.
        val pick = shadowOf(shell).nextStartedActivityForResult
        // Answers the chooser as if the user had picked the file, delivering its FileProvider URI.
        shadowOf(shell).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(shell, "com.evsatro.evsatro.fileprovider", file)))
        host.idle()
        // The attached file's name must show in the form before sending.
        assertTrue(texts().toString(), texts().contains("screen.txt"))
        click(R.id.ivAction)
        host.idle(40)
        val sent = host.backend.feedback().single()
        // The message text reaches the backend as the comment.
        assertEquals("The photos do not load", sent.get("comment").asString)
        val archive = ZipInputStream(host.backend.blob(sent.get("logs_blob").asString).inputStream())
        // The archive must hold an entry named exactly screen.txt.
        assertTrue(generateSequence { archive.nextEntry?.name }.toList().contains("screen.txt"))
    }
}

/** The app's logs go out with feedback; the sign-in's token is not in them. */
class MoreFeedbackLogsTest : MoreTabScreens() {
    @Test
    fun feedbackLogsHoldNoSignInToken() {
        openMore()
        click(R.id.btnHelpAndFeedback)
        shell.findViewById<EditText>(R.id.feedback_email).setText("reader@example.com")
        shell.findViewById<EditText>(R.id.feedback_message).setText("The photos do not load")
        click(R.id.ivAction)
        host.idle(40)
        // Exactly one feedback record must exist, and its logs_blob names the uploaded zip.
        val archive = ZipInputStream(host.backend.blob(host.backend.feedback().single().get("logs_blob").asString).inputStream())
        // The sequence moves the stream to each next entry, and joinToString reads that entry's
        // bytes before asking for the next. This works because both run lazily in the same order.
        val logs = generateSequence { archive.nextEntry }.joinToString { String(archive.readBytes()) }
        // The app's log line must be there, so the token check below runs over real log text and
        // not an empty archive.
        assertTrue(logs, logs.contains("Starts session"))
        // The !! fails the test when no token is stored. Otherwise the stored token must not
        // appear anywhere in the joined logs.
        assertFalse(logs.contains(Prefs.getToken()!!))
    }
}
