/*
 * Forwards each span count it receives straight to the fragment's setSpanCount.
 */
package com.evsatro.evsatro.ui.photos.albums.content

internal class SpanCountHandler(
    private val fragment: AlbumContentFragment
): (Int) -> Unit {

    override fun invoke(spanCount: Int) {
        fragment.setSpanCount(spanCount)
    }
}
