/*
 * Collects cleaner states with collectLatest, so a newer state cancels any collectScreen call
 * still running for an earlier state before handling its own.
 */
package com.evsatro.evsatro.ui.cleaner

import android.os.Bundle
import app.cleaner.CleanerState2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CleanerRootFragment.collectLatestScreens(
    flow: Flow<CleanerState2>,
    savedInstanceState: Bundle?,
    mutableBoolean: Ref.BooleanRef,
) {
    flow.collectLatest { value: CleanerState2 ->
        collectScreen(value, savedInstanceState, mutableBoolean)
    }
}
