/*
 * Sets loadingState to true when readFlag() on filesState returns false; otherwise a click does
 * nothing.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.MutableState

class ImageBrowserRevealAction(
	private val filesState: MutableState<Boolean>,
	private val loadingState: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		if (!filesState.readFlag()) loadingState.value = true
	}
}
