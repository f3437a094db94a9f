/*
 * Logs the add-folder click and opens the path dialog for the current folder.
 */
package com.evsatro.evsatro.ui.files

import app.auth.listeners.AnalyticsHolder

class AddFolderAction(private val fragment: FilesFragment) : () -> Unit {
    override fun invoke() {
        AnalyticsHolder.INSTANCE.logEvent("file_addfolder_click", null)
        fragment.showPathDialog(fragment.parentId)
    }
}
