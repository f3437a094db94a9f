/*
 * Keeps a local store of reserved ids topped up toward a fixed capacity by fetching the shortfall
 * from a fetch repository and saving it locally. Both public entry points first read the local
 * count and then hand it to one private routine that works out how many ids to request. The forced
 * entry point tops up whenever the store is below capacity, while the conditional one does so only
 * when the count has fallen to the minimum or below.
 */
package com.evsatro.sdk.files.internal.core.operation

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdFetchRepository
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdLocalRepository
import javax.inject.Inject

class ReservedIdManagerImpl @Inject constructor(
    private val reservedIdFetchRepo: ReservedIdFetchRepository,
    private val reservedIdLocalRepo: ReservedIdLocalRepository,
    private val logger: LoggerWrapper
) : ReservedIdManager {
    companion object {
        private const val TAG = "ReservIdMgr"
        private const val CAPACITY = 10
        private const val MIN_STORE_AMOUNT = 5
    }

    private suspend fun replenishInternal(remainingCount: Int) {
        // Requests exactly the shortfall to capacity, so 3 remaining ids asks for 7 new ones, and
        // a count at or above capacity returns without fetching.
        val amount = CAPACITY - remainingCount
        if (amount <= 0) {
            return
        }

        val newIds = reservedIdFetchRepo.fetchIds(amount)

        reservedIdLocalRepo.saveIds(newIds)
        logger.logV(TAG, "New ids fetched from backend and saved: ${newIds.size}")
    }

    override suspend fun forceReplenishLocalStorage() {
        logger.logI(TAG, "Starting force replenishment of reserved ids")
        val remainingIds = reservedIdLocalRepo.getIdCount()
        logger.logV(TAG, "Local storage has $remainingIds reserved ids; capacity is $CAPACITY")
        replenishInternal(remainingIds)
        logger.logI(TAG, "Finished force replenishment of reserved ids")
    }

    override suspend fun replenishLocalStorageIfNeeded() {
        logger.logI(TAG, "Starting replenishment of reserved ids")
        val remainingIds = reservedIdLocalRepo.getIdCount()
        logger.logV(
            TAG,
            "Local storage has $remainingIds reserved ids; capacity is $CAPACITY, minimum is $MIN_STORE_AMOUNT"
        )
        // With a minimum of 5 and a capacity of 10, a count of 5 fetches 5 ids, while a count of 6
        // fetches nothing.
        if (remainingIds <= MIN_STORE_AMOUNT) {
            replenishInternal(remainingIds)
        }
        logger.logI(TAG, "Finished replenishment of reserved ids")
    }
}
