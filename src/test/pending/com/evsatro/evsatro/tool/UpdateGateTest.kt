package com.evsatro.evsatro.tool

import android.os.Looper
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import network.ServerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The force-update gate (0.8) as ActivityBase runs it: versions fetched from the backend into the
 * prefs (actual_version, block_version), the app's own version "1.0" compared with them; below
 * block_version the hard block runs, below actual_version the soft prompt, each once per process.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateGateTest {
    private val backend = BackendServer.shared().also { b -> ServerConfig.urlProvider = ServerConfig.UrlProvider { b.baseUrl() } }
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
