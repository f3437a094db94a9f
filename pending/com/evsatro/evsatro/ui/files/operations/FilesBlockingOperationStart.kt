package com.evsatro.evsatro.ui.files.operations

import com.bumptech.glide.c_2
import com.evsatro.evsatro.App
import fileoperations.CopyFilesOperation
import fileoperations.CreateDirectoryOperation
import fileoperations.DeleteFileItemsOperation
import fileoperations.DeleteSharedLinkOperation
import fileoperations.EditSharedLinkOperation
import fileoperations.FetchSharedLinkOperation
import fileoperations.MoveFilesOperation
import fileoperations.RenameFileItemOperation
import fileoperations.ShareFilesOperation
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.startOperationBody(
    operation: c_2
) {
    // Every branch hands its work to the shared handler's runOperation. An operation of any other
    // type matches no branch, and nothing runs.
    when (operation) {
        is CreateDirectoryOperation -> FilesBlockingOperationHandler.instance.runOperation(operation) {
            App.filesManager.fileOperation.createDir(operation.parentId, operation.name)
        }

        is RenameFileItemOperation -> FilesBlockingOperationHandler.instance.runOperation(operation) {
            App.filesManager.fileOperation.rename(operation.item.id, operation.newName)
        }

        is DeleteFileItemsOperation -> FilesBlockingOperationHandler.instance.runOperation(operation) {
            // Delete goes through the trash call and passes only the item ids.
            App.filesManager.fileOperation.moveToTrashMulti(operation.items.map { it.id })
        }

        is CopyFilesOperation -> FilesBlockingOperationHandler.instance.runOperation(operation) {
            // Only ids are passed on. An empty items list becomes an empty id list, sent as is.
            App.filesManager.fileOperation.copyMulti(
                operation.items.map { it.id },
                operation.destinationId,
            )
        }

        is MoveFilesOperation -> FilesBlockingOperationHandler.instance.runOperation(operation) {
            App.filesManager.fileOperation.moveMulti(
                operation.items.map { it.id },
                operation.destinationId,
            )
        }

        is FetchSharedLinkOperation -> FilesBlockingOperationHandler.instance.runOperation(operation) {
            App.filesManager.fileSharedLinks.fetchSharedLink(operation.item.id)
        }

        is ShareFilesOperation -> FilesBlockingOperationHandler.instance.runOperation(operation) {
            App.filesManager.fileSharedLinks.createSharedLink(operation.itemId, operation.params)
        }

        is EditSharedLinkOperation -> FilesBlockingOperationHandler.instance.runOperation(operation) {
            App.filesManager.fileSharedLinks.editSharedLink(operation.linkId, operation.params)
        }

        is DeleteSharedLinkOperation -> FilesBlockingOperationHandler.instance.runOperation(operation) {
            // The batch delete takes a list, so the single link id is wrapped in a one-element
            // list.
            App.filesManager.fileSharedLinks.deleteSharedLinks(listOf(operation.linkId))
        }
    }
}
