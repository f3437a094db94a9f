package com.evsatro.evsatro.ui.photos

import androidx.paging.w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The receiver is the lifecycle-bound scope, so nothing is delivered once it is cancelled.
 */
internal suspend fun CoroutineScope.photosItemCollector(it: w_2<Any>, action: (w_2<Any>) -> Unit) {
    // Deliver only while the collecting scope is still active
    if (isActive) action(it)
}
