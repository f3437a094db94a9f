package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

/**
 * Returns the header to put before rightItem, or null when none is needed.
 */
internal fun dataWithHeaders(leftItem: PhotoItem?, rightItem: PhotoItem?): PhotoItem? {
    return when {
        // The first item always gets a header; two nulls give null.
        leftItem == null -> rightItem?.run {
            PhotosHelper.createMonthHeader(rightItem)
        }
        rightItem == null -> null
        // A header is added only where AppDates.monthKey differs between the two createdAt values.
        AppDates.monthKey(leftItem.createdAt) != AppDates.monthKey(rightItem.createdAt) -> {
            PhotosHelper.createMonthHeader(rightItem)
        }
        else -> null
    }
}
