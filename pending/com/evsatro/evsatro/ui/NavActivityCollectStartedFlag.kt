/*
 * Restarts collection of the one-shot flag flow each time the lifecycle owner reaches STARTED, and
 * cancels it when the owner drops below that state.
 */
package com.evsatro.evsatro.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

internal suspend inline fun NavActivity.collectStartedFlag(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<OneShotValue<Boolean>>,
    flagRef: Ref.BooleanRef
) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Each restart collects again with the same flagRef.
    collectFlag(flow, flagRef)
}
