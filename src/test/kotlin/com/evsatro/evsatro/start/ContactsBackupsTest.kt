/*
 * Opens the contacts screen with Alice and Bob on the device and reads the backend's book after
 * each backup. The first backup must yield exactly those two names. After Carol is inserted
 * through the provider in the same session, a second Back up now must make all three live cards.
 * backedUpNames fails unless there is exactly one book, so the test also requires the second
 * backup to go into the first book.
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

/** Back up now sends the device's contacts to the backend's book; a second backup adds a new one. */
class ContactsBackupsTest : ContactsScreens() {
    @Test
    fun backUpNowSendsTheDeviceContactsAndASecondBackupAddsTheNewOne() {
        openContacts("Alice", "Bob")
        backUpNow()
        assertEquals(setOf("Alice", "Bob"), backedUpNames())

        // Carol gets +1555567 (5 letters, 'C' is 67), which differs from Alice's +1555565 and
        // Bob's +1555366.
        addContact("Carol")
        backUpNow()
        assertEquals(setOf("Alice", "Bob", "Carol"), backedUpNames())
    }
}
