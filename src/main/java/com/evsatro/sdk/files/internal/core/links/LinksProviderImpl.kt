/*
 * Resolves link sets for shared and own nodes by reading stored entities first and asking the
 * backend only when a content link is missing. getRootLinks runs on the IO dispatcher and chooses
 * between the user's own root links and a share's links. getContentLink returns stored content
 * links, or fetches the shared node's root children and saves the result back. Both backend paths
 * wait between attempts and pass each failure to throwIfCritical. SyncService is resolved lazily,
 * so it is only created once a fetch is needed.
 */
package com.evsatro.sdk.files.internal.core.links

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.rest.SyncService
import com.evsatro.sdk.files.internal.rest.dto.LinkDto
import com.evsatro.sdk.files.internal.rest.dto.Links
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import com.evsatro.sdk.files.internal.usecase.repo.RootLinksRepository
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class LinksProviderImpl @Inject constructor(
    private val rootLinksRepository: RootLinksRepository,
    private val nodeListRepository: NodeListRepository,
    private val shareRepository: ShareRepository,
    private val syncService: Lazy<SyncService>,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: LoggerWrapper,
) : LinksProvider {

    override suspend fun getRootLinks(shareId: String?): Links? = withContext(ioDispatcher) {
        // A null shareId and an empty shareId both select the user's own root links.
        if (!shareId.isNullOrEmpty()) {
            logger.logV(TAG, "Trying to get links for not my own node by id = $shareId")
            getRootLinksByShareId(shareId)
        } else {
            logger.logV(TAG, "Trying to get links for my own node")
            rootLinksRepository.getRootLinks()?.links
        }
    }

    private suspend fun getRootLinksByShareId(shareId: String): Links? {
        val shareEntity = shareRepository.getSharedLinkByeId(shareId)
        // Stored links count as complete only when they carry a content link; otherwise they are
        // refetched through their self href.
        if (shareEntity?.links?.content != null) {
            logger.logV(TAG, "Links already fetched")
            return shareEntity?.links
        }
        logger.logV(TAG, "Trying to fetch links from backend")
        // Returns null without any request when the share is missing, has no links, or has no self
        // href.
        shareEntity ?: return null
        val links = shareEntity.links ?: return null
        val linkHref = links.self?.href ?: return null
        return try {
            val service = syncService.get()
            // Four delays give five attempts and up to 22 seconds of waiting in total.
            val retryDelays = listOf(1000L, 4000L, 7000L, 10000L)
            // Retries after each delay on non-critical errors, then makes one last attempt
            val referenceDto = run {
                for (attempt in retryDelays.indices) {
                    try {
                        return@run service.getRootLinks(linkHref)
                    } catch (e: Throwable) {
                        e.throwIfCritical()
                        delay(retryDelays[attempt])
                    }
                }
                service.getRootLinks(linkHref)
            }
            referenceDto.links
        } catch (e: Throwable) {
            // Catches the final attempt's failure and anything rethrown inside the loop; here
            // throwIfCritical gets a logging callback, and whatever it lets through becomes a null
            // result.
            e.throwIfCritical { logger.logE(TAG, "Critical exception!", it) }
            logger.logI(TAG, "Error while fetch root links: $e")
            null
        }
    }

    override suspend fun getContentLink(nodeId: String): LinkDto? {
        val node = nodeListRepository.getNodeById(nodeId) ?: return null
        // Own nodes are never fetched, so their content link may be returned as null.
        if (node.isMyOwn) return node.links?.content
        if (node.links?.content != null) return node.links?.content
        // Appends the children path directly to the self href, so "a/" becomes
        // "a/nodes/__root__/children/".
        val childrenHref = "${node.links?.self?.href}nodes/__root__/children/"
        return try {
            val service = syncService.get()
            val retryDelays = listOf(1000L, 4000L, 7000L, 10000L)
            // Retries after each delay on non-critical errors, then makes one last attempt
            val nodeDto = run {
                for (attempt in retryDelays.indices) {
                    try {
                        return@run service.getChildrenSharedWithMe(childrenHref)
                    } catch (e: Throwable) {
                        e.throwIfCritical()
                        delay(retryDelays[attempt])
                    }
                }
                service.getChildrenSharedWithMe(childrenHref)
            }
            // Only the first child's links are used; a missing body or an empty list returns null
            // without updating the repository.
            val links = nodeDto.body()?.embedded?.nodes?.firstOrNull()?.links ?: return null
            val nodeEntity = node.copy(links = links)
            // Saving the copied node means the next call returns early at the cached content
            // check.
            nodeListRepository.updateNode(nodeEntity)
            links?.content
        } catch (e: Throwable) {
            e.throwIfCritical { logger.logE(TAG, "Critical exception!", it) }
            logger.logI(TAG, "Error while fetch content link: $e")
            null
        }
    }

    companion object {
        private const val TAG = "LinksProvider"
    }
}
