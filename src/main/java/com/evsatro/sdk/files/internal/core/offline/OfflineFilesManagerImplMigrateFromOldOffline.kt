/*
 * Moves old offline entries over by looking up each stored path through the sync service and, when
 * a node is found, marking the first match AVAILABLE with its stored uri. Searches are retried
 * with growing pauses, and each pair's errors are caught separately so one bad path does not end
 * the loop unless throwIfCritical rethrows.
 */
package com.evsatro.sdk.files.internal.core.offline

import android.net.Uri
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity
import com.evsatro.sdk.files.internal.rest.dto.NodeSearchRequest
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import kotlinx.coroutines.delay

private suspend fun OfflineFilesManagerImpl.migrateFromOldOffline(offlinePathPairs: List<Pair<String, String>>) {
    offlinePathPairs.forEach { (path, uri) ->
        try {
            logger.logI("OfflineMgr", "Try to search node by path '$path'")
            val service = syncService.get()
            // Search is retried after each of these delays; the last attempt is not guarded
            val retryDelays = listOf(1000L, 4000L, 7000L, 10000L)
            // run yields the first successful search via return@run; four delays give up to five
            // attempts, waiting 1+4+7+10 = 22 seconds before the final call.
            val searchResult = run {
                retryDelays.forEach { retryDelay ->
                    try {
                        // A missing profile id fails at !! and is caught like any search error.
                        return@run service.searchNodeByPath(
                            sessionRepository.getProfileId()!!.toInt(),
                            NodeSearchRequest(path, 1),
                        )
                    } catch (e: Throwable) {
                        e.throwIfCritical()
                        delay(retryDelay)
                    }
                }
                service.searchNodeByPath(
                    sessionRepository.getProfileId()!!.toInt(),
                    NodeSearchRequest(path, 1),
                )
            }
            if (searchResult.embedded.nodes.isNotEmpty()) {
                val node = searchResult.embedded.nodes.first()
                logger.logI("OfflineMgr", "Node found with id '${node.id}' by search. Trying to move node to offline")
                // Uri.parse then toString passes the stored string through Android's Uri before it
                // is saved.
                updateOfflineInfo(
                    node.id,
                    OfflineInfoEntity.FileOfflineState.AVAILABLE,
                    Uri.parse(uri).toString(),
                )
            } else {
                logger.logI("OfflineMgr", "Nothing to found by search. Path: $path")
            }
        } catch (e: Throwable) {
            // handleMigrateError is passed to throwIfCritical; the error is logged afterwards only
            // if that call returns.
            e.throwIfCritical {
                handleMigrateError(it)
            }
            logger.logE("OfflineMgr", "Error while searching node by path '$path': $e")
        }
    }
}
