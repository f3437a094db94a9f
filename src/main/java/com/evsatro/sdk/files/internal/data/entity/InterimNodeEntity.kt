/*
 * Holds one node's data, reusing LocalNodeEntity's entry type and the REST Links type alongside
 * embedded client, file and thumbnail values.
 */
package com.evsatro.sdk.files.internal.data.entity

import com.evsatro.sdk.files.internal.rest.dto.Links

/**
 * Only id, entryType and isExplicitlyTrashed are fixed; equals and hashCode cover every field, so
 * reassigning any var changes equality.
 */
data class InterimNodeEntity(
    val id: String,
    val entryType: LocalNodeEntity.EntryType,
    var name: String,
    var parentId: String,
    var links: Links?,
    var createdAt: Long,
    var updatedAt: Long,
    var isTrashed: Boolean,
    var isShared: Boolean,
    var isMyOwn: Boolean,
    val isExplicitlyTrashed: Boolean,
    var clientData: ClientDataEmb?,
    var fileInfo: FileInfoEmb?,
    var thumbnails: ThumbnailsEmb?,
    var createdAtOrdered: Long,
    var modifiedAtOrdered: Long,
)
