/*
 * Clears the trash items recorded for one cleaner type; if the entry is missing or the list is
 * empty, clear is never called.
 */
package com.evsatro.evsatro.ui.cleaner

import com.evsatro.sdk.cleaner.Cleaner
import com.evsatro.sdk.cleaner.data.CleanerType
import com.evsatro.sdk.cleaner.data.TrashItem

internal suspend fun cleanJob(
    mockedResult: MutableMap<CleanerType, List<TrashItem>>,
    cleanerType: CleanerType,
    cleaner: Cleaner
) {
    mockedResult[cleanerType]?.let {
        if (it.isNotEmpty()) cleaner.clear(it)
    }
}
