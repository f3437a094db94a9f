/*
 * Turns a fragment into its album content view binding, exposed as a function object.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.fragment.app.Fragment
import binding.FragmentAlbumContentBinding

class AlbumContentViewBinder : (Fragment) -> FragmentAlbumContentBinding {
    override fun invoke(fragment: Fragment): FragmentAlbumContentBinding {
        // requireView throws unless the fragment currently has a created view.
        return FragmentAlbumContentBinding.bind(fragment.requireView())
    }
}
