/*
 * Binds the progress-bar layout to the fragment's root view; requireView throws if no view exists
 * at call time.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.fragment.app.Fragment
import app.binding.ProgressBarBinding

internal class ProgressBarBindingFactory : (Fragment) -> ProgressBarBinding {

    override fun invoke(fragment: Fragment): ProgressBarBinding = fragment.run {
        requireView().run {
            ProgressBarBinding.bind(this)
        }
    }
}
