/*
 * Stores the timeline filter as one fixed database row. The filter is mapped to uploaded, media
 * type and favorites columns, then inserted, or updated when the insert reports that the row
 * already exists.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilterKt.isFavorites
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilterKt.toMediaTypeStr
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilterKt.toUploadedFlag
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFilterEntity

internal suspend fun TimelineDatabaseRepositoryImpl.saveTimelineFilter(
    filter: TimelineFilter,
) {
    // autoId is always 1, so every save targets the same row.
    val filterEntity = PhotoFilterEntity(
        autoId = 1,
        isUploaded = toUploadedFlag(filter),
        mediaType = toMediaTypeStr(filter),
        isFavorites = isFavorites(filter),
    )
    database.timelineDao().apply {
        // Insert is ignored (-1) when the filter row already exists
        if (insertFilter(filterEntity) == -1L)
            updateFilter(filterEntity)
    }
}
