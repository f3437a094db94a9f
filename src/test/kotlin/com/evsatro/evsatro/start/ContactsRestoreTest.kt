/*
 * Backs up Alice and Bob, deletes both from the device, opens the list of backups, selects its
 * first row and presses the action button. Success is read from the contacts provider, not from
 * the backend: waitFor idles up to 60 times until deviceNames returns exactly Alice and Bob.
 */
package com.evsatro.evsatro.start

import android.Manifest
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Intent
import com.evsatro.evsatro.notifications.backup.BackupNotificationReceiver
import org.junit.Assert.assertTrue
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evsatro.cloudikecontacts.DeviceContactsProvider
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.backup.BackupProcessor
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** A cloud backup is restored onto the device. */
class ContactsRestoreTest : ContactsScreens() {
    @Test
    fun aCloudBackupIsRestoredOntoTheDevice() {
        openContacts("Alice", "Bob")
        backUpNow()
        // With both removed, any name seen afterwards has to come from the restore.
        deleteFromDevice("Alice"); deleteFromDevice("Bob")
        click(R.id.item_export_wrapper)
        firstRow(R.id.recycler_view)
        click(R.id.action_button)
        waitFor("restored") { deviceNames() == setOf("Alice", "Bob") }
    }
}
