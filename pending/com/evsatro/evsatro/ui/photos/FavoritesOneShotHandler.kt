/*
 * Turns a favorites one-shot signal into the FAVORITES timeline filter on the fragment's root view
 * model; a null from consume or a false value changes nothing.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter
import app.support2.OneShotValue

internal fun handleFavoritesOneShot(
    source: OneShotValue<Boolean>,
    fragment: PhotosHomeFragment,
) {
    source.consume(true)?.let { filterByFavorite ->
        if (filterByFavorite)
            fragment.rootVM.applyFilter(TimelineFilter.ByOther.FAVORITES)
    }
}
