/*
 * Writes 1 into rotationState on every call, replacing any value.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.MutableState

internal class SetRotationToOne(
    private val rotationState: MutableState<Int?>,
) : Function0<Unit> {
    override fun invoke() { rotationState.value = 1 }
}
