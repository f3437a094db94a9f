/*
 * Lets Compose run TakenImagesSmallView again with the same image list, click callback and saved
 * flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.io.File

/** Restarts the [TakenImagesSmallView] composition with the saved change flags. */
internal class TakenImagesSmallViewContent(
    private val images: List<File>,
    private val onClick: Function0<Unit>,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes the saved flags with their lowest bit set.
        TakenImagesSmallView(images, onClick, composer, updateChangedFlags(changedFlags or 1))
    }
}
