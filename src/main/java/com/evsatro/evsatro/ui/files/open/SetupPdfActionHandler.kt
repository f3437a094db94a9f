/*
 * Passes the boolean it receives on to the holder's action callback; a null callback makes the
 * call a no-op.
 */
package com.evsatro.evsatro.ui.files.open

import app.files.media.FilesMediaListViewHolder

internal class SetupPdfActionHandler(
    private val binding: FilesMediaListViewHolder
) : (Boolean) -> Unit {
    override fun invoke(y: Boolean) { with(binding) { actionCallback?.invoke(y) } }
}
