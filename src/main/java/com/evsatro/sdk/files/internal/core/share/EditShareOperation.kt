/*
 * Edits a node's stored shared link. It loads the cached link and checks the new configuration
 * against it, then sends a JSON body holding only the fields that changed. For a list-of-users
 * link that has collaborators, it then deletes, edits and adds collaborators to match the
 * configuration. Server results are written back through shareRepository.updateSharedLinks, and
 * the returned item is mapped again from the stored row. The request body is built by hand:
 * addComma joins the fields and toJsonString quotes and escapes string values.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.core.exceptions.share.SharedLinkNotFoundException
import com.evsatro.sdk.core.network.services.files.data.AddCollaboratorMeta
import com.evsatro.sdk.core.network.services.files.data.EditCollaboratorMeta
import com.evsatro.sdk.core.network.services.files.data.SharedLink
import com.evsatro.sdk.files.data.EditCollaborator
import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.data.share.ShareOperationResult
import com.evsatro.sdk.files.internal.core.share.data.SharedLinkMeta
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

internal suspend fun ShareFilesManagerImpl.editShareOperation(
    configuration: SharedLinkItem.Configuration,
    nodeId: String,
): ShareOperationResult {
    val logger = logger.createChild("Edit Share")
    logger.logI(
        tag = "FileSharingManager",
        message = "Start an operation for shared link with id - $nodeId" +
                "\n   shared link configuration:" +
                "\n       type - ${configuration.type}" +
                "\n       password - ${if (configuration.password != null) "***" else null}" +
                "\n       expires - '${configuration.expires}'" +
                "\n       permission - ${configuration.permission?.name}" +
                "\n       collaborator number - ${configuration.collaborators?.size ?: 0}"
    )
    // Only links already stored locally can be edited; a missing row stops the operation before
    // any network call.
    val sharedLinkEntity = shareRepository.getSharedLinkByNodeId(nodeId)
        ?: throw SharedLinkNotFoundException(
            message = "Shared link with id - '$nodeId' was not found in the data base!",
            sharedLinkId = nodeId
        )
    val oldSharedLinkItem =
        sharedLinkEntityToSharedLinkItemMapper.map(sharedLinkEntity) as SharedLinkItem
    // Validation compares against the stored item and runs before any request body is built or
    // sent.
    configuration.isValidForEdit(throwException = true, oldSharedLinkItem = oldSharedLinkItem)
    var sharedLinkResponse: SharedLink? = null

    var containsDataForEdit = false
    // containsDataForEdit both records that a field was written and decides whether the next field
    // needs a leading comma. Example: only expires and permission changed gives two fields
    // separated by one comma.
    val json = buildString {
        append("{")
        //TYPE_VALIDATION
        if (configuration.type != null && configuration.type != oldSharedLinkItem.type) {
            append(""""access_type": "${configuration.type?.value}"""")
            containsDataForEdit = true
        }
        //PASSWORD VALIDATION
        val password = configuration.password
        // The password is never compared with the old one. It is sent whenever it is non-blank and
        // the requested type is PASSWORD_PROTECTED, even if the type itself is unchanged.
        if (password != null && password.isNotBlank()
            && configuration.type == SharedLinkItem.Type.PASSWORD_PROTECTED
        ) {
            append("${containsDataForEdit.addComma()}\"password\": ${password.toJsonString()}")
            containsDataForEdit = true
        }
        //EXPIRES VALIDATION
        if (configuration.expires != oldSharedLinkItem.expires) {
            // A null expires that differs from the stored value is written as JSON null, which
            // clears the expiry. Any other value is sent as its toString form, quoted and escaped.
            val expires = if (configuration.expires == null) "null" else configuration.expires.toString().toJsonString()
            append("${containsDataForEdit.addComma()}\"expires\": $expires")
            containsDataForEdit = true
        }
        //PERMISSIONS VALIDATION
        if (configuration.permission != null && configuration.permission != oldSharedLinkItem.permission) {
            append("${containsDataForEdit.addComma()}\"permission\": \"${configuration.permission?.value}\"")
            containsDataForEdit = true
        }
        append("}")
    }

    // Without a change no edit request is made, and sharedLinkResponse stays null.
    if (containsDataForEdit) {
        sharedLinkResponse = networkManager.serviceFiles.editSharedLink(
            sharedLinkEntity.links.self.href,
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        )
    }
    // Reconciliation runs only for LIST_OF_USERS with a non-empty list. A null or empty list
    // leaves the existing collaborators untouched.
    if (configuration.type == SharedLinkItem.Type.LIST_OF_USERS
        && !configuration.collaborators.isNullOrEmpty()
    ) {
        val newCollaborators = mutableListOf<SharedLinkItem.Collaborator>()
        val editCollaborators = mutableListOf<EditCollaborator>()
        val deleteCollaborators = mutableListOf<String>()

        val oldCollaborators = shareRepository.getCollaboratorEntityList(sharedLinkEntity.nodeId)
        // Duplicate entries with the same phoneOrEmail collapse to the first one, so one person is
        // never added twice.
        val newCollabList = configuration.collaborators?.distinctBy { it.phoneOrEmail }?.toMutableList()

        // Example: old {a, b} and new {a with another permission, c} gives a edited, b deleted and
        // c added.
        for (old in oldCollaborators) {
            val new = newCollabList?.find { old.phoneOrEmail == it.phoneOrEmail }
            val selfLink = old.selfLink
            // The stored permission is compared with the value string of the new permission. Old
            // entries without a selfLink can be neither edited nor deleted, so they are skipped.
            if (new != null
                && old.permission != new.permission.value
                && selfLink != null
            ) {
                editCollaborators.add(
                    EditCollaborator(selfLink, new.permission)
                )
            } else if (new == null) {
                old.selfLink?.let { deleteCollaborators.add(it) }
            }
        }

        newCollabList?.forEach { new ->
            if (oldCollaborators.find { old -> old.phoneOrEmail == new.phoneOrEmail } == null) {
                newCollaborators.add(
                    SharedLinkItem.Collaborator(new.phoneOrEmail, new.permission)
                )
            }
        }

        logger.logV(
            tag = "FileSharingManager",
            message = "Edit collaborators" +
                    "\n   total collaborators - ${newCollabList?.size}" +
                    "\n       collaborators for add - ${newCollaborators.size}" +
                    "\n       collaborators for editing - ${editCollaborators.size}" +
                    "\n       collaborators for delete - ${deleteCollaborators.size}"
        )

        // Deletes, edits and adds are sent in that order. The full list is then fetched so the
        // stored row matches the server.
        networkManager.serviceFiles.deleteCollaborators(deleteCollaborators)
        networkManager.serviceFiles.editCollaborators(
            editCollaborators.map {
                EditCollaboratorMeta(
                    collaboratorLink = it.selfLink,
                    permission = it.permission.value
                )
            }
        )
        val newMetaList = newCollaborators.map {
            AddCollaboratorMeta(
                phoneOrEmail = it.phoneOrEmail,
                permission = it.permission.value
            )
        }
        // Failed invitations come back in the response as caughtExceptions and are passed to the
        // caller, not thrown.
        val addCollaboratorsResponse = networkManager.serviceFiles
            .addCollaborators(nodeId, newMetaList)
        val collaborators = networkManager.serviceFiles.getCollaborators(nodeId)

        // Without an edit request the link is read again, so the stored row gets its new
        // collaborator count.
        val sharedLinkMeta = SharedLinkMeta(
            nodeId,
            sharedLinkResponse ?: networkManager.serviceFiles.getSharedLink(sharedLinkEntity.links.self.href),
            collaborators
        )
        shareRepository.updateSharedLinks(true, listOf(sharedLinkMeta))

        // The row is read again so the result shows the saved update. If the row is gone, the
        // pre-edit entity is used.
        return ShareOperationResult(
            sharedLinkItem = sharedLinkEntityToSharedLinkItemMapper.map(
                shareRepository.getSharedLinkByNodeId(nodeId) ?: sharedLinkEntity
            ) as SharedLinkItem,
            totalCollaboratorCount = addCollaboratorsResponse.totalCollaboratorCount,
            invitationsSent = addCollaboratorsResponse.successfulCollaborators.size,
            caughtExceptions = addCollaboratorsResponse.caughtExceptions
        )
    } else {
        // The repository is updated only when an edit request was actually sent.
        if (sharedLinkResponse != null) {
            shareRepository.updateSharedLinks(
                true,
                listOf(SharedLinkMeta(nodeId, sharedLinkResponse, networkManager.serviceFiles.getCollaborators(nodeId)))
            )
        }
        return ShareOperationResult(
            sharedLinkItem = sharedLinkEntityToSharedLinkItemMapper.map(
                shareRepository.getSharedLinkByNodeId(nodeId) ?: sharedLinkEntity
            ) as SharedLinkItem,
            totalCollaboratorCount = configuration.collaborators?.size ?: 0,
            invitationsSent = 0,
            caughtExceptions = listOf()
        )
    }
}

/**
 * Returns the separator to put before a field: a comma only when an earlier field was already
 * written.
 */
private fun Boolean.addComma() = if (this) ", " else ""

private fun String.toJsonString(): String {
    val sb = StringBuilder("\"")
    for (c in this) {
        when (c) {
            '"' -> sb.append("\\\"")
            '\\' -> sb.append("\\\\")
            '\n' -> sb.append("\\n")
            '\r' -> sb.append("\\r")
            '\t' -> sb.append("\\t")
            '\b' -> sb.append("\\b")
            '\u000C' -> sb.append("\\f")
            else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
        }
    }
    sb.append('"')
    return sb.toString()
}
