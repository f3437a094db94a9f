/*
 * Binds AlbumsErrorBinding to a fragment's root view, so it only works while that view exists.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.fragment.app.Fragment
import app.binding.AlbumsErrorBinding

internal class AlbumsErrorBindingFactory : Function1<Fragment, AlbumsErrorBinding> {
  override fun invoke(fragment: Fragment): AlbumsErrorBinding {
    return AlbumsErrorBinding.bind(fragment.requireView())
  }
}
