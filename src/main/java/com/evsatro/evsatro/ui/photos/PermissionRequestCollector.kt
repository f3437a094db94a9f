package com.evsatro.evsatro.ui.photos

import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * suspend fun collectPermissionRequests(flow)
 *
 * Collects one-shot permission requests and checks media permissions
 * when a request is consumed.
 */
private fun PhotosHomeFragment.checkMediaPermissionsOnce(value: Any?) {
    // Throws on any value that is not a OneShotValue.
    val token = value as OneShotValue<*>
    // consume gates the check, so each request triggers it at most once, even when collected
    // again.
    if ((token.consume(true) as Boolean?) == true) {
        checkMediaPermissions(
            false,
            AutoUploadAction(this)
        )
    }
}

internal suspend fun PhotosHomeFragment.collectPermissionRequests(flow: Flow<*>) {
    flow.collectLatest { value ->
        checkMediaPermissionsOnce(value)
    }
}
