/*
 * Function object that returns the activity's default ViewModel creation extras each time it is
 * invoked.
 */
package com.evsatro.evsatro.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class NavActivityViewModelCreationExtras(private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
