/*
 * Builds a TimelineSummary from a DTO list and three counts, which pass through unchanged. Only
 * the first DTO is converted. When the list is empty, the first summary argument is null.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.summary.data.TimelineSummary
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto

internal object LocalSummaryLambda : Function4<List<PhotoKitDto>, Int, Int, Int, TimelineSummary> {
    override fun invoke(timelineItemList: List<PhotoKitDto>, mediaCount: Int, photosCount: Int, videosCount: Int): TimelineSummary = TimelineSummary(
            timelineItemList.firstOrNull()?.toPhotoItem(),
            mediaCount,
            photosCount,
            videosCount
        )
}
