/*
 * Resolves a shared link id into a locally stored file item. invoke asks the backend for the
 * link's meta and picks a resource link according to the access type. It then fetches the node,
 * either as the user's own node or as a shared-with-me node. For a password-protected link that
 * exposes only a tokens link, it first requests a JWT with the password and then repeats the meta
 * request. The resulting node is mapped, stamped with the link id as shareId, saved, has its share
 * link fetched, and is read back from the repository as a FileItem.
 */
package com.evsatro.sdk.files.internal.core.share

import com.evsatro.sdk.core.exceptions.WrongPasswordException
import com.evsatro.sdk.core.exceptions.share.NotInTheCollaboratorListException
import com.evsatro.sdk.core.exceptions.share.PasswordRequiredException
import com.evsatro.sdk.core.exceptions.share.SharedLinkExpiredException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.internal.rest.dto.NodeDto
import retrofit2.HttpException
import java.security.spec.InvalidParameterSpecException
import java.util.concurrent.CancellationException

/**
 * Each instance handles one link id and an optional password, and is run by calling invoke.
 */
internal class OpenSharedLinkAction(
    private val impl: ShareFilesManagerImpl,
    private val sharedLinkId: String,
    private val password: String?,
) {
    /**
     * Shared tag for every log line written by this action.
     */
    private val tag = "FileSharingManager"

    suspend operator fun invoke(): FileItem? {
        val logger = impl.logger.createChild("Open shared link")
        logger.logI(tag, "Start open shared link")

        // The link id itself is passed as the argument of the meta request.
        val nodeDto = requestSharedNodeFromBackend(impl, sharedLinkId, logger, password)
        var localNodeEntity = impl.nodeDtoToLocalNodeEntityMapper.map(nodeDto)
        // Setting shareId ties the saved node to this link, and the same value is passed to
        // fetchAndSaveSharedLink below.
        localNodeEntity = localNodeEntity.copy(shareId = sharedLinkId)
        impl.nodeListRepository.saveNode(localNodeEntity)
        val selfLink = nodeDto.links?.share?.href
        // selfLink is null when the DTO has no links or share entry, and it is passed on
        // unchanged.
        impl.fetchAndSaveSharedLink(selfLink, nodeDto.id, localNodeEntity.shareId)

        // Returns null when the repository holds no kit for the node id after the save.
        return impl.nodeListRepository.getNodeKitById(nodeDto.id)?.let {
            impl.localNodeKitToFileItemMapper.map(it)
        }
    }

    private suspend fun fetchNodeBySelfLink(
        impl: ShareFilesManagerImpl,
        selfLink: String,
        isMyNode: Boolean,
    ): NodeDto {
        // A node owned by someone else arrives as a shared-with-me DTO and is converted to a
        // NodeDto, so both paths return the same type.
        return if (isMyNode) {
            impl.syncService.get().getNodeBySelfLink(selfLink)
        } else {
            impl.sharedWithMeDtoToNodeDtoMapper.map(
                impl.syncService.get().getNotMyNodeBySelfLink(selfLink)
            )
        }
    }

    private suspend fun requestSharedNodeFromBackend(
        impl: ShareFilesManagerImpl,
        selfLink: String,
        logger: LoggerWrapper,
        password: String?,
    ): NodeDto {
        try {
            val sharedLinkMetaResponse = impl.networkManager.getServiceFiles().getSharedLinkMeta(selfLink)
            logger.logV(tag, "Shared link authorization. Shared link meta - $sharedLinkMetaResponse")

            // If accessType matches no Type value, first throws NoSuchElementException, which the
            // outer catch rethrows unchanged.
            val sharedLinkItemAccessType =
                SharedLinkItem.Type.values().first { it.value == sharedLinkMetaResponse.accessType }

            // Prefer myResourceLink when present, otherwise use notMyResourceLink
            var myResourceLink = sharedLinkMetaResponse.myResourceLink
            var otherResourceLink = sharedLinkMetaResponse.notMyResourceLink

            // True only when the tokens link is present and both resource links are null, meaning
            // a token must be obtained before any resource link is given.
            val isOnlyTokensLinkUsed =
                sharedLinkMetaResponse.tokensLink != null && myResourceLink == null && otherResourceLink == null

            val isMyNode = myResourceLink != null

            when (sharedLinkItemAccessType) {
                SharedLinkItem.Type.PUBLIC -> {
                    if (isOnlyTokensLinkUsed) {
                        throw InvalidParameterSpecException(
                            "Incorrect parameters configuration from the backend! $sharedLinkMetaResponse"
                        )
                    }

                    // Falls back to the other user's link. If both links are null, the throw below
                    // is taken.
                    if (!isMyNode) myResourceLink = otherResourceLink

                    if (myResourceLink != null) {
                        return fetchNodeBySelfLink(impl, myResourceLink, isMyNode)
                    } else {
                        throw InvalidParameterSpecException(
                            "Incorrect parameters configuration from the backend! " + sharedLinkMetaResponse
                        )
                    }
                }
                SharedLinkItem.Type.LIST_OF_USERS -> {
                    if (isOnlyTokensLinkUsed) {
                        throw InvalidParameterSpecException(
                            "Incorrect parameters configuration from the backend! $sharedLinkMetaResponse"
                        )
                    }

                    // Example: tokensLink null with both links null reaches this line and reports
                    // the user as not a collaborator, whereas tokensLink set with both null has
                    // already thrown above.
                    if (myResourceLink == null && otherResourceLink == null) {
                        throw NotInTheCollaboratorListException("User not in the list! $sharedLinkMetaResponse")
                    }

                    if (!isMyNode) myResourceLink = otherResourceLink

                    if (myResourceLink != null) {
                        return fetchNodeBySelfLink(impl, myResourceLink, isMyNode)
                    } else {
                        throw InvalidParameterSpecException(
                            "Incorrect parameters configuration from the backend! " + sharedLinkMetaResponse
                        )
                    }
                }
                SharedLinkItem.Type.PASSWORD_PROTECTED -> {
                    // When resource links are present, the password is not needed. Only the
                    // token-only case falls through to the password handling below.
                    if (!isOnlyTokensLinkUsed) {
                        if (!isMyNode) myResourceLink = otherResourceLink

                        if (myResourceLink != null) {
                            return fetchNodeBySelfLink(impl, myResourceLink, isMyNode)
                        } else {
                            throw InvalidParameterSpecException(
                                "Incorrect parameters configuration from the backend! " + sharedLinkMetaResponse
                            )
                        }
                    }
                }
            }

            // Reached only for PASSWORD_PROTECTED with token-only meta, because every other branch
            // has already returned or thrown.
            if (password == null) {
                throw PasswordRequiredException(
                    "Password must not be null when access type of shared link is `${sharedLinkMetaResponse.accessType}`! " +
                            "Password - '$password'"
                )
            } else if (password.isBlank()) {
                throw IllegalArgumentException(
                    "Invalid password format. The password must not be empty and must contain some characters other than a space! " +
                            "Password - '$password'"
                )
            }

            try {
                // The non-null assertion holds because isOnlyTokensLinkUsed was true, which
                // requires tokensLink to be non-null. The returned value is not kept.
                impl.networkManager.getServiceFiles().getJwtToken(sharedLinkMetaResponse.tokensLink!!, password)
            } catch (e: HttpException) {
                // HTTP 400 means a wrong password. Any other error is rethrown, and a 404 is
                // mapped to an expired link by the outer catch.
                if (e.code() == 400) {
                    throw WrongPasswordException()
                } else {
                    throw e
                }
            }

            // With the token obtained, request the link meta again to get the resource links
            return requestSharedNodeFromBackend(impl, selfLink, logger, password)
        } catch (e: CancellationException) {
            // Cancellation is logged and rethrown as is, so it is never turned into an
            // expired-link error.
            impl.logger.logW(tag, "Operation was cancelled", e)
            throw e
        } catch (e: Throwable) {
            // A 404 from the meta, token or node request is reported as an expired link.
            // Exceptions coming out of the recursive call pass through unchanged.
            if (e is HttpException && e.code() == 404) {
                throw SharedLinkExpiredException("Shared link was expired!")
            } else {
                throw e
            }
        }
    }
}
