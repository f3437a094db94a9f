/*
 * Groups month sections into YearSectionInfo values, one per distinct headerYear. Years come out
 * in the order each first appears in the input, and months keep their input order within a year.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto

internal object MonthlySectionsGroupedByYearsLambda :
    Function1<List<MonthSectionDto>, List<YearSectionInfo>> {
    override fun invoke(monthlySections: List<MonthSectionDto>): List<YearSectionInfo> {
        return monthlySections
            .groupBy { it.headerYear }
            .map { (_, monthEntities) ->
                val punctualTime = monthEntities.maxBy { it.createdOrigAt }.createdOrigAt
                // A year's time is its latest createdOrigAt plus one; for example, months at 100
                // and 250 give 251. maxBy cannot throw here because groupBy never makes an empty
                // group.
                YearSectionInfo(punctualTime + 1, monthEntities.map { it.toSectionInfo() })
            }
    }
}
