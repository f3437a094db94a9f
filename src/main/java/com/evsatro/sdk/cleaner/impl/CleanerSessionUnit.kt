/*
 * Session unit for the cleaner that only logs session state changes and keeps no state of its own.
 */
package com.evsatro.sdk.cleaner.impl

import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope
import com.evsatro.sdk.cleaner.impl.dagger.LibraryLogger
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionState
import com.evsatro.sdk.core.session.SessionUnit
import javax.inject.Inject

/**
 * One instance per CleanerScope, with the logger qualified by LibraryLogger injected into it.
 */
@CleanerScope
internal class CleanerSessionUnit @Inject constructor(
    @LibraryLogger private val logger: LoggerWrapper
) : SessionUnit {

    companion object {
        private const val TAG = "CleanerSession"
    }

    override suspend fun onState(state: SessionState) {
        // STARTS, ACTIVE, STOPS and INACTIVE each log one info line under TAG, and any other state
        // is ignored.
        when (state) {
            SessionState.STARTS -> logger.logI(TAG, "Starts session")
            SessionState.ACTIVE -> logger.logI(TAG, "Session is active")
            SessionState.STOPS -> logger.logI(TAG, "Stops session")
            SessionState.INACTIVE -> logger.logI(TAG, "Sessions is inactive")
            else -> Unit
        }
    }
}
