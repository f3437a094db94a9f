/*
 * Extends Synchronizer with a suspending check whose Boolean result says whether an incremental
 * sync can run now; like the other suspending methods here, it returns Object so Kotlin coroutines
 * can hand back either the value or a suspension marker.
 */
package com.evsatro.sdk.files.internal.core.sync;

import kotlin.coroutines.Continuation;

public interface IncrementalSync extends Synchronizer {
    Object canSynchronize(Continuation<? super Boolean> continuation);
}
