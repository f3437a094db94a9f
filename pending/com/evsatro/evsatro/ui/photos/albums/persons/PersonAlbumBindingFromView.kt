/*
 * Creates the secondary binding from the fragment's current view, and requireView throws if that
 * view does not exist yet.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import androidx.fragment.app.Fragment
import databinding.PersonAlbumSecondaryBinding

final class PersonAlbumBindingFromView : (Fragment) -> PersonAlbumSecondaryBinding {
    override fun invoke(it: Fragment): PersonAlbumSecondaryBinding {
        return PersonAlbumSecondaryBinding.bind(it.requireView());
    }

}
