/*
 * Runs as a no-argument callback that marks trashed photos as deleted, using the item ids gathered
 * from each backend operation.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.impl.database.dao.TimelineDao
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationDto
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationDtoKt.collectItemIds

internal class TimelineDatabaseRepositoryImplMarkTrashPhotosDeletedByOperations1(
    private val operations: List<PhotoOperationDto>,
    private val timelineDao: TimelineDao,
) : Function0<Unit> {
    override fun invoke() {
        // Makes one DAO call per operation, so an empty list makes no calls.
        operations.forEach { operation ->
            timelineDao.markTrashedPhotosDeletedByBackendId(collectItemIds(operation))
        }
    }
}
