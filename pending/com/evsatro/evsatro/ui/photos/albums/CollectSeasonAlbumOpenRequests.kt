/*
 * Turns one-shot season album ids from the flow into an open attempt on the fragment while it is
 * started, first clearing any pending refresh and showing the pull-to-refresh message.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.support2.OneShotValue
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectSeasonAlbumOpenRequests(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<OneShotValue<String>>,
    fragment: AlbumsFragment
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest {
            val albumId = it.content
            // A null id means the value was already consumed.
            if (albumId != null) {
                AppUtils.log(fragment.tag, "trying to open season album by id: $albumId")
                fragment.pendingRefresh = false
                fragment.showMessageText(fragment.getString(R.string.pull_to_refresh))
                // A newer request arriving during this pause cancels this one before it opens the
                // album.
                delay(50)
                fragment.tryToOpenSeasonAlbumById(albumId)
            }
            // the request is consumed whether or not it carried an id
            it.content = null
        }
    }
}
