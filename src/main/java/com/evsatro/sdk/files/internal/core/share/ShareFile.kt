/*
 * Creates a shared link for a local node, can invite collaborators, and records the outcome
 * locally. A request configuration built from the caller's settings is sent to the node's
 * set-share href. For a list-of-users link with collaborators, an add-collaborators call follows,
 * then the link is read again through its self link. The resulting link and the accepted
 * collaborators are saved through the share repository. The node is then pointed at the new link
 * and marked shared, and the result reports collaborator counts and the per-collaborator
 * exceptions.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.core.exceptions.share.SharedLinkNotFoundException
import com.evsatro.sdk.core.network.services.files.data.AddCollaboratorMeta
import com.evsatro.sdk.core.network.services.files.data.AddingCollaboratorsResult
import com.evsatro.sdk.core.network.services.files.data.SharedLinkConfiguration
import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.data.share.ShareOperationResult
import com.evsatro.sdk.files.internal.core.share.data.SharedLinkMeta
import com.evsatro.sdk.files.internal.rest.dto.LinkDto

internal suspend fun ShareFilesManagerImpl.shareFileOperation(
    fileItemId: String,
    sharedLinkConfiguration: SharedLinkItem.Configuration,
): ShareOperationResult {
    val wrapper = logger.createChild("Share File")
    val fileItem =
        checkNotNull(nodeListRepository.getNodeById(fileItemId)) { "File item is null" }
    wrapper.logI(
        "FileSharingManager", "Start an operation" +
                "\nfile type - ${fileItem.entryType.name}" +
                "\n   shared link configuration:" +
                "\n       type - ${sharedLinkConfiguration.type}" +
                "\n       password - ${sharedLinkConfiguration.password?.let { "***" }}" +
                "\n       expires - '${sharedLinkConfiguration.expires}'" +
                "\n       permission - ${sharedLinkConfiguration.permission?.name}" +
                "\n       collaborator number - ${sharedLinkConfiguration.collaborators?.size ?: 0}"
    )
    // Called with throwException = true before any network request is made.
    sharedLinkConfiguration.isValidForCreate(throwException = true)
    val forceCreateConfig = SharedLinkConfiguration(
        accessType = sharedLinkConfiguration.type?.value,
        password = if (sharedLinkConfiguration.password.isNullOrBlank() || sharedLinkConfiguration.type != SharedLinkItem.Type.PASSWORD_PROTECTED) null
        else sharedLinkConfiguration.password,
        expires = if (sharedLinkConfiguration.expires.isNullOrBlank()) null
        else sharedLinkConfiguration.expires,
        permission = sharedLinkConfiguration.permission?.value,
    )
    // checkNotNull throws IllegalStateException when the node has no set-share href, before any
    // request is sent.
    val selfLinkUrl = checkNotNull(fileItem.links?.setShare?.href) { "Set shared link is null" }
    val sendsSharedLinkTask = networkManager.getServiceFiles()
        .forceCreateSharedLink(selfLinkUrl, forceCreateConfig)

    var addCollaboratorsResult: AddingCollaboratorsResult? = null
    // The collaborator branch runs only for LIST_OF_USERS links with a non-empty collaborator
    // list; otherwise the force-create response is stored as the link unchanged.
    val sharedLink = if (sharedLinkConfiguration.type != SharedLinkItem.Type.LIST_OF_USERS ||
        sharedLinkConfiguration.collaborators.isNullOrEmpty()
    ) {
        sendsSharedLinkTask
    } else {
        addCollaboratorsResult = networkManager.getServiceFiles()
            .addCollaborators(
                fileItemId,
                sharedLinkConfiguration.collaborators.map {
                    AddCollaboratorMeta(
                        phoneOrEmail = it.phoneOrEmail,
                        permission = it.permission.value
                    )
                }
            )
        wrapper.logV("FileSharingManager", "Getting actual sharedLink from backend")
        val selfLink = sendsSharedLinkTask.selfLink
        // After collaborators are added, the link is fetched again by its self link so the stored
        // copy is the server's current one; without a self link the operation fails with
        // SharedLinkNotFoundException after the collaborators were already sent.
        if (selfLink == null) throw SharedLinkNotFoundException(message = "Self link not found!")
        networkManager.getServiceFiles().getSharedLink(selfLink)
    }
    // Only collaborators the server accepted are stored, and an empty list is stored when the
    // add-collaborators call did not run.
    shareRepository.updateSharedLinks(
        true,
        listOf(
            SharedLinkMeta(
                nodeId = fileItemId,
                sharedLink = sharedLink,
                collaborators = addCollaboratorsResult?.successfulCollaborators
                    ?: emptyList()
            )
        )
    )
    // Point the local node at the created shared link and mark it as shared
    sendsSharedLinkTask.selfLink?.run {
        // Clearing setShare and setting share to the self link means a later
        // fetchSharedLinkOperation reads its href from this node; a null self link leaves the node
        // unchanged.
        nodeListRepository.updateNode(
            fileItem.copy(
                links = fileItem.links?.copy(
                    share = LinkDto(
                        href = this
                    ),
                    setShare = null
                ),
                isShared = true
            )
        )
    }
    // addCollaboratorsResult is non-null only on the collaborator branch; both results map the
    // shared link stored above.
    return if (
        addCollaboratorsResult != null
    ) {
        ShareOperationResult(
            sharedLinkItem = sharedLinkItemMapper.map(sharedLink)
                .copy(fileName = fileItem.name),
            totalCollaboratorCount = addCollaboratorsResult.totalCollaboratorCount,
            invitationsSent = addCollaboratorsResult.successfulCollaborators.size,
            caughtExceptions = addCollaboratorsResult.caughtExceptions,
        )
    } else {
        // totalCollaboratorCount still reports the requested count here, e.g. a non-LIST_OF_USERS
        // link given 3 collaborators returns total 3 with invitationsSent 0.
        ShareOperationResult(
            sharedLinkItem = sharedLinkItemMapper.map(sendsSharedLinkTask)
                .copy(fileName = fileItem.name),
            totalCollaboratorCount = sharedLinkConfiguration.collaborators?.size ?: 0,
            invitationsSent = 0,
            caughtExceptions = listOf()
        )
    }
}
