/*
 * Clears leftover upload records in two databases, then starts three background components at
 * once. Each launch call holds a mutex, cleans the personal database and then the family database,
 * and only then starts the components. Because coroutineScope waits for its children, launch
 * suspends until all three start calls return.
 */
package com.evsatro.sdk.photos.impl.upload

import com.evsatro.sdk.photos.impl.upload.ExtensionsKt.toSwitchPair
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.impl.upload.database.UploadDatabaseRepository
import com.evsatro.sdk.photos.impl.upload.database.data.UploadStatesToSwitch
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider
import com.evsatro.sdk.photos.upload.data.UploadState
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@PhotosScope
internal class UploaderLauncher @Inject constructor(
    internal val factorsProvider: UploadFactorsProvider,
    internal val statusProvider: UploadStatusProvider,
    internal val notificator: UploadNotificator,
    private val personalDatabase: UploadDatabaseRepository,
    @FamilyQualifier private val familyDatabase: UploadDatabaseRepository,
    @UploaderLogger internal val logger: LoggerWrapper,
) {
    /**
     * Held across the whole coroutineScope, so a second launch call waits until every component of
     * the first has finished.
     */
    private val mutex = Mutex()

    private val statesToDelete = listOf(UploadState.DONE)

    /**
     * Pairs UPLOADING with INTERRUPTED and CRITICAL_ERROR with PENDING for switchUploadStates.
     */
    private val statesToSwitch: List<UploadStatesToSwitch> = listOf(
        toSwitchPair(UploadState.UPLOADING, UploadState.INTERRUPTED),
        toSwitchPair(UploadState.CRITICAL_ERROR, UploadState.PENDING)
    )

    suspend fun launch() = mutex.withLock {
        //Clean up uploads left from the last execution
        personalDatabase.deleteUploadsWithStates(statesToDelete)
        personalDatabase.switchUploadStates(statesToSwitch)

        // Both databases are cleaned before any component starts.
        familyDatabase.deleteUploadsWithStates(statesToDelete)
        familyDatabase.switchUploadStates(statesToSwitch)

        //Start work
        coroutineScope {
            launch { factorsProvider.start() }
            launch { statusProvider.start() }
            launch { notificator.start() }

            // Runs as soon as the three coroutines are scheduled, possibly before any of them has
            // run.
            logger.logI(TAG, "Uploader launched!")
        }
    }

    companion object {
        private const val TAG = "UploaderLauncher"
    }
}
