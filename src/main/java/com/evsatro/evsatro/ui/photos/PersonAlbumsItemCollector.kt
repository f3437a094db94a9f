package com.evsatro.evsatro.ui.photos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.support2.OneShotValue

/**
 * isActive reads this receiver scope, the lifecycle-bound one passed down, not collectLatest's.
 */
internal suspend fun CoroutineScope.personAlbumsItemCollector(it: OneShotValue<*>, action: (Any?) -> Unit) {
    // Deliver only while the collecting scope is still active
    if (isActive) action(it.content)
}
