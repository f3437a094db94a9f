package com.evsatro.sdk.files.usecase

import com.evsatro.sdk.core.exceptions.share.CollaboratorNotFoundException
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.data.share.CollaboratorItem
import com.evsatro.sdk.files.data.share.ShareOperationResult
import com.evsatro.sdk.files.data.share.SharedLinkCommonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FileSharedLinksUseCase {

    /**
     * Gets list of shared links object.
     * @return A [Flow] of the stored shared link items.
     */
    fun createSharedLinkItemListFlow(): Flow<List<SharedLinkItem>>

    /**
     * Create a shared link with a given name and configuration.
     *
     * @param name         This parameter is required to identify the link.
     * @param configuration sharedLink settings.
     */
    suspend fun createSharedLink(
        name: String,
        configuration: SharedLinkItem.Configuration = SharedLinkItem.Configuration(),
    ): ShareOperationResult

    /**
     * Open shared link by the given url path.
     */
    suspend fun openSharedLink(url: String, pin: String? = null): FileItem

    /**
     * Fetches the shared link by [linkId] path from a server asynchronously.
     * @param linkId Param in the shared link address.
     */
    suspend fun fetchSharedLink(linkId: String): SharedLinkItem

    /**
     * Edits the shared link configuration.
     * @param linkId Param in the share link address.
     * @param configuration New configuration.
     */
    suspend fun editSharedLink(
        linkId: String,
        configuration: SharedLinkItem.Configuration,
    ): ShareOperationResult

    /**
     * Deletes a list of shared link items from the server asynchronously.
     * This method permanently removes the specified shared links from the server.
     *
     * @param ids A list of shared link identifiers to be deleted.
     */
    suspend fun deleteSharedLinks(ids: List<String>)

    /**
     * Gets a flow of the delete shared links state.
     * @return A [StateFlow] of the delete shared links state.
     */
    fun getDeleteSharedLinksStateFlow(): StateFlow<SharedLinkCommonState<Unit>>

    /**
     * Gets a flow of the fetch collaborators state.
     * @return A [StateFlow] of the fetch collaborators state.
     */
    fun getFetchCollaboratorsStateFlow(): StateFlow<SharedLinkCommonState<List<CollaboratorItem>>>

    /**
     * Nothing is returned here. The fetched collaborators are read from
     * getFetchCollaboratorsStateFlow, which ends in Success or Error.
     */
    suspend fun fetchCollaborators(nodeId: String)

    /**
     * Fetches a collaborator item from a server asynchronously and returns it.
     * @param collaboratorId ID of the collaborator to fetch.
     * @return CollaboratorItem.
     */
    @Throws(CollaboratorNotFoundException::class)
    suspend fun getCollaborator(collaboratorId: String): CollaboratorItem

    /**
     * Gets a flow of the delete collaborators state.
     * @return A [StateFlow] of the delete collaborators state.
     */
    fun getDeleteCollaboratorsStateFlow(): StateFlow<SharedLinkCommonState<Unit>>

    /**
     * Deletes a collaborator from [ids] items from a server asynchronously.
     * @param ids List of IDs of the collaborators to delete.
     */
    suspend fun deleteCollaborators(ids: List<String>)

    /**
     * Gets a flow of the edit collaborators state.
     * @return A [StateFlow] of the edit collaborators state.
     */
    fun getEditCollaboratorsStateFlow(): StateFlow<SharedLinkCommonState<CollaboratorItem>>

    /**
     * Edits permission role of the collaborator identified by [collaboratorId].
     * @param collaboratorId ID of the collaborator to edit.
     * @param role New permission role for the collaborator.
     */
    suspend fun editCollaborator(collaboratorId: String, role: SharedLinkItem.Permission)
}
