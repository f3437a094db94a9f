/*
 * Lets the user pick a destination folder and copies the files held in App.fileSelectionMap there,
 * reusing the folder picker from SelectBaseFragment with copy-specific title and button text.
 */
package com.evsatro.evsatro.ui.files.select

import androidx.navigation.fragment.navArgs
import app.files.CopyToFragmentArgs
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.files.operations.FilesBlockingOperationHandler
import com.evsatro.sdk.files.data.FileListType
import fileoperations.CopyFilesOperation

class CopyToFragment : SelectBaseFragment() {
    override val titleText: String by lazy { getString(R.string.copy_to_title) }
    override val confirmBtnText: String by lazy { getString(R.string.copy) }

    private val navArgs: CopyToFragmentArgs by navArgs()

    override fun getFileListType(): FileListType =
        navArgs.listType

    override fun confirm() {
        // The destination is the folder open when confirm runs; it is read before exitSelection
        // opens the folder with an empty id.
        val destinationId = parentId

        App.fileSelectionMap.values.toList().let {
            FilesBlockingOperationHandler.startOperation(CopyFilesOperation(destinationId, it))
        }
        exitSelection()
    }
}
