/*
 * Returns a new, empty list each time it is invoked.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

final class PersonAlbumYearsInfo : () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {
        return arrayListOf();
    }
}
