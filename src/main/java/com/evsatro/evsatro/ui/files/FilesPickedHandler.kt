/*
 * Uploads picked local file paths as file URIs, then removes the "selected_media_files_result"
 * entry from the current back stack entry's saved state.
 */
package com.evsatro.evsatro.ui.files

import android.net.Uri
import androidx.navigation.fragment.findNavController
import java.io.File

class FilesPickedHandler(private val fragment: FilesFragment) : (List<String>) -> Unit {
    override fun invoke(files: List<String>) {
        // An empty list does nothing and leaves the saved result in place.
        if (files.isNotEmpty()) {
            files.map { Uri.fromFile(File(it)) }
                .apply { fragment.uploadFiles(files = this) }
            fragment.findNavController()
                .currentBackStackEntry?.savedStateHandle?.remove<List<String>>("selected_media_files_result")
        }
    }
}
