/*
 * A function object that, while the fragment is active, stores each search query and schedules a
 * toolbar update.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.ui.utils.isFragmentActive
import ui.photos.handlers.ToolbarClearUpdater

/**
 * Sets search query in searchTypeLiveData and triggers UI update
 */
internal class ToolbarSearchCallback(private val fragment: PhotosHomeFragment) : (String) -> Unit {
    override fun invoke(query: String) {
        if (fragment.isFragmentActive()) {
            fragment.rootVM.searchTypeLiveData.value = query
            // Posting runs the update later, on the toolbar view's message queue.
            fragment.toolbarInput.post(ToolbarClearUpdater(fragment, query))

        }
    }
}
