/*
 * Suspend step that first waits for any job stored under the source file's name. It then applies
 * ScanHelper.rotateExifOrientation to the source and to the same-named file in targetDir,
 * increments countState and clears busyState via writeFlag(false).
 */
package com.evsatro.evsatro.ui.docs.scanner

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.compose.runtime.MutableState

class ImageBrowserUploadJob(
	private val uploads: Map<String, Job>,
	private val sourceFile: File,
	private val targetDir: File,
	private val countState: MutableState<Int>,
	private val busyState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Wait for the pending job on this file before touching it and its copy
		uploads[sourceFile.name]?.join()
		ScanHelper.rotateExifOrientation(sourceFile)
		val newFile = File(targetDir, sourceFile.name)
		ScanHelper.rotateExifOrientation(newFile)
		// A count of 2 becomes 3 after one run; when uploads has no entry for the name, the wait
		// is skipped but the count still rises.
		countState.value = countState.value + 1
		busyState.writeFlag(false)
	}
}
