/*
 * Coordinates one session at a time. It stores the connection credentials, moves a StateFlow
 * through NOT_INITIALIZED, STARTS, ACTIVE, STOPS and INACTIVE, and pushes each new state to every
 * registered SessionUnit. registerUnit, start and stop all take one mutex and run on the IO
 * dispatcher under a child logger, so transitions never interleave. The credential getters and
 * isSessionActive read volatile or atomic fields without the lock, so callers on any thread see
 * the latest values.
 */
package com.evsatro.sdk.core.impl.session

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.Core
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.IoDispatcher
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.core.session.SessionState
import com.evsatro.sdk.core.session.SessionUnit
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

@CoreScope
internal class SessionManagerImpl @Inject constructor(
    @Core private val scope: CoroutineScope,
    @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher,
    @Core private val logger: LoggerWrapper
) : SessionManager, CoreCredentials {

    /**
     * Kotlin's Mutex is not reentrant. For that reason start calls stopSession directly rather
     * than through runAsSynchronisedOperation, which would deadlock on the lock it already holds.
     */
    private val mutex = Mutex()
    /**
     * Becomes true only after every unit has received ACTIVE, and becomes false on any stop or
     * cancellation. It can stay false while the state reads STARTS or ACTIVE.
     */
    private val isSessionActiveFlag = AtomicBoolean(false)

    private val state = MutableStateFlow(SessionState.NOT_INITIALIZED)
    private val stateFlow: StateFlow<SessionState> = state.asStateFlow()
    override fun getStateFlow(): StateFlow<SessionState> = stateFlow

    /**
     * Units are told apart by equality, so adding the same unit twice is a no-op.
     */
    private val sessionUnitList: MutableSet<SessionUnit> =
        Collections.synchronizedSet(mutableSetOf())

    /**
     * Set by start and cleared to null by stopSession. When no session is running, all four
     * credentials read null.
     */
    @Volatile
    private var baseUrl: String? = null
    override fun getBaseUrl(): String? = baseUrl

    @Volatile
    private var accessToken: String? = null
    override fun getAccessToken(): String? = accessToken

    @Volatile
    private var profileId: String? = null
    override fun getProfileId(): String? = profileId

    @Volatile
    private var userAgent: String? = null
    override fun getUserAgent(): String? = userAgent

    /**
     * Switches to the IO dispatcher and gives the block a child logger named after the operation.
     * A cancellation is logged as a warning and rethrown. Any other exception propagates without
     * being logged here.
     */
    private suspend fun <T> runAsOperation(
                                           operationName: String,
                                           block: suspend (LoggerWrapper) -> T
    ): T {
        return withContext(coroutineDispatcher) {
            val w = logger.createChild(operationName)
            try {
                w.logV(TAG, "Start operation")
                val r = block(w)
                w.logV(TAG, "Operation completed")
                r
            } catch (ex: CancellationException) {
                w.logW(TAG, "Operation cancelled!", ex)
                throw ex
            }
        }
    }

    private suspend fun <T> runAsSynchronisedOperation(
                                                       operationName: String,
                                                       block: suspend (LoggerWrapper) -> T
    ): T {
        // The lock is taken before the dispatcher switch. The return inside withLock releases it
        // even when the block throws.
        mutex.withLock {
            return runAsOperation(operationName, block)
        }
    }

    /**
     * The caller must hold the mutex. Failures in onState are logged and swallowed, so one failing
     * unit cannot stop the others from seeing STOPS and INACTIVE.
     */
    private suspend fun stopSession(w: LoggerWrapper) {
        state.value = SessionState.STOPS
        w.logI(TAG, "Stops session")
        for (unit in sessionUnitList) {
            try {
                unit.onState(state.value)
            } catch (ex: Throwable) {
                w.logE(TAG, "On state STOPS session failed!", ex)
            }
        }

        // stop all jobs
        scope.coroutineContext[Job]?.cancelChildren()

        state.value = SessionState.INACTIVE

        for (unit in sessionUnitList) {
            try {
                unit.onState(state.value)
            } catch (ex: Throwable) {
                w.logE(TAG, "On state INACTIVE session failed!", ex)
            }
        }
        baseUrl = null
        accessToken = null
        profileId = null
        userAgent = null
        isSessionActiveFlag.set(false)
        w.logI(TAG, "Session is inactive")
    }

    override fun checkSessionInitialized() {
        if (!isSessionActive()) throw SessionIsNotInitializedException()
    }

    /**
     * The match must be exact, so ACTIVE does not satisfy a STARTS requirement. A mismatch throws
     * IllegalStateException through error().
     */
    override fun checkState(state: SessionState) {
        val currentState = stateFlow.value
        if (currentState != state) {
            error("$state state required! Current state is - $currentState")
        }
    }

    override fun isSessionActive(): Boolean {
        return isSessionActiveFlag.get()
    }

    /**
     * Returns true only when the unit is new, and a new unit immediately receives the current
     * state. If that onState throws, the unit stays registered and the exception reaches the
     * caller.
     */
    override suspend fun registerUnit(sessionUnit: SessionUnit) = runAsSynchronisedOperation(
        "Register unit"
    ) {
        val added = sessionUnitList.add(sessionUnit)
        if (!added) {
            it.logI(TAG, "Unit already added")
        } else {
            sessionUnit.onState(state.value)
            it.logI(TAG, "Registering a new session unit is successful")
        }
        added
    }

    override suspend fun start(
            reset: Boolean,
            baseUrl: String,
            accessToken: String,
            profileId: String?,
            userAgent: String?
    ) = runAsSynchronisedOperation("Start session") { w ->
        try {
            // When a session is already active the call returns early, so reset has no effect and
            // the stored credentials stay unchanged.
            if (isSessionActiveFlag.get()) {
                w.logW(TAG, "Session already active!")
                return@runAsSynchronisedOperation
            }

            if (reset) {
                w.logW(TAG, "Reset flag is true. Reset session first!")
                // Runs even when the session is already inactive. Units then receive STOPS and
                // INACTIVE, and any scope children are cancelled.
                stopSession(w)
            }

            // The credentials are stored before any unit hears STARTS, so units can read them
            // through the getters.
            this.baseUrl = baseUrl
            this.accessToken = accessToken
            this.profileId = profileId
            this.userAgent = userAgent

            state.value = SessionState.STARTS
            w.logI(
                TAG,
                "Starts session. Credentials:" +
                        "\n\tbase url - '$baseUrl'" +
                        "\n\taccess token - '${accessToken.substringBefore(':', "")}'" +
                        "\n\tprofile id - $profileId" +
                        "\n\tuser agent - $userAgent"
            )
            for (unit in sessionUnitList) {
                // The yield gives a cancellation request a chance to land between unit
                // notifications, which leads to the catch below.
                yield()
                unit.onState(state.value)
            }

            state.value = SessionState.ACTIVE
            for (unit in sessionUnitList) {
                yield()
                unit.onState(state.value)
            }

            isSessionActiveFlag.set(true)
            w.logI(TAG, "Session is active")
        } catch (ex: CancellationException) {
            // Cancellation resets the state and flag but leaves the stored credentials in place.
            state.value = SessionState.INACTIVE
            isSessionActiveFlag.set(false)
            throw ex
        }
    }

    override suspend fun stop() = runAsSynchronisedOperation("Stop session") { w ->
        try {
            if (!isSessionActiveFlag.get()) {
                w.logW(TAG, "Session already inactive!")
                return@runAsSynchronisedOperation
            }

            stopSession(w)
        } catch (ex: Throwable) {
            state.value = SessionState.INACTIVE
            isSessionActiveFlag.set(false)
            w.logW(TAG, "Something went wrong on stop session! Mark session as inactive!")
            throw ex
        }
    }

    companion object {
        private const val TAG = "SessionManager"
    }
}
