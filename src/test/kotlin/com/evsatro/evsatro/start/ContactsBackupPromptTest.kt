package com.evsatro.evsatro.start

import android.app.AlarmManager
import android.app.NotificationManager
import com.evsatro.evsatro.notifications.backup.BackupNotificationReceiver
import com.evsatro.evsatro.ui.NavActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * 6.6: the app's start plans the backup prompts of a user with no backup on (auto upload off, no
 * contacts backup); the share-contacts prompt, when its alarm goes off, shows, and its tap opens the
 * contacts screen.
 */
class ContactsBackupPromptTest : ContactsScreens() {
    @Test
    fun theStartPlansTheBackupPromptsAndTheShareContactsPromptsTapOpensTheContactsScreen() {
        token = host.backend.createUserAndToken("+10000000001", "secret-1")
        host.signIn()
        val app = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup()
        shell = app.get()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val prompts = alarms.scheduledAlarms.associateBy { shadowOf(it.operation).savedIntent }
            .filterKeys { it.component?.className == BackupNotificationReceiver::class.java.name }
            .mapKeys { it.key.getIntExtra("requestCode", -1) }
        assertEquals(setOf(0, 1), prompts.keys)
        alarms.fireAlarm(prompts[1]!!)
        host.idle()
        val prompt = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Back up your contacts", shadowOf(prompt).contentTitle)
        // the running app gets the tapped prompt's intent
        app.newIntent(shadowOf(prompt.contentIntent).savedIntent)
        host.idle()
        val texts = StartHarness.visibleTexts(shell)
        assertTrue(texts.toString(), texts.containsAll(listOf("Last backup", "Restore from a backup")))
    }
}
