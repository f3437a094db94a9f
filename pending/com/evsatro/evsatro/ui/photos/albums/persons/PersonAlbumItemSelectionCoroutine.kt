/*
 * Loads the photos of the month that contains the chosen photo within the current album. It then
 * passes them, with the selection flag, to the fragment on the main dispatcher. The fetch runs in
 * the caller's context, and any failure is reported rather than rethrown.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import com.evsatro.evsatro.App
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal final class PersonAlbumItemSelectionCoroutine(
    private val selected: Boolean, private val item: PhotoItem, private val fragment: PersonAlbumFragment
) {
    suspend fun invokeSuspend() {
        val monthRef = PhotosHelper.getMonthRange(item)
        try {
            // albumItem must already be set, because otherwise the !! throws.
            val result = this.fragment.albums.getSectionAlbumPhotos(this.fragment.albumItem!!.id, monthRef)
            // Checks for cancellation and lets other coroutines run before the result is
            // delivered.
            yield()
            withContext(Dispatchers.Main, {
                fragment.showSectionPhotos(result, selected)
            })
        } catch (t: Throwable) {
            App.reportOperationFailedWithDefaults(t, "getSectionAlbumPhotos(" + this.fragment.albumItem!!.id + ", " + monthRef + ')', report = true)
        }
    }

}
