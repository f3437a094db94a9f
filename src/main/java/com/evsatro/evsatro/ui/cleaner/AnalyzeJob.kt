/*
 * Suspends while the given cleaner runs its analysis, passing the forced flag through unchanged.
 */
package com.evsatro.evsatro.ui.cleaner

import com.evsatro.sdk.cleaner.Cleaner

internal suspend fun analyzeJob(
    cleaner: Cleaner,
    isForced: Boolean
) {
    cleaner.analyze(isForced)
}
