/*
 * Reloads the file list, then updates the empty state to match.
 */
package com.evsatro.evsatro.ui.files

class ReloadAction(private val fragment: FilesFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshFiles()
        fragment.updateEmptyState()
    }
}
