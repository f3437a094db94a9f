/*
 * Wraps a fragment's root view in a DocsRootBinding; the cast requires that root to be a
 * FragmentContainerView and throws otherwise.
 */
package com.evsatro.evsatro.ui.docs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import databinding.DocsRootBinding

class DocsRootBindingFactory : (Fragment) -> DocsRootBinding {

    override fun invoke(fragment: Fragment): DocsRootBinding {
        return DocsRootBinding((fragment.requireView() as FragmentContainerView))
    }
}
