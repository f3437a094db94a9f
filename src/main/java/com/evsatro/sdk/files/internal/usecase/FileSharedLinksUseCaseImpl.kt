/*
 * Exposes shared-link and collaborator operations by handing every call to ShareFilesManager.
 * Fetching, opening, creating, editing and deleting shared links run inside scopeManager.context
 * through withContext. Collaborator calls run in the caller's own coroutine context. State flows
 * are returned as obtained from the manager, without wrapping.
 */
package com.evsatro.sdk.files.internal.usecase

import com.evsatro.sdk.core.exceptions.share.CollaboratorNotFoundException
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.data.share.CollaboratorItem
import com.evsatro.sdk.files.data.share.ShareOperationResult
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager
import com.evsatro.sdk.files.internal.core.share.ShareFilesManager
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.usecase.FileSharedLinksUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

@FilesScope
internal class FileSharedLinksUseCaseImpl @Inject constructor(
    private val shareFilesManager: ShareFilesManager,
    private val scopeManager: CoroutineScopeManager
) : FileSharedLinksUseCase {

    /**
     * withContext runs the manager call on scopeManager.context, then resumes the caller on its
     * own context once the result is returned.
     */
    override suspend fun fetchSharedLink(fileId: String): SharedLinkItem =
        withContext(scopeManager.context) { shareFilesManager.fetchSharedLink(fileId) }

    override suspend fun openSharedLink(sharedLink: String, password: String?): FileItem =
        withContext(scopeManager.context) { shareFilesManager.openSharedLink(sharedLink, password) }

    /**
     * These are plain functions with no context switch, so collection runs in the collector's
     * context unless the manager's flow changes it.
     */
    override fun createSharedLinkItemListFlow() =
        shareFilesManager.getSharedLinksItemsFlow()

    override fun getDeleteSharedLinksStateFlow() =
        shareFilesManager.getDeleteSharedLinksStateFlow()

    override fun getDeleteCollaboratorsStateFlow() =
        shareFilesManager.getDeleteCollaboratorsStateFlow()

    override fun getFetchCollaboratorsStateFlow() =
        shareFilesManager.getFetchCollaboratorsStateFlow()

    override fun getEditCollaboratorsStateFlow() =
        shareFilesManager.getEditCollaboratorsStateFlow()

    /**
     * A CollaboratorNotFoundException from the manager propagates unchanged. The annotation only
     * declares it for Java callers, since Kotlin has no checked exceptions.
     */
    @Throws(CollaboratorNotFoundException::class)
    override suspend fun getCollaborator(collaboratorId: String): CollaboratorItem =
        shareFilesManager.getCollaborator(collaboratorId)

    /**
     * Creating and editing differ only in the manager method called. Both return the manager's
     * ShareOperationResult for the given file id and configuration.
     */
    override suspend fun createSharedLink(
        fileItemId: String,
        configuration: SharedLinkItem.Configuration
    ): ShareOperationResult =
        withContext(scopeManager.context) {
            shareFilesManager.shareFile(
                fileItemId,
                configuration
            )
        }

    override suspend fun editSharedLink(
        fileItemId: String,
        configuration: SharedLinkItem.Configuration
    ): ShareOperationResult =
        withContext(scopeManager.context) {
            shareFilesManager.editShare(
                fileItemId,
                configuration
            )
        }

    /**
     * The value produced inside withContext is not returned, so the function yields Unit once the
     * manager call completes.
     */
    override suspend fun deleteSharedLinks(fileIds: List<String>) {
        withContext(scopeManager.context) { shareFilesManager.deleteSharedLinks(fileIds) }
    }

    /**
     * These three collaborator calls skip withContext and run in the calling coroutine's context.
     */
    override suspend fun deleteCollaborators(collaboratorIds: List<String>) {
        shareFilesManager.deleteCollaborators(collaboratorIds)
    }

    override suspend fun fetchCollaborators(fileId: String) {
        shareFilesManager.fetchCollaborators(fileId)
    }

    override suspend fun editCollaborator(
        collaboratorId: String,
        permission: SharedLinkItem.Permission
    ) {
        shareFilesManager.editCollaborators(collaboratorId, permission)
    }
}
