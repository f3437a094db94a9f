/*
 * Binds ToolbarBinding to the fragment's root view; requireView throws if no view exists yet.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.fragment.app.Fragment
import binding.ToolbarBinding

internal class ToolbarBindingFactory : Function1<Fragment, ToolbarBinding> {
  override fun invoke(fragment: Fragment): ToolbarBinding {
    return ToolbarBinding.bind(fragment.requireView())
  }
}
