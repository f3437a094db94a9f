/*
 * Binds the error layout to the fragment's root view; requireView throws if no view exists at call
 * time.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.fragment.app.Fragment
import app.binding.AlbumsErrorBinding

internal class AlbumsErrorBindingFactory: (Fragment) -> AlbumsErrorBinding {

    override fun invoke(fragment: Fragment): AlbumsErrorBinding = fragment.run {
        requireView().run {
            AlbumsErrorBinding.bind(this)
        }
    }
}
