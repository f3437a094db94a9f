/*
 * Hands out reserved ids by removing them from local storage. When the store is empty, it asks the
 * manager for a conditional top-up and tries once more, throwing NoSuchElementException if the
 * store is still empty.
 */
package com.evsatro.sdk.files.internal.core.operation

import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdLocalRepository
import kotlinx.coroutines.yield
import java.util.NoSuchElementException
import javax.inject.Inject

class ReservedIdProviderImpl @Inject constructor(
    private val reservedIdLocalRepo: ReservedIdLocalRepository,
    private val reservedIdManager: ReservedIdManager
) : ReservedIdProvider {
    override suspend fun provideId(): String {
        reservedIdLocalRepo.getAndRemoveId()?.let {
            return it
        }

        // Suspends once before replenishing the local storage
        yield()
        reservedIdManager.replenishLocalStorageIfNeeded()
        return reservedIdLocalRepo.getAndRemoveId()
            ?: throw NoSuchElementException("There are no more reserved ids available")
    }

    override suspend fun provideIds(amount: Int): List<String> {
        // Takes the ids one at a time, so a failure part way through throws after the earlier ids
        // have already been removed, and an amount of zero or less gives an empty list.
        return (0 until amount).map { provideId() }
    }
}
