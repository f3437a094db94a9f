/*
 * Builds a new SpacingItemDecoration per call; unlike the persons factory, its third and fifth
 * arguments are 8 and 16 dp, not zero.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.ui.utils.dpToPx
import app.photos.ui.SpacingItemDecoration

internal object PlacesItemsDecorationFactory : () -> SpacingItemDecoration {
    override fun invoke(): SpacingItemDecoration  =
        SpacingItemDecoration(
            dpToPx(8), dpToPx(16),
            dpToPx(8), dpToPx(16),
            dpToPx(16)
        )
}
