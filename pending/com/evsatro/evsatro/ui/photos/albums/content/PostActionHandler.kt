/*
 * Posts an action runnable to the recycler's queue, so it runs later on the main thread, not
 * inside this call.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import app.albums.ui2.AlbumContentActionRunnable

internal class PostActionHandler(
    private val fragment: AlbumContentFragment
): () -> Unit {

    override fun invoke() {
        fragment.binding.recycler.apply {
            post(AlbumContentActionRunnable(0, fragment))
        }
    }
}
