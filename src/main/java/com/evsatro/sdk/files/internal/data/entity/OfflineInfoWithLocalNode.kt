/*
 * Room query result that joins an offline-info row to the local node whose id matches its nodeId.
 */
package com.evsatro.sdk.files.internal.data.entity

import androidx.room.Embedded
import androidx.room.Relation

data class OfflineInfoWithLocalNode(
    @Embedded
    val offlineInfoEntity: OfflineInfoEntity,

    @Relation(
        parentColumn = "nodeId",
        entityColumn = "id"
    )
    val localNodeEntity: LocalNodeEntity?
)
