package com.evsatro.evsatro.ui.photos.albums.persons

import kotlinx.coroutines.withContext
import lc.I_2
import lc.l_2
import kotlinx.coroutines.flow.FlowCollector

class PersonYearsCollector(
    val fragment: PersonAlbumFragment
) : FlowCollector<List<ItemsGroup>> {
    override suspend fun emit(value: List<ItemsGroup>) {
        updateYearsInfo(value)
    }

    suspend fun updateYearsInfo(list: List<ItemsGroup>) {
        l_2.Q()
        // Set before computeYearsInfo runs, since that reads the list from the fragment.
        fragment.yearItems = list
        withContext(I_2.a) {
            computeYearsInfo(fragment)
        }
        // Cancelled only after the years computation has finished.
        fragment.loadJob?.cancel()
    }
}
