/*
 * Handles any error by hiding the card's linear content and showing the holder's label in its
 * place; the throwable's type and message are not used.
 */
package com.evsatro.evsatro.ui.files.open

import com.evsatro.evsatro.ui.utils.setVisible
import app.files.media.FilesMediaListViewHolder
import app.binding.VariantCardBinding

internal class SetupPdfErrorHandler(
    private val binding: FilesMediaListViewHolder
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        (binding.binding.extra as VariantCardBinding).run {
            linearRoot.setVisible(false)
            binding.binding.label.setVisible(true)
        }
    }
}
