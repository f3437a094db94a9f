/*
 * Declares suspend operations that read and save a node list under a parent, or a single node.
 */
package com.evsatro.sdk.files.internal.core.sync

import com.evsatro.sdk.files.internal.core.sync.repo.NodeReadResult

interface NodeReader {
    suspend fun readAndSaveNodeList(
        parentId: String = "__root__",
        type: NodeSyncType = NodeSyncType.DEFAULT
    ): NodeReadResult

    suspend fun readAndSaveSingleNode(shareId: String)
}
