/*
 * Runs a Dropbox import through the import screen from start to end. The test links the account,
 * taps a row's import button, and checks the backend's task list and the row's buttons. The task
 * must move from processing to done, and the screen's buttons must follow it.
 */
package com.evsatro.evsatro.start

import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** An import from a linked Dropbox runs to its end. */
class ImportTest : ImportScreens() {
    @Test
    fun aLinkedDropboxImportsToItsEnd() {
        linkDropbox()
        // The tap starts the import on the backend, so the first task in the list must already be
        // in its processing state.
        click(row().findViewById(R.id.import_button))
        assertEquals("processing", tasks()[0].asJsonObject.get("state").asString)
        // While the task runs, the row shows its stop button.
        assertTrue(row().findViewById<View>(R.id.stop_button).isShown)
        // the screen looks at the task list every 5 s until the import is done (6 s)
        repeat(4) { if (!row().findViewById<View>(R.id.import_button).isShown) { Thread.sleep(5000); host.idle() } }
        // The wait is at most 4 × 5 s = 20 s. It stops sleeping once the import button is back, so
        // an import that never finishes fails here instead of blocking the run.
        assertEquals("done", tasks()[0].asJsonObject.get("state").asString)
        // Once the task is done, the row offers the import button again.
        assertTrue(row().findViewById<View>(R.id.import_button).isShown)
    }
}
