/*
 * Starts a given suspend action in scope, with context added, on the fixed input and output files.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.MutableState
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProcessLauncher(
    private val scope: CoroutineScope,
    private val context: CoroutineContext,
    private val inputFile: File,
    private val outputFile: File,
    private val resultState: MutableState<Any?>,
) : Function1<suspend (File, File, Any?) -> Any?, Unit> {
    override fun invoke(action: suspend (File, File, Any?) -> Any?) {
        // resultState is read when the coroutine runs, not when invoke is called.
        scope.launch(context) { action(inputFile, outputFile, resultState.value) }
    }
}
