/*
 * Runs the holder's state callback if one is set; otherwise returns Unit and does nothing.
 */
package com.evsatro.evsatro.ui.files.open

import app.files.media.FilesMediaListViewHolder

internal class SetupPdfStateHandler(
    private val binding: FilesMediaListViewHolder
) : () -> Unit {
    override fun invoke() = binding.stateCallback?.invoke() ?: Unit
}
