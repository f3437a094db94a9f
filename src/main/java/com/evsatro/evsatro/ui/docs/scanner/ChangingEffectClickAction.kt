/*
 * Wraps onClick as a no-argument function; each invoke calls onClick once.
 */
package com.evsatro.evsatro.ui.docs.scanner

internal class ChangingEffectClickAction(
    private val onClick: () -> Unit
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        return onClick()
    }
}
