/*
 * Collects URI events and hands each one to a new UriEventCollector; collectLatest cancels an
 * unfinished handler when a newer event arrives.
 */
package com.evsatro.evsatro.ui.docs

import android.net.Uri
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class UriFlowCollector(
    private val fragment: DocsRootFragment,
    private val flow: Flow<OneShotValue<Uri?>>
) {

    suspend fun collect() {
        flow.collectLatest { event ->
            UriEventCollector(fragment).handle(event)
        }
    }
}
