/*
 * Keeps the user's root links cached in the local database and fetches them from the operation
 * service when no row is stored. getRootLinks returns the stored row or falls back to
 * fetchAndSaveRootLinks. That method clears any stored row, requests the links for the session's
 * profile id with retries, maps the response body to an entity and inserts it. All database and
 * network work runs on the injected IO dispatcher.
 */
package com.evsatro.sdk.files.internal.repository.root_links

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.RootLinksEntity
import com.evsatro.sdk.files.internal.mapper.RootLinksToRootLinksEntityMapper
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.OperationService
import com.evsatro.sdk.files.internal.rest.dto.RootLinksDto
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.RootLinksRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Response

class RootLinksRepositoryImpl @Inject constructor(
    private val database: FileDatabase,
    private val sessionRepo: SessionRepository,
    private val operationService: Lazy<OperationService>,
    private val ioDispatcher: CoroutineDispatcher,
    private val scopeManager: CoroutineScopeManager,
    private val rootLinksToRootLinksEntityMapper: RootLinksToRootLinksEntityMapper,
    internal val logger: LoggerWrapper,
) : RootLinksRepository {
    companion object {
        private const val TAG = "RootLinksRepository"
    }

    override suspend fun clearRootLinks() {
        withContext(ioDispatcher) {
            database.rootLinksDao().deleteAll()
        }
    }

    override suspend fun fetchAndSaveRootLinks(): RootLinksEntity? = withContext(ioDispatcher) {
        // This check sits outside the try, so a missing profile id throws to the caller instead of
        // returning null.
        val userId = sessionRepo.getProfileId() ?: error("UserId not set")
        val rootLinksDao = database.rootLinksDao()
        val rootLinksEntity = rootLinksDao.getRootLinks()
        // The stored row is deleted before the request, so a failed fetch leaves the cache empty
        // rather than stale.
        if (rootLinksEntity != null) {
            logger.logI(TAG, "Root links already exist")
            database.rootLinksDao().deleteAll()
        }
        return@withContext try {
            val apiService = operationService.get()
            // Delays between retries; one last attempt follows if all of them fail
            val repeatIntervals = listOf(1000L, 4000L, 7000L, 10_000L)
            var resp: Response<RootLinksDto>? = null
            // Each failed attempt waits its interval, so four failures wait 1 + 4 + 7 + 10 = 22
            // seconds before the final call.
            for (interval in repeatIntervals) {
                try {
                    resp = apiService.getRootLinks(userId.toInt())
                    break
                } catch (ex: Throwable) {
                    // An exception that throwIfCritical does not rethrow is treated as retryable.
                    ex.throwIfCritical()
                    delay(interval)
                }
            }
            if (resp == null) {
                resp = apiService.getRootLinks(userId.toInt())
            }
            // Retrofit gives a null body for non-2xx responses, so those end here and fall to the
            // outer catch.
            val body = resp.body() ?: error("Response body is null")
            val entity = rootLinksToRootLinksEntityMapper.map(body)
            database.rootLinksDao().insertRootLinks(entity)
            entity
        } catch (ex: Throwable) {
            // Anything that throwIfCritical lets through is logged and turned into a null result.
            ex.throwIfCritical { logger.logE(TAG, "Critical exception!", it) }
            logger.logE(TAG, "Error while getting root links: $ex")
            null
        }
    }

    /**
     * Cache-first: the network is used only when no row is stored.
     */
    override suspend fun getRootLinks(): RootLinksEntity? = withContext(ioDispatcher) {
        val rootLinksDao = database.rootLinksDao()
        val rootLinksEntity = rootLinksDao.getRootLinks()
        if (rootLinksEntity != null) {
            return@withContext rootLinksEntity
        } else {
            return@withContext fetchAndSaveRootLinks()
        }
    }
}
