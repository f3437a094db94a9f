/*
 * Runs collectAlbumContent each time the view lifecycle reaches STARTED and cancels it on stop, so
 * it needs a created view.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AlbumContentFragment.repeatAlbumContentWhenStarted() =
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectAlbumContent()
    }
