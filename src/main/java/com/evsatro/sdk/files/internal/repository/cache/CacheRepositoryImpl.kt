/*
 * Persists and reads CacheEntity rows through the database's file cache DAO, moving every call
 * onto the injected IO dispatcher so database work stays off the caller's thread. Each method
 * suspends until its DAO call finishes and returns that call's result unchanged.
 */
package com.evsatro.sdk.files.internal.repository.cache

import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.CacheEntity
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CacheRepositoryImpl @Inject constructor(
    private val database: FileDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : CacheRepository {

    override suspend fun saveCache(cacheEntity: CacheEntity) {
        withContext(ioDispatcher) {
            database.fileCacheDao().insertCache(cacheEntity)
        }
    }

    /**
     * Null comes straight from the DAO; the repository adds no default or fallback.
     */
    override suspend fun getCacheById(nodeId: String): CacheEntity? {
        return withContext(ioDispatcher) {
            database.fileCacheDao().getCacheById(nodeId)
        }
    }

    override suspend fun getAllCacheEntities(): List<CacheEntity> {
        return withContext(ioDispatcher) {
            database.fileCacheDao().getAllCache()
        }
    }

    /**
     * The whole ID list goes to the DAO in a single call rather than one lookup per ID.
     */
    override suspend fun getCacheEntitiesByIds(nodeIds: List<String>): List<CacheEntity> {
        return withContext(ioDispatcher) {
            database.fileCacheDao().getCacheEntitiesByIds(nodeIds)
        }
    }

    override suspend fun deleteCache(cacheEntity: CacheEntity) {
        withContext(ioDispatcher) {
            database.fileCacheDao().deleteCache(cacheEntity)
        }
    }

    override suspend fun clearAllCache() {
        withContext(ioDispatcher) {
            database.fileCacheDao().deleteAll()
        }
    }

}
