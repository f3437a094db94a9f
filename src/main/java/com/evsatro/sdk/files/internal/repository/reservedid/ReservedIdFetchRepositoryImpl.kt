/*
 * Fetches a batch of reserved node ids from the backend for the current profile, running on the IO
 * dispatcher. The request is retried with growing delays. Critical errors are rethrown, while any
 * other failure is logged and becomes an empty list, so callers must cope with getting no ids.
 */
package com.evsatro.sdk.files.internal.repository.reservedid

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdFetchRepository
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.OperationService
import com.evsatro.sdk.files.internal.rest.dto.ReserveIdsReq
import com.evsatro.sdk.files.internal.rest.dto.ReservedIdsDto
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ReservedIdFetchRepositoryImpl @Inject constructor(
    private val sessionRepo: SessionRepository,
    private val operationService: Lazy<OperationService>,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: LoggerWrapper,
) : ReservedIdFetchRepository {

    override suspend fun fetchIds(count: Int): List<String> = withContext(ioDispatcher) {
        logger.logI(TAG, "Start reading ids from backend")
        // A missing profile id throws IllegalStateException before the try block, so it never
        // becomes an empty list.
        val userId = sessionRepo.getProfileId() ?: error("UserId not set")
        try {
            val service = operationService.get()
            val dto = tryWithRetry {
                // A profile id that toInt cannot parse throws inside the try block, where it gets
                // the same handling as a failed request.
                service.reserveNodeIds(userId.toInt(), ReserveIdsReq(count))
            }
            logger.logI(TAG, "Finished reading ids from backend")
            dto.idList
        } catch (e: Throwable) {
            e.throwIfCritical { logger.logE(TAG, "Critical exception!", it) }
            logger.logI(TAG, "Error while reading ids from backend: $e")
            emptyList()
        }
    }

    // Retries the block after each delay; a failure of the final attempt propagates.
    private suspend inline fun tryWithRetry(
        retryDelays: List<Long> = listOf(1_000L, 4_000L, 7_000L, 10_000L),
        block: () -> ReservedIdsDto,
    ): ReservedIdsDto {
        // With the default delays this makes up to five attempts, waiting 1, 4, 7 and 10 seconds,
        // so about 22 seconds pass before the last try.
        for (retryDelay in retryDelays) {
            try {
                return block()
            } catch (e: Throwable) {
                e.throwIfCritical()
                delay(retryDelay)
            }
        }
        return block()
    }

    companion object {
        private const val TAG = "RsvIdFetchRepo"
    }

}
