/*
 * Collects cache status updates from a flow and passes each one to handleCacheStatus on the
 * activity.
 */
package com.evsatro.evsatro.ui

import com.evsatro.sdk.files.usecase.FileCacheUseCase.CacheStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun NavActivity.collectStatus(
    statusFlow: Flow<CacheStatus>
) = statusFlow.collectLatest {
    handleCacheStatus(it)
}
