/*
 * Singleton factory that returns a fresh FlashbacksListAdapter, diffed with a new
 * PhotoDiffCallback, each time it is invoked.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.ui.photos.flashbacks.FlashbacksListAdapter
import ui.flashbacks.PhotoDiffCallback
import kotlin.jvm.internal.Lambda

internal object FlashbacksAdapterProvider : Lambda<FlashbacksListAdapter>(0), () -> FlashbacksListAdapter {
    override fun invoke(): FlashbacksListAdapter {
        val adapter = FlashbacksListAdapter(PhotoDiffCallback())
        // The saved scroll position is applied only once the adapter is non-empty. This matters
        // because items arrive later through setItems.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        return adapter
    }
}
