/*
 * Holds one photo attribute and one local file from a single query row, whose columns carry the
 * attr_ and file_ prefixes respectively.
 */
package com.evsatro.sdk.photos.impl.database.dto

import androidx.room.Embedded
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity

data class AttributeWithLocalFile(
    @Embedded(prefix = "attr_")
    val attribute: PhotoAttributeEntity,
    @Embedded(prefix = "file_")
    val localFile: LocalFileEntity
)
