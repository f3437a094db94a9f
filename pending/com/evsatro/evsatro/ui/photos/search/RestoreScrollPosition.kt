/*
 * Waits 150 milliseconds, then marks the fragment's scroll position restored.
 */
package com.evsatro.evsatro.ui.photos.search

import kotlinx.coroutines.delay

internal suspend fun SearchFragment.restoreScrollPosition() {
    delay(150)
    scrollPositionRestored = true
}
