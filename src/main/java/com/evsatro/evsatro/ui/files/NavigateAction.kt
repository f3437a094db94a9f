/*
 * Opens the in-app media picker from the files screen through its navigation action, passing no
 * arguments or options.
 */
package com.evsatro.evsatro.ui.files

import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R

class NavigateAction(private val fragment: FilesFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController()
            .navigate(R.id.action_filesFragment_to_mediaPickerFragment, null, null)
    }
}
