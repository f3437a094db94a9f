/*
 * Runs the fragment's year-label binding once its lifecycle reaches RESUMED, and skips it when the
 * year indicator is disabled or the calling scope is no longer active.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class ComputeYearsInfoCoroutine(
    private val fragment: PersonAlbumFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            if (fragment.yearsIndicatorEnabled && scope.isActive) {
                fragment.bindYears()
            }
        }
    }
}
