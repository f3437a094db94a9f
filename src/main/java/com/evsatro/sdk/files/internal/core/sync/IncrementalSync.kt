package com.evsatro.sdk.files.internal.core.sync

interface IncrementalSync : Synchronizer {
    /**
     * Suspending check: true once there is a stored update time to continue from.
     */
    suspend fun canSynchronize(): Boolean
}
