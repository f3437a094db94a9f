/*
 * Gives the years layout top margin as 35 dp converted to pixels.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import com.evsatro.evsatro.ui.utils.dpToPx

final class PersonAlbumYearsLayoutTopMargin : () -> Int {
    override fun invoke() : Int {
        return 35.dpToPx();
    }
}
