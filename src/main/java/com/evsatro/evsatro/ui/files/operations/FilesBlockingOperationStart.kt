/*
 * Turns a file operation into the matching files-manager call and starts it through
 * FilesBlockingOperationHandler.start, which receives both the operation and a lambda that makes
 * that call. Item operations go to App.filesManager.fileOperation and shared-link operations to
 * App.filesManager.fileSharedLinks. Operations on file items pass only the items' ids.
 */
package com.evsatro.evsatro.ui.files.operations

import com.evsatro.evsatro.App
import fileoperations.CopyFilesOperation
import fileoperations.CreateDirectoryOperation
import fileoperations.DeleteFileItemsOperation
import fileoperations.DeleteSharedLinkOperation
import fileoperations.EditSharedLinkOperation
import fileoperations.FileOperation
import fileoperations.FetchSharedLinkOperation
import fileoperations.MoveFilesOperation
import fileoperations.RenameFileItemOperation
import fileoperations.ShareFilesOperation
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.startOperationBody(
    operation: FileOperation
) {
    // This when is a statement with no else branch, so an operation matching none of these types
    // starts nothing.
    when (operation) {
        is CreateDirectoryOperation -> FilesBlockingOperationHandler.start(operation) {
            App.filesManager.fileOperation.createDir(operation.name, operation.parentId)
        }

        is RenameFileItemOperation -> FilesBlockingOperationHandler.start(operation) {
            App.filesManager.fileOperation.rename(operation.fileItem.id, operation.newName)
        }

        is DeleteFileItemsOperation -> FilesBlockingOperationHandler.start(operation) {
            // All selected items go to moveToTrashMulti in a single call, so three items give one
            // call with three ids.
            App.filesManager.fileOperation.moveToTrashMulti(operation.fileItems.map { it.id })
        }

        is CopyFilesOperation -> FilesBlockingOperationHandler.start(operation) {
            // Copy and move share one pattern: every file id goes in one batch call along with the
            // destination id.
            App.filesManager.fileOperation.copyMulti(
                operation.files.map { it.id },
                operation.destinationId,
            )
        }

        is MoveFilesOperation -> FilesBlockingOperationHandler.start(operation) {
            App.filesManager.fileOperation.moveMulti(
                operation.files.map { it.id },
                operation.destinationId,
            )
        }

        is FetchSharedLinkOperation -> FilesBlockingOperationHandler.start(operation) {
            App.filesManager.fileSharedLinks.fetchSharedLink(operation.fileItem.id)
        }

        is ShareFilesOperation -> FilesBlockingOperationHandler.start(operation) {
            App.filesManager.fileSharedLinks.createSharedLink(operation.fileId, operation.params)
        }

        is EditSharedLinkOperation -> FilesBlockingOperationHandler.start(operation) {
            App.filesManager.fileSharedLinks.editSharedLink(operation.fileId, operation.params)
        }

        is DeleteSharedLinkOperation -> FilesBlockingOperationHandler.start(operation) {
            // The single file id is wrapped in a one-element list because deleteSharedLinks takes
            // a list of ids.
            App.filesManager.fileSharedLinks.deleteSharedLinks(listOf(operation.fileId))
        }
    }
}
