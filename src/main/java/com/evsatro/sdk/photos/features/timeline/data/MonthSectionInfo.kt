/*
 * Parcelable pair of a timestamp and the photo count for one section.
 */
package com.evsatro.sdk.photos.features.timeline.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MonthSectionInfo(
    val timestamp: Long,
    val photoCount: Int,
) : Parcelable
