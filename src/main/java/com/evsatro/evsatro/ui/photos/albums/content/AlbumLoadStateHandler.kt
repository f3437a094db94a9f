/*
 * Turns paging load states into the album screen's view state by comparing the adapter's item
 * count with the album's photo count.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.isAllOfType

internal class AlbumLoadStateHandler(
    private val fragment: AlbumContentFragment
) : (CombinedLoadStates) -> Unit {

    override fun invoke(e: CombinedLoadStates) {
        if (e.isAllOfType()) {
            AppUtils.logDebug(fragment.tag, "adapter size = ${fragment.adapter.itemCount} state = $e")
            with(fragment) {
                // While loading an album that has photos, waits until all of them are loaded: with
                // photoCount 30, 20 items keep LOADING and 30 switch to NOT_EMPTY.
                if (currentState == State.LOADING && albumItem != null && albumItem!!.photoCount > 0) {
                    if (adapter.itemCount >= albumItem!!.photoCount) setViewState(State.NOT_EMPTY)
                } else {
                    if (adapter.itemCount > 0) {
                        setViewState(State.NOT_EMPTY)
                        setSpanCount(spanChangeDetector.currentSpan())
                    } else {
                        // EMPTY needs photoCount to be exactly 0 and no add in progress; a null
                        // album item gives null, not 0, so the state stays LOADING.
                        setViewState(
                            if (albumItem?.photoCount == 0 && !photosAddInProgress)
                                State.EMPTY else State.LOADING
                        )
                    }
                }
            }
        }
        (e.refresh as? LoadState.Error)?.let {
            // This check runs after the block above, so a refresh error sets ERROR even if
            // NOT_EMPTY was just set.
            AppUtils.logError(fragment.tag, "error loading album content: ${it.error.localizedMessage}", null)
            fragment.setViewState(State.ERROR)
        }
    }
}
