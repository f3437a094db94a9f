/*
 * Builds the container binding from a fragment's root view; requireView throws if no view exists,
 * and the cast expects a FragmentContainerView.
 */
package com.evsatro.evsatro.ui.cleaner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.binding.FragmentContainerBinding
import kotlin.jvm.internal.Lambda

class CleanerRootViewBinding : Lambda<FragmentContainerBinding>(1),
    Function1<Fragment, FragmentContainerBinding> {
    override fun invoke(fragment: Fragment): FragmentContainerBinding {
        return FragmentContainerBinding(fragment.requireView() as FragmentContainerView)
    }
}
