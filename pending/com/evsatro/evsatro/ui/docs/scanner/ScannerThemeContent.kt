/*
 * Lets Compose call ScannerTheme again with the same content and saved flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restarts the [ScannerTheme] composition with the saved change flags. */
internal class ScannerThemeContent(
    private val content: Function2<Composer, Int, Unit>,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the saved flags before updateChangedFlags adjusts them.
        ScannerTheme(content, composer, updateChangedFlags(changedFlags or 1))
    }
}
