/*
 * Sets visibleState to false on each call, whatever its current value.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.MutableState

class ImageBrowserDismissAction(
	private val visibleState: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		visibleState.value = false
	}
}
