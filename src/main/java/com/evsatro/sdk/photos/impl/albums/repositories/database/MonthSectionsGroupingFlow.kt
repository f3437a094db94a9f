/*
 * Wraps an upstream flow of month-section lists so that each list a collector receives is
 * regrouped by year through MonthSectionsGroupingCollector, one grouped emission per upstream
 * list.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MonthSectionsGroupingFlow(
    private val upstream: Flow<List<MonthSectionDto>>,
) : Flow<Collection<YearSectionInfo>> {

    override suspend fun collect(collector: FlowCollector<Collection<YearSectionInfo>>) {
        upstream.collect(MonthSectionsGroupingCollector(collector))
    }
}
