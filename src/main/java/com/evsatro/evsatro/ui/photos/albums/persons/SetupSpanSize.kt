/*
 * Rebuilds yearsInfo and scrollRange from yearItems off the main thread, counting grid rows per
 * month, then binds the year labels on the main thread.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import timelineview.YearLabel

suspend fun PersonAlbumFragment.setupSpanSize() {
    withContext(Dispatchers.Default) {
        if (timelineAdapter.itemCount == 0) return@withContext
        // Clearing and refilling under yearsMutex keeps other lock holders from seeing a
        // half-built list.
        yearsMutex.withLock {
            scrollRange = 0f
            yearsInfo.clear()
            for (year in yearItems.orEmpty()) {
                yield()
                calendar.timeInMillis = year.timestamp
                val yearInfo = YearLabel(calendar.get(Calendar.YEAR))
                // Ten photos at span 4 give (10-1)/4+1 = 3 rows; zero photos still count as one
                // row.
                year.monthSections.forEach { m ->
                    // Rows the month takes up at the current span count
                    dragSelectHelper?.let { helper ->
                        yearInfo.units += ((m.photoCount - 1) / helper.currentSpan() + 1).toFloat()
                    }
                }
                scrollRange += yearInfo.units
                yearsInfo.add(yearInfo)
            }
            withContext(Dispatchers.Main) { bindYears() }
        }
    }
}
