/*
 * Builds year sections from month sections: months are bucketed by their headerYear string, and
 * each bucket becomes one YearSectionInfo holding its months converted with toSectionInfo.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.MonthSectionInfo
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto

internal object TrashMonthlySectionsGroupedByYearsMapper :
    Function1<List<MonthSectionDto>, List<YearSectionInfo>> {
    override fun invoke(monthlySections: List<MonthSectionDto>): List<YearSectionInfo> {
        // Group months by year, keeping the order in which years first appear
        val mapOfMonthlySectionPhotos = linkedMapOf<String, MutableList<MonthSectionDto>>()
        for (photo in monthlySections) {
            // The lookup is null only for a year not yet seen, so the first month of a year
            // creates its list and later months append to it.
            mapOfMonthlySectionPhotos[photo.headerYear].let { monthGroup ->
                if (monthGroup == null) {
                    mapOfMonthlySectionPhotos[photo.headerYear] = mutableListOf(photo)
                } else {
                    mapOfMonthlySectionPhotos[photo.headerYear]?.add(photo)
                }
            }
        }

        // A year's timestamp is one past the latest month in it
        val result = mapOfMonthlySectionPhotos.entries.map { monthSection ->
            val startYear = (monthSection.value.maxOf { it.createdOrigAt }).plus(1)
            val months: List<MonthSectionInfo> = monthSection.value.map { month ->
                month.toSectionInfo()
            }
            // Every bucket starts with one month, so the maxOf above always has input; months with
            // createdOrigAt 100 and 250 give a year value of 251.
            YearSectionInfo(
                startYear,
                months,
            )
        }
        // Empty input creates no buckets, so the result is an empty list and maxOf never runs.
        return result
    }
}
