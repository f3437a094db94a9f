package com.evsatro.evsatro.ui.photos.albums.persons

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import timeline.YearItem

suspend fun PersonAlbumFragment.setupSpanSize() {
    withContext(Dispatchers.Default) {
        // Empty adapter keeps previous year totals.
        if (timelineAdapter.itemCount == 0) return@withContext
        // Rebuild under the lock so overlapping calls cannot mix totals.
        scope.withLock {
            scrollRange = 0f
            yearsInfo.value.clear()
            yearItems?.forEach { year ->
                yield()
                calendar.value.timeInMillis = year.timestamp
                val yearInfo = YearItem(calendar.value.get(Calendar.YEAR))
                // Ceiling division: 7 photos at span 3 give 6 / 3 + 1 = 3 rows.
                year.monthSections.forEach { m ->
                    // Rows the month takes up at the current span count
                    dragSelectHelper?.let { helper ->
                        yearInfo.height += ((m.photoCount - 1) / helper.currentSpan() + 1).toFloat()
                    }
                }
                scrollRange += yearInfo.height
                yearsInfo.value.add(yearInfo)
            }
            withContext(Dispatchers.Main) { computeYearsInfoBlock() }
        }
    }
}
