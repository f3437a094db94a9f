/*
 * Click handler that acts only when sourceFile is non-null and exists and readFlag() on
 * loadingState returns false; it then sets loadingState and launches an ImageBrowserUploadJob on
 * Dispatchers.Default.
 */
package com.evsatro.evsatro.ui.docs.scanner

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageBrowserUploadAction(
	private val sourceFile: File?,
	private val scope: CoroutineScope,
	private val loadingState: MutableState<Boolean>,
	private val uploads: Map<String, Job>,
	private val targetDir: File,
	private val countState: MutableState<Int>,
) : () -> Unit {
	override fun invoke() {
		if (sourceFile?.exists() == true && !loadingState.readFlag()) {
			// Set before launch so further clicks fail the guard until the job, given this same
			// state as busyState, writes it back to false.
			loadingState.value = true
			scope.launch(Dispatchers.Default) {
				ImageBrowserUploadJob(
					uploads = uploads,
					sourceFile = sourceFile,
					targetDir = targetDir,
					countState = countState,
					busyState = loadingState
				)(this)
			}
		}
	}
}
