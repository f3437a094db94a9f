/*
 * Runs handleStartedVisibility for each flag from the flow, cancelling any previous call still
 * running.
 */
package com.evsatro.evsatro.ui.photos.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectStartedVisibility(flow: Flow<Boolean>) {
    flow.collectLatest { handleStartedVisibility(it) }
}
