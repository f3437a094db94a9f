/*
 * Picks the next queued media item for upload, checks it against the cloud storage left, and
 * builds the metadata that describes the upload request. provide runs a loop under a mutex. Each
 * pass asks MediaMetaProvider for a candidate, reads the quota again, reports low storage, and
 * puts back items that are too large. Otherwise it builds an UploaderItem through
 * createMediaUploadMeta. For a file with a motion video, the file is split into a photo range at
 * offset 0 and a trailing video range, and each range gets its own checksum. SecurityException
 * deletes the item's rows, IOException marks it CRITICAL_ERROR, and both restart the loop.
 */
package com.evsatro.sdk.photos.impl.upload.item

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.MimeTypeMap
import com.evsatro.sdk.core.crypto.ChecksumCalculator
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.data.MediaUploadMeta
import com.evsatro.sdk.core.network.services.user.ServiceUser
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.events.EventManager
import com.evsatro.sdk.photos.impl.events.data.InternalEvent
import com.evsatro.sdk.photos.impl.upload.database.data.UploaderItem
import com.evsatro.sdk.photos.impl.upload.item.utils.MediaMetaProvider
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicy
import com.evsatro.sdk.photos.upload.data.UploaderType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

internal class UploaderItemProvider(
    private val database: PhotoDatabase,
    private val serviceUser: ServiceUser,
    private val eventManager: EventManager,
    private val mediaMetaProvider: MediaMetaProvider,
    private val checksumCalculator: ChecksumCalculator,
    private val credentials: PhotosCredentialRepository,
) {
    companion object {
        private const val TAG = "UploaderItemProvider"
        private const val VIDEO_CONTENT_TYPE = "video/mp4"
        private const val VIDEO_FILE_EXTENSION = "mp4"

        private const val PHOTO_CONTENT_TYPE = "image/jpeg"
        private const val PHOTO_FILE_EXTENSION = "jpeg"

        /**
         * Formats with the JVM default time zone and locale. It is reached only through
         * createMediaUploadMeta, which provide calls while holding the mutex.
         */
        @SuppressLint("SimpleDateFormat")
        private val FILE_NAME_FORMAT = SimpleDateFormat("yyyy.MM.dd HH.mm.ss")
    }

    /**
     * Makes candidate selection, the quota check and the state writes for one item finish before
     * another provide call starts.
     */
    private val mutex = Mutex()
    private val mimeTypeMap = MimeTypeMap.getSingleton()

    private suspend fun createMediaUploadMeta(storedMeta: UploaderMediaMeta): MediaUploadMeta {
        val attribute = storedMeta.attribute
        val localFile = storedMeta.localFile
        val filePath = if (localFile.path.startsWith('/')) {
            localFile.path.replaceFirst("/", "file:///")
        } else {
            localFile.path
        }
        val uploaderData = storedMeta.upload

        // -1 means the motion video length is unknown
        val motionVideoSize = if (attribute.motionVideoLength != -1) {
            attribute.motionVideoLength
        } else 0

        // Example: size 5000000 with motionVideoLength 1500000 gives photoSize 3500000, and the
        // video extension covers bytes 3500000 to 5000000. A length of -1 or 0 leaves photoSize
        // equal to size and adds no extension.
        val photoSize = attribute.size - motionVideoSize
        val photoFileUri = Uri.parse(filePath)
        val extensions = if (attribute.motionVideoLength > 0) {
            val extensionMotionVideoSize = attribute.motionVideoLength.toLong()
            // Checksums only the trailing video byte range, starting at offset photoSize.
            val motionExtensionChecksum = checksumCalculator.calculate(
                photoFileUri,
                photoSize,
                extensionMotionVideoSize,
            )
            val motionExtension = MediaUploadMeta.Extension(
                type = MediaUploadMeta.ExtensionType.LivePhoto,
                media = MediaUploadMeta.Media(
                    takenAt = localFile.takenAt,
                    modifiedAt = localFile.modifiedAt,
                    uri = filePath,
                    outputFileName = createOutputFileName(VIDEO_FILE_EXTENSION, localFile.takenAt),
                    contentType = VIDEO_CONTENT_TYPE,
                    contentLength = extensionMotionVideoSize,
                    contentOffset = photoSize,
                    contentChecksum = motionExtensionChecksum,
                    coordinates = MediaUploadMeta.Coordinates(
                        latitude = attribute.latitude,
                        longitude = attribute.longitude,
                    )
                )
            )
            listOf(motionExtension)
        } else {
            emptyList()
        }

        // Checksums only the photo bytes from offset 0, so the appended video is never part of the
        // main checksum.
        val checksum = checksumCalculator.calculate(photoFileUri, 0, photoSize)

        val mimeType = attribute.mimeType
        // A MIME type with no known extension yields null. The IOException thrown here is caught
        // in provide, which marks the item CRITICAL_ERROR.
        val fileNameExtension = mimeTypeMap.getExtensionFromMimeType(mimeType)
            ?: throw IOException(
                "Cant extract file `$filePath` extension from mimeType `$mimeType`"
            )

        // profileId stays empty here; provide fills it in with copy.
        val mediaMeta = MediaUploadMeta(
            profileId = "",
            seed = uploaderData.seed,
            media = MediaUploadMeta.Media(
                takenAt = localFile.takenAt,
                modifiedAt = localFile.modifiedAt,
                uri = filePath,
                outputFileName = createOutputFileName(fileNameExtension, localFile.takenAt),
                contentType = mimeType,
                contentLength = photoSize,
                contentOffset = 0L,
                contentChecksum = checksum,
                coordinates = MediaUploadMeta.Coordinates(
                    latitude = attribute.latitude,
                    longitude = attribute.longitude,
                ),
            ),
            extensions = extensions,
        )
        return mediaMeta
    }

    /**
     * timeStamp is epoch milliseconds. The space in the pattern becomes an underscore, giving
     * names shaped like yyyy.MM.dd_HH.mm.ss.ext.
     */
    private fun createOutputFileName(extension: String, timeStamp: Long): String {
        val date = FILE_NAME_FORMAT.format(Date(timeStamp)).replace(' ', '_')
        return "$date.$extension"
    }

    private suspend fun getRemainingStorageSize(): Long {
        val user = serviceUser.getUser(credentials.getProfileId()!!, true)
        // The result is negative when stored bytes exceed the quota, and every positive item size
        // then counts as too large.
        return user.quotaSize - user.storageSize
    }

    suspend fun provide(
        type: UploaderType,
        uploaderPolicy: UploaderPolicy,
        loggerWrapper: LoggerWrapper,
    ): UploaderItem? {
        mutex.withLock {
            while (true) {
                // This figure only guides the provider's choice. It is read again below so the
                // final comparison uses a fresh value.
                val remaining = getRemainingStorageSize()
                val storedMeta = mediaMetaProvider.provide(type, uploaderPolicy, remaining)
                    ?: return null
                val mediaLoggerChild = loggerWrapper.createChild("Media id - `${storedMeta.media.autoId}`")

                // check total MediaUploadMeta size
                // photo + motion video
                val mediaUploadMetaSize = storedMeta.attribute.size
                val remainingStorageSize = getRemainingStorageSize()

                // Pushed on every pass. A false value, sent when the item fits, lets listeners
                // clear an earlier low-storage state.
                eventManager.pushEvent(
                    InternalEvent.LowCloudStorageEvent(value = mediaUploadMetaSize > remainingStorageSize)
                )
                if (mediaUploadMetaSize > remainingStorageSize) {
                    // Revert media upload state to original!
                    mediaLoggerChild.logW(
                        TAG,
                        "The remaining space is less than the media in the queue. " +
                            "Revert media upload state to original - ${storedMeta.previousUploadState}!"
                    )
                    // Restoring the earlier state takes the item out of the in-progress selection.
                    // The loop then asks again with the quota re-read.
                    database.uploadDao().updateUploadStates(
                        idMedia = storedMeta.upload.idMedia,
                        state = storedMeta.previousUploadState.name,
                    )
                    continue
                }

                // An IllegalArgumentException from a missing profile id is not caught here. It
                // leaves provide, and withLock still releases the mutex.
                return try {
                    // createMediaUploadMeta leaves profileId empty, and copy fills it in. For the
                    // FAMILY uploader the id is read from the database.
                    UploaderItem(
                        mediaId = storedMeta.media.autoId,
                        mediaBackendId = storedMeta.media.backendId,
                        attributeId = storedMeta.attribute.autoId,
                        upload = storedMeta.upload,
                        uploadMeta = createMediaUploadMeta(storedMeta).copy(
                            profileId = credentials.getProfileId(
                                fromDatabase = type == UploaderType.FAMILY,
                            ) ?: throw IllegalArgumentException(
                                "No profile id found for item and `$type` uploader. Skip!"
                            )
                        )
                    )
                } catch (ex: SecurityException) {
                    mediaLoggerChild.logW(TAG, "No access to media file! Remove and continue!")
                    // Deleting the attribute, media and local file rows in one transaction keeps
                    // the item from being left half removed if a step fails.
                    database.runInTransaction {
                        database.timelineDao()
                            .deleteMediaAttribute(storedMeta.attribute.autoId)
                        database.timelineDao()
                            .deleteMediaById(storedMeta.media.autoId)
                        database.timelineDao()
                            .deleteLocalFileById(storedMeta.localFile.autoId)
                    }
                    continue
                } catch (ex: IOException) {
                    mediaLoggerChild.logW(
                        TAG, "Exception while create MediaUploadMeta. " +
                            "Set media upload state as CRITICAL_ERROR!",
                        ex,
                    )
                    // Stored as a raw string, while the revert above writes an enum name. The loop
                    // then moves on to the next candidate.
                    database.uploadDao().updateUploadStates(
                        idMedia = storedMeta.upload.idMedia,
                        state = "CRITICAL_ERROR",
                    )
                    continue
                }
            }
        }
    }
}
