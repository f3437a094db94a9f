/*
 * Holds mutable attributes seeded from a media store item, plus lazily loaded related records that
 * the corrector uses as fallbacks. Each lookup runs only on first read. Each entity is found
 * through the one before it, so reading photoMasterEntity can trigger all three database queries.
 */
package com.evsatro.sdk.photos.impl.media.local.attributes

import com.evsatro.sdk.core.filesystem.FileSystemManager
import com.evsatro.sdk.core.filesystem.FileWrapper
import com.evsatro.sdk.photos.impl.media.local.database.DatabaseRepository
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaStoreItem

internal class MediaAttributesSource(
    mediaStoreItem: MediaStoreItem,
    private val database: DatabaseRepository,
    private val fileSystem: FileSystemManager,
) : Attributes {

    private val mediaStoreId: Long = mediaStoreItem.id
    private val filePath: String = mediaStoreItem.filePath

    override var takenAt: Long = mediaStoreItem.takenAt
    override var addedAt: Long = mediaStoreItem.addedAt
    override var modifiedAt: Long = mediaStoreItem.modifiedAt
    override var fileSize: Long = mediaStoreItem.fileSize
    override var isFileContentModified: Boolean = false

    /**
     * Shared by the adjust steps and fetched at most once per source.
     */
    val file: FileWrapper by lazy { fileSystem.getFile(filePath) }
    val localFileEntity by lazy { database.getLocalFileByLocalId(mediaStoreId) }
    val photoAttributeEntity by lazy { localFileEntity?.let { database.getPhotoAttributeByAutoId(it.attrId) } }
    val photoMasterEntity by lazy { photoAttributeEntity?.let { database.getAnyPhotoByAttributeId(it.autoId) } }

}
