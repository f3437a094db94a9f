/*
 * Function object that returns the activity's ViewModelStore each time it is invoked.
 */
package com.evsatro.evsatro.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NavActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
