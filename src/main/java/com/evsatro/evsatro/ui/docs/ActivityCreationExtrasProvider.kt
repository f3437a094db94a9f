/*
 * Returns the host activity's default view-model creation extras, so a fragment can create
 * activity-scoped view models.
 */
package com.evsatro.evsatro.ui.docs

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
