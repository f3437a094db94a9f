/*
 * Keeps the upload-queue state of media items in a Room database, mostly through its upload DAO,
 * passing enum values to it by name. Work with more than one step runs inside a database
 * transaction. Marking an item done runs a separate operation in a transaction and then publishes
 * the item's media id on a shared flow. A failure either moves the item to a critical error or
 * schedules a retry with a growing delay.
 */
package com.evsatro.sdk.photos.impl.upload.database

import androidx.room.withTransaction
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.data.MediaItemSchema
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.upload.database.data.UploadStatesToSwitch
import com.evsatro.sdk.photos.impl.upload.database.data.UploaderItem
import com.evsatro.sdk.photos.impl.upload.database.operations.MarkPhotoDoneOperation
import com.evsatro.sdk.photos.upload.data.UploadState
import com.evsatro.sdk.photos.upload.data.UploaderType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class UploadDatabaseRepository(private val database: PhotoDatabase) {

    companion object {
        // Retry delays in seconds, indexed by retry count
        private val timeouts = listOf<Long>(2, 4, 7, 10, 15, 30)
    }

    /**
     * The flow replays the last five ids to new collectors and buffers five more for slow ones.
     */
    val uploadedPhotoIdsSharedFlow =
        MutableSharedFlow<Long>(5, 5, onBufferOverflow = BufferOverflow.SUSPEND)

    suspend fun changeUploaderTypeToUpload(type: UploaderType, ids: Set<Long>) {
        database.uploadDao().updateUploaderTypes(ids, type.name)
    }

    suspend fun deleteUploadsWithStates(states: List<UploadState>) {
        database.uploadDao().deleteUploadByStates(states.map { it.name })
    }

    suspend fun markUploaderDone(
        uploaderItem: UploaderItem,
        media: MediaItemSchema?,
        logger: LoggerWrapper,
    ) {
        database.withTransaction {
            MarkPhotoDoneOperation(database).mark(uploaderItem, media, logger)
        }
        // Emitted only after the transaction commits. emit suspends while the buffer is full, so
        // the id is delivered once there is room.
        uploadedPhotoIdsSharedFlow.emit(uploaderItem.mediaId)
    }

    suspend fun markUploaderFailed(maxRetryCount: Int, item: UploaderItem) {
        val retryCount = item.upload.retryCount + 1
        // A maxRetryCount of zero removes the limit. With a limit of 3, the third failure gives a
        // retryCount of 3, which sets CRITICAL_ERROR without storing the count.
        if (maxRetryCount != 0 && retryCount >= maxRetryCount) {
            database.uploadDao().updateUploadStates(item.mediaId, UploadState.CRITICAL_ERROR.name)
            return
        }

        // A retryCount of 1 waits timeouts[1] = 4 seconds, so nextRetryAt is now plus 4000 ms. A
        // count of 6 or more reuses the last delay of 30 seconds.
        val nextRetryAt = System.currentTimeMillis() + 1000 *
                if (retryCount < timeouts.size) timeouts[retryCount] else timeouts.last()

        database.uploadDao().updateUpload(
            item.mediaId,
            UploadState.ERROR.name,
            retryCount,
            nextRetryAt
        )
    }

    suspend fun markUploaderPending(uploaderItem: UploaderItem) {
        database.withTransaction {
            // Setting the retry count and next-retry time to zero clears any earlier backoff.
            database.uploadDao().updateUpload(
                uploaderItem.mediaId, UploadState.PENDING.name,
                0, 0
            )
        }
    }

    fun switchAllUploadStates(from: UploadState, to: UploadState) {
        database.uploadDao().updateUploadStates(from.name, to.name)
    }

    suspend fun switchUploadStates(states: List<UploadStatesToSwitch>) {
        // The pairs apply in list order within one transaction, so A→B followed by B→C also moves
        // the former A rows to C.
        database.withTransaction {
            states.forEach { usts ->
                database.uploadDao().updateUploadStates(usts.from.name, usts.to.name)
            }
        }
    }

    suspend fun updateUploadState(mediaId: Long, state: UploadState) {
        database.uploadDao().updateUploadStates(mediaId, state.name)
    }

    suspend fun updateUploadStateAndRetryCounter(
        mediaId: Long,
        state: UploadState,
        retryCount: Int,
        nextRetryAt: Long,
    ) {
        database.uploadDao().updateUpload(mediaId, state.name, retryCount, nextRetryAt)
    }
}
