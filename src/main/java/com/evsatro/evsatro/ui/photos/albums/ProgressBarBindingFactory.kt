/*
 * Binds ProgressBarBinding to the fragment's root view, which is valid only while the fragment has
 * a view.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.fragment.app.Fragment
import app.binding.ProgressBarBinding

internal class ProgressBarBindingFactory : Function1<Fragment, ProgressBarBinding> {
  override fun invoke(fragment: Fragment): ProgressBarBinding {
    return ProgressBarBinding.bind(fragment.requireView())
  }
}
