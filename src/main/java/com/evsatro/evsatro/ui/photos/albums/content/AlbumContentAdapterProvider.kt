/*
 * Singleton factory that builds a new AlbumContentAdapter with its DIFF_CALLBACK on every invoke.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda

internal object AlbumContentAdapterProvider : Lambda<AlbumContentAdapter>(0), () -> AlbumContentAdapter {
    override fun invoke(): AlbumContentAdapter {
        val adapter = AlbumContentAdapter(AlbumContentAdapter.DIFF_CALLBACK)
        // PREVENT_WHEN_EMPTY holds back scroll-state restoration until the adapter has items, so
        // the restored position isn't lost while pages load.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        return adapter
    }
}
