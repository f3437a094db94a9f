/*
 * Implements the public Uploader surface by delegating to its collaborators. Status and
 * uploaded-id flows come from the status provider and the personal upload database. Configuration
 * reads and writes go through UploaderConfigurator, and notification adapters go to
 * UploadNotificator. Upload requests mark existing media in the personal database, register URIs
 * with the local media repository, or do both and then suspend on a family or personal await
 * operator chosen by uploader type.
 */
package com.evsatro.sdk.photos.impl.upload

import android.net.Uri
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.media.local.LocalMediaRepository
import com.evsatro.sdk.photos.impl.upload.database.UploadDatabaseRepository
import com.evsatro.sdk.photos.impl.upload.operators.UploadAndAwaitOperator
import com.evsatro.sdk.photos.upload.UploadNotificationAdapter
import com.evsatro.sdk.photos.upload.Uploader
import com.evsatro.sdk.photos.upload.data.UploadResult
import com.evsatro.sdk.photos.upload.data.UploaderConfiguration
import com.evsatro.sdk.photos.upload.data.UploaderType
import com.evsatro.sdk.photos.upload.data.UploadStatus
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

@PhotosScope
internal class UploadManager @Inject constructor(
    provider: UploadStatusProvider,
    private val configurator: UploaderConfigurator,
    private val notifications: UploadNotificator,
    private val localMediaRepository: LocalMediaRepository,
    private val personalDatabase: UploadDatabaseRepository,
    @FamilyQualifier private val familyDatabase: UploadDatabaseRepository,
    @FamilyQualifier private val familyUploadAndAwaitOperator: UploadAndAwaitOperator,
    private val personalUploadAndAwaitOperator: UploadAndAwaitOperator,
) : Uploader {

    override val stateFlow: StateFlow<UploadStatus> = provider.stateFlow
    override val uploadedMediaIdsSharedFlow: SharedFlow<Long> =
        personalDatabase.uploadedPhotoIdsSharedFlow

    /**
     * Nothing is stored here: each read returns the configurator's current state flow value, and
     * each write goes through setConfiguration, which ignores a configuration equal to the current
     * one.
     */
    override var configuration: UploaderConfiguration
        get() = configurator.stateFlow.value
        set(value) = configurator.setConfiguration(value)

    @Synchronized
    override fun setNotificationAdapter(adapter: UploadNotificationAdapter) {
        notifications.setNotificationAdapter(adapter)
    }

    override suspend fun uploadMedia(localMediaIds: Set<Long>, uploaderType: UploaderType) {
        // This only marks the given ids in the personal database, whatever the uploader type, and
        // it returns without waiting for any upload.
        personalDatabase.changeUploaderTypeToUpload(uploaderType, localMediaIds)
    }

    override suspend fun uploadMediaAndAwait(
        uploaderType: UploaderType,
        existingMediaIds: Set<Long>,
        uris: List<Uri>
    ): UploadResult {
        val existingMediaIds0 = localMediaRepository.addMedia(uris, uploaderType)
        val uploadAndAwaitOperator = getUploadAndAwaitOperator(uploaderType)
        // The union removes duplicates, so an id that is both passed in and returned for the URIs
        // is uploaded once; for example, {1, 2} and {2, 5} give {1, 2, 5}.
        val localMediaIds = existingMediaIds union existingMediaIds0
        return uploadAndAwaitOperator.uploadAndAwait(localMediaIds, uploaderType)
    }

    override suspend fun uploadMediaByUris(uris: List<Uri>, uploaderType: UploaderType) {
        // The ids returned by addMedia are discarded here, unlike in uploadMediaAndAwait.
        localMediaRepository.addMedia(uris, uploaderType)
    }

    private fun getUploadAndAwaitOperator(uploaderType: UploaderType): UploadAndAwaitOperator {
        // Only FAMILY selects the family operator; every other uploader type falls back to the
        // personal one.
        return if (uploaderType == UploaderType.FAMILY) {
            familyUploadAndAwaitOperator
        } else {
            personalUploadAndAwaitOperator
        }
    }
}
