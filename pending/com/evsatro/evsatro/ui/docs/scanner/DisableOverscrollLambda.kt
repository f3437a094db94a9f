/*
 * Keeps one DisableOverscroll call's content and flags so that Compose can replay the call with a
 * new composer.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Restart lambda: re-invokes DisableOverscroll with the saved content and changed flags.
internal class DisableOverscrollLambda(
    val content: @Composable () -> Unit, val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // ORing in bit 1 marks the replay as forced, so the saved flags cannot let the call be
        // skipped.
        DisableOverscrollKt.disableOverscroll(this.content, p1, updateChangedFlags(changedFlags or 1))
    }
}
