/*
 * Room table keyed by a numeric id, where each row holds a Links value.
 */
package com.evsatro.sdk.files.internal.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evsatro.sdk.files.internal.rest.dto.Links

@Entity(
    tableName = "r_root_links"
)
data class RootLinksEntity(
    @PrimaryKey
    val id: Long,
    var links: Links
)
