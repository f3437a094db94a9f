/*
 * Passes every state of the cleaner to a CleanerStateCollector bound to this view model.
 */
package com.evsatro.evsatro.ui.cleaner

import app.cleaner.CleanerStateCollector
import com.evsatro.sdk.cleaner.Cleaner

internal suspend fun CleanerRootVM.collectCleaner(cleaner: Cleaner) {
    cleaner.stateFlow.collect(CleanerStateCollector(this, cleaner))
}
