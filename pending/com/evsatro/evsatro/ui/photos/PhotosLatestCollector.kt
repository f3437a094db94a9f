/*
 * Collects paging values, cancelling an unfinished delivery whenever a newer one arrives.
 */
package com.evsatro.evsatro.ui.photos

import androidx.paging.w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.photosLatestCollector(flow: Flow<w_2<Any>>, action: (w_2<Any>) -> Unit) {
    // The isActive check inside runs against this function's receiver scope, not the per-value
    // job.
    flow.collectLatest { photosItemCollector(it, action) }
}
