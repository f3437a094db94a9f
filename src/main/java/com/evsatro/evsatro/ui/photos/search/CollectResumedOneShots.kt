/*
 * Passes each one-shot flag from the flow to handleResumedOneShot, cancelling any previous call
 * still running.
 */
package com.evsatro.evsatro.ui.photos.search

import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectResumedOneShots(flow: Flow<OneShotValue<Boolean>>) {
    flow.collectLatest { handleResumedOneShot(it) }
}
