/*
 * Holds one optional coroutine scope backed by a SupervisorJob, so a failing child does not cancel
 * its siblings. initializeScope must run before scope or context is read, or both throw
 * NullPointerException, and scopeIsValid reports whether a scope is currently held.
 * shutdownScopeAndWait cancels the job, waits for its children to finish, then clears the field.
 */
package com.evsatro.sdk.files.internal.core.coroutinescope

import com.evsatro.sdk.core.logger.LoggerWrapper
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

internal class CoroutineScopeManagerImpl @Inject constructor(
    private val logger: LoggerWrapper,
) : CoroutineScopeManager {

    private var scopeInternal: CoroutineScope? = null

    override val context: CoroutineContext
        get() = scope.coroutineContext

    override val scope: CoroutineScope
        get() = scopeInternal ?: throw NullPointerException("Scope is null. Call authenticate() first.")

    override fun initializeScope() {
        // Each call replaces any earlier scope without cancelling it.
        scopeInternal = CoroutineScope(SupervisorJob())
        logger.logI(tag = TAG, message = "Scope is initialized")
    }

    override fun scopeIsValid(): Boolean {
        return scopeInternal != null
    }

    override suspend fun shutdownScopeAndWait() {
        // NonCancellable lets the join and the reset finish even when the caller is already
        // cancelled.
        withContext(NonCancellable) {
            val job = scopeInternal?.coroutineContext?.get(Job)
            if (job != null) {
                job.cancel()
                job.join()
            }
            scopeInternal = null
            logger.logI(tag = TAG, message = "Scope was canceled")
        }
    }

    companion object {
        private const val TAG: String = "ScopeMgr"
    }
}
