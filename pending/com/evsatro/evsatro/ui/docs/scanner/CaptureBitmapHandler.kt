/*
 * Takes a captured bitmap with its Int, shows it through bitmapState at once, and saves it on
 * Dispatchers.IO via saveJpeg to temp-image.jpg in outputDir. Only one save runs at a time.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin

internal class CaptureBitmapHandler(
    private val scope: CoroutineScope,
    private val bitmapState: MutableState<Pair<Bitmap, Int>?>,
    private val outputDir: File,
    private val savingState: MutableState<Deferred<File>?>,
) : Function1<Pair<Bitmap, Int>, Unit> {
    override fun invoke(pair: Pair<Bitmap, Int>) {
        bitmapState.value = pair
        // Read before savingState is overwritten, so the new job can still reach the earlier save.
        val previous = savingState.value
        val deferred = scope.async(Dispatchers.IO) {
            // Waiting here keeps two jobs from writing the same file at once.
            previous?.cancelAndJoin()
            val out = File(outputDir, "temp-image.jpg")
            saveJpeg(out, pair.first, 98, pair.second)
            out
        }
        // Replaces any earlier Deferred, which is cancelled and awaited before this write starts.
        savingState.value = deferred
    }
}
