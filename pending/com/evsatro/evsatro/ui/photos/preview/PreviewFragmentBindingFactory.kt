/*
 * Builds the preview screen's view binding from the view the given fragment has already created.
 */
package com.evsatro.evsatro.ui.photos.preview

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import binding.FragmentPreviewBinding

class PreviewFragmentBindingFactory : Function1<Fragment, ViewBinding> {
    override fun invoke(fragment: Fragment): ViewBinding = FragmentPreviewBinding.bind(fragment.requireView())
}
