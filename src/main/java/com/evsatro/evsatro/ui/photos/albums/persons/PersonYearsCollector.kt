/*
 * Collects year-section lists from a flow, stores each on the album fragment, recomputes span
 * sizes off the main thread, then cancels the fragment's loadJob.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.FlowCollector
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo

class PersonYearsCollector(
    val fragment: PersonAlbumFragment
) : FlowCollector<List<YearSectionInfo>> {
    override suspend fun emit(value: List<YearSectionInfo>) {
        updateYearsInfo(value)
    }

    suspend fun updateYearsInfo(list: List<YearSectionInfo>) {
        // Yielding first lets a cancelled collector stop before any fragment state is changed.
        yield()
        fragment.yearItems = list
        withContext(Dispatchers.Default) {
            fragment.setupSpanSize()
        }
        fragment.loadJob?.cancel()
    }
}
