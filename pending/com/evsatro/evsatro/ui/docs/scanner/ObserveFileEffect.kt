/*
 * Supplies a DisposableEffect body that watches one file by handing the file, its callback and its
 * path to a FileChangeObserver.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import effects.ObserverDisposable
import java.io.File
import kotlin.jvm.internal.Lambda
import state.U_2
import observers.FileChangeObserver

internal class ObserveFileEffect(
    val callback: U_2, val file: File
) : Lambda<DisposableEffectResult>(1), Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        // Watching starts on each run of the effect, before the observer is wrapped. Compose calls
        // dispose on the returned result when the effect leaves composition or restarts.
        return ObserverDisposable(
            5,
            ((FileChangeObserver(file, callback, file.path)).also { observer ->
                observer.startWatching()
            })
        )
    }
}
