/*
 * Opens the More tab and fires every scheduled alarm aimed at BackupNotificationReceiver. The
 * resulting notifications are collected by title, each with the intent its tap would send. Those
 * intents then reach the running NavActivity through newIntent in the order contacts, photos,
 * contacts, with an idle after each so the screen settles before its texts are checked. Switching
 * to the Files tab at the end checks that the bottom navigation still responds afterwards.
 */
package com.evsatro.evsatro.start

import android.app.AlarmManager
import android.app.NotificationManager
import com.evsatro.evsatro.R
import com.evsatro.evsatro.notifications.backup.BackupNotificationReceiver
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** 6.6: with the More tab open, both backup prompts' taps open their screens one after the other, and the tabs still work. */
class ContactsBackupPromptsInTurnTest : ContactsScreens() {
    @Test
    fun withTheMoreTabOpenBothPromptsOpenTheirScreensOneAfterTheOther() {
        token = host.backend.createUserAndToken("+10000000001", "secret-1")
        host.signIn()
        val app = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup()
        shell = app.get()
        val tabs = shell.findViewById<BottomNavigationView>(R.id.bottomNavView)
        tabs.selectedItemId = R.id.navigation_more
        host.idle()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // Only alarms whose pending intent targets the receiver are fired, so the app's other
        // alarms stay untouched.
        alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == BackupNotificationReceiver::class.java.name }
            .forEach(alarms::fireAlarm)
        host.idle()
        val prompts = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .associate { shadowOf(it).contentTitle.toString() to shadowOf(it.contentIntent).savedIntent }
        app.newIntent(prompts.getValue("Back up your contacts"))
        host.idle()
        assertTrue(StartHarness.visibleTexts(shell).toString(), StartHarness.visibleTexts(shell).contains("Restore from a backup"))
        app.newIntent(prompts.getValue("Your photos are not backed up"))
        host.idle()
        assertTrue(StartHarness.visibleTexts(shell).toString(), StartHarness.visibleTexts(shell).containsAll(listOf("Auto upload", "Security")))
        app.newIntent(prompts.getValue("Back up your contacts")) // and the other way round
        host.idle()
        assertTrue(StartHarness.visibleTexts(shell).toString(), StartHarness.visibleTexts(shell).contains("Restore from a backup"))
        tabs.selectedItemId = R.id.navigation_files
        host.idle()
        assertTrue(StartHarness.visibleTexts(shell).toString(), StartHarness.visibleTexts(shell).contains("My files"))
        // The selected tab must still be Files after the switch.
        assertEquals(R.id.navigation_files, tabs.selectedItemId)
    }
}
