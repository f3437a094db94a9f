/*
 * Collects one-shot boolean values from a flow, passing each to collectFlagValue.
 */
package com.evsatro.evsatro.ui

import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun NavActivity.collectFlag(flow: Flow<OneShotValue<Boolean>>, flagRef: Ref.BooleanRef) =
    flow.collectLatest {
        // Every value shares the same flagRef.
        collectFlagValue(it, flagRef)
    }
