/*
 * Keeps the album screen in step with a flow of album items while the lifecycle is STARTED,
 * restarting collection on each start.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.albums.ui2.AlbumContentTask

internal suspend fun LifecycleOwner.collectAlbumItems(
    flow: Flow<AlbumItem?>,
    fragment: AlbumContentFragment,
) = repeatOnLifecycle(Lifecycle.State.STARTED) {
    // collectLatest cancels an unfinished update when a newer item arrives; a null item means the
    // album is gone, and an item equal to the current one changes nothing.
    flow.collectLatest { ai ->
        if (ai == null) {
            fragment.onAlbumDeleted()
        } else if (fragment.albumItem != ai) {
            fragment.setAlbumItem(ai)
            fragment.updateAlbumInfo()
            fragment.run {
                // A null description becomes an empty name; the input text is rewritten only when
                // updateNameHint returns false and the rename layout is hidden.
                if (albumName != albumItem?.description) {
                    albumName = albumItem?.description ?: ""
                    if (!updateNameHint() && !showRenameLayout) {
                        albumEditTextBinding.nameInput.run {
                            setText(albumName)
                            OneShotPreDrawListener.add(this, AlbumContentTask(this, fragment, 4))
                        }
                    }
                }
            }
            fragment.binding.refreshLayout.isRefreshing = false
            fragment.updateActionButtons()
        }
    }
}
