/*
 * Room table row linking a caller-supplied numeric id to one node id from a search result.
 */
package com.evsatro.sdk.files.internal.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "file_searchresult",
)

data class FileSearchResultEntity(
    @PrimaryKey
    val id: Long,
    var nodeId: String = "",
)
