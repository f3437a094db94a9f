/*
 * Pages through history records from the sync REST service and exposes them as a blocking
 * iterator. beginReadHistory creates a HistoryIterator. Its first next() call resolves the history
 * link and requests records between the start and end timestamps. Each later call follows the
 * previous page's next link and adds to the running record count. Each network call is retried
 * after growing delays before one final attempt, and non-critical failures are logged and produce
 * a null page. endReadHistory then returns the HistoryReadResult gathered by that same iterator.
 */
package com.evsatro.sdk.files.internal.repository.sync

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.links.LinksProvider
import com.evsatro.sdk.files.internal.core.sync.repo.HistoryReadResult
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingHistoryRepository
import com.evsatro.sdk.files.internal.di.LibraryLogger
import com.evsatro.sdk.files.internal.mapper.MillisToIsoTimeMapper
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.SyncService
import com.evsatro.sdk.files.internal.rest.dto.HistoryRecordListDto
import com.evsatro.sdk.files.internal.rest.util.getRequestDate
import com.evsatro.sdk.files.internal.rest.util.getResponseDate
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

internal class IncomingHistoryRepositoryImpl @Inject constructor(
    private val sessionRepo: SessionRepository,
    private val syncService: Lazy<SyncService>,
    private val linksProvider: LinksProvider,
    private val strTimeToMillisMapper: StrTimeToMillisMapper,
    private val millisToIsoTimeMapper: MillisToIsoTimeMapper,
    private val ioDispatcher: CoroutineDispatcher,
    @LibraryLogger private val logger: LoggerWrapper,
) : IncomingHistoryRepository {
    companion object {
        private const val TAG = "IncomingHistRepo"
    }

    override fun beginReadHistory(
        startTimestamp: Long,
        endTimestamp: Long?,
        shareId: String?
    ): Iterator<HistoryRecordListDto?> {
        return HistoryIterator(startTimestamp, endTimestamp, shareId)
    }

    /**
     * The iterator must be one returned by beginReadHistory, or the cast throws
     * ClassCastException; call it after iterating so the result covers every page read.
     */
    override fun endReadHistory(iterator: Iterator<HistoryRecordListDto?>): HistoryReadResult {
        return (iterator as HistoryIterator).readResult
    }

    /**
     * Holds per-read state in mutable fields, so one instance serves a single sequential read and
     * is not meant for use from several threads at once.
     */
    inner class HistoryIterator internal constructor(
        private val startTimestamp: Long,
        private var endTimestamp: Long?,
        private val shareId: String?
    ) : Iterator<HistoryRecordListDto?> {
        private var nextPageUrl: String? = null
        private var isFirstIteration = true
        /**
         * Starts at zeros and stays so if the first page fails.
         */
        var readResult = HistoryReadResult(0, 0, 0)
            private set

        private suspend fun doFirstIteration(): HistoryRecordListDto? {
            // Fails fast without a profile id; this exception is caught below like any other
            // failure.
            val profileId = checkNotNull(sessionRepo.getProfileId()) { "UserId not set" }
            profileId.toInt()
            try {
                // Fixing the end time on the first page keeps the requested range stable even if
                // paging takes a while.
                if (endTimestamp == null) {
                    endTimestamp = System.currentTimeMillis()
                }

                val links = linksProvider.getRootLinks(shareId)
                val url = links?.history?.href
                    ?: throw IllegalStateException("History link is null")

                val service = syncService.get()
                // Four delays give up to five attempts, waiting 1+4+7+10 = 22 seconds in total
                // before the last one; an error from that last attempt falls through to the outer
                // catch.
                val retryDelays = listOf(1000L, 4000L, 7000L, 10000L)
                // Retry with growing delays, then make one last attempt
                val response = run {
                    for (retryDelay in retryDelays) {
                        try {
                            return@run service.getHistoryRecordsFirst(
                                url,
                                100,
                                millisToIsoTimeMapper.map(startTimestamp),
                                millisToIsoTimeMapper.map(endTimestamp!!)
                            )
                        } catch (e: Throwable) {
                            // Errors that throwIfCritical rethrows skip the retries entirely.
                            e.throwIfCritical()
                            delay(retryDelay)
                        }
                    }
                    service.getHistoryRecordsFirst(
                        url,
                        100,
                        millisToIsoTimeMapper.map(startTimestamp),
                        millisToIsoTimeMapper.map(endTimestamp!!)
                    )
                }
                // Both dates are required headers; if either is missing, the !! throws and the
                // page counts as failed.
                val requestAt = strTimeToMillisMapper.map(response.getRequestDate()!!)
                val responseAt = strTimeToMillisMapper.map(response.getResponseDate()!!)

                val body = response.body()
                    ?: throw IllegalStateException("Response body is null")

                // The first page sets request time, response time and its own record count,
                // replacing any earlier result.
                readResult = HistoryReadResult(requestAt, responseAt, body.embedded.records.size)
                // A missing next link leaves nextPageUrl null, which ends iteration through
                // hasNext.
                nextPageUrl = body.links.next?.href

                return body
            } catch (throwable: Throwable) {
                throwable.throwIfCritical {
                    logger.logE(TAG, "Critical exception!", it)
                }
                logger.logI(TAG, "Error while get first iteration of history: " + throwable)
                // nextPageUrl stays null here, so a failed first page ends the read.
                return null
            }
        }

        private suspend fun doNextIteration(): HistoryRecordListDto? {
            // This throw sits outside the try block, so it escapes next() instead of becoming a
            // null page.
            val lastNextUrl = nextPageUrl ?: throw IllegalStateException("No more history pages available. Call hasNext() to check availability.")
            try {
                val service = syncService.get()
                val retryDelays = listOf(1000L, 4000L, 7000L, 10000L)
                // Retry with growing delays, then make one last attempt
                val response = run {
                    for (retryDelay in retryDelays) {
                        try {
                            return@run service.getHistoryRecordsNext(lastNextUrl)
                        } catch (e: Throwable) {
                            e.throwIfCritical()
                            delay(retryDelay)
                        }
                    }
                    service.getHistoryRecordsNext(lastNextUrl)
                }

                val responseAt = strTimeToMillisMapper.map(response.getResponseDate()!!)
                val body = response.body() ?: throw IllegalStateException("Response body is null")

                // Counts accumulate across pages, for example 100 records on the first page and 37
                // on this one give 137, and only the end time moves forward.
                val resultHistoryRecords = readResult.numOperations + body.embedded.records.size
                readResult = readResult.copy(
                    endTime = responseAt,
                    numOperations = resultHistoryRecords
                )
                nextPageUrl = body.links.next?.href
                return body
            } catch (throwable: Throwable) {
                throwable.throwIfCritical {
                    logger.logE(TAG, "Critical exception!", it)
                }
                logger.logI(TAG, "Error while get next iteration of history: " + throwable)

                // nextPageUrl is left unchanged, so hasNext stays true and the next call to next()
                // requests the same page again.
                return null
            }
        }

        override fun hasNext(): Boolean {
            // True before the first page is fetched, even when the history turns out to be empty.
            return isFirstIteration || nextPageUrl != null
        }

        override fun next(): HistoryRecordListDto? {
            // Blocks the calling thread until the page arrives, including any retry delays.
            return runBlocking(ioDispatcher) {
                if (isFirstIteration) {
                    // The flag is cleared before the request, so a failed first page is not
                    // retried.
                    isFirstIteration = false
                    doFirstIteration()
                } else {
                    doNextIteration()
                }
            }
        }
    }

}
