/*
 * Builds a new SpacingItemDecoration on each call from 8 and 16 dp values, with zero third and
 * fifth arguments.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.ui.utils.dpToPx
import app.photos.ui.SpacingItemDecoration

internal object PersonsItemsDecorationFactory : () -> SpacingItemDecoration {
    override fun invoke(): SpacingItemDecoration  =
        SpacingItemDecoration(
            dpToPx(8), dpToPx(16),
            0, dpToPx(16),
            0
        )
}
