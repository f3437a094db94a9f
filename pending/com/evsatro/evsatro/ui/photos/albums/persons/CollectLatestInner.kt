/*
 * Collects the flow, and on each emission cancels any collectLatestItem run still in progress
 * before starting a fresh one; the value itself is ignored.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun CoroutineScope.collectLatestInner(
    scope: CoroutineScope, flow: Flow<*>, fragment: PersonAlbumFragment
) {
    flow.collectLatest { collectLatestItem(scope, fragment) }
}
