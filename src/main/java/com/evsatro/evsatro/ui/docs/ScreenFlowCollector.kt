/*
 * Collects screen events and hands each one to a new ScreenEventCollector; collectLatest cancels
 * an unfinished handler when a newer event arrives.
 */
package com.evsatro.evsatro.ui.docs

import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ScreenFlowCollector(
    private val fragment: DocsRootFragment,
    private val flow: Flow<OneShotValue<Boolean?>>
) {

    suspend fun collect() {
        flow.collectLatest { event ->
            ScreenEventCollector(fragment).handle(event)
        }
    }
}
