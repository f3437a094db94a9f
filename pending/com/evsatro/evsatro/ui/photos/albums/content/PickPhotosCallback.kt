/*
 * No-argument callback that only sets the fragment's addPhotosOnStart flag to true, so calling it
 * more than once has the same effect.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import kotlin.jvm.internal.Lambda

internal class PickPhotosCallback(
    private val fragment: AlbumContentFragment,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.addPhotosOnStart = true
    }

}
