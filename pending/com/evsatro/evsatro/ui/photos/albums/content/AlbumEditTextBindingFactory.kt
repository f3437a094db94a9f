/*
 * Binds the edit-text layout to the fragment's root view; requireView throws if no view exists at
 * call time.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.fragment.app.Fragment
import databinding.AlbumEditTextBinding

internal class AlbumEditTextBindingFactory: (Fragment) -> AlbumEditTextBinding {

    override fun invoke(fragment: Fragment) = fragment.run {
        requireView().run {
            AlbumEditTextBinding.bind(this)
        }
    }
}
