/*
 * Lets the user pick a destination folder and moves the files held in App.fileSelectionMap into
 * it; apart from its strings and operation, it matches the copy screen and relies on
 * SelectBaseFragment for navigation.
 */
package com.evsatro.evsatro.ui.files.select

import androidx.navigation.fragment.navArgs
import app.files.MoveToFragmentArgs
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.files.operations.FilesBlockingOperationHandler
import com.evsatro.sdk.files.data.FileListType
import fileoperations.MoveFilesOperation

class MoveToFragment : SelectBaseFragment() {
    override val titleText: String by lazy { getString(R.string.move_to_title) }
    override val confirmBtnText: String by lazy { getString(R.string.move) }

    private val navArgs: MoveToFragmentArgs by navArgs()

    override fun getFileListType(): FileListType =
        navArgs.listType

    override fun confirm() {
        // Captured before exitSelection switches to the empty-id folder, so the move targets the
        // folder the user confirmed.
        val destinationId = parentId

        App.fileSelectionMap.values.toList().let {
            FilesBlockingOperationHandler.startOperation(
                MoveFilesOperation(destinationId, it)
            )
        }
        exitSelection()
    }
}
