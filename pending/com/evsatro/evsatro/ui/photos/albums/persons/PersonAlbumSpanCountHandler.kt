/*
 * Forwards each new span count straight to the fragment's setupSpanSize.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

class PersonAlbumSpanCountHandler(private val fragment: PersonAlbumFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        fragment.setupSpanSize(value)
    }
}
