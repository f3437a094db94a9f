package com.evsatro.evsatro.start

import android.Manifest
import android.view.View
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.backup.BackupProcessor
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings' contacts backup row opens the backups screen; its buttons start a backup and open the list. */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class ContactsBackupsTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun theBackupsScreenBacksUpNowAndListsTheCloudBackups() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        host.signIn()
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        fun click(id: Int) = shell.findViewById<View>(id).performClick().also { host.idle() }
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
        click(R.id.btnSettings)
        click(R.id.btnContactsBackup)
        val texts = StartHarness.visibleTexts(shell)
        assertTrue(texts.toString(), texts.containsAll(listOf("Last backup", "Restore from a backup", "Recover deleted contacts")))

        val states = ContactManager.backupProcessor.backupStateObservable.test()
        click(R.id.anim_btn_manual_backup)
        assertTrue(states.values().toString(), states.values().any { it !is BackupProcessor.BackupState.None })

        click(R.id.item_export_wrapper)
        assertTrue(StartHarness.visibleTexts(shell).contains("Backups in the cloud"))
    }
}
