/*
 * Collects screens only while the owner is at least STARTED: repeatOnLifecycle cancels collection
 * when it stops and restarts it when it starts again, with the same flag and saved state.
 */
package com.evsatro.evsatro.ui.cleaner

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.cleaner.CleanerState2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

internal suspend fun CleanerRootFragment.collectStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<CleanerState2>,
    savedInstanceState: Bundle?,
    mutableBoolean: Ref.BooleanRef,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectLatestScreens(flow, savedInstanceState, mutableBoolean)
    }
}
