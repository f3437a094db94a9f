/*
 * Passes each OneShotValue to collectLatestStarted6BodyValue; collectLatest cancels an unfinished
 * handler once a newer value is emitted.
 */
package com.evsatro.evsatro.ui.photos

import app.ui.events.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.support2.OneShotValue

suspend fun PhotosHomeFragment.collectLatestStarted6Body(flow: Flow<OneShotValue<UiState>>
) {
   flow.collectLatest { collectLatestStarted6BodyValue(it) }
}
