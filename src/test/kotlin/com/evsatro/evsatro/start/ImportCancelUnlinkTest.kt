/*
 * Links a Dropbox account through ImportScreens, starts an import from the linked account's row,
 * stops it and then unlinks the account. It confirms each step in its dialog and checks the
 * backend's import tasks and linked accounts after each one.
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

/** A running import is stopped and the account unlinked. */
class ImportCancelUnlinkTest : ImportScreens() {
    @Test
    fun aRunningImportIsStoppedAndTheAccountUnlinked() {
        linkDropbox()
        click(row().findViewById(R.id.import_button))
        click(row().findViewById(R.id.stop_button))
        confirmDialog()
        // A stopped import stays listed, in the cancellation state.
        assertEquals("cancellation", tasks()[0].asJsonObject.get("state").asString)

        click(row().findViewById(R.id.unlink_button))
        confirmDialog()
        assertEquals(0, linkedAccounts().size())
        // Unlinking removes the account and its import task as well, so both lists are empty.
        assertEquals(0, tasks().size())
    }
}
