/*
 * Returns the host activity's default view-model factory on each call, for view models a fragment
 * shares with its activity.
 */
package com.evsatro.evsatro.ui.docs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
