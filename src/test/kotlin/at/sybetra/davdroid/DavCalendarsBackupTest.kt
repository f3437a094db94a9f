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
import org.robolectric.Shadows.shadowOf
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
        host.call(token, "POST", "/api/1/accounts/set_value/?key=last_calendars_backup_date&value=1000", ByteArray(0))
        val service = Robolectric.buildService(CalendarsBackupService::class.java).create().get()
        val backup = ICalendarsBackupService.Stub.asInterface(service.onBind(Intent(context, CalendarsBackupService::class.java)))
        waitFor { backup.lastBackupTime == "1000" }

        // no sync account (and no calendar provider): the backup fails
        backup.backup()
        assertTrue(awaitBroadcast("at.sybetra.davdroid.action.BACKUP_CALENDAR").getBooleanExtra("error", false))
        assertEquals("1000", backup.lastBackupTime)
    }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(50)
        }
    }

    /** The service's completion broadcast (sent from its worker thread). */
    private fun awaitBroadcast(action: String): Intent {
        waitFor { shadowOf(context).broadcastIntents.any { it.action == action } }
        return shadowOf(context).broadcastIntents.last { it.action == action }
    }
}
