/*
 * Models one locally stored file or directory node: identity, name, parent id, timestamps, trash
 * and share flags, plus optional embedded client, file and thumbnail data.
 */
package com.evsatro.sdk.files.internal.data.entity

import com.evsatro.sdk.files.internal.rest.dto.Links

/**
 * Being a data class, equality also compares the mutable var fields.
 */
data class LocalNodeEntity(
    val id: String,
    val entryType: EntryType,
    var name: String,
    var parentId: String,
    var links: Links?,
    var createdAt: Long,
    var updatedAt: Long,
    var isTrashed: Boolean,
    var isShared: Boolean,
    var isMyOwn: Boolean,
    var shareId: String?,
    val isExplicitlyTrashed: Boolean,
    val clientData: ClientDataEmb?,
    val fileInfo: FileInfoEmb?,
    var thumbnails: ThumbnailsEmb?,
    var createdAtOrdered: Long,
    var modifiedAtOrdered: Long,
    var isForDeletion: Boolean = false,
    val openTime: Long,
) {
    enum class EntryType {
        FILE,
        DIR,
    }
}
