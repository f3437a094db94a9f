package com.evsatro.evsatro.ui.docs.scanner

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class CaptureBitmapHandler(
    private val scope: CoroutineScope,
    private val bitmapState: MutableState<Pair<Bitmap, Int>?>,
    private val outputDir: File,
    private val savingState: MutableState<Deferred<File>?>,
) : Function1<Pair<Bitmap, Int>, Unit> {
    override fun invoke(pair: Pair<Bitmap, Int>) {
        // The bitmap is published at once, and the JPEG is written later on the IO dispatcher.
        bitmapState.value = pair
        val deferred = scope.async(Dispatchers.IO) {
            // Every capture writes this same file name, which the cleanup action also deletes.
            val out = File(outputDir, "temp-image.jpg")
            saveJpeg(out, pair.first, 98, pair.second)
            out
        }
        // Replaces any earlier Deferred without cancelling it.
        savingState.value = deferred
    }
}
