/*
 * Derives the live set of upload factors from scanner states, the family record in the database
 * and app-wide events. Each private factory turns one source into a flow that emits either a
 * one-item list holding its factor or an empty list. analyze combines all eight, so a change in
 * any source re-emits the full flattened list. Rx observables are bridged to flows with asFlow,
 * and nothing is subscribed until the returned flow is collected.
 */
package com.evsatro.sdk.photos.impl.upload.factors.analyzers

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.events.EventManager
import com.evsatro.sdk.photos.impl.media.local.LocalMediaScanner
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner
import com.evsatro.sdk.photos.upload.data.UploadFactor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

@PhotosScope
internal class LibraryEventsAnalyzer @Inject constructor(
    private val events: EventManager,
    private val localMediaScanner: LocalMediaScanner,
    private val database: PhotoDatabase,
    private val backendMediaScanner: PhotoBackendScanner,
    @FamilyQualifier private val familyBackendMediaScanner: PhotoBackendScanner,
    @UploaderLogger private val logger: LoggerWrapper,
) : Analyzer {

    companion object {
        private const val TAG = "EventsAnalyzer"
    }

    private fun createLocalScannerFirstChunkNotReadFactorFlow(): Flow<List<UploadFactor>> {
        // Any local scanner state outside these three yields LOCAL_STORAGE_NOT_READ.
        val normalStates = arrayOf(
            LocalMediaScanner.State.FIRST_CHUNK_READ,
            LocalMediaScanner.State.RUNNING,
            LocalMediaScanner.State.SUCCEEDED
        )
        return localMediaScanner.stateFlow.map {
            if (it !in normalStates) listOf(UploadFactor.LOCAL_STORAGE_NOT_READ)
            else emptyList()
        }
    }

    private fun createBackendNotReadFactorFlow(): Flow<List<UploadFactor>> {
        // The emitted state value is ignored; each state change only triggers a fresh read of
        // lastScanIsSucceed.
        return backendMediaScanner.stateObservable.asFlow().map {
            if (!backendMediaScanner.lastScanIsSucceed) listOf(UploadFactor.BACKEND_STORAGE_NOT_READ)
            else emptyList()
        }
    }

    private fun createFamilyBackendNotReadFactorFlow(): Flow<List<UploadFactor>> {
        return familyBackendMediaScanner.stateObservable.asFlow().map {
            // Same rule as the main backend scanner, applied to the scanner injected with
            // FamilyQualifier.
            if (!familyBackendMediaScanner.lastScanIsSucceed) {
                listOf(UploadFactor.FAMILY_BACKEND_STORAGE_NOT_READ)
            } else emptyList()
        }
    }

    private fun createFamilyNotReadFactorFlow(): Flow<List<UploadFactor>> {
        return database.familyDao().createFamilyFlow().map {
            // A null family row from the DAO flow raises FAMILY_NOT_READ; any non-null row clears
            // it.
            if (it == null) listOf(UploadFactor.FAMILY_NOT_READ)
            else emptyList()
        }
    }

    private fun createLowCloudStorageFactorFlow(): Flow<List<UploadFactor>> {
        return events.lowCloudStorageEventObservable.asFlow().map {
            // The factor is active only while the latest event carries true.
            if (it.value) listOf(UploadFactor.BACKEND_STORAGE_LOW_VOLUME)
            else emptyList()
        }
    }

    private fun createTokenExpiredFactorFlow(): Flow<List<UploadFactor>> {
        return events.tokenExpiredEventObservable.asFlow().map {
            if (it.value) listOf(UploadFactor.NETWORK_TOKEN_EXPIRED)
            else emptyList()
        }
    }

    private fun createCertificatePiningFailedFactorFlow(): Flow<List<UploadFactor>> {
        return events.certificatePiningFailedEventObservable.asFlow().map {
            if (it.value) listOf(UploadFactor.NETWORK_CERTIFICATE_PINNING_FAILED)
            else emptyList()
        }
    }

    private fun createStoragePermissionGrantedFactorFlow(): Flow<List<UploadFactor>> {
        return events.mediaStorePermissionGrantedEventObservable.asFlow().map {
            // Inverted compared with the other events: a false value, meaning permission not
            // granted, raises the factor.
            if (!it.value) listOf(UploadFactor.LOCAL_STORAGE_PERMISSIONS_NOT_GRANTED)
            else emptyList()
        }
    }

    override fun analyze(): Flow<List<UploadFactor>> {
        // combine emits nothing until each of the eight flows has emitted at least once, then
        // re-emits on every later change. The lists are flattened in argument order, so an expired
        // token plus missing permission gives [NETWORK_TOKEN_EXPIRED,
        // LOCAL_STORAGE_PERMISSIONS_NOT_GRANTED]. An empty result means no factor is active.
        return combine(
            createLocalScannerFirstChunkNotReadFactorFlow(),
            createBackendNotReadFactorFlow(),
            createFamilyBackendNotReadFactorFlow(),
            createFamilyNotReadFactorFlow(),
            createLowCloudStorageFactorFlow(),
            createTokenExpiredFactorFlow(),
            createCertificatePiningFailedFactorFlow(),
            createStoragePermissionGrantedFactorFlow(),
        ) { logs ->
            logs.toList().flatten()
        }.onStart {
            // Runs once per collector when collection begins, before any combined list is emitted.
            logger.logI(TAG, "Started!")
        }
    }
}
