/*
 * Passes each collected value to the fragment's handleSetupUiValue, and a newer value cancels any
 * handling still in progress.
 */
package com.evsatro.evsatro.ui.photos.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.setupUiCollectValues(
    flow: Flow<*>,
    fragment: SearchFragment,
) {
    flow.collectLatest {
        with(this) { (fragment).handleSetupUiValue(it) }
    }
}
