/*
 * Declares node syncing, by default from the "__root__" parent with no last sync time.
 */
package com.evsatro.sdk.files.internal.core.sync

interface Synchronizer {

    suspend fun synchronizeNodes(
        parentId: String = "__root__",
        lastSyncTime: Long? = null,
        type: NodeSyncType = NodeSyncType.DEFAULT,
    )
}
