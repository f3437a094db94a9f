/*
 * Gives a fragment its activity's view-model store, so view models obtained through it live as
 * long as the activity.
 */
package com.evsatro.evsatro.ui.docs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
