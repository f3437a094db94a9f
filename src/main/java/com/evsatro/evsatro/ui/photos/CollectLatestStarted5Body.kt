/*
 * Hands each family-creation result to collectLatestStarted5BodyValue; collectLatest cancels an
 * unfinished handler when a newer value arrives.
 */
package com.evsatro.evsatro.ui.photos

import app.family.nav.FamilyCreationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun PhotosHomeFragment.collectLatestStarted5Body(flow: Flow<FamilyCreationResult>
) {
   flow.collectLatest { collectLatestStarted5BodyValue(it) }
}
