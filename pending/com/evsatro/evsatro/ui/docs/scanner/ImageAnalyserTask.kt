/*
 * Waits for the camera provider future and then binds use cases to a lifecycle. When both a
 * listener and an ImageAnalysis are given, it first installs the listener as the analyzer, running
 * on the given executor. It then collects the use cases and refuses to proceed if the coordinator
 * is in mode 2. Next it puts every coordinator observer into mode 1, and finally binds and stores
 * the result in resultState.
 */
package com.evsatro.evsatro.ui.docs.scanner

import B.F_2
import B.O_2
import B.b0_2
import B.q_2
import O.b_2
import O.d_2
import androidx.lifecycle.z_2
import kotlinx.coroutines.CoroutineScope
import state.U_2
import y9.s_2
import java.util.Collections
import java.util.concurrent.Executor

internal suspend fun CoroutineScope.imageAnalyserTask(
    cameraProviderFuture: s_2,
    listener: Function1<*, *>?,
    useCaseGroup: b0_2?,
    preview: O_2?,
    lifecycleOwner: z_2,
    cameraSelector: q_2,
    imageAnalysis: F_2?,
    executor: Executor,
    resultState: U_2<b_2?>
) = with(await(cameraProviderFuture) as d_2) {
    // Non-null only when both listener and imageAnalysis are non-null; also returns the
    // ImageAnalysis itself, not the analyzer.
    val analyser = listener?.let { lstr ->
        imageAnalysis?.also { analysis ->
            // Attach the listener as the analyzer, running on the given executor
            val analyzer = W4.q_2(lstr)
            // Locks are taken in the order analysis.n then wrapper.N0, so the callback and
            // executor change as one pair.
            synchronized(analysis.n) {
                val wrapper = analysis.m
                val callback = v.h_2(6, analyzer)
                synchronized(wrapper.N0) {
                    wrapper.X = callback
                    wrapper.C0 = executor
                }
                // analysis.m() runs only when no analyzer was attached before, and always before o
                // is assigned.
                if (analysis.o == null) {
                    analysis.m()
                }
                analysis.o = analyzer
            }
        }
    }
    // Order is analyser, useCaseGroup, preview, and null entries are skipped; with only a preview
    // the array holds one element.
    val modifiers = mutableListOf<androidx.camera.core.d_2>().apply {
        if (analyser != null) add(analyser)
        useCaseGroup?.let { add(it) }
        preview?.let { add(it) }
    }.toTypedArray()
    val cameraX = e
    if (cameraX != null) {
        val coordinator = cameraX.f ?: throw IllegalStateException("CameraX not initialized yet.")
        // Mode 2 is rejected here before any observer or mode is changed.
        if (coordinator.a.b == 2) {
            throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first")
        }
    }
    if (cameraX != null) {
        val coordinator = cameraX.f ?: throw IllegalStateException("CameraX not initialized yet.")
        val cameraCoordinator = coordinator.a
        // Switch every registered camera to single-camera mode before binding
        if (1 != cameraCoordinator.b) {
            for (observer in cameraCoordinator.d as List<D.s_2>) {
                val previousMode = cameraCoordinator.b
                synchronized(observer.b) {
                    observer.c = 1
                    if (previousMode == 2) {
                        observer.b()
                    }
                }
            }
        }
        // The f list is cleared only when leaving mode 2, and the mode is written as 1 after all
        // observers are updated.
        if (cameraCoordinator.b == 2) {
            (cameraCoordinator.f as MutableList<*>).clear()
        }
        cameraCoordinator.b = 1
    }
    // Binds with an empty list as the third argument and every collected use case spread after it.
    resultState.value = a(
        lifecycleOwner,
        cameraSelector,
        Collections.emptyList(),
        *modifiers
    )
}
