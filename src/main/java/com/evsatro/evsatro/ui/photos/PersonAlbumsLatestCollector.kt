/*
 * Collects one-shot values, delivering only the newest one's content to the action.
 */
package com.evsatro.evsatro.ui.photos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.support2.OneShotValue

internal suspend fun CoroutineScope.personAlbumsLatestCollector(flow: Flow<OneShotValue<*>>, action: (Any?) -> Unit) {
    // The activity check runs on the receiver scope.
    flow.collectLatest { personAlbumsItemCollector(it, action) }
}
