/*
 * Creates an ActionModeBinding bound to the fragment's root view; requireView throws if the
 * fragment has no view.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.fragment.app.Fragment
import binding.ActionModeBinding

internal class ActionModeBindingFactory : Function1<Fragment, ActionModeBinding> {
  override fun invoke(fragment: Fragment): ActionModeBinding {
    return ActionModeBinding.bind(fragment.requireView())
  }
}
