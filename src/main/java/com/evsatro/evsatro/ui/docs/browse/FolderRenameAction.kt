/*
 * Opens the rename screen for the fragment's current document type, passing that type and true as
 * rename arguments.
 */
package com.evsatro.evsatro.ui.docs.browse

import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R
import app.docs.rename.DocsRenameTypeFragmentArgs

class FolderRenameAction(
    private val fragment: DocsBrowseFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().navigate(
            R.id.docsRenameDocsTypeFragment,
            DocsRenameTypeFragmentArgs(fragment.documentType, true).toBundle(),
            null
        )
    }
}
