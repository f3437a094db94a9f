/*
 * Holds a month section's start time, photo count and header year; toSectionInfo keeps only the
 * first two and drops headerYear.
 */
package com.evsatro.sdk.photos.impl.database.dto

import com.evsatro.sdk.photos.features.timeline.data.MonthSectionInfo

data class MonthSectionDto(
    val createdOrigAt: Long,
    val photoCount: Int,
    val headerYear: String,
) {
    fun toSectionInfo(): MonthSectionInfo {
        return MonthSectionInfo(createdOrigAt, photoCount)
    }
}
