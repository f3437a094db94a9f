package com.evsatro.evsatro.tool

import android.os.Looper
import com.evsatro.evsatro.App
import com.evsatro.evsatro.start.AndroidHostRunner
import com.evsatro.evsatro.start.StartHarness
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The force-update gate (0.8) as ActivityBase runs it: versions fetched from the backend into the
 * prefs (actual_version, block_version), the app's own version "1.0" compared with them; below
 * block_version the hard block runs, below actual_version the soft prompt, each once per process.
 * The app runs as the start command starts it (App from the manifest, StartHarness).
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class)
class UpdateGateTest {
    private val host = StartHarness()
    private val backend = host.backend
    private var hard = 0
    private var soft = 0

    private fun check() {
        // The lock callbacks run on Main: the main looper is idled while the check runs
        @Suppress("OPT_IN_USAGE")
        val run = GlobalScope.async(Dispatchers.IO) { UpdateManager.checkForUpdate({ hard++ }, { soft++ }) }
        while (!run.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @After
    fun stop() = host.stop()

    @Test
    fun softBelowActualVersionHardBelowBlockVersion() {
        // "1.0.0" equals "1.0" once trailing zeros are dropped: no lock
        backend.setClientVersion("android-client", "1.0.0", "0.9")
        check()
        assertEquals(0 to 0, hard to soft)

        backend.setClientVersion("android-client", "1.1", "1.0")
        check()
        assertEquals(0 to 1, hard to soft)
        assertEquals("1.1", Prefs2.getActualVersion())

        backend.setClientVersion("android-client", "1.2", "1.0.1")
        check()
        assertEquals(1 to 1, hard to soft)
        assertTrue(UpdateManager.hardLocked)
        assertEquals("1.0.1", Prefs2.prefs.getString("block_version", null))
    }
}
