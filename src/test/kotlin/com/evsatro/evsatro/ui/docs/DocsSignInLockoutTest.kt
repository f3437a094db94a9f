package com.evsatro.evsatro.ui.docs

import android.os.Looper
import com.evsatro.evsatro.ui.docs.signin.DocsSignInVM
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Unlocking the wallet (job 5.2) after the backend answered "too many attempts": the sign-in
 * screen's view model counts the lockout down once a second (the screen keeps the button off until
 * it drops below one second), and a new lockout replaces one that is still running.
 */
@RunWith(RobolectricTestRunner::class)
class DocsSignInLockoutTest {

    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun lockoutCountsDownAndANewOneReplacesIt() {
        val vm = DocsSignInVM()
        assertNull(vm.signInStatus.value.secondsRemaining)

        vm.walletHelper.startTimer(3)
        looper.idle()
        assertEquals(3, vm.signInStatus.value.secondsRemaining)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(2, vm.signInStatus.value.secondsRemaining)

        looper.idleFor(Duration.ofMillis(500))
        vm.walletHelper.startTimer(5)
        looper.idle()
        assertEquals(5, vm.signInStatus.value.secondsRemaining)
        // The replaced countdown would tick again half a second later; it no longer does.
        looper.idleFor(Duration.ofMillis(600))
        assertEquals(5, vm.signInStatus.value.secondsRemaining)
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(0, vm.signInStatus.value.secondsRemaining)
    }
}
