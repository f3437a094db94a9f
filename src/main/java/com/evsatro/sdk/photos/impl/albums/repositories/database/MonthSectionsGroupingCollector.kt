package com.evsatro.sdk.photos.impl.albums.repositories.database

import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream list of month sections into year sections, one output per input list.
 */
internal class MonthSectionsGroupingCollector<T> constructor(
    private val downstream: FlowCollector<Collection<YearSectionInfo>>
) : FlowCollector<T> {

    // Groups month sections by year; each year section is stamped just after its newest month.
    override suspend fun emit(value: T) {
        value as List<MonthSectionDto>
        // groupBy keeps years in first-seen order and months in upstream order; an empty list
        // emits an empty collection.
        downstream.emit(value.groupBy { it.headerYear }.map { r ->
            YearSectionInfo(
                r.value.maxOf { it.createdOrigAt } + 1,
                r.value.map { it.toSectionInfo() }
            )
        })
    }
}
