/*
 * Wraps a backend photo sync as a no-argument callback that, when invoked, runs
 * UpdatePhotosFromBackend with the captured flags, photos and logger and the repository's
 * database.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.reposotory.database.operations.UpdatePhotosFromBackend
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto

internal class TimelineDatabaseRepositoryImplUpdatePhotosFromBackend1(
    private val isMyOwn: Boolean,
    private val isReadingTrash: Boolean,
    private val photos: List<MediaItemDto>,
    private val repository: TimelineDatabaseRepositoryImpl,
    private val logger: LoggerWrapper,
) : Function0<Unit> {
    override fun invoke() {
        // Each invoke builds a fresh operation object, so no state carries over between calls.
        UpdatePhotosFromBackend(
            isMyOwn = isMyOwn,
            isReadingTrash = isReadingTrash,
            photos = photos,
            database = repository.database,
            logger = logger,
        ).update()
    }
}
