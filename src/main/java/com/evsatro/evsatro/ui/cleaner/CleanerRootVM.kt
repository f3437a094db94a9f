/*
 * Holds the combined cleaner state, starting as inactive, plus an optional dialog reference. On
 * creation it launches one coroutine per cleaner in viewModelScope, each collecting that cleaner's
 * states until the view model is cleared.
 */
package com.evsatro.evsatro.ui.cleaner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cleaner.CleanerState2
import app.cleaner.CleanerStateInactive
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CleanerRootVM : ViewModel() {
    val stateFlow = MutableStateFlow<CleanerState2>(CleanerStateInactive.INSTANCE)
    val readOnlyState = stateFlow.asStateFlow()

    var events: AlertDialog? = null

    init {
        for ((_, value) in CleanerHelper.getCleaners()) {
            viewModelScope.launch { collectCleaner(value) }
        }
    }
}
