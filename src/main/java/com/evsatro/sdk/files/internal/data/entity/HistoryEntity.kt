/*
 * Records one CREATED, CHANGED or DELETED action on a node, with optional node fields and the time
 * it was enqueued.
 */
package com.evsatro.sdk.files.internal.data.entity

import androidx.room.PrimaryKey

data class HistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,

    var action: Action,

    // node
    var nodeId: String,
    var name: String? = null,
    var nodeType: LocalNodeEntity.EntryType? = null,
    var parentId: String? = null,
    var isTrashed: Boolean? = null,
    var fileSourceUrl: String? = null,

    var enqueuedAt: Long,
) {
    enum class Action {
        CREATED,
        CHANGED,
        DELETED
    }
}
