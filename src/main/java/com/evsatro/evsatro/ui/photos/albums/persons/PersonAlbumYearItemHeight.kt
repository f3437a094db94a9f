/*
 * Gives the year item height as 24 dp converted to pixels.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import com.evsatro.evsatro.ui.utils.dpToPx

final class PersonAlbumYearItemHeight : () -> Int {
    override fun invoke() : Int {
        return 24.dpToPx();
    }
}
