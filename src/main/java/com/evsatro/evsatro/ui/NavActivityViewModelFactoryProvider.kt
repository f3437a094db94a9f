/*
 * Function object that returns the activity's default ViewModelProvider factory each time it is
 * invoked.
 */
package com.evsatro.evsatro.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NavActivityViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
