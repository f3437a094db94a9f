/*
 * Collects the album's monthly sections, grouped by year, into a PersonYearsCollector off the main
 * thread.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

suspend fun PersonAlbumFragment.fetchYearsInfo() {
    withContext(Dispatchers.Default) {
        yield()
        // albumItem must be set before this runs, or !! throws.
        albums.createMonthlySectionsGroupedByYearsFlow(albumItem!!.id).collect(
            PersonYearsCollector(this@fetchYearsInfo)
        )
    }
}
