package com.evsatro.evsatro.ui.photos.albums.persons

import kotlinx.coroutines.withContext
import lc.I_2
import lc.l_2
import kotlinx.coroutines.flow.FlowCollector
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo

class PersonYearsCollector(
    val fragment: PersonAlbumFragment
) : FlowCollector<List<YearSectionInfo>> {
    override suspend fun emit(value: List<YearSectionInfo>) {
        updateYearsInfo(value)
    }

    suspend fun updateYearsInfo(list: List<YearSectionInfo>) {
        l_2.Q()
        // Set before computeYearsInfo runs, since that reads the list from the fragment.
        fragment.yearItems = list
        withContext(I_2.a) {
            fragment.setupSpanSize()
        }
        // Cancelled only after the years computation has finished.
        fragment.loadJob?.cancel()
    }
}
