package com.evsatro.evsatro.start

import android.Manifest
import android.accounts.AccountManager
import android.content.Intent
import android.provider.ContactsContract
import at.sybetra.davdroid.backup.BackupActivity
import at.sybetra.davdroid.backup.CalendarsBackupService
import at.sybetra.davdroid.backup.ContactsBackupService
import at.sybetra.davdroid.resource.DavResourceFinder
import at.sybetra.davdroid.resource.ServerInfo
import at.sybetra.davdroid.syncadapter.AddAccountActivityWithoutUserInteraction
import at.sybetra.davdroid.webdav.DavException
import com.evsatro.cloudikecontacts.DeviceContactsProvider
import com.sun.net.httpserver.HttpServer
import ezvcard.Ezvcard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

/**
 * The DAV module's account setup for a signed-in user, against the backend replacement: it fetches
 * the contacts sync credentials with the app's token, finds the address books and creates the sync
 * account; the module's backup screen then backs the device's contact up into that account's
 * address book. No screen of the app opens the module, so its two activities are started as its
 * entries, after the app's start.
 */
class DavAccountSetupTest : ContactsScreens() {
    @Test
    fun theSetupCreatesTheSyncAccountAndItsBackupScreenBacksTheDeviceContactUp() {
        Robolectric.setupContentProvider(DeviceContactsProvider::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        addContact("Alice")
        host.signIn()
        host.launch()

        val controller = Robolectric.buildActivity(AddAccountActivityWithoutUserInteraction::class.java).setup()
        RuntimeEnvironment.setQualifiers("+land") // the device turns while the setup runs
        val setup = controller.configurationChange().get()
        waitFor("the account setup to finish") { setup.isFinishing }
        val accounts = AccountManager.get(context)
        val account = accounts.getAccountsByType("com.evsatro.vodafone").single()
        assertEquals("+10000000001", account.name)
        val addressBook = host.backend.baseUrl() + "/dav/addressbook/backup/"
        assertEquals(addressBook, accounts.getUserData(account, "backup_addressbook_url"))

        AndroidHost.serve(ContactsBackupService::class.java, Intent(context, ContactsBackupService::class.java))
        AndroidHost.serve(CalendarsBackupService::class.java, Intent(context, CalendarsBackupService::class.java))
        val backup = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        host.idle()
        backup.listView.performItemClick(backup.listView.getChildAt(0), 0, 0) // "Back up contacts"
        waitFor("the contact in the address book") { host.backend.davMembers("+10000000001", "/dav/addressbook/backup/").isNotEmpty() }
        val card = Ezvcard.parse(host.backend.davMembers("+10000000001", "/dav/addressbook/backup/").single()).first()
        assertEquals("Alice", card.formattedName.value)
    }

    @Test
    fun theSetupDoesNotOpenALocalFileThatAServerReplyNamesAsEntity() {
        val file = File.createTempFile("dav", ".dtd").apply { delete() } // an attempt to open it fails
        val reply = "<?xml version=\"1.0\"?><!DOCTYPE d:multistatus [<!ENTITY % e SYSTEM \"${file.toURI()}\"> %e;]><d:multistatus xmlns:d=\"DAV:\"/>"
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(207, 0); it.responseBody.use { out -> out.write(reply.toByteArray()) } }
        server.start()
        val info = ServerInfo("http://127.0.0.1:${server.address.port}/", "user", "password", false)
        try { assertThrows(DavException::class.java) { DavResourceFinder.findResources(context, info) } } finally { server.stop(0) }
    }
}
