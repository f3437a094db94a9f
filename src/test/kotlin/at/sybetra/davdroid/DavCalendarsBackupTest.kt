/*
 * Checks that a failed calendars backup leaves the stored last backup time unchanged. The test
 * signs in and stores a time on the backend through the account value endpoint. It then binds
 * CalendarsBackupService through onBind and its AIDL stub, waits until the service reports that
 * time, runs a backup that must fail, and reads the time back.
 */
package at.sybetra.davdroid

import android.content.Intent
import at.sybetra.davdroid.backup.CalendarsBackupService
import at.sybetra.davdroid.backup.ICalendarsBackupService
import com.evsatro.evsatro.App
import com.evsatro.evsatro.start.AndroidHostRunner
import com.evsatro.evsatro.start.StartHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The calendars DAV backup as the backup screen runs it, through the bound CalendarsBackupService. */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class)
class DavCalendarsBackupTest {
    private val host = StartHarness()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = host.stop()

    @Test
    fun aFailedBackupKeepsTheLastBackupTime() {
        host.signIn()
        val token = host.backend.createUserAndToken("+10000000001", null)
        // This is the value the service should later report as its last backup time.
        host.call(token, "POST", "/api/1/accounts/set_value/?key=last_calendars_backup_date&value=1000", ByteArray(0))
        val service = Robolectric.buildService(CalendarsBackupService::class.java).create().get()
        val backup = ICalendarsBackupService.Stub.asInterface(service.onBind(Intent(context, CalendarsBackupService::class.java)))
        // The test polls, because the service fetches the time away from the test thread.
        waitFor("the stored last backup time") { backup.lastBackupTime == "1000" }

        // no sync account (and no calendar provider): the backup fails
        backup.backup()
        // The error extra defaults to false here, so only an explicit true passes.
        assertTrue(awaitBroadcast("at.sybetra.davdroid.action.BACKUP_CALENDAR").getBooleanExtra("error", false))
        assertEquals("1000", backup.lastBackupTime)
    }
}
