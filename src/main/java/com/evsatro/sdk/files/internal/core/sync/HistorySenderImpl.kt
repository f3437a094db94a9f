/*
 * Pushes all locally stored operation history records to the backend in one call, then deletes
 * those records locally and returns the nodes the backend sent back. A failure from the send goes
 * through toCustomException, is logged and is rethrown, so local records are deleted only after a
 * send that did not throw.
 */
package com.evsatro.sdk.files.internal.core.sync

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.exceptions.QuotaExceededException
import com.evsatro.sdk.files.data.exceptions.BackendFileNotFoundException
import com.evsatro.sdk.files.data.exceptions.MoveToSubfolderException
import com.evsatro.sdk.files.data.exceptions.ParentIdAndIsTrashedChangeException
import com.evsatro.sdk.files.data.exceptions.SameFolderException
import com.evsatro.sdk.files.internal.core.sync.repo.LocalHistoryFetchRepository
import com.evsatro.sdk.files.internal.core.sync.repo.OutgoingHistoryRepository
import com.evsatro.sdk.files.internal.rest.dto.NodeDto
import retrofit2.HttpException
import javax.inject.Inject

internal class HistorySenderImpl @Inject constructor(
    private val localHistoryFetchRepo: LocalHistoryFetchRepository,
    private val outgoingHistoryRepo: OutgoingHistoryRepository,
    private val logger: LoggerWrapper
) : HistorySender {

    // Maps backend HTTP errors to SDK-specific exceptions
    private fun Throwable.toCustomException(): Throwable {
        return when (this) {
            is HttpException -> {
                // Only 402 and 400 are translated; any other status, and any throwable that is not
                // an HttpException, is returned unchanged as the same instance.
                when (code()) {
                    402 -> QuotaExceededException(message(), this)
                    400 -> {
                        // The body is read as text, or empty when the response or body is null, in
                        // which case no marker matches and the original exception is kept. Markers
                        // are checked in order, so a body containing several maps to the first
                        // match.
                        val errorBody = this.response()?.errorBody()?.string().orEmpty()
                        when {
                            errorBody.contains(DESCENDANT_OF_NODE_ERROR) ->
                                MoveToSubfolderException(message(), this)
                            errorBody.contains(PARENT_ID_TRASHED_CHANGE_ERROR) ->
                                ParentIdAndIsTrashedChangeException(message(), this)
                            errorBody.contains(MOVE_INTO_ITSELF_ERROR) ->
                                SameFolderException(message(), this)
                            errorBody.contains(NODE_NOT_FOUND_ERROR) ->
                                BackendFileNotFoundException(message(), this)
                            else -> this
                        }
                    }
                    else -> this
                }
            }
            else -> this
        }
    }

    override suspend fun sendHistoryRecords(shareId: String?): List<NodeDto> {
        logger.logI(TAG, "Start sending operation history to backend")
        val result = mutableListOf<NodeDto>()

        // This same list is passed to the deletion below, so deletion targets exactly the records
        // that were sent.
        val localRecords = localHistoryFetchRepo.getAllHistoryEntities()
        logger.logV(TAG, "Found ${localRecords.size} history items to send")
        val responseNodes = try {
            outgoingHistoryRepo.sendHistoryRecords(localRecords, shareId)
        } catch (e: Throwable) {
            val ex = e.toCustomException()
            logger.logE(TAG, "Node update failed", ex)
            throw ex
        }
        // A null response still counts as success: the returned list stays empty but the local
        // records are still deleted.
        if (responseNodes != null) {
            logger.logV(TAG, "Node created or updated: $responseNodes")
            result.addAll(responseNodes)
        }
        localHistoryFetchRepo.deleteHistoryRecords(localRecords)
        logger.logI(TAG, "Finished sending operation history to backend")
        return result
    }

    /**
     * The error texts below are matched as substrings of a 400 error body.
     */
    companion object {
        private const val TAG = "HistorySender"
        private const val DESCENDANT_OF_NODE_ERROR = "It is a descendant of the node"
        private const val PARENT_ID_TRASHED_CHANGE_ERROR = "Cannot change parent_id and is_trashed simultaneously"
        private const val MOVE_INTO_ITSELF_ERROR = "It is not possible to move the node into itself"
        private const val NODE_NOT_FOUND_ERROR = "Node has not found"
    }
}
